/*
 * Shows a gallery of the files in the <external storage>/<app_name> folder, the same folder the
 * sticker screen saves to. Listing runs in LoadImagesTask off the UI thread, and the result fills
 * a GridView through ThumbnailAdapter. Tapping a thumbnail opens Image_Activity with that path in
 * the "imageID" extra and closes this screen. onCreate calls initImageLoader before the task
 * starts, and the progress dialog from onPreExecute stays until onPostExecute.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.a.a.a.a.b.c;
import com.a.a.b.a.g;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.adapter.ThumbnailAdapter;

import java.io.File;
import java.util.ArrayList;

public class Save_Images_ShowActivity extends Activity {
    ImageButton backButton;

    /**
     * Filled by loadImagePaths, which appends to it and clears it only on an exception; the task
     * and the click handler both read it.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    File imageFiles[];
    c_2 displayOptions;

    public static void initImageLoader(Context context) {
        e_2 config = new e_2.a(context)
                .a(3).a()
                .a(new c())
                .a(g.LIFO).
                b();

        d_2.a().a(config);
    }

    public ArrayList<String> loadImagePaths() {

        try {

            // The folder is created when absent, so the first visit lists nothing.
            File filesDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
            if(!filesDir.exists()){
                filesDir.mkdirs();
            }
            if (filesDir.isDirectory()) {
                // Every entry is taken with no filter by type or extension, in the order that
                // listFiles returns.
                imageFiles = filesDir.listFiles();
                for (  File file  : imageFiles) {

                    // Save the path of all files in ArrayList<String>
                    imagePaths.add(file.getAbsolutePath());
                }

            }

        } catch (Exception e) {
            // On any failure the caller gets an empty list rather than a partial one.
            imagePaths.clear();
        }
        return imagePaths;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initImageLoader(getApplicationContext());

        displayOptions = new c_2.a()
                .a(0)
                .b(Color.GREEN).c(Color.BLACK)
                .a(true).b(true)
                .a(Bitmap.Config.RGB_565).a();

        setContentView(R.layout.activity_save__images__show);
        backButton = (ImageButton) findViewById(R.id.btn_back_image);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Save_Images_ShowActivity.this.onBackPressed();
            }
        });

        // Uses executeOnExecutor with the thread pool from API 11 and plain execute before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            new LoadImagesTask().executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"load"});
        } else {
            new LoadImagesTask().execute(new String[]{"load"});
        }

    }

    private class LoadImagesTask extends AsyncTask<String, String, String> {
        private String taskName;
        private ArrayList<String> paths;

        LoadImagesTask() {
            taskName = "load";
        }

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            try {
                // File listing runs off the UI thread. paths refers to the same list object as
                // imagePaths.
                paths = loadImagePaths();
            } catch (Exception e) {
                paths.clear();
            }
            return taskName;
        }

        @Override
        protected void onPostExecute(String result) {

            progressDialog.dismiss();

            // Set up list adapter
            if (paths.size() > 0) {
                GridView gvThumbnailViewer = (GridView) findViewById(R.id.gridView1);

                ThumbnailAdapter ia = new ThumbnailAdapter(
                        Save_Images_ShowActivity.this, paths);

                gvThumbnailViewer.setAdapter(ia);

                // Implement On Item click listener
                gvThumbnailViewer
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {

                                // Show Image on Full Screen
                                Intent intent = new Intent(
                                        getApplicationContext(),
                                        Image_Activity.class);
                                // loadImagePaths appends the folder's paths to imagePaths again.
                                // The first entries keep the order the grid was built from, so
                                // position still picks the tapped path.
                                intent.putExtra(
                                        "imageID",
                                        new ThumbnailAdapter(
                                                getApplicationContext(),
                                                loadImagePaths())
                                                .getPathAt(position));
                                startActivity(intent);
                                // This screen closes once the viewer has been started.
                                Save_Images_ShowActivity.this.finish();

                            }

                        });

            }

        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPreExecute() {

            // Shown before doInBackground starts and dismissed in onPostExecute.
            progressDialog = new ProgressDialog(Save_Images_ShowActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }
    }
}
