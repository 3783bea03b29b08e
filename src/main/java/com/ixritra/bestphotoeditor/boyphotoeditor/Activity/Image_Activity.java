/*
 * Decodes the file named by the "imageID" extra at about screen size, so a large photo is shown
 * without loading every pixel.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.View.BitmapUtils;

/** Shows the saved photo at the path "imageID" full screen. */
public class Image_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Height is passed before width, in the order of decodeSampledBitmap's parameters.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ((ImageView) findViewById(R.id.full_image)).setImageBitmap(BitmapUtils.decodeSampledBitmap(
                getIntent().getStringExtra("imageID"), dm.heightPixels, dm.widthPixels));
    }
}
