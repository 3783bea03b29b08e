/*
 * Keeps its own list of texts over the image and moves the one under a touch. addText appends to
 * the list. onDraw paints the texts in list order, so newer ones cover older ones. textAt searches
 * newest first, so the text seen on top is the one grabbed. deleteText removes the newest text and
 * lowers SharedState.textCount, which SharedState.addText raises.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;

import java.util.ArrayList;

/**
 * The photo of the sticker screen. Texts are drawn over the image, each starting at the centre;
 * a drag on a text moves it under the finger. Touches beside the texts are not taken.
 */
public class DraggableImageView extends ImageView {

    private static class Text {
        String text;
        Paint paint;
        float x, y;
    }

    private final ArrayList<Text> texts = new ArrayList<Text>();
    private Text dragged;
    /**
     * The position of the previous touch event, so each move adds only the change since then.
     */
    private float lastX, lastY;

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addText(String text, Typeface typeface, int color) {
        Text added = new Text();
        added.text = text;
        added.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        added.paint.setTypeface(typeface);
        added.paint.setColor(color);
        // 36 dp, for example 72 pixels at density 2.
        added.paint.setTextSize(36 * getResources().getDisplayMetrics().density);
        added.paint.setTextAlign(Paint.Align.CENTER);
        // The centre of the current size; before layout both are 0, so the text starts at the
        // corner.
        added.x = getWidth() / 2f;
        added.y = getHeight() / 2f;
        texts.add(added);
        invalidate();
    }

    /** Removes the newest text. */
    public void deleteText() {
        // An empty list is left alone, and the count is not lowered.
        if (!texts.isEmpty()) {
            texts.remove(texts.size() - 1);
            SharedState.textCount--;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Text text : texts) {
            canvas.drawText(text.text, text.x, text.y, text.paint);
        }
    }

    private Text textAt(float x, float y) {
        Rect bounds = new Rect();
        for (int i = texts.size() - 1; i >= 0; i--) {
            Text text = texts.get(i);
            text.paint.getTextBounds(text.text, 0, text.text.length(), bounds);
            // getTextBounds measures from the baseline at x = 0. The box is moved left by half its
            // width to match CENTER alignment and down to the baseline, so its top stays above the
            // baseline.
            bounds.offset((int) text.x - bounds.width() / 2, (int) text.y);
            if (bounds.contains((int) x, (int) y)) {
                return text;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down beside every text leaves dragged null, so false is returned and the later
                // events of that gesture go elsewhere.
                dragged = textAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.x += event.getX() - lastX;
                    dragged.y += event.getY() - lastY;
                    invalidate();
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragged != null;
    }
}
