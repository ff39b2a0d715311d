/*
 * A confirm dialog fragment: the title names the target room type, and the male and female seat
 * guests are shown side by side. A guest's avatar and name are hidden when that seat is empty.
 * Sure and cancel each call the ConfirmDialogListener and then close. The binding lives only
 * between onCreateView and onDestroyView.
 */
package com.alvevo.wedding.live.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.DialogSwitchLiveTypeBinding
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

/**
 * Asks the host to confirm a switch to an exclusive room while guests are seated: it shows the
 * guests who will be asked to pay for the exclusive room.
 */
class DialogSwitchLiveType(
    private val liveType: Int,
    private val maleSeat: UserItemBean?,
    private val femaleSeat: UserItemBean?,
    private val listener: ConfirmDialogListener
) : DialogFragment() {

    /**
     * Lets the system recreate the fragment without arguments, with type 0, no seats and an empty
     * listener; onCreate closes such a copy.
     */
    constructor() : this(0, null, null, object : ConfirmDialogListener {})

    private var binding: DialogSwitchLiveTypeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the fragment was rebuilt without its constructor arguments, so it is
        // dismissed at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSwitchLiveTypeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Only LIVE_TYPE_EXCLUSIVE_VOICE gives the voice name; any other type, including 0 from
        // the empty constructor, reads as the video room.
        val name = if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) "语音专属房" else "视频专属房"
        binding.titleView.text = "确定将房间转为$name？"
        bindSeat(maleSeat, binding.avatarLeftView, binding.nicknameLeftView)
        bindSeat(femaleSeat, binding.avatarRightView, binding.nicknameRightView)
        binding.sureView.setOnClickListener {
            Tracker.onClick(it)
            listener.onConfirm()
            dismiss()
        }
        binding.cancelView.setOnClickListener {
            Tracker.onClick(it)
            listener.onCancel()
            dismiss()
        }
    }

    private fun bindSeat(user: UserItemBean?, avatar: com.facebook.drawee.view.SimpleDraweeView, nickname: android.widget.TextView) {
        // An empty seat hides both the avatar and the name, leaving only the other guest.
        if (user == null) {
            avatar.visibility = View.GONE
            nickname.visibility = View.GONE
        } else {
            // The avatar loads with an icon picked from the user's gender flag.
            FrescoImageLoader.getInstance().loadImage(avatar, user.avatar, UserManager.getLoginGenderIconByFlag(user.isMale), "switch_live_type")
            nickname.text = user.nickname
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            // Centred, a fixed 311 dp wide, with the height taken from the content.
            it.setLayout(DisplayUtils.dip2px(311f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; onViewCreated returns
        // early if it is null.
        binding = null
    }
}
