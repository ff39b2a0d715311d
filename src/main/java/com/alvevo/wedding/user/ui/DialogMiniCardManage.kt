/*
 * Bottom-sheet dialog that offers mute or unmute and kick-out actions against one user in one
 * room. The constructor inflates the layout and wires the buttons from the muted flag. Each action
 * hands userId and roomId to MiniCardViewModel and then closes the dialog. onStart then restyles
 * the window.
 */
package com.alvevo.wedding.user.ui

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.bralefen.utils.StringUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.DialogMiniCardManageBinding
import com.alvevo.wedding.user.model.MiniCardViewModel
import com.ralratra.laiyu.R

/**
 * 成员管理弹窗
 * 可对该成员进行禁言、踢出房间等操作；
 */
class DialogMiniCardManage(
    context: FragmentActivity,
    val userId: String,
    val roomId: String,
    private val muted: Boolean?
) : Dialog(context, R.style.UserMiniDialog) {
    /**
     * Obtained through the host activity; every call on it uses ?., so a null model leaves each
     * button only dismissing the dialog.
     */
    private val viewModel: MiniCardViewModel? = ViewModelProviders.of(context).get(MiniCardViewModel::class.java)
    private val binding = DialogMiniCardManageBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        initListeners()
    }

    private fun initListeners() {
        binding.cancelButton.setOnClickListener { dismiss() }

        // Only an explicit true shows the unmute action; false and null both fall through to the
        // mute action.
        if (muted == true) {
            binding.muteButton.text = StringUtils.getString(R.string.cancel_silence)
            binding.muteButton.setOnClickListener {
                viewModel?.cancelSilence(userId, roomId)
                dismiss()
            }
        } else {
            binding.muteButton.text = StringUtils.getString(R.string.silence)
            binding.muteButton.setOnClickListener {
                viewModel?.silence(userId, roomId)
                dismiss()
            }
        }

        binding.kickOutRoomButton.setOnClickListener {
            viewModel?.kickOut(userId, roomId)
            dismiss()
        }
    }

    /**
     * The window layout is adjusted here, on each start: decor padding cleared, full width,
     * content height, pinned to the bottom and with no dimming behind it.
     */
    override fun onStart() {
        super.onStart()
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window?.setDimAmount(0f)
        window?.attributes = lp
    }
}
