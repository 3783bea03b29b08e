/*
 * Clips each draw to a circle centred in the padded area, so any drawable shows as a round image.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView drawn as the largest circle that fits inside its padding. */
public class CircleImageView extends ImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle is rebuilt on every draw so that it follows a change of size or padding. For
        // example, 200 by 100 with no padding gives centre (100, 50) and radius 50.
        circle.reset();
        circle.addCircle(getPaddingLeft() + width / 2, getPaddingTop() + height / 2,
                Math.min(width, height) / 2, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
