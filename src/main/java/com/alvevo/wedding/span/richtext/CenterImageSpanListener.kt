package com.alvevo.wedding.span.richtext

/**
 * Told when a CenterImageSpan's remote image has arrived, so the text can be redrawn.
 */
interface CenterImageSpanListener {
    fun onImageLoaded()
}
