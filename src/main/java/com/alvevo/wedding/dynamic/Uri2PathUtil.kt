/*
 * Turns a Uri into a file system path. A file Uri gives its own path, a content Uri is asked for
 * its DATA column, and any other scheme gives null.
 */
package com.alvevo.wedding.dynamic

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a file:// or content:// Uri; null when the provider has none.
 */
object Uri2PathUtil {

    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return null
        }
        return try {
            // Only the first row is read. A missing column, an empty or null cursor, or any thrown
            // exception all give null, and use closes the cursor.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
