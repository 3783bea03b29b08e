/*
 * Builds one preview row per font file name, drawing the word TEXT in that font and in a color
 * chosen by position. Each face is loaded by name from the fontfile/ asset folder, and the color
 * comes from SharedState.fontColors at the same index. That array and fontNames are therefore
 * paired by position. Rows are recycled through the FontHolder kept in the view's tag.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> fontNames;
    Typeface typeface;

    public FontAdapter(Context context, ArrayList<String> fontNames) {
        this.context = context;
        this.fontNames = fontNames;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public String getFontAt(int position) {
        return fontNames.get(position);
    }

    public int getCount() {
        return fontNames.size();
    }

    public Object getItem(int position) {
        return getFontAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class FontHolder {
        TextView label;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FontHolder holder = null;
        if (convertView == null) {
            holder = new FontHolder();
            convertView = inflater.inflate(R.layout.font_item, null);

            holder.label = (TextView) convertView.findViewById(R.id.text_font);

            convertView.setTag(holder);
        } else {
            holder = (FontHolder) convertView.getTag();
        }
        // A typeface is created from assets on every getView call rather than cached per name; for
        // the name a.ttf the asset path is fontfile/a.ttf. The field is overwritten each time, so
        // it holds the face of the last row drawn.
        this.typeface = Typeface
                .createFromAsset(context.getAssets(), "fontfile/" + this.fontNames.get(position));
        holder.label.setText("TEXT");
        // The index is the row position, so fontColors must have at least as many entries as
        // fontNames.
        holder.label.setTextColor(SharedState.fontColors[position]);
        holder.label.setTypeface(this.typeface);
        return convertView;
    }
}
