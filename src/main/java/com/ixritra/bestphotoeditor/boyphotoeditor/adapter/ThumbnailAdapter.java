/*
 * Shows a grid of image files from the file system, each cell holding a square thumbnail cut from
 * the decoded file. imageNames holds file paths, which getPathAt and getItem return unchanged.
 * getView decodes the file at a position on the calling thread, crops it with ThumbnailUtils, and
 * sets the result on the ImageView reached through the ThumbnailHolder in the recycled view's tag.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritra.bestphotoeditor.boyphotoeditor.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {

    ArrayList<String> imageNames = new ArrayList();
    LayoutInflater inflater;
    Context context;

    /**
     * Side of the square thumbnail in pixels. extractThumbnail scales the source until it covers
     * 128 by 128 and keeps the centre, so a 1000x500 photo becomes 256x128 and its middle 128
     * columns remain.
     */
    final int thumbSize = 128;

    public ThumbnailAdapter(Context context, ArrayList<String> imageNames) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imageNames = imageNames;
    }

    public String getPathAt(int position) {
        return imageNames.get(position);
    }

    public int getCount() {
        return imageNames.size();
    }

    public Object getItem(int position) {
        return getPathAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class ThumbnailHolder {
        TextView title;
        ImageView image;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailHolder holder = null;
        if (convertView == null) {
            holder = new ThumbnailHolder();
            convertView = inflater.inflate(R.layout.custom_gallery_grid, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);

            holder.image = (ImageView) convertView.findViewById(R.id.grid_item);

            // Set once at inflation, because recycled rows keep this scale type; FIT_XY stretches
            // the 128x128 bitmap to the cell's bounds.
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) convertView.getTag();

        }

        // Any exception from decoding or cropping is printed, and the row is still returned,
        // keeping whatever image its ImageView already showed.
        try {

            // The whole file is decoded at full size before cropping, so large photos cost memory
            // in proportion to their pixel count.
            Bitmap b = BitmapFactory.decodeFile(imageNames.get(position));

            holder.image.setImageBitmap(
                    ThumbnailUtils.extractThumbnail(b, thumbSize, thumbSize));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
