package com.bralefen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Colours from server text, and bitmap copies and compression.
 */
public class BitmapUtils {

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * A copy the caller owns, for bitmaps whose source (e.g. an image pipeline) recycles them.
     */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, false);
    }

    /**
     * Scales the picture down by powers of two until it fits maxWidth x maxHeight, writes it as
     * JPEG at the quality into the cache dir and returns that path, or null. The sample size used
     * is stored in sampleSize[0].
     */
    public static String compressBitmap(String path, int width, int height, int maxWidth, int maxHeight, int quality, int[] sampleSize) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            width = bounds.outWidth;
            height = bounds.outHeight;
        }
        int sample = 1;
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        if (sampleSize != null && sampleSize.length > 0) {
            sampleSize[0] = sample;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(FileUtils.getCacheDirPath(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
