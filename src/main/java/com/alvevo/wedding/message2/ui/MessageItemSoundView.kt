/*
 * Draws a voice message bubble whose width grows with the clip length, together with its duration
 * label, play icon, optional gift picture and send-state indicators. initViews must run first,
 * because it looks up the child views that the other methods reach through null-safe calls.
 * hideStatusViews maps the numeric message status to the sending spinner or the failed icon, and
 * it always hides the unread dot. resetStatusViews instead hides both send indicators and shows
 * the unread dot until the message is marked read. bindSoundData picks self or other styling,
 * wires the tap listeners and sizes the bubble through calcBubbleWidth.
 */
package com.alvevo.wedding.message2.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ScreenUtil
import com.alvevo.wedding.message.msgbean.MsgIMTXBean
import com.alvevo.wedding.message2.PointCloudBean
import com.alvevo.wedding.message2.model.LocalStatus
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.message2.model.MessageStatus
import com.ralratra.laiyu.R
import com.bytedance.applog.tracker.Tracker

class MessageItemSoundView : MessageItemView {

    private var centerContainer: View? = null
    private var giftPic:SimpleDraweeView?=null
    private var selfTime:TextView? = null
    private var otherTime:TextView? = null
    private var soundIcon:SimpleDraweeView?=null

    //  按照 2~60 秒来计算语音条的宽度
    private val maxBubbleWidth = (ScreenUtil.getScreenWidth(AppEnv.getAppContext()) - DisplayUtils.dpToPx( 67*2)) / 2
    private val minBubbleWidth = DisplayUtils.dpToPx( 10*2)

    constructor(context: Context) : super(context)

    /**
     * Widths scale linearly from min to max across durations of 0 to 60 seconds. For example, if
     * min were 40px and max 400px, a 30s clip gives 30/60 = 0.5 and 40 + 360 * 0.5 = 220px.
     * Anything under 2 seconds is clamped to min, and anything at or above 60 to max.
     */
    private fun calcBubbleWidth(duration: Int): Int {
       return if (duration<2) {
            minBubbleWidth
        } else if (duration>=60) {
           maxBubbleWidth
        } else {
            // Despite the name, this value is the fraction of a minute, not a count of seconds.
            val seconds = duration / 60.0f
            (minBubbleWidth + (maxBubbleWidth - minBubbleWidth) * seconds).toInt()
        }
    }

