/*
 * Drives the sticker screen: a category is picked in the strip, a sticker is chosen in the grid
 * screen, and the result is fed back. The tests then check how the container answers touches and
 * colour taps. Each test gets a fresh screen over the grey photo in open(). addSticker returns the
 * container's last child, which is the sticker just added. Edit mode is read from the sticker's
 * private inEdit field, and stacking order from the activity's private stickerViews list, both by
 * reflection, so renaming either field breaks these tests.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.View.HorizontalListView;
import com.ixritra.bestphotoeditor.boyphotoeditor.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private MyStickerActivity activity;
    /**
     * The layout the stickers are added to.
     */
    private RelativeLayout container;

    @Before
    public void open() {
        activity = Photos.stickerScreen();
        container = activity.findViewById(R.id.frm_img);
    }

    /** Taps the category in the strip and the first sticker in its grid. */
    private StickerView addSticker(int category) {
        HorizontalListView strip = activity.findViewById(R.id.hlvSimpleList);
        View item = strip.getChildAt(category);
        // Taps the item's horizontal centre at half its height, in the strip's coordinates.
        Photos.touch(strip, (item.getLeft() + item.getRight()) / 2f, item.getHeight() / 2f);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The grid is asked for the category at the strip position that was tapped.
        assertEquals(category, request.getIntExtra("pos", -1));

        GridActivity grid = Robolectric.buildActivity(GridActivity.class, request).setup().get();
        ((GridView) grid.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        // Clicking grid item 0 must end the grid screen with OK and leave "1.png" as the chosen
        // sticker.
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals("1.png", SharedState.selectedStickerName);

        // The grid's result is handed to the sticker screen by hand, and the looper is idled so
        // any posted work runs.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerView) container.getChildAt(container.getChildCount() - 1);
    }

    private static boolean inEdit(StickerView sticker) {
        // getField is generic, so the field comes back as a Boolean and is unboxed here.
        return ReflectionHelpers.getField(sticker, "inEdit");
    }

    @Test
    public void aPickedStickerIsAddedInEditMode() {
        StickerView sticker = addSticker(1);

        // A count of 2 means the container had one child before and the sticker is now the second.
        assertEquals(2, container.getChildCount());
        assertTrue(inEdit(sticker));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hlvSimpleList1).getVisibility());
        // The sticker is drawn at its own size, and the pixel in the container's centre must be
        // opaque, so the sticker's image covers the middle.
        int centre = Photos.draw(sticker).getPixel(container.getWidth() / 2, container.getHeight() / 2);
        assertEquals(255, Color.alpha(centre));
    }

    @Test
    public void touchesDeleteSelectMoveOrFallThrough() {
        StickerView first = addSticker(1);
        StickerView second = addSticker(2);
        // side is half the shorter edge; for a 400x300 container it is 150.
        float w = container.getWidth(), h = container.getHeight(), side = Math.min(w, h) / 2;

        // Drags from the centre by side to the right. The newer sticker is on top and in edit, so
        // it moves, and the container takes the gesture.
        assertTrue(Photos.touch(container, w / 2, h / 2, w / 2 + side, h / 2));
        // The centre now hits only the first sticker, which is selected and moved to the end of
        // the stacking list.
        Photos.touch(container, w / 2, h / 2);
        assertTrue(inEdit(first));
        assertFalse(inEdit(second));
        List<View> order = ReflectionHelpers.getField(activity, "stickerViews");
        assertSame(first, order.get(order.size() - 1));

        // Taps the top-left corner of a side x side square centred in the container, for example
        // (125,75), which removes the first sticker.
        Photos.touch(container, (w - side) / 2, (h - side) / 2);
        assertEquals(-1, container.indexOfChild(first));

        // The moved sticker is now centred at (w/2 + side, h/2), so a tap there selects it again.
        Photos.touch(container, w / 2 + side, h / 2);
        assertTrue(inEdit(second));
        // A corner point hits no sticker, so the container does not take the touch.
        assertFalse(Photos.touch(container, 2, 2));
        // A tap on the surrounding layout, just inside the container's corner, ends editing.
        Photos.touch(activity.findViewById(R.id.rl_img), container.getLeft() + 2, container.getTop() + 2);
        assertFalse(inEdit(second));
    }

    @Test
    public void aColourTapTintsTheCurrentSticker() {
        StickerView sticker = addSticker(1);
        int x = container.getWidth() / 2, y = container.getHeight() / 2;
        int before = Photos.draw(sticker).getPixel(x, y);

        HorizontalListView colours = activity.findViewById(R.id.hlvSimpleList1);
        colours.performItemClick(null, 4, 4);

        int after = Photos.draw(sticker).getPixel(x, y);
        assertNotEquals(before, after);
        // The tint from colour item 4 scales each channel. For example, blue 200 becomes about 200
        // * 0xF3 / 255 = 190, within 2.
        assertEquals(Color.blue(before) * 0xF3 / 255, Color.blue(after), 2);
        assertEquals(Color.red(before) * 0x21 / 255, Color.red(after), 2);
    }
}
