package com.a.a.b;

import android.graphics.Bitmap;

import com.a.a.b.a.d;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The image loader's display options under their obfuscated name: a thin wrapper over Universal
 * Image Loader's DisplayImageOptions and its builder.
 */
public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public a a(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public a b(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        /** Drawable shown while loading. */
        public a a(int drawableRes) {
            builder.showImageOnLoading(drawableRes);
            return this;
        }

        /** Drawable shown for an empty uri. */
        public a b(int drawableRes) {
            builder.showImageForEmptyUri(drawableRes);
            return this;
        }

        /** Drawable shown when loading fails. */
        public a c(int drawableRes) {
            builder.showImageOnFail(drawableRes);
            return this;
        }

        /** Whether the EXIF orientation is applied. */
        public a d(boolean considerExif) {
            builder.considerExifParams(considerExif);
            return this;
        }

        public a a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public a a(d scaleType) {
            builder.imageScaleType(scaleType.type);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
