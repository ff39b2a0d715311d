/*
 * A bottom menu of up to four items, each a fifth of the screen wide. bindItem either hides an
 * item or gives it an icon, a label and a click. The click logs the tap, runs the listener
 * callback and closes the dialog. The permission flags decide which items show, and status decides
 * the sound item's icon and label.
 */
package com.alvevo.wedding.live.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.DialogCommonLiveMoreBinding
import com.ralratra.laiyu.R

/**
 * The host's more menu: sound of the seats, beauty, and the switch to an exclusive video or voice
 * room. Entries the permission rules out are hidden; a tap runs the entry and closes the menu.
 */
class DialogCommonLiveMore(
    context: Activity,
    val liveType: Int?,
    private val permission: LiveCommonControlPermission,
    private val status: LiveCommonControlStatus,
    private val listener: LiveCommonMoreListener
) : Dialog(context, R.style.UserMiniDialog) {

    private val binding = DialogCommonLiveMoreBinding.inflate(LayoutInflater.from(context))
    /**
     * Computed once when the dialog is built; a 1080 px wide screen gives 216 px per item.
     */
    private val itemWidth: Int = DisplayUtils.getScreenWidth() / 5

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // The label names what the tap will do: muted shows 开启声音 and unmuted shows 关闭声音. Both call
        // onClickLinkMute, and the sound item is always visible.
        if (status.isMuteLink) {
            bindItem(binding.voice, true, R.drawable.common_icon_live_popup_soundclose_d, "开启声音") { listener.onClickLinkMute() }
        } else {
            bindItem(binding.voice, true, R.drawable.common_icon_live_popup_soundopen_d, "关闭声音") { listener.onClickLinkMute() }
        }
        // The beauty item shows only when allowSwitchVideo is set.
        bindItem(binding.meiyan, permission.allowSwitchVideo, R.drawable.common_icon_live_popup_meiyan_n, "美颜") { listener.onClickBeauty() }
        bindItem(binding.convertExclusive, permission.allowExclusive, R.drawable.common_icon_live_zhuanshipin_n, "转视频专属") {
            listener.onClickExclusive()
        }
        bindItem(binding.convertExclusiveVoice, permission.allowExclusiveVoice, R.drawable.common_icon_live_zhuanyinpin_n, "转语音专属") {
            listener.onClickExclusiveVoice()
        }
    }

    private fun bindItem(item: LiveMoreItem, visible: Boolean, iconRes: Int, text: String, action: () -> Unit) {
        if (visible) {
            item.visibility = View.VISIBLE
            // Written into the existing layout params before the dialog is shown, so the first
            // layout already uses it.
            item.layoutParams.width = itemWidth
            item.setItem(iconRes, text)
            item.setOnClickListener {
                Tracker.onClick(it)
                action()
                // Every tap closes the menu after its callback has run.
                dismiss()
            }
        } else {
            item.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
