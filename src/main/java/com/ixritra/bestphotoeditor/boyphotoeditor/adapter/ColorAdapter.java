/*
 * Supplies a list or grid widget with one round swatch per color string, tinting the
 * CircleImageView from the color_item layout with that color. Rows are recycled through the
 * ColorHolder stored in each view's tag, so findViewById runs only when a row is first inflated.
 * getItem and getColorAt both return the raw color string at a position.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.View.CircleImageView;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> colors;

    public ColorAdapter(Context context, ArrayList<String> colors) {
        this.context = context;
        this.colors = colors;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public String getColorAt(int position) {
        return colors.get(position);
    }

    public int getCount() {
        return colors.size();
    }

    public Object getItem(int position) {
        return getColorAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class ColorHolder {
        CircleImageView image;
    }

    /**
     * The position indexes colors directly, so it must lie between 0 and getCount() minus 1.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorHolder holder = null;
        if (convertView == null) {
            holder = new ColorHolder();
            convertView = inflater.inflate(R.layout.color_item, null);
            holder.image = (CircleImageView) convertView.findViewById(R.id.img_clr);
            convertView.setTag(holder);
        } else {
            holder = (ColorHolder) convertView.getTag();
        }

        BitmapFactory.decodeResource(context.getResources(), R.drawable.hair_1);
        // Color.parseColor accepts strings such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException on anything it cannot parse. MULTIPLY multiplies each image
        // pixel by that color, so white areas take the exact color and black areas stay black.
        holder.image.setColorFilter(Color.parseColor(colors.get(position)), PorterDuff.Mode.MULTIPLY);
        return convertView;
    }
}
