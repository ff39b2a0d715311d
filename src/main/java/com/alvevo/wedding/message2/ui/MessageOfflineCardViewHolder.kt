/*
 * Shows up to three user cards from an OnlineUserListBean and pulses them one at a time. update
 * fills the slots, stores userCount and starts the loop if it is not already running. Each loop
 * tick arrives through the WeakHandler in handleMessage, animates the next card and schedules the
 * following tick one second later. animating, currentIndex and userCount are shared between update
 * and the ticks. stopLoop ends the cycle by clearing the flag and the pending tick.
 */
package com.alvevo.wedding.message2.ui

import android.app.Activity
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.bytedance.applog.tracker.Tracker
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.avatar.RectAvatarView
import com.alvevo.wedding.databinding.ChatMsgOfflineCardBinding
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.model.OnlineUserListBean
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

/**
 * 在线用户卡片，轮流播放用户动画
 */
class MessageOfflineCardViewHolder(val binding: ChatMsgOfflineCardBinding) :
    BaseViewHolder(binding.root), WeakHandler.IHandler {

    private var animating = false

    private val userItemViews = listOf(binding.offlineUser1, binding.offlineUser2, binding.offlineUser3)
    private val avatarViews = listOf(binding.offlineAvatar1, binding.offlineAvatar2, binding.offlineAvatar3)

    /**
     * One Animation instance is reused for every card.
     */
    private val onlineAnim = AnimationUtils.loadAnimation(AppEnv.getContext(), R.anim.online_user_anim)

    private val handler = WeakHandler(this)

    /**
     * Starts at -1 so the first tick lands on index 0.
     */
    private var currentIndex = -1
    private var userCount = 0

    init {
        binding.offlineCardContainer.layoutParams?.apply {
            // Width is the screen width minus 24dp on each side. For example, a 1080px screen at
            // density 3 gives a padding of 72, so the width is 1080 - 144 = 936.
            val padding = DisplayUtils.dpToPx(24f)
            if (this is ViewGroup.MarginLayoutParams) {
                leftMargin = DisplayUtils.dpToPx(8f)
            }
            width = (DisplayUtils.getScreenWidth() - padding * 2)
        }
    }

    private fun startLoop() {
        animating = true
        currentIndex = -1
        // Clearing pending ticks first keeps only one tick queued, so the cadence stays at one per
        // second.
        handler.removeMessages(MSG_ANIM)
        handler.sendEmptyMessage(MSG_ANIM)
    }

    fun stopLoop() {
        animating = false
        handler.removeMessages(MSG_ANIM)
    }

    fun update(bean: OnlineUserListBean) {
        // A null list counts as 0, and more than three users are capped to the three slots. For
        // example, 5 users gives a count of 3.
        val count = (bean.list?.size ?: 0).let {
            if (it > 3) 3 else it
        }
        userCount = count
        for (i in 0 until count) {
            userItemViews[i].visibility = View.VISIBLE
            val user = bean.list?.get(i) ?: continue
            avatarViews[i].updateAvatar(user.avatar, user.isMale, false)
            userItemViews[i].setOnClickListener {
                Tracker.onClick(it)
                // Opens the chat, then finishes the host screen when the context is an Activity.
                openChatActivity(user.uid, user.nickname ?: "", user, "在线陪陪")
                if (binding.root.context is Activity) {
                    (binding.root.context as Activity).finish()
                }
                EventManager.trackValueEvent("message_guide_click", "在线陪陪")
            }
        }

        // Hides the slots past count. For example, a count of 1 hides slots 1 and 2.
        if (count < 3) {
            for (i in count until 3) {
                userItemViews[i].visibility = View.GONE
            }
        }

        // A running loop is not restarted. Its next tick reads the new userCount, so a drop from 3
        // to 2 users with currentIndex at 2 moves to (2 + 1) % 2 = 1.
        if (!animating) {
            startLoop()
        }
    }

    override fun handleMessage(msg: Message?) {
        // The modulo keeps currentIndex inside the visible slots. When userCount is 0, the loop
        // stops and animating is cleared, so the next update starts it again.
        if (msg?.what == MSG_ANIM && animating && userCount > 0) {
            currentIndex = (currentIndex + 1) % userCount
            userItemViews[currentIndex].startAnimation(onlineAnim)
            handler.sendEmptyMessageDelayed(MSG_ANIM, 1000L)
        } else if (msg?.what == MSG_ANIM) {
            animating = false
        }
    }

    companion object {
        private const val MSG_ANIM = 100
    }
}