    override fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.custom_message_sound, null, false)
        centerContainer = root.findViewById<View>(R.id.sound_center_container)
        giftPic = root.findViewById(R.id.sdv_gift_pic)
        selfTime = root.findViewById<TextView>(R.id.sound_self_time)
        otherTime = root.findViewById<TextView>(R.id.sound_other_time)
        soundIcon = root.findViewById<SimpleDraweeView>(R.id.sound_icon)
        binding.contentFrame.addView(root)
    }

    override fun hideStatusViews(info: MessageInfo) {

        if (TextUtils.isEmpty(info.cloudData)) {
            binding.msgBottomTips.visibility = GONE
        } else {
            binding.msgBottomTips.visibility = VISIBLE
            binding.msgBottomTips.text = info.cloudData
            clearTipDrawable(info)
        }

        // Status is stored as an Int and compared against enum ordinals, so reordering
        // MessageStatus would change which indicator shows. Any value other than Normal, Success
        // or Sending shows the failed icon.
        binding.soundUnreadIndicator.visibility = GONE
        if (info.status == MessageStatus.Normal.ordinal
                || info.status == MessageStatus.Success.ordinal) {
            binding.messageSendingPb.visibility = View.GONE
            binding.messageFailedIv.visibility = View.GONE
        } else if (info.status == MessageStatus.Sending.ordinal) {
            binding.messageSendingPb.visibility = View.VISIBLE
            binding.messageFailedIv.visibility = View.GONE
        } else {
            binding.messageSendingPb.visibility = View.GONE
            binding.messageFailedIv.visibility = View.VISIBLE
        }
    }

    override fun resetStatusViews(info: MessageInfo) {
        if (TextUtils.isEmpty(info.cloudData)) {
            binding.msgBottomTips.visibility = GONE
        } else {
            binding.msgBottomTips.visibility = VISIBLE
            binding.msgBottomTips.setText(info.cloudData)
            updateTipDrawable(info)
        }

        binding.messageSendingPb.visibility = View.GONE
        binding.messageFailedIv.visibility = View.GONE

        // A missing timMessage counts as unread, so the dot shows. It is hidden only when
        // localCustomInt equals the Read ordinal.
        val timMessage = info.timMessage
        if (timMessage == null) {
            binding.soundUnreadIndicator.visibility = View.VISIBLE
        } else {
            if (timMessage.localCustomInt == LocalStatus.Read.ordinal) {
                binding.soundUnreadIndicator.visibility = View.GONE
            } else {
                binding.soundUnreadIndicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Own messages use the _wo_ bubble fallback, selfTime and the fasongyuyin icons, and never
     * show a gift. Others use the _duifang_ fallback, otherTime and the jieshouyuyin icons.
     */
    fun bindSoundData(info: MessageInfo, clickListener: MessageOnClickListener) {
        if (info.isSelf) {
            FrescoImageLoader.getInstance().loadBackground(
                    info.extraText, centerContainer,
                    R.drawable.common_icon_chatbox_dialog_wo_android)
            giftPic?.visibility = View.GONE
        } else {
            FrescoImageLoader.getInstance().loadBackground(
                    info.extraText, centerContainer,
                    R.drawable.common_icon_chatbox_dialog_duifang_android)
            val msgBean = info.imBean
            // showGift tracks whether the picture was made visible, so every path that does not
            // pass all the checks hides it instead of leaving its earlier visibility in place.
            var showGift = false
            if (msgBean != null) {
                // A gift shows only when the bean is a MsgIMTXBean whose cloudBean is a
                // PointCloudBean with a non-empty gift_icon.
                if (msgBean is MsgIMTXBean && msgBean.cloudBean is PointCloudBean) {
                    (msgBean.cloudBean as PointCloudBean).gift_icon.let { icon ->
                        if (!TextUtils.isEmpty(icon)) {
                            showGift = true
                            giftPic?.let {
                                it.visibility = View.VISIBLE
                                FrescoImageLoader.getInstance().loadImage(it, icon, "")
                            }
                        }
                    }
                }
            }
            if (!showGift) {
                giftPic?.visibility = View.GONE
            }
        }

        // Tapping the bubble goes to onSoundClick, and tapping the failed icon goes to
        // onResendClick.
        binding.contentFrame.setOnClickListener {
            Tracker.onClick(it)
            clickListener.onSoundClick(info)
        }
        binding.messageFailedIv.setOnClickListener {
            Tracker.onClick(it)
            clickListener.onResendClick(info)
        }

        // When there is no timMessage or no sound element, the duration falls back to 0. The label
        // then reads "0s" and the bubble gets the minimum width.
        val duration = info.timMessage?.soundElem?.duration ?: 0

        if (info.isSelf) {
            // The animated drawable is chosen only when payload equals true. Null or any other
            // value loads the static icon.
            if (info.payload == true) {
                FrescoImageLoader.getInstance().loadResource(soundIcon, R.drawable.common_icon_chatbox_play_fasongyuyin_anim)
            } else {
                FrescoImageLoader.getInstance().loadResource(soundIcon, R.drawable.common_icon_chatbox_play_fasongyuyin)
            }
            otherTime?.visibility = View.GONE
            selfTime?.let {
                it.visibility = View.VISIBLE
                it.text = duration.toString() + "s"
                // The width is set on the time label, which is how calcBubbleWidth stretches the
                // bubble.
                it.width = calcBubbleWidth(duration)
            }
        } else {
            if (info.payload == true) {
                FrescoImageLoader.getInstance().loadResource(soundIcon, R.drawable.common_icon_chatbox_play_jieshouyuyin_anim)
            } else {
                FrescoImageLoader.getInstance().loadResource(soundIcon, R.drawable.common_icon_chatbox_play_jieshouyuyin)
            }
            selfTime?.visibility = View.GONE
            otherTime?.let {
                it.visibility = View.VISIBLE
                it.text = duration.toString() + "s"
                it.width = calcBubbleWidth(duration)
            }
        }
    }
}
