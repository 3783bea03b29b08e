package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/** The image loader's queue order under its obfuscated name, over Universal Image Loader's. */
public enum g {
    LIFO(QueueProcessingType.LIFO);

    public final QueueProcessingType type;

    g(QueueProcessingType type) {
        this.type = type;
    }
}
