/*
 * Drives MainActivity's two sources end to end under Robolectric: a button press, the gallery's or
 * camera's answer, and the MyCropActivity that opens. answer() plays the other app's part by
 * returning RESULT_OK, then builds the crop screen from the Intent that MainActivity started. The
 * gallery test answers with a file Uri. The camera test writes the photo itself at the path
 * MainActivity asked for and registers MediaScanner for the media authority.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stands in for the device's media provider, which Android asks to scan a file:// camera
     * output before it hands the request on: it answers with the file's own Uri.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Returns the given path as a file Uri under EXTRA_STREAM; the other methods answer with
         * nothing.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // true, so the provider counts as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Presses the button, answers the request it sends, and starts the crop screen it opens. */
    private MyCropActivity answer(int button, String action, Intent result) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(main);
        // The request that MainActivity started for a result, taken from the shadow's queue.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        // A null result means the camera case. The answer carries no data, and the request's
        // EXTRA_OUTPUT must point at the path saved in SharedState.
        if (result == null) {
            result = new Intent();
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals(SharedState.cameraImagePath, output.getPath());
        }
        // Delivers the answer to onActivityResult with the request's code.
        shadow.receiveResult(request, Activity.RESULT_OK, result);
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(MyCropActivity.class.getName(), crop.getComponent().getClassName());
        // isFromMain must be set, since the crop screen's back button depends on it.
        assertEquals(true, crop.getBooleanExtra("isFromMain", false));
        // Built from the exact Intent that MainActivity sent, so its extras reach the crop screen.
        return Robolectric.buildActivity(MyCropActivity.class, crop).setup().get();
    }

    @Test
    public void galleryPickOpensCropShowingThePicture() throws Exception {
        File photo = Photos.writeJpeg(folder.newFile("pick.jpg"), 300, 200, Color.RED);

        MyCropActivity crop = answer(R.id.btn_gallery, Intent.ACTION_PICK,
                new Intent().setData(Uri.fromFile(photo)));

        Bitmap shown = Photos.shownIn(crop);
        // The picture is small enough to be shown unsampled, at its own size.
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        int pixel = shown.getPixel(150, 100);
        // Checked with margins, as JPEG does not keep colours exactly.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16);
    }

    /** The test acts as the camera: the photo, turned by EXIF, is at the output the app names. */
    @Test
    public void cameraPhotoOpensCropUpright() throws Exception {
        // An earlier pick is left in place, so the null check below proves that the camera path
        // clears it.
        SharedState.selectedImageUri = Uri.parse("file:///earlier.jpg");
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // The same file that MainActivity names as the camera output.
        File photo = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
        Photos.writeJpeg(photo, 300, 200, Color.BLUE);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Rotate 90 swaps the sides, so an upright 300 by 200 photo shows as 200 by 300.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();

        MyCropActivity crop = answer(R.id.btn_camera, MediaStore.ACTION_IMAGE_CAPTURE, null);

        assertNull(SharedState.selectedImageUri);
        // The crop screen records the "camera" extra in SharedState.
        assertEquals("cameraimage", SharedState.cameraExtra);
        Bitmap shown = Photos.shownIn(crop);
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
    }
}
