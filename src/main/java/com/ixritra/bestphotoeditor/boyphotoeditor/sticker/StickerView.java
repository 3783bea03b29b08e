/*
 * Holds the sticker's position, size and rotation in one Matrix from bitmap to view coordinates,
 * and drawing, the corner handles and the hit tests all go through it. The first placement waits
 * until both the bitmap and a view size are known, at onDraw or at the first touch. On down, a
 * touch on the delete corner, the resize corner or the body picks a mode. Moves then change the
 * matrix until the gesture ends. The OperationListener hears deletes and touches on the body.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the photo. The view is as large as the photo; the bitmap starts centred in it,
 * scaled to fit half of it. In edit mode a frame shows with a delete corner (top left) and a
 * resize and rotate corner (bottom right). Touches outside the sticker are not taken, so they
 * reach the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDelete();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Touch modes, chosen on down and cleared when the gesture ends.
     */
    private static final int NONE = 0, MOVE = 1, RESIZE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * False until place() has fitted the bitmap; setBitmap clears it so that a new bitmap is
     * fitted again.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener listener;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14 dp. This is the handle radius; a fifth of it is the line width and 1.5 times it is the
     * touch radius. At density 2 these are 28, 5.6 and 42 pixels.
     */
    private final float cornerRadius;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        cornerRadius = 14 * getResources().getDisplayMetrics().density;
        framePaint.setStrokeWidth(cornerRadius / 5);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Tints the sticker: each channel is multiplied by the colour's, so transparent stays so. */
    public void setColor(int color) {
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    private void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, a 1000 by 800 view and a 400 by 400 bitmap give min(1.25, 1.0) = 1, and a
        // shift of (300, 200) then centres the bitmap.
        float scale = Math.min(getWidth() / 2f / bitmap.getWidth(),
                getHeight() / 2f / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The sticker's corners in view coordinates: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(),
                0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        place();
        if (!placed) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = corners();
            framePaint.setColor(Color.WHITE);
            // i steps through 0, 2, 4 and 6, one corner each, and the modulo joins the last corner
            // back to the first, drawing the four sides.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            framePaint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], cornerRadius, framePaint);
            framePaint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], cornerRadius, framePaint);
        }
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        return Math.hypot(x - cornerX, y - cornerY) <= cornerRadius * 1.5;
    }

    private boolean inside(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back to bitmap coordinates keeps the test correct for a rotated or
        // scaled sticker.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Placed here as well, so a touch before the first draw still finds the corners.
                place();
                if (!placed) {
                    return false;
                }
                float[] c = corners();
                // Delete is checked first, so it wins when both corners are near the touch. The
                // listener must be set before an edit-mode touch or a touch on the body.
                if (inEdit && near(x, y, c[0], c[1])) {
                    listener.onDelete();
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = RESIZE;
                } else if (inside(x, y)) {
                    mode = MOVE;
                    // onEdit comes before onTop on each touch of the body.
                    listener.onEdit(this);
                    listener.onTop(this);
                } else {
                    // Not taken, so no more events of this gesture come here and the views below
                    // get them.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    // scale and turn about the sticker's centre, following the corner
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    double before = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    double after = Math.hypot(x - centre[0], y - centre[1]);
                    // For example, a finger moving from 100 to 150 pixels away from the centre
                    // scales the sticker by 1.5. The rotation is the change in the finger's angle
                    // around the centre.
                    float scale = (float) (after / before);
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0])), centre[0], centre[1]);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the gesture.
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
