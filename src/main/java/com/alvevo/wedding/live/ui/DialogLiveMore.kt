/*
 * Shows a bottom sheet of live-room actions: beauty, sound on/off and audio/video switch. Each
 * item appears only if its LiveControlPermission flag is set. Its icon and label are chosen once
 * from LiveControlStatus at construction, so a changed state needs a new dialog. Tapping a visible
 * item runs its LiveMoreListener callback, logs the voice and switch events, and dismisses.
 * onStart stretches the window across the bottom of the screen without dimming.
 */
package com.alvevo.wedding.live.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.DialogLiveMoreBinding
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

class DialogLiveMore constructor(
    context: Activity,
    val liveType: Int?,
    private val permission: LiveControlPermission,
    private val status: LiveControlStatus,
    val liveMoreListener: LiveMoreListener
) :
    Dialog(context, R.style.UserMiniDialog) {

    private val binding: DialogLiveMoreBinding =
        DialogLiveMoreBinding.inflate(LayoutInflater.from(context))

    /**
     * Computed once: each visible item takes a fifth of the screen width, e.g. 1080 px gives 216
     * px.
     */
    private val itemWidth: Int = DisplayUtils.getScreenWidth() / 5

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        initView()
    }

    /**
     * Maps the room type's ordinal to the analytics label: the three normal/exclusive types share
     * one label, the multiple type has its own, and null or any other value gives "".
     */
    private fun liveTypeName(liveType: Int?): String = when (liveType) {
        LiveTypeBean.LIVE_TYPE_NORMAL.ordinal,
        LiveTypeBean.LIVE_TYPE_EXCLUSIVE.ordinal,
        LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.ordinal -> "3人房"
        LiveTypeBean.LIVE_TYPE_MULTIPLE.ordinal -> "交友房"
        else -> ""
    }

    private fun initView() {
        // 美颜设置
        bindItem(
            item = binding.liveMoreMeiyan,
            visible = permission.meiyan,
            iconRes = R.drawable.common_icon_live_popup_meiyan_n,
            text = "美颜"
        ) {
            liveMoreListener.onBeautyClick()
        }

        // 静音
        if (status.muted) {
            // While muted the item offers turning sound on. Both branches call the same
            // onVoiceClick, so the listener does the toggling and only the icon and label differ.
            bindItem(
                item = binding.liveMoreVoice,
                visible = permission.voice,
                iconRes = R.drawable.common_icon_live_popup_soundclose_d,
                text = "开启声音"
            ) {
                liveMoreListener.onVoiceClick()
                // The event's value is the room-type label from liveTypeName.
                EventManager.trackValueEvent(
                    "silence_change_button_click",
                    liveTypeName(liveType)
                )
            }
        } else {
            bindItem(
                item = binding.liveMoreVoice,
                visible = permission.voice,
                iconRes = R.drawable.common_icon_live_popup_soundopen_d,
                text = "关闭声音"
            ) {
                liveMoreListener.onVoiceClick()
                EventManager.trackValueEvent(
                    "silence_change_button_click",
                    liveTypeName(liveType)
                )
            }
        }

        // 视频、音频切换
        if (status.audioOnly) {
            // Audio-only mode offers switching to video, otherwise to audio; both call
            // onAvSwitchClick.
            bindItem(
                item = binding.liveMoreAvSwitch,
                visible = permission.avSwitch,
                iconRes = R.drawable.common_icon_live_zhuanshipin_n,
                text = "转换视频"
            ) {
                liveMoreListener.onAvSwitchClick()
                EventManager.trackSexEvent("video_voice_switch_button_click")
            }
        } else {
            bindItem(
                item = binding.liveMoreAvSwitch,
                visible = permission.avSwitch,
                iconRes = R.drawable.common_icon_live_zhuanyinpin_n,
                text = "转换音频"
            ) {
                liveMoreListener.onAvSwitchClick()
                EventManager.trackSexEvent("video_voice_switch_button_click")
            }
        }
    }

    private fun bindItem(
        item: LiveMoreItem,
        visible: Boolean,
        iconRes: Int,
        text: String,
        action: () -> Unit
    ) {
        // Hidden items are GONE rather than INVISIBLE, so they take no row space and the visible
        // ones pack together.
        if (visible) {
            item.visibility = View.VISIBLE
            // The inflated layout params are changed in place; this runs from init, before the
            // first layout pass.
            item.layoutParams.width = itemWidth
            item.setItem(iconRes, text)
            item.setOnClickListener {
                Tracker.onClick(it)
                // The action runs before the dismiss, so the listener sees the dialog still
                // showing.
                action()
                dismiss()
            }
        } else {
            item.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Cleared padding lets MATCH_PARENT reach both screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attr?.gravity = Gravity.BOTTOM
        // 去掉遮罩
        window?.setDimAmount(0.0f)
        // The edited attributes are assigned back so the window applies them.
        window?.attributes = attr
    }
}
