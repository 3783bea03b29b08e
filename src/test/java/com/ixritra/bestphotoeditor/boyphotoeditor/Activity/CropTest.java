/*
 * Runs MyCropActivity under Robolectric with a gallery Uri in SharedState. The tests check what
 * its Next and back buttons do and how decodeUri handles a missing file. The helper writes a 1000
 * by 600 green JPEG, so the sampled picture and the cropped result can be checked by size and
 * colour.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.View.BitmapUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * fromMain sets the "isFromMain" extra, which decides where back goes.
     */
    private MyCropActivity crop(boolean fromMain) throws IOException {
        File photo = Photos.writeJpeg(new File(folder.getRoot(), "pick.jpg"), 1000, 600, Color.GREEN);
        SharedState.selectedImageUri = Uri.fromFile(photo);
        Intent intent = new Intent().putExtra("camera", "gallery").putExtra("isFromMain", fromMain);
        // setup() runs create, start and resume, so the picture is shown before the test reads it.
        return Robolectric.buildActivity(MyCropActivity.class, intent).setup().get();
    }

    @Test
    public void nextHandsTheCroppedPictureToTheStickerScreen() throws Exception {
        MyCropActivity crop = crop(false);
        // sampled by two: the longer side stays at least the screen's height (470) and under twice it
        assertEquals(500, Photos.shownIn(crop).getWidth());
        // Cleared so that the next assertions see only what the Next button stores.
        SharedState.croppedBitmap = null;

        crop.findViewById(R.id.btn_next).performClick();

        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(MyStickerActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cropped = SharedState.croppedBitmap;
        // The crop cannot exceed the 500 by 300 shown picture, and its centre pixel is checked
        // with room for JPEG error.
        assertTrue(cropped.getWidth() > 0 && cropped.getWidth() <= 500 && cropped.getHeight() <= 300);
        assertTrue(Color.green(cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2)) > 240);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backReturnsToTheStartOnlyWhenOpenedFromIt() throws Exception {
        MyCropActivity fromMain = crop(true);
        fromMain.findViewById(R.id.btnback).performClick();
        // When opened from the start screen, back starts MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(fromMain).getNextStartedActivity().getComponent().getClassName());

        MyCropActivity other = crop(false);
        other.findViewById(R.id.btnback).performClick();
        // Otherwise back only finishes and starts nothing.
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void aMissingPictureThrowsIOException() {
        Uri missing = Uri.fromFile(new File(folder.getRoot(), "missing.jpg"));
        // Opening a missing file throws FileNotFoundException, which is an IOException.
        assertThrows(IOException.class,
                () -> BitmapUtils.decodeUri(RuntimeEnvironment.getApplication(), missing, 470));
    }
}
