/*
 * Copies a picture from a content URI into FileUtils' copy dir, then reads its dimensions without
 * decoding pixels. Returns the copy's path, or null for a null URI or any failure.
 */
package com.bralefen.utils

import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Copies a shared picture into the app's copy dir; size[0] and size[1] get its width and height.
 */
object PictureUtils {
    @JvmStatic
    fun copyToCache(uri: Uri?, size: IntArray): String? {
        if (uri == null) return null
        return try {
            // The current time plus the hash of the last path segment keeps names apart; with no
            // segment, the name ends in "null".
            val target = File(FileUtils.getCopyDir(), "pic_" + System.currentTimeMillis() + "_" + uri.lastPathSegment?.hashCode())
            MediaStoreCompat.copyToFile(uri, target)
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(target.absolutePath, options)
            // If the file is not a decodable image, BitmapFactory reports -1 for both sizes and
            // the path is still returned.
            size[0] = options.outWidth
            size[1] = options.outHeight
            target.absolutePath
        } catch (e: Exception) {
            LivingLog.e("PictureUtils", "copyToCache $uri", e.message)
            null
        }
    }
}
