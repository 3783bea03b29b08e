package com.ixritra.bestphotoeditor.boyphotoeditor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.b.a.g;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;

import java.util.ArrayList;

public class GalleryGridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> imageNames;
    final int thumbSize = 110;
    /**
     * Base asset folder; getView appends /thumb/ to it rather than reading the folder's own files.
     */
    String assetFolder;

    public GalleryGridAdapter(Context context, ArrayList<String> imageNames, String assetFolder) {
        this.context = context;
        this.imageNames = imageNames;
        this.assetFolder = assetFolder;
        this.initImageLoader(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Static and identical to the frame adapter's version, so constructing either adapter sends
     * the same e_2 configuration to d_2.a().
     */
    public static void initImageLoader(Context context) {
        // The display options are built but not used; the loader is given null defaults.
        new c_2.a().a(true).b(true).a(android.R.drawable.stat_sys_download).b(
                android.R.drawable.ic_dialog_alert).c(android.R.drawable.stat_notify_error).d(
                true).a(Bitmap.Config.RGB_565).a(com.a.a.b.a.d.EXACTLY_STRETCHED).a();

        e_2 config = new e_2.a(context).a(3).a().a(new com.a.a.a.a.b.c()).a(g.LIFO).a(
                (c_2) null).b();
        d_2.a().a(config);
    }

    public String getImageNameAt(int position) {
        return imageNames.get(position);
    }

    public int getCount() {
        return imageNames.size();
    }

    public Object getItem(int position) {
        return getImageNameAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class GalleryHolder {
        ImageView image;
    }

    /**
     * The view tag carries the GalleryHolder, so only a freshly inflated row calls findViewById.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryHolder holder = null;
        if (convertView == null) {
            holder = new GalleryHolder();
            convertView = inflater.inflate(R.layout.custom_gallery_grid_item, null);

            holder.image = (ImageView) convertView.findViewById(R.id.grid_item);

            convertView.setTag(holder);
        } else {
            holder = (GalleryHolder) convertView.getTag();
        }
        d_2.a().a(
                "assets://" + assetFolder + "/thumb/" + imageNames.get(position),
                holder.image);

        return convertView;
    }
}
