package com.alvevo.wedding.ninepatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable

/**
 * Makes a stretchable drawable of a downloaded picture: a nine-patch when the bitmap carries its
 * chunk, the plain picture otherwise.
 */
object NinePatchChunk {

    fun createNinePatchDrawable(context: Context, bitmap: Bitmap, srcName: String?): Drawable {
        val chunk = bitmap.ninePatchChunk
        return if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            NinePatchDrawable(context.resources, bitmap, chunk, Rect(), srcName)
        } else {
            BitmapDrawable(context.resources, bitmap)
        }
    }
}
