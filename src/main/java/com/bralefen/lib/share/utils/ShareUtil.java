package com.bralefen.lib.share.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

    /**
     * The bitmap as PNG bytes, recycling it after when asked.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * JPEG bytes of at most maxKb kilobytes (WeChat thumbnails must stay under 32): the quality
     * and then the size are lowered until it fits. The bitmap is kept.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, int maxKb) {
        Bitmap current = bitmap;
        int quality = 90;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            current.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxKb * 1024 || (current.getWidth() <= 16 || current.getHeight() <= 16)) {
                if (current != bitmap) {
                    current.recycle();
                }
                return out.toByteArray();
            }
            if (quality > 30) {
                quality -= 20;
            } else {
                Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
                if (current != bitmap) {
                    current.recycle();
                }
                current = smaller;
            }
        }
    }
}
