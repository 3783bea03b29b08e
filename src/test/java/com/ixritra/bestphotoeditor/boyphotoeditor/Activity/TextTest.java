/*
 * Checks adding and deleting text on the sticker screen. addText opens the font grid from the
 * strip's first item, picks the second font, and hands the result back by hand. It then types into
 * the dialog that follows and confirms it. The delete button's visibility follows whether any text
 * exists.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.View.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    private MyStickerActivity activity;
    private View deleteButton;

    @Before
    public void open() {
        // textCount is static and outlives each test, so it is reset before the screen opens.
        SharedState.textCount = 0;
        activity = Photos.stickerScreen();
        deleteButton = activity.findViewById(R.id.btn_delete);
    }

    /** Picks the font strip item, the second font, and types the text into the dialog. */
    private void addText(String text) {
        HorizontalListView strip = activity.findViewById(R.id.hlvSimpleList);
        // Item 0 of the strip opens the font grid.
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        GridActivity fonts = Robolectric.buildActivity(GridActivity.class, request).setup().get();
        ((GridView) fonts.findViewById(R.id.grid)).performItemClick(null, 1, 1);
        // Grid position 1 is the second font, so its index is 1.
        assertEquals(1, SharedState.selectedFontIndex);
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // The prompt appears once the result is received, and its content view is the EditText.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted by the dialog's confirm button.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void textIsAddedAndDeleted() {
        addText("Hello");
        assertEquals(1, SharedState.textCount);
        assertEquals(View.VISIBLE, deleteButton.getVisibility());

        // One click removes the only text, so the count drops to 0 and the button hides.
        deleteButton.performClick();
        assertEquals(0, SharedState.textCount);
        assertEquals(View.GONE, deleteButton.getVisibility());
    }

    @Test
    public void emptyTextAddsNothing() {
        // Confirming empty text adds nothing, and the delete button stays hidden.
        addText("");
        assertEquals(0, SharedState.textCount);
        assertEquals(View.GONE, deleteButton.getVisibility());
    }
}
