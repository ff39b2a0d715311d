/*
 * Shows a draggable floating card that cycles through conversations using a two-child switcher. A
 * WeakHandler message fires every 5 seconds while the view is visible. Each tick calls
 * showNextConversation, which fills the hidden child and flips to it. setVisibility(VISIBLE)
 * restarts the timer and any other visibility stops it. MyDragListener receives every touch on the
 * view and calls onDragStart, which tracks a value event.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralefen.base.WeakHandler
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.baseui.MyDragListener
import com.alvevo.wedding.databinding.LayoutNewConversationBinding
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationInfo
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toMiddleImageUrl
import com.ralratra.laiyu.R

class NewConversationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    MyDragListener.OnDragTouchCallback, WeakHandler.IHandler {

    companion object {

    }

    private var binding: LayoutNewConversationBinding =
        LayoutNewConversationBinding.inflate(LayoutInflater.from(context), this)
    private var dragListener = MyDragListener(this)
    private var infoList = ArrayList<WDConversationInfo>()
    /**
     * Starting at -1 makes the first advance land on index 0.
     */
    private var currentSuitIndex = -1
    private var handler = WeakHandler(this)
    /**
     * The first conversation is written straight into child 0 with no flip, because nothing is
     * showing yet.
     */
    private var firstUpdate = true

    init {
        setBackgroundResource(R.drawable.common_icon_homepage_xiaoxi)
        dragListener.setAttachToEdge(false)
        dragListener.setLimitInParent(true)
        dragListener.setOnDragTouchCallback(this)
        setOnTouchListener(dragListener)
        dragListener.setHorizontalDragEnabled(true)
        dragListener.setVerticalDragEnabled(true)
    }

    override fun onDragStart() {
        EventManager.trackValueEvent("float_button", "首页_新消息")
    }

    override fun onDragEnd() {

    }

    /**
     * Advances with wrap-around: with 3 items the index runs 0, 1, 2, 0. With an empty list the
     * index becomes 0, and the size check returns before anything is read.
     */
    private fun showNextConversation() {
        if (currentSuitIndex >= infoList.size - 1) {
            currentSuitIndex = 0
        } else {
            currentSuitIndex++
        }
        if (currentSuitIndex >= infoList.size) {
            return
        }
        val currentInfo = infoList[currentSuitIndex]
        if (currentInfo != null) {
            if (firstUpdate) {
                updateConversation(0, currentInfo)
                firstUpdate = false
            } else {
                // Fill the hidden child of the flipper, then flip to it
                updateConversation(1 - binding.conversationSwitcher.displayedChild, currentInfo)
                // With child 0 showing, child 1 is filled and showNext brings it in; the next tick
                // fills child 0 again.
                binding.conversationSwitcher.showNext()
            }
            LivingLog.e("MainRelatedView", "updateAvatar, $currentInfo")
        }
    }

    /**
     * Index 0 writes the first child's views and any other index writes the second's. In both
     * cases the value text falls back from callText to lastMsgText to a fixed default.
     */
    private fun updateConversation(index: Int, info: WDConversationInfo) {
        if (index == 0) {
            binding.avatarView.setAvatar(
                UserAvatarBean(info.avatar.toMiddleImageUrl(), info.isMale, false, 0, false, null)
            )
            binding.titleText.text = info.nickname
            if (!TextUtils.isEmpty(info.callText)) {
                binding.valueText.text = info.callText
            } else if (!TextUtils.isEmpty(info.lastMsgText)) {
                binding.valueText.text = info.lastMsgText
            } else {
                binding.valueText.text = "有新消息了"
            }
        } else {
            binding.secondAvatarView.setAvatar(
                UserAvatarBean(info.avatar.toMiddleImageUrl(), info.isMale, false, 0, false, null)
            )
            binding.secondTitleText.text = info.nickname
            if (!TextUtils.isEmpty(info.callText)) {
                binding.secondValueText.text = info.callText
            } else if (!TextUtils.isEmpty(info.lastMsgText)) {
                binding.secondValueText.text = info.lastMsgText
            } else {
                binding.secondValueText.text = "有新消息了"
            }
        }
    }

    // Message 1001 rotates to the next conversation every 5 seconds
    override fun handleMessage(msg: Message?) {
        // Removing before re-posting leaves at most one pending 1001 from this path, so the
        // rotation keeps a steady 5-second period.
        if (msg?.what == 1001) {
            showNextConversation()
            handler.removeMessages(1001)
            handler.sendEmptyMessageDelayed(1001, 5000L)
        }
    }

    /**
     * The first rotation comes 5 seconds after becoming visible, not immediately. Any non-VISIBLE
     * value drops the pending message, so rotation stops until the view is shown again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            handler.removeMessages(1001)
            handler.sendEmptyMessageDelayed(1001, 5000L)
        } else {
            handler.removeMessages(1001)
        }
    }
}
