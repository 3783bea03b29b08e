/*
 * Checks the sticker screen's save flow and the screen that lists saved photos, under Robolectric.
 * The save tests press the next button. They then either run the held background work by hand or
 * poll with waitForTask until the progress dialog closes, and read the result from the folder
 * under external storage. The list tests first write JPEGs into that folder, open the list screen,
 * wait for it to load, and follow the intent it starts to the full-screen view.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * The save tests read their output from this folder and the list tests seed it. A test that
     * puts a plain file here makes saving fail.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Boy Photo Editor");

    /** Lets a screen's background task end and post its result, until its progress dialog goes. */
    private static void waitForTask() throws InterruptedException {
        // This stops after at most 200 rounds of 20 ms, about 4 seconds, even if the dialog is
        // still showing; the caller's asserts then fail. It relies on a dialog having been shown.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            // The sleep gives the background thread time to finish, and idle then runs what it
            // posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Save_Images_ShowActivity savedPhotos() throws InterruptedException {
        Save_Images_ShowActivity screen = Robolectric.setupActivity(Save_Images_ShowActivity.class);
        waitForTask();
        return screen;
    }

    @Test
    public void nextSavesTheContainerAsAJpeg() throws Exception {
        MyStickerActivity activity = Photos.stickerScreen();
        SharedState.addText("Hello", 0, Typeface.DEFAULT_BOLD, activity);
        View container = activity.findViewById(R.id.frm_img);
        List<Runnable> background = new ArrayList<>();
        // Background tasks are queued in this list instead of running, so the test can look at the
        // folder before any background step has happened.
        ShadowPausedAsyncTask.overrideExecutor(background::add);

        activity.findViewById(R.id.btn_next).performClick();
        // the views are read on the UI thread, before any background work
        File[] saved = folder.listFiles();
        // Exactly one file already exists while the queued work is still held, so the JPEG was
        // written during the click itself.
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(container.getWidth(), jpeg.getWidth());
        assertEquals(container.getHeight(), jpeg.getHeight());
        boolean text = false;
        // Scans the row 4 pixels above the middle. Any strongly red pixel (red over 160, green
        // under 100) counts as the text's paint.
        for (int x = 0; x < jpeg.getWidth(); x++) {
            int pixel = jpeg.getPixel(x, jpeg.getHeight() / 2 - 4);
            text |= Color.red(pixel) > 160 && Color.green(pixel) < 100;
        }
        assertTrue("the text is in the picture", text);

        // Running the held tasks and then idling delivers their results on the main thread, after
        // which the screen finishes.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSaveIsShownAndNoSaveReplacesAnother() throws Exception {
        folder.getParentFile().mkdirs();
        // A plain file takes the folder's path, so the save has nowhere to write and must fail.
        assertTrue(folder.createNewFile());
        MyStickerActivity failing = Photos.stickerScreen();
        failing.findViewById(R.id.btn_next).performClick();
        waitForTask();
        assertFalse(failing.isFinishing());
        // Exactly one toast, with the failure text, and the screen stays open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());

        assertTrue(folder.delete() && folder.mkdir());
        // This fills the names Image-0 to Image-9999. A count of 10001 then means the save added
        // one new name and overwrote none.
        for (int n = 0; n < 10000; n++) {
            new File(folder, "Image-" + n + ".jpg").createNewFile();
        }
        MyStickerActivity saving = Photos.stickerScreen();
        saving.findViewById(R.id.btn_next).performClick();
        waitForTask();
        assertEquals(10001, folder.list().length);
    }

    @Test
    public void savedPhotosOpenFullScreen() throws Exception {
        Photos.writeJpeg(new File(folder, "Image-1.jpg"), 40, 30, Color.RED);
        Photos.writeJpeg(new File(folder, "Image-2.jpg"), 60, 20, Color.BLUE);

        Save_Images_ShowActivity screen = savedPhotos();
        GridView grid = screen.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        // Each item is a file path. It is read back from the adapter, so the test does not depend
        // on listing order.
        String second = (String) grid.getAdapter().getItem(1);
        grid.performItemClick(null, 1, 1);

        Intent open = shadowOf(screen).getNextStartedActivity();
        // The full-screen screen gets the path under "imageID".
        assertEquals(second, open.getStringExtra("imageID"));
        Image_Activity image = Robolectric.buildActivity(Image_Activity.class, open).setup().get();
        ImageView view = image.findViewById(R.id.full_image);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The full-screen view shows the file at its decoded width, 40 or 60 depending on which
        // file came second.
        assertEquals(BitmapFactory.decodeFile(second).getWidth(), shown.getWidth());
    }

    @Test
    public void anEmptyFolderSetsNoAdapter() throws Exception {
        // With no photos, no adapter is set at all, not even an empty one.
        assertNull(((GridView) savedPhotos().findViewById(R.id.gridView1)).getAdapter());
    }
}
