/*
 * A draggable floating reminder view. It inflates its own layout, hands its touches to a
 * MyDragListener with both drag and click enabled, and reports clicks as an analytics event.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralefen.baseui.manager.FontsManager
import com.alvevo.wedding.baseui.MyDragListener
import com.alvevo.wedding.databinding.LayoutUserRemindBinding
import com.alvevo.wedding.statistics.EventManager

class UserRemindView(
        context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), MyDragListener.OnDragTouchCallback {

    /**
     * Inflated with this view as parent, so the layout's children become children of this
     * ConstraintLayout.
     */
    private var binding: LayoutUserRemindBinding = LayoutUserRemindBinding.inflate(LayoutInflater.from(context), this)

    private var dragListener: MyDragListener = MyDragListener(this)

    init {
        dragListener.setLockHorizontal(false)
        dragListener.setAttachEdge(true)
        dragListener.setOnDragTouchCallback(this)
        // The listener receives every touch on this view and reports back through onDragClick or
        // onDragEnd via the callback set just above.
        setOnTouchListener(dragListener)
        dragListener.setDragEnabled(true)
        dragListener.setClickEnabled(true)

        binding.userRemindUnread.typeface = FontsManager.getNumberTypeface()
    }

    companion object {}

    override fun onDragEnd() {
    }

    /**
     * A click is recorded as a value event; ending a drag records nothing.
     */
    override fun onDragClick() {
        EventManager.trackValueEvent("float_button","重要提醒")
    }
}
