/*
 * Shows one combo at a time, then takes the next waiting one. Lanes share the queue and key map
 * handed in through setRepeatGiftData. showGift only fills the views and records the combo key;
 * startShow makes the lane visible and restarts a 3-second hide timer. When the timer fires, the
 * lane clears its key, hides, and shows the queue head if there is one. A lane with no key counts
 * as idle.
 */
package com.alvevo.wedding.gift.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutRepeatGiftBinding
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.toMiddleImageUrl
import java.util.LinkedList

/**
 * One lane of combo gifts: sender, gift and "x N". A gift of the same combo restarts the lane's
 * timer with the new count; when the lane falls idle it takes the oldest combo that waited.
 */
class RepeatGiftView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = LayoutRepeatGiftBinding.inflate(LayoutInflater.from(context), this)
    private val handler = Handler(Looper.getMainLooper())
    private var waitingInfos: LinkedList<RepeatGiftInfo>? = null
    private var waitingInfoMap: HashMap<String, RepeatGiftInfo>? = null
    /**
     * Key of the combo on screen, built as RepeatGiftInfo.key; null while the lane is idle.
     */
    private var currentKey: String? = null

    private val hideRunnable = Runnable {
        currentKey = null
        visibility = View.GONE
        showNext()
    }

    init {
        visibility = View.GONE
    }

    fun setRepeatGiftData(infos: LinkedList<RepeatGiftInfo>, infoMap: HashMap<String, RepeatGiftInfo>) {
        waitingInfos = infos
        waitingInfoMap = infoMap
    }

    fun showGift(bean: MsgGiftBean, count: Int) {
        currentKey = RepeatGiftInfo(bean).key
        val sender = bean.sender
        binding.avatar.setAvatar(
            UserAvatarBean(toMiddleImageUrl(sender?.avatar), sender?.isMale ?: false, false, 0, false, sender?.avatar_frame)
        )
        binding.username.text = sender?.nickname
        binding.title.text = "送给 ${bean.receiver?.nickname ?: ""} ${bean.gift.gift_name}"
        FrescoImageLoader.getInstance().loadImage(binding.image, bean.gift.icon, "RepeatGift")
        binding.multiView.setCount(count)
    }

    fun startShow() {
        // Removing the pending hide first makes a repeat of the same combo stay a full 3 seconds
        // from now instead of ending at the earlier deadline.
        handler.removeCallbacks(hideRunnable)
        visibility = View.VISIBLE
        handler.postDelayed(hideRunnable, SHOW_TIME)
    }

    fun isSameGift(info: RepeatGiftInfo): Boolean = currentKey != null && currentKey == info.key

    fun isIdle(): Boolean = currentKey == null

    fun reset() {
        // Unlike the timer, reset does not go on to a waiting combo.
        handler.removeCallbacks(hideRunnable)
        currentKey = null
        visibility = View.GONE
    }

    private fun showNext() {
        val info = waitingInfos?.poll() ?: return
        // The map entry is removed only when it is this very object, so a newer info stored under
        // the same key stays in place.
        if (waitingInfoMap?.get(info.key) === info) {
            waitingInfoMap?.remove(info.key)
        }
        showGift(info.bean, info.count)
        startShow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(hideRunnable)
    }

    companion object {
        private const val SHOW_TIME = 3000L
    }
}
