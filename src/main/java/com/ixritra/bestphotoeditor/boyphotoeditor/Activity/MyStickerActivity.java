/*
 * Lets the user place image and text stickers on the cropped photo, then saves the result as a
 * JPEG. onCreate shows SharedState.croppedBitmap and lists the assets folder "items" as
 * categories; picking one starts GridActivity for a result. onActivityResult then adds either
 * text, through the text dialog and fontListener, or an image sticker loaded from assets into
 * imageContainer. currentSticker is the sticker in edit mode, and the color list recolors it. Next
 * runs SaveImageTask, which snapshots imageContainer to a file, registers it with MediaStore and
 * closes the screen.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixritra.bestphotoeditor.boyphotoeditor.Others.ColorPalette;
import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.View.DraggableImageView;
import com.ixritra.bestphotoeditor.boyphotoeditor.View.HorizontalListView;
import com.ixritra.bestphotoeditor.boyphotoeditor.adapter.ColorAdapter;
import com.ixritra.bestphotoeditor.boyphotoeditor.adapter.FrameImageAdapter;
import com.ixritra.bestphotoeditor.boyphotoeditor.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class MyStickerActivity extends Activity {

    ImageButton nextButton, backButton, deleteButton;
    DraggableImageView imageView;
    HorizontalListView stickerList;
    RelativeLayout imageLayout;
    private InterstitialAd interstitialAd;
    String[] items;
    private StickerView currentSticker;
    RelativeLayout imageContainer;
    /**
     * Size of imageView, read 500 ms after onCreate and zero until then; used as the layout size
     * of each new image sticker.
     */
    int containerWidth, containerHeight;
    /**
     * Image stickers added on this screen in drawing order, with the last one in front; onTop
     * reorders it and onDelete removes from it.
     */
    private ArrayList<View> stickerViews;
    private Bitmap selectedBitmap;
    int index;
    public Typeface typeface;
    private HorizontalListView colorList;
    private int selectedIndex;
    String stickerType;

    /**
     * Called by the text dialog opened in onActivityResult; empty text adds nothing. Otherwise it
     * loads the font at SharedState.selectedFontIndex from assets "fontfile/", passes text,
     * selectedIndex and typeface to SharedState.addText, and shows the delete button.
     */
    SharedState.FontCallback fontListener = new SharedState.FontCallback() {

        @Override
        public void onFontSelected(String mCurrentText) {
            if (mCurrentText.length() != 0) {

                typeface = Typeface.createFromAsset(getAssets(),
                        "fontfile/" + SharedState.fontFiles[SharedState.selectedFontIndex]);
                SharedState.addText(mCurrentText, getSelectedIndex(), typeface,
                        MyStickerActivity.this);
                deleteButton.setVisibility(View.VISIBLE);
            }

        }
    };




    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedBitmap(Bitmap selectedBitmap) {
        this.selectedBitmap = selectedBitmap;
    }

    public DraggableImageView getImageView() {
        return imageView;
    }

    Bitmap sourceBitmap;

    /**
     * The previous sticker leaves edit mode before the new one enters it. The argument must not be
     * null, since setInEdit is called on it.
     */
    private void setCurrentSticker(StickerView currentSticker) {
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
        this.currentSticker = currentSticker;
        currentSticker.setInEdit(true);
    }

    File savedFile;
    Bitmap drawingBitmap;

    /**
     * Registers the saved JPEG with MediaStore by its file path so it is listed among the device
     * images. Any exception is swallowed; the file then stays on disk without being registered by
     * this call.
     */
    private void saveToGallery(File imgFile) {
        try {
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DATA, imgFile.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

            MyStickerActivity.this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } catch (Exception ex) {
        }
    }

    /**
     * Returns the entry names under the given assets folder; onCreate uses it for the category
     * list.
     */
    private String[] listAssets(String folder) throws IOException {
        return getAssets().list(folder);
    }

    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                // load the next ad once this one is gone
                loadAdRequest();
            }
        });
        return interstitialAd;
    }

    private void loadAdRequest() {
        interstitialAd.loadAd(
                new AdRequest.Builder().build());
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.show();
        }
    }

    /**
     * Writes the container snapshot to <external storage>/<app_name>/Image-N.jpg, where N starts
     * at a random number in 0..9999 and moves up past names already taken, so no earlier save is
     * overwritten. A failed save is deleted, reported and leaves savedFile null.
     */
    private void saveCanvasImage() {

            // Folder named after app_name under external storage; mkdirs creates it on the first
            // save.
            File galleryFolder = new File(Environment
                    .getExternalStorageDirectory().toString()
                    + "/"+ getResources().getString(R.string.app_name)
                    );

            if (!galleryFolder.exists()) {
                galleryFolder.mkdirs();
            }

            int imageNumber = new Random().nextInt(10000);
            String randomImageName = "Image-"
                    + imageNumber
                    + ".jpg";


            savedFile = new File(galleryFolder, randomImageName);

            // Example: if 42 is drawn and Image-42.jpg and Image-43.jpg exist, the loop settles on
            // Image-44.jpg. The number can pass 9999.
            while (savedFile.exists()) {

                savedFile = new File(galleryFolder, "Image-" + ++imageNumber + ".jpg");
            }



        try {
            // The previous snapshot is recycled before a new one is taken, so only the latest one
            // is held.
            if (drawingBitmap != null) {
                drawingBitmap.recycle();
                drawingBitmap = null;
            }

            // Enabling and building the drawing cache renders imageContainer, including the
            // stickers added to it, into the bitmap that getDrawingCache returns.
            imageContainer.setDrawingCacheEnabled(true);
            imageContainer.refreshDrawableState();
            imageContainer.buildDrawingCache();

            drawingBitmap = Bitmap.createBitmap(imageContainer.getWidth(),
                    imageContainer.getHeight(), Bitmap.Config.RGB_565);

            drawingBitmap = Bitmap.createBitmap(imageContainer
                    .getDrawingCache());

            FileOutputStream fOut = new FileOutputStream(savedFile);
            try {
                // Quality 100. A false return is turned into an IOException so that the catch
                // below removes the partial file.
                if (!drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                    throw new IOException("JPEG not written");
                }

                // saving runs on the UI thread, where runOnUiThread shows the toast at once
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
                    }
                });

                fOut.flush();
            } finally {
                // The stream is closed whether or not compress succeeded.
                fOut.close();
            }
            imageContainer.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            // Any failure, such as a missing folder or a null drawing cache, deletes the file and
            // clears savedFile. onPostExecute then neither registers the file nor leaves the
            // screen.
            e.printStackTrace();
            savedFile.delete();
            savedFile = null;
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    @SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int responseCode, Intent i) {

        // Only successful results for this screen's request code are handled. stickerType was set
        // by the category click that started GridActivity.
        if (responseCode == RESULT_OK) {
            if (requestCode == this.requestCode) {

                // For text, the sticker made in onCreate becomes current and the dialog collects
                // the words; fontListener adds them afterwards.
                if (stickerType.equals("font")) {

                    setCurrentSticker(SharedState.textSticker);
                    SharedState.showTextDialog(fontListener, MyStickerActivity.this);
                } else {
                    // The sticker is listed in SharedState.stickers before its bitmap loads. It is
                    // listed even when no name was chosen or loading fails.
                    StickerView stickerView = new StickerView(
                            getApplicationContext());
                    SharedState.stickers.add(stickerView);

                    InputStream ims = null;
                    try {

                        if (SharedState.selectedStickerName != null && SharedState.selectedStickerName.length() > 0) {
                            // Path example: stickerType "cap" with the name "a.png" opens
                            // "cap/image/a.png" in assets.
                            ims = getAssets().open(
                                    stickerType + "/image/" + SharedState.selectedStickerName);
                            stickerBitmap = BitmapFactory.decodeStream(ims);
                            ims.close();
                            stickerView.setBitmap(stickerBitmap);

                            stickerView
                                    .setOperationListener(new StickerView.OperationListener() {
                                        @Override
                                        public void onDelete() {
                                            // The sticker is taken out of stickerViews and the
                                            // container; its SharedState.stickers entry is kept.
                                            stickerViews.remove(stickerView);
                                            imageContainer.removeView(stickerView);
                                        }

                                        @Override
                                        public void onEdit(
                                                StickerView stickerView) {
                                            // Tapping a sticker moves edit mode to it, the same
                                            // swap that setCurrentSticker performs.
                                            currentSticker.setInEdit(false);
                                            currentSticker = stickerView;
                                            currentSticker.setInEdit(true);
                                        }

                                        @Override
                                        public void onTop(
                                                StickerView stickerView) {
                                            // Moves the sticker to the end of stickerViews and
                                            // in front of the other children of imageContainer.
                                            // A sticker already last is left as is.
                                            int position = stickerViews
                                                    .indexOf(stickerView);
                                            if (position == stickerViews.size() - 1) {
                                                return;
                                            }

                                            // Example: [A, B, C] with onTop(A) becomes [B, C, A],
                                            // and A is drawn over B and C.
                                            StickerView stickerTemp = (StickerView) stickerViews
                                                    .remove(position);
                                            stickerViews.add(stickerViews.size(),
                                                    stickerTemp);
                                            imageContainer.bringChildToFront(stickerTemp);
                                        }
                                    });
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Uses full-container layout params from the delayed size read. The sticker is
                    // added and made current even when it has no bitmap.
                    imageContainer.addView(stickerView,
                            new FrameLayout.LayoutParams(containerWidth, containerHeight));
                    stickerViews.add(stickerView);
                    setCurrentSticker(stickerView);
                }

            }

        }
        super.onActivityResult(requestCode, responseCode, i);
    }

    /**
     * Matches the startActivityForResult call in the category click, so onActivityResult handles
     * only its own results.
     */
    final int requestCode = 5656;
    Bitmap stickerBitmap;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sticker);
        interstitialAd = createInterstitialAd();
        loadAdRequest();

        imageView = (DraggableImageView) findViewById(R.id.img_gallary);
        stickerList = (HorizontalListView) findViewById(R.id.hlvSimpleList);

        // Bitmap stored by the Next button of MyCropActivity.
        sourceBitmap = SharedState.croppedBitmap;
        // A StickerView that is not attached to any layout and is stored as
        // SharedState.textSticker. The text path in onActivityResult makes it current, so color
        // picks then apply to it.
        currentSticker = new StickerView(MyStickerActivity.this);
        SharedState.textSticker = currentSticker;

        getImageView().setImageBitmap(sourceBitmap);
        setSelectedBitmap(sourceBitmap);
        stickerViews = new ArrayList<>();

        // A fresh static list on each onCreate, so image-area clicks and saving act only on the
        // stickers of this instance.
        SharedState.stickers = new ArrayList<StickerView>();

        imageContainer = (RelativeLayout) findViewById(R.id.frm_img);

        nextButton = (ImageButton) findViewById(R.id.btn_next);
        backButton = (ImageButton) findViewById(R.id.btnback);
        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        imageLayout = (RelativeLayout) findViewById(R.id.rl_img);

        try {
            // Categories come from the assets "items" folder; their order must match the position
            // switch in the click listener below.
            items = listAssets("items");
        } catch (IOException e) {
            e.printStackTrace();
        }

        colorList = (HorizontalListView) findViewById(R.id.hlvSimpleList1);

        stickerList
                .setAdapter(new FrameImageAdapter(getApplicationContext(),
                        new ArrayList<String>(Arrays.asList(items)), "items"));

        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressLint("NewApi")
			@Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                colorList.setVisibility(View.VISIBLE);
                // Position 0 is text; positions 1 to 8 name the assets folder for image stickers.
                // Any other position keeps the previous stickerType.
                switch (position) {
                    case 0:
                        stickerType = "font";
                        break;
                    case 1:
                        stickerType = "cap";
                        break;
                    case 2:
                        stickerType = "punjabi";
                        break;
                    case 3:
                        stickerType = "rajsthani";
                        break;
                    case 4:
                        stickerType = "wedding";
                        break;
                    case 5:
                        stickerType = "goggles";
                        break;
                    case 6:
                        stickerType = "mustache";
                        break;
                    case 7:
                        stickerType = "hair";
                        break;
                    case 8:
                        stickerType = "boys";
                        break;
                    default:
                        break;
                }

                Intent intent = new Intent(getApplicationContext(),
                        GridActivity.class);
                // GridActivity gets the category position as "pos" and answers under requestCode.
                intent.putExtra("pos", position);
                startActivityForResult(intent, requestCode);

            }
        });

        colorList.setAdapter(new ColorAdapter(MyStickerActivity.this,
                new ArrayList<String>(Arrays.asList(ColorPalette.colors))));

        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Palette entries are color strings parsed by Color.parseColor and applied to
                // whichever sticker is current.
                currentSticker.setColor(Color.parseColor(ColorPalette.colors[position]));

            }
        });

        imageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Tapping the image area takes every listed sticker out of edit mode.
                for (int i = 0; i < SharedState.stickers.size(); i++) {
                    SharedState.stickers.get(i).setInEdit(false);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
			@Override
            public void onClick(View arg0) {
                // executeOnExecutor exists from API 11. THREAD_POOL_EXECUTOR lets the task run
                // alongside other AsyncTasks. The save itself runs in onPreExecute, so this toast
                // shows once it has ended, and only when it succeeded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                    new SaveImageTask().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"load"});

                    if (savedFile != null) {
                        Toast.makeText(MyStickerActivity.this, "Image saved Successfully...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new SaveImageTask().execute(new String[]{"load"});
                }
                // The ad is requested right after the save starts, whether or not the save
                // succeeded.
                showInterstitialAd();

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The button hides once SharedState.textCount reaches zero after deleteText.
                getImageView().deleteText();
                getImageView().invalidate();

                if (SharedState.textCount == 0) {
                    deleteButton.setVisibility(View.GONE);
                }

            }
        });



        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MyStickerActivity.this.onBackPressed();
            }
        });

        Handler delayHandler = new Handler();

        // read the image size once the layout has been measured
        delayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Sizes are taken from imageView but used for the stickers placed in
                // imageContainer.
                containerHeight = imageView.getHeight();
                containerWidth = imageView.getWidth();
                // Copied to SharedState so code outside this activity sees the same size.
                SharedState.imageHeight = containerHeight;
                SharedState.imageWidth = containerWidth;

            }
        }, 500);

    }

    /**
     * Save task. onPreExecute clears edit mode on every sticker, then saves on the UI thread,
     * since the snapshot reads the views. When done, it registers the file and leaves through
     * onBackPressed; after a failed save the screen stays open.
     */
    private class SaveImageTask extends AsyncTask<String, String, String> {
        private String taskName;
        ProgressDialog progressDialog;

        SaveImageTask() {
            taskName = "load";
        }

        @Override
        protected String doInBackground(String... params) {
            // No background work is done here, because the save already ran in onPreExecute; this
            // only passes the task name on.
            return taskName;
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the dialog from onPreExecute. With a saved file it registers it and leaves
            // the screen; otherwise the user stays and can retry.
            progressDialog.dismiss();
            try {
                if (savedFile != null) {

                    saveToGallery(savedFile);
                }
            } catch (Exception ex) {
            }
            if (savedFile != null) {
                MyStickerActivity.this.onBackPressed();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPreExecute() {

            int i = 0;
            while (i < SharedState.stickers.size()) {
                try {
                    SharedState.stickers.get(i).setInEdit(false);
                    i++;
                } catch (Exception ex) {
                }
            }
            saveCanvasImage();
            // The dialog appears only after saveCanvasImage has returned and stays until
            // onPostExecute.
            progressDialog = new ProgressDialog(MyStickerActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Saving...");
            progressDialog.show();

        }
    }
}
