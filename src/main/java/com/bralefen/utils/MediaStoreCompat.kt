/*
 * Moves media between shared storage and the app. copyToFile streams a content URI into a local
 * file and throws on failure. saveBitmap compresses a bitmap into a new gallery entry. On Android
 * 10 and later it inserts a MediaStore images row and writes through the returned URI; on earlier
 * versions it writes a file in the public directory. It returns that URI, or logs the failure and
 * returns null.
 */
package com.bralefen.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bralefen.env.AppEnv
import java.io.File
import java.io.FileOutputStream

/**
 * Copies shared media into app files, and saves bitmaps into the shared gallery (through
 * MediaStore from Android 10 on, as a file under the public dir before).
 */
class MediaStoreCompat {
    enum class DIR_TYPE(val environmentDir: String) {
        PICTURE(Environment.DIRECTORY_DCIM),
        MOVIE(Environment.DIRECTORY_MOVIES)
    }

    companion object {
        @JvmStatic
        fun copyToFile(uri: Uri, target: File) {
            // Missing parent directories are created, and an existing target file is overwritten.
            target.parentFile?.mkdirs()
            val input = AppEnv.getContext().contentResolver.openInputStream(uri) ?: throw java.io.IOException("cannot open $uri")
            input.use { inp -> FileOutputStream(target).use { inp.copyTo(it) } }
        }

        @JvmStatic
        fun saveBitmap(type: DIR_TYPE, name: String, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, recycle: Boolean): Uri? {
            var inserted: Uri? = null
            return try {
                val resolver = AppEnv.getContext().contentResolver
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                        put(MediaStore.MediaColumns.MIME_TYPE, if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg")
                        // A MOVIE type is stored under Pictures here because the row goes into the
                        // images collection, while PICTURE uses DCIM. In both cases the app's own
                        // subfolder is appended.
                        put(MediaStore.MediaColumns.RELATIVE_PATH, (if (type == DIR_TYPE.MOVIE) Environment.DIRECTORY_PICTURES else type.environmentDir) + File.separator + FileUtils.APP_DIR_NAME)
                    }
                    (resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null).also { inserted = it }
                } else {
                    @Suppress("DEPRECATION")
                    val dir = File(Environment.getExternalStoragePublicDirectory(type.environmentDir), FileUtils.APP_DIR_NAME)
                    dir.mkdirs()
                    // This file URI goes through the same resolver.openOutputStream call as the
                    // MediaStore URI.
                    Uri.fromFile(File(dir, name))
                }
                // A null stream is turned into an exception, so both branches reach the cleanup in
                // catch.
                resolver.openOutputStream(uri)?.use { bitmap.compress(format, quality, it) } ?: throw java.io.IOException("cannot open $uri")
                uri
            } catch (e: Exception) {
                LivingLog.e("MediaStoreCompat", "saveBitmap $name", e.message)
                // runCatching keeps a failed delete from replacing the original error. Before
                // Android 10 nothing was inserted, so nothing is deleted.
                inserted?.let { runCatching { AppEnv.getContext().contentResolver.delete(it, null, null) } }
                null
            } finally {
                // With recycle set, the bitmap can't be used after this call, whether it succeeded
                // or not.
                if (recycle) bitmap.recycle()
            }
        }
    }
}
