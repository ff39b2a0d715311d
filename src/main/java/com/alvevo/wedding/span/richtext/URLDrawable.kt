/*
 * Forwards drawing to a swappable wrapped drawable, letting an image replace its placeholder in
 * place.
 */
package com.alvevo.wedding.span.richtext

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class URLDrawable : BitmapDrawable() {
    var wrapped: Drawable? = null
    override fun draw(canvas: Canvas) {
        wrapped?.draw(canvas)
    }
}
