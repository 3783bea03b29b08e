/*
 * Starts the editing flow from one of two image sources and then opens the crop screen. A gallery
 * pick returns a Uri, which is stored in SharedState. The camera writes to a file whose path is
 * stored in SharedState before the camera opens. Either way, onActivityResult opens MyCropActivity
 * with a "camera" extra naming the source and with "isFromMain" set.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;

import java.io.File;

/**
 * The start screen: pick a photo from the gallery or take one with the camera, and crop it in
 * MyCropActivity; or open the saved photos.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell which source answered.
     */
    static final int PICK_IMAGE = 1, TAKE_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_saved).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_gallery) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        } else if (id == R.id.btn_camera) {
            File photo = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
            // Stored before launching because the code reads no data from the camera's answer; the
            // crop step finds the photo through this path.
            SharedState.cameraImagePath = photo.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            startActivityForResult(intent, TAKE_PHOTO);
        } else if (id == R.id.btn_saved) {
            startActivity(new Intent(this, Save_Images_ShowActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo leaves SharedState as it was and opens nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        String source;
        if (requestCode == PICK_IMAGE) {
            SharedState.selectedImageUri = data.getData();
            source = "gallery";
        } else {
            // Any code other than PICK_IMAGE counts as the camera; clearing the Uri drops an
            // earlier gallery pick.
            SharedState.selectedImageUri = null;
            source = "cameraimage";
        }
        startActivity(new Intent(this, MyCropActivity.class)
                .putExtra("camera", source)
                .putExtra("isFromMain", true));
    }
}
