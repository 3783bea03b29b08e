package com.ixritra.bestphotoeditor.boyphotoeditor.Others;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.EditText;

import com.ixritra.bestphotoeditor.boyphotoeditor.Activity.MyStickerActivity;
import com.ixritra.bestphotoeditor.boyphotoeditor.sticker.StickerView;

import java.util.ArrayList;

/**
 * State and calls shared between the screens: the picked or camera image for the crop step, the
 * cropped bitmap for the sticker step, and the sticker, font and text choices made there.
 */
public class SharedState {

    public interface FontCallback {
        void onFontSelected(String text);
    }

    public static Bitmap croppedBitmap;
    public static String cameraExtra;
    public static Uri selectedImageUri;
    public static String cameraImagePath;

    /** Font files under assets/fontfile/. */
    public static String[] fontFiles = {"DejaVuSansMono-Bold.ttf", "DejaVuSerif-Italic.ttf"};
    /** One colour per font: its preview colour, and the colour of text added with that index. */
    public static int[] fontColors = {Color.rgb(211, 47, 47), Color.rgb(21, 101, 192)};
    public static int selectedFontIndex;
    public static StickerView textSticker;

    public static ArrayList<StickerView> stickers = new ArrayList<StickerView>();
    public static String selectedStickerName;
    public static int textCount;
    public static int imageHeight, imageWidth;

    /** Puts the text on the activity's image view, drawn in the typeface and the index's colour. */
    public static void addText(String text, int index, Typeface typeface, MyStickerActivity activity) {
        activity.getImageView().addText(text, typeface, fontColors[index]);
        textCount++;
    }

    /** Asks for a text; OK hands what was typed to the callback. */
    public static void showTextDialog(final FontCallback callback, Activity activity) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFontSelected(input.getText().toString());
                    }
                })
                .show();
    }
}
