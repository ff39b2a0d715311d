package com.bralefen.imageloader;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * Bitmaps of inline text images by URL, so later spans with the same URL draw at once. Holds
 * up to 4 MB.
 */
public class LiveSpanBitmapCache {

    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Bitmap get(String url) {
        return url == null ? null : cache.get(url);
    }

    public static void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }
}
