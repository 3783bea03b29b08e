package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/** The image loader's scale type under its obfuscated name, over Universal Image Loader's. */
public enum d {
    EXACTLY_STRETCHED(ImageScaleType.EXACTLY_STRETCHED);

    public final ImageScaleType type;

    d(ImageScaleType type) {
        this.type = type;
    }
}
