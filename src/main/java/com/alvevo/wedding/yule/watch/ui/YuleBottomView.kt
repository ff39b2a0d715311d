/*
 * A bottom action bar that inflates its own layout and passes taps on five controls to one
 * optional YuleBottomViewListener. Each click handler logs the tap through Tracker before calling
 * the listener. While no listener is set, taps are logged but lead to nothing else. Two helpers
 * let the host hide the more button and toggle the unread badge.
 */
package com.alvevo.wedding.yule.watch.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.LayoutYuleBottomBinding

class YuleBottomView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    /**
     * The constructor casts the context to Activity, so building this view with any other Context
     * throws ClassCastException.
     */
    private val binding: LayoutYuleBottomBinding = LayoutYuleBottomBinding.inflate(
        LayoutInflater.from(context as Activity), this
    )

    private var listener: YuleBottomViewListener? = null
    fun getGiftView(): View {
        return binding.giftButton
    }

    init {
        binding.messageInputButton.setOnClickListener { view ->
            Tracker.onClick(view)
            listener?.onMessageInputClick()
        }

        binding.moreButton.setOnClickListener { view ->
            Tracker.onClick(view)
            // The more button forwards to onMicClick. The chat container and the share button each
            // have their own callbacks.
            listener?.onMicClick()
        }

        binding.giftButton.setOnClickListener { view ->
            Tracker.onClick(view)
            listener?.onGiftClick()
        }

        binding.sixinContainer.setOnClickListener { view ->
            Tracker.onClick(view)
            listener?.onChatClick()
        }

        binding.shareButton.setOnClickListener { view ->
            Tracker.onClick(view)
            listener?.onShareClick()
        }
    }

    fun setListener(listener: YuleBottomViewListener?) {
        this.listener = listener
    }

    fun getListener(): YuleBottomViewListener? {
        return listener
    }

    fun setMoreVisible(visible: Boolean) {
        // INVISIBLE keeps the button's space in the RelativeLayout, so neighbouring controls do
        // not shift when it is hidden.
        binding.moreButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun updateUnreadVisibility(unreadCount: Long) {
        // When the global config hides the badge, this returns early and leaves the badge with
        // whatever visibility it already had.
        if (GlobalConfigService.isUnreadBadgeHidden()) {
            return
        }
        // A count of 0 or a negative count sets the badge to GONE. A count of 1 or more shows it.
        binding.unreadIcon.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
    }
}
