/*
 * Builds every item's view at once on the first layout and shows them shifted by scrollOffset. The
 * GestureDetector turns drags into offset changes, and each change calls requestLayout so that
 * onLayout moves the children. Taps are matched to a child by its current left and right edges. No
 * selection is kept.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays out the adapter's views in one row, each a square as high as the strip, and scrolls
 * sideways by drag. A tap on an item calls the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels scrolled from the first item, kept from 0 to the row's width less the view's width.
     */
    private int scrollOffset;
    private final GestureDetector gestures;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down lets the detector report the scroll and tap that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The row's width is the item count times the height, since each item is square.
                // For example, 10 items of 100 in a 400-wide view allow offsets from 0 to 600.
                int widest = Math.max(0, getChildCount() * getHeight() - getWidth());
                // distanceX is positive when the finger moves left, which brings items further
                // right into view.
                scrollOffset = Math.max(0, Math.min(widest, scrollOffset + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children are already shifted by the scroll, so the child index is the
                    // adapter position.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        // quick taps on two items are two taps, not a double tap
        gestures.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Resets to the start with no children, so the next onLayout rebuilds from the new
        // adapter.
        scrollOffset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int size = bottom - top;
        // Views are made only when there are none, which happens after setAdapter.
        if (getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addViewInLayout(adapter.getView(i, null, this), -1, generateDefaultLayoutParams(), true);
            }
        }
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(spec, spec);
            // For example, size 100 and offset 150 put item 2 at 50 to 150.
            child.layout(i * size - scrollOffset, 0, (i + 1) * size - scrollOffset, size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
