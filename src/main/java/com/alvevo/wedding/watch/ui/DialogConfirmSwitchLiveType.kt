/*
 * Shows a dialog when the room switches type. It shows the switch message's text, or one of two
 * fixed texts chosen by voice or video, and the per-minute price for that type from
 * GlobalConfigService. It also shows the avatars of the operator and, when given, the female
 * guest. Either button calls the listener and then dismisses; back presses and outside taps do
 * nothing because isCancelable is false.
 */
package com.alvevo.wedding.watch.ui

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
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.DialogConfirmSwitchLiveTypeBinding
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.msgbean.MsgSwitchLiveTypeBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

/**
 * A seated male guest is asked to stay on as the room turns exclusive, at the exclusive price.
 */
class DialogConfirmSwitchLiveType(
    private val bean: MsgSwitchLiveTypeBean,
    private val female: UserItemBean?,
    private val listener: ConfirmDialogListener
) : DialogFragment() {

    /**
     * Lets the framework recreate the fragment with an empty message and a listener that does
     * nothing; onCreate then closes such a copy.
     */
    constructor() : this(MsgSwitchLiveTypeBean(), null, object : ConfirmDialogListener {})

    private var binding: DialogConfirmSwitchLiveTypeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has lost its message and listener, so it closes itself instead of
        // showing defaults. State loss is allowed because this runs during restore.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogConfirmSwitchLiveTypeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Any type other than exclusive voice, a missing one included, is treated as video for
        // both the text and the price.
        val voice = bean.live_type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value
        binding.content.text = bean.text ?: if (voice) "房间已转为语音专属房" else "房间已转为视频专属房"
        val price = if (voice) GlobalConfigService.getExclusiveVoiceLinkPrice() else GlobalConfigService.getExclusiveLinkPrice()
        // The price value is shown inside fixed surrounding text.
        binding.price.text = "${price}金币/分钟"
        // Without an operator, the left avatar and the level icon keep whatever the layout sets.
        bean.operate_by?.let {
            FrescoImageLoader.getInstance().loadImage(binding.avatarLeft, it.avatar, UserManager.getLoginGenderIconByFlag(it.isMale), "switch_live_type")
            binding.matchmakerLevel.setImageResource(UserManager.getTitleIcon(it.matchmaker_level, it.isMale))
        }
        // With no female guest, both the right avatar and its mask are hidden.
        if (female == null) {
            binding.avatarRight.visibility = View.GONE
            binding.avatarRightMask.visibility = View.GONE
        } else {
            FrescoImageLoader.getInstance().loadImage(binding.avatarRight, female.avatar, UserManager.getLoginGenderIconByFlag(false), "switch_live_type")
        }
        binding.sure.setOnClickListener {
            Tracker.onClick(it)
            listener.onConfirm()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            Tracker.onClick(it)
            listener.onCancel()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            // The window is fixed at 311dp wide, and its height follows the content.
            it.setLayout(DisplayUtils.dip2px(311f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the view after it is destroyed; onViewCreated
        // returns early when the binding is missing.
        binding = null
    }
}
