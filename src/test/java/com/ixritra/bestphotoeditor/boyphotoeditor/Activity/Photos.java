/*
 * Builds the inputs and gestures that the screen tests share: solid-colour JPEG files on disk, the
 * bitmap the crop view is showing, a sticker screen opened over a grey photo, a one-finger gesture
 * replayed on a view, and a view rendered to a bitmap. The sticker screen reads its photo from
 * SharedState, so stickerScreen sets it before the activity is created. Both stickerScreen and
 * touch run the main looper afterwards, so posted work is done before the caller checks anything.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Test photos and screens: plain JPEG files, the crop screen's picture, the sticker screen. */
class Photos {

    /**
     * Fills a width x height bitmap with one colour and writes it at JPEG quality 95. JPEG is
     * lossy, so decoded pixels can be slightly off the colour, but the size is kept. Returns the
     * same file so calls can be chained.
     */
    static File writeJpeg(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file must have a parent folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static Bitmap shownIn(MyCropActivity crop) {
        CropImageView cropView = crop.findViewById(R.id.cropImageView);
        // The crop library keeps the picture in its own inner ImageView; the cast assumes that
        // view holds a BitmapDrawable.
        ImageView image = cropView.findViewById(com.edmodo.cropper.R.id.ImageView_image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Opens the sticker screen on a grey 400x300 photo, once it has read the photo's size. */
    static MyStickerActivity stickerScreen() {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        SharedState.croppedBitmap = photo;
        MyStickerActivity activity = Robolectric.setupActivity(MyStickerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** A finger down at the first point, moved through the others, lifted at the last. */
    static boolean touch(View view, float... points) {
        // Points are x,y pairs, so the count must be even and at least 2. For example, touch(v,
        // 10, 20, 30, 40) sends down at (10,20), a move to (30,40) and up at (30,40); a single
        // pair is a tap. All events share one timestamp.
        long time = SystemClock.uptimeMillis();
        // Only the down event's answer is returned, telling whether the view took the gesture.
        boolean taken = view.dispatchTouchEvent(
                MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            view.dispatchTouchEvent(
                    MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP,
                points[points.length - 2], points[points.length - 1], 0));
        // Runs whatever the gesture posted, such as clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }
}
