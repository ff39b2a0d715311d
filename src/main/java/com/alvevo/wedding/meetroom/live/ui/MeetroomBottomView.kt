/*
 * A bottom action bar for the room whose buttons log each click with Tracker and then forward it
 * to a listener attached later through setListener. Until a listener is set, clicks are dropped.
 * The visibility setters use INVISIBLE, so hidden buttons keep their layout space. A global config
 * flag hides the private message button and also stops setBadgeCount from changing the unread
 * badge.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.LayoutMeetroomBottomBinding
import com.ralratra.laiyu.R

class MeetroomBottomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * The context must be an Activity, or the cast fails when the view is constructed.
     */
    private val binding = LayoutMeetroomBottomBinding.inflate(LayoutInflater.from(context as Activity), this)

    private var listener: MeetroomBottomViewListener? = null

    init {
        binding.liveBottomChat.setOnClickListener { view ->
            Tracker.onClick(view)
            // The listener is read at click time, so one set after construction is still used.
            getListener()?.onChatClick()
        }
        binding.liveBottomVoice.setOnClickListener { view ->
            Tracker.onClick(view)
            getListener()?.onVoiceClick()
        }
        binding.liveBottomFirstcharge.setOnClickListener { view ->
            Tracker.onClick(view)
            getListener()?.onFirstChargeClick()
        }
        binding.liveBottomGift.setOnClickListener { view ->
            Tracker.onClick(view)
            getListener()?.onGiftClick()
        }
        binding.liveBottomEmotion.setOnClickListener { view ->
            Tracker.onClick(view)
            getListener()?.onEmotionClick()
        }
        binding.liveBottomSixin.setOnClickListener { view ->
            Tracker.onClick(view)
            getListener()?.onSixinClick()
        }
        binding.liveBottomMore.setOnClickListener { view ->
            Tracker.onClick(view)
            getListener()?.onMoreClick()
        }
        // 按全局配置隐藏私信入口
        if (GlobalConfigService.hideSixin()) {
            // INVISIBLE rather than GONE keeps the button's space, so the other buttons keep their
            // positions.
            binding.liveBottomSixin.visibility = View.INVISIBLE
        }
    }

    fun getGiftView(): View = binding.liveBottomGift

    fun getListener(): MeetroomBottomViewListener? {
        return listener
    }

    fun setListener(listener: MeetroomBottomViewListener?) {
        this.listener = listener
    }

    fun setSoundMuted(muted: Boolean) {
        // True shows the closed sound icon and false shows the open one.
        binding.liveBottomVoice.setImageResource(if (muted) R.drawable.common_icon_live_sound_closed_n else R.drawable.common_icon_live_sound_open_n)
    }

    fun setEmotionVisible(visible: Boolean) {
        binding.liveBottomEmotion.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setFirstChargeVisible(visible: Boolean) {
        binding.liveBottomFirstcharge.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setVoiceVisible(visible: Boolean) {
        binding.liveBottomVoice.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setBadgeCount(count: Long) {
        // While the entry is hidden, the badge keeps whatever visibility the layout gave it.
        if (GlobalConfigService.hideSixin()) return
        if (count > 0) {
            binding.liveBottomUnreadCount.visibility = View.VISIBLE
            // Counts above 99 are capped: 5 shows "5", 99 shows "99" and 150 shows "99+". Zero or
            // a negative count hides the badge.
            binding.liveBottomUnreadCount.text = if (count > 99) "99+" else count.toString()
        } else {
            binding.liveBottomUnreadCount.visibility = View.GONE
        }
    }
}
