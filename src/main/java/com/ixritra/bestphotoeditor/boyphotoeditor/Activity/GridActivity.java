/*
 * The "pos" extra decides both what the grid lists and what a tap stores, so the creation step and
 * the click listener must agree on it. A missing extra reads as 0, which is the font list. The
 * result Intent carries no data, so the caller reads the choice from SharedState once RESULT_OK
 * arrives.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.adapter.FontAdapter;
import com.ixritra.bestphotoeditor.boyphotoeditor.adapter.GalleryGridAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the choices of one sticker-strip position ("pos"): the fonts at 0, otherwise the
 * thumbnails of that category's stickers. A tap records the choice in SharedState and answers
 * RESULT_OK.
 */
public class GridActivity extends Activity {
    /** Asset folders by strip position, in the order of MyStickerActivity's switch. */
    static final String[] TYPES = {"font", "cap", "punjabi", "rajsthani", "wedding", "goggles",
            "mustache", "hair", "boys"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        GridView grid = (GridView) findViewById(R.id.grid);
        // pos must be from 0 to 8, the indices of TYPES; any larger value throws at
        // TYPES[position].
        final int position = getIntent().getIntExtra("pos", 0);
        final ArrayList<String> names;
        if (position == 0) {
            // Built in fontFiles order, so a tapped grid position is also an index into fontFiles.
            names = new ArrayList<String>(Arrays.asList(SharedState.fontFiles));
            grid.setAdapter(new FontAdapter(this, names));
        } else {
            String type = TYPES[position];
            try {
                // Lists file names only, such as the names under "cap/thumb" for position 1; a tap
                // stores the same name.
                names = new ArrayList<String>(Arrays.asList(getAssets().list(type + "/thumb")));
            } catch (IOException e) {
                // A failed asset listing ends the screen with an unchecked exception instead of
                // showing an empty grid.
                throw new IllegalStateException(e);
            }
            grid.setAdapter(new GalleryGridAdapter(this, names, type));
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                if (position == 0) {
                    SharedState.selectedFontIndex = item;
                } else {
                    SharedState.selectedStickerName = names.get(item);
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
