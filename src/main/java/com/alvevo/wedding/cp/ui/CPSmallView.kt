/*
 * A FrameLayout that the user can drag, which passes all its touch handling to a MyDragListener
 * configured in init.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alvevo.wedding.baseui.MyDragListener

class CPSmallView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    MyDragListener.OnDragTouchCallback {

    private var dragListener = MyDragListener(this)

    /**
     * The listener is set to stay inside the parent, attach to an edge and not hide off screen;
     * the drag start and end callbacks below do nothing.
     */
    init {
        dragListener.setHideOffScreen(false)
        dragListener.setAttachToEdge(true)
        dragListener.setDragTouchCallback(this)
        this.setOnTouchListener(dragListener)
        dragListener.setDragEnabled(true)
        dragListener.setKeepInParent(true)
    }

    fun setDragRect(dragRect: Rect) {
        dragListener.setDragRect(dragRect)
    }

    override fun onDragStart() {}

    override fun onDragEnd() {}

}
