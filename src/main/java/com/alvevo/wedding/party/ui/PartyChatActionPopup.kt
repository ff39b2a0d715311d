/*
 * Keeps at most one PopupWindow. show first dismisses any earlier popup, then builds a
 * WDActionBubbleView with the given actions and listener and places it just above the anchor.
 */
package com.alvevo.wedding.party.ui

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alvevo.wedding.base.WDActionBean
import com.alvevo.wedding.base.WDActionBubbleListener
import com.alvevo.wedding.base.WDActionBubbleView

/**
 * 长按聊天消息弹出的操作气泡（@ta、复制、删除），显示在消息上方
 */
class PartyChatActionPopup {

    private var popup: PopupWindow? = null

    fun show(anchor: View, actions: List<WDActionBean>, listener: WDActionBubbleListener) {
        dismiss()
        val bubble = WDActionBubbleView(anchor.context, null)
        bubble.setActions(actions)
        bubble.setActionListener(listener)
        // Measuring before showing gives measuredHeight, which the vertical offset below needs.
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popup = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            // showAsDropDown puts the popup under the anchor, so shifting it up by the anchor
            // height plus the bubble height puts the bubble right above. Example: an anchor of 120
            // px and a bubble of 80 px give yoff -200.
            it.showAsDropDown(anchor, 0, -anchor.height - bubble.measuredHeight)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
