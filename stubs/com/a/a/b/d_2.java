package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image loader under its obfuscated name: a thin wrapper that hands on to Universal Image
 * Loader's ImageLoader, which does the loading.
 */
public class d_2 {
    private static final d_2 instance = new d_2();

    /** The shared loader. */
    public static d_2 a() {
        return instance;
    }

    /** Sets the configuration; a loader that has one already keeps it. */
    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** Loads the image at the uri ("assets://...", "file://...") into the view. */
    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }
}
