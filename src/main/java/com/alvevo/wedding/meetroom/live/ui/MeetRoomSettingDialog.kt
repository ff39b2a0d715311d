/*
 * A bottom dialog that shows one link seat's user and offers to toggle that seat's audio or kick
 * it, passing the chosen seat to the listener. bindSeat must run before the action rows do
 * anything, because their click handlers return early while selectedSeat is null. The privacy
 * object decides which action rows appear, each with its divider. Each action tracks an event and
 * then dismisses the dialog.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.BaseBottomDialog
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.DialogMeetroomSettingBinding
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.statistics.EventManager

class MeetRoomSettingDialog(context: Activity, val listener: MeetRoomSettingListener) :
    BaseBottomDialog(context) {

    private val binding = DialogMeetroomSettingBinding.inflate(LayoutInflater.from(context))
    /**
     * Set only by bindSeat and never cleared, so a reopened dialog acts on the last bound seat
     * until bindSeat runs again.
     */
    private var selectedSeat: LinkSeat? = null

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        binding.audioValue.setOnClickListener { view ->
            Tracker.onClick(view)
            // Before any bindSeat call the click does nothing and the dialog stays open.
            val seat = selectedSeat ?: return@setOnClickListener
            listener.onAudioSwitch(seat)
            EventManager.trackValueEvent("silence_change_faceplate_click", "遇见房")
            dismiss()
        }
        binding.kickValue.setOnClickListener { view ->
            Tracker.onClick(view)
            val seat = selectedSeat ?: return@setOnClickListener
            listener.onKick(seat)
            EventManager.trackValueEvent("seven_baoxiamai__click", "遇见房")
            dismiss()
        }
        binding.cancelValue.setOnClickListener { view ->
            Tracker.onClick(view)
            dismiss()
        }
    }

    /**
     * GONE removes the row and its divider from layout, so the remaining rows close up.
     */
    private fun setPairVisible(divider: View, value: View, visible: Boolean) {
        if (visible) {
            divider.visibility = View.VISIBLE
            value.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
            value.visibility = View.GONE
        }
    }

    fun bindSeat(seat: LinkSeat, privacy: MeetRoomSettingPrivacy) {
        selectedSeat = seat

        // With a null user_info the avatar and nickname are left as a previous bind set them.
        seat.user_info?.let { userInfo ->
            binding.avatarView.setAvatar(
                UserAvatarBean(
                    userInfo.avatar.toMiddleImageUrl(),
                    userInfo.isMale,
                    false,
                    0,
                    false,
                    null
                )
            )
            binding.nicknameText.text = userInfo.nickname
        }

        setPairVisible(binding.audioDivider, binding.audioValue, privacy.showAudio())
        setPairVisible(binding.kickDivider, binding.kickValue, privacy.showKick())

        // The label is updated only when the row is shown; a null muted counts as not muted.
        if (privacy.showAudio()) {
            binding.audioValue.text = if (seat.muted == true) "开启声音" else "关闭声音"
        }
    }
}
