package com.a.a.b;

import android.content.Context;

import com.a.a.a.a.b.c;
import com.a.a.b.a.g;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader's configuration under its obfuscated name: a thin wrapper over Universal
 * Image Loader's ImageLoaderConfiguration and its builder.
 */
public class e_2 {
    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a {
        private final ImageLoaderConfiguration.Builder builder;

        public a(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** Priority of the loading threads. */
        public a a(int threadPriority) {
            builder.threadPriority(threadPriority);
            return this;
        }

        /** Keeps one size of each image in the memory cache. */
        public a a() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        /** Names of the disk cache's files. */
        public a a(c fileNameGenerator) {
            builder.diskCacheFileNameGenerator(fileNameGenerator);
            return this;
        }

        /** Order in which queued loads run. */
        public a a(g order) {
            builder.tasksProcessingOrder(order.type);
            return this;
        }

        /** Display options used when a call gives none; null keeps the loader's own. */
        public a a(c_2 options) {
            builder.defaultDisplayImageOptions(options == null ? null : options.options);
            return this;
        }

        public e_2 b() {
            return new e_2(builder.build());
        }
    }
}
