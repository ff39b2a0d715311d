/*
 * A LinkMovementMethod that maps a touch to the character under it and handles the touch only when
 * that character carries a ClickableSpan. Touches that miss a link return false, so the touch is
 * not consumed here.
 */
package com.alvevo.wedding.message

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 只在点中链接时消费触摸，其余点击交给列表项本身。
 */
object CustomLinkMovementMethod : LinkMovementMethod() {
    val instance: CustomLinkMovementMethod
        get() = this

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // The touch is turned into layout coordinates by removing padding and adding scroll: event
        // x 120, left padding 20, scrollX 0 gives x 100.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        if (links.isEmpty()) {
            return false
        }
        // Down and move on a link still return true, so the gesture stays here, but only the up
        // event fires the first span's click.
        if (event.action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget)
        }
        return true
    }
}
