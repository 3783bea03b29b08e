package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test photos: plain JPEG files, and the picture a crop screen shows. */
class Photos {

    static File writeJpeg(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static Bitmap shownIn(MyCropActivity crop) {
        CropImageView cropView = crop.findViewById(R.id.cropImageView);
        ImageView image = cropView.findViewById(com.edmodo.cropper.R.id.ImageView_image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }
}
