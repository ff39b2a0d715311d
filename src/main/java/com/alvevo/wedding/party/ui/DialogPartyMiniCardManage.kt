/*
 * Shows a bottom sheet of moderation actions on one user in one room, each backed by
 * PartyMiniCardViewModel. The mute button's label and action are fixed at construction from muted.
 * The two kick buttons each open a CustomDialogNew confirmation, and only its confirm callback
 * calls kickOut. The kick mode is 2 for the participation ban and 1 for the temporary kick.
 * onStart lays the window out full width at the bottom, with no dimming.
 */
package com.alvevo.wedding.party.ui

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.databinding.DialogPartyMiniCardManageBinding
import com.alvevo.wedding.party.viewmodel.PartyMiniCardViewModel
import com.ralratra.laiyu.R

class DialogPartyMiniCardManage(
    context: FragmentActivity,
    val viewModel: PartyMiniCardViewModel,
    val userId: String,
    val roomId: String,
    private val muted: Boolean?
) : Dialog(context, R.style.UserMiniDialog) {

    private val binding: DialogPartyMiniCardManageBinding =
        DialogPartyMiniCardManageBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // Only an explicit true offers to unmute; null and false both offer to mute.
        if (muted == true) {
            binding.tvMute.text = StringUtils.getString(R.string.cancel_silence)
            binding.tvMute.setOnClickListener {
                viewModel.cancelMute(userId, roomId)
                dismiss()
            }
        } else {
            binding.tvMute.text = StringUtils.getString(R.string.silence)
            binding.tvMute.setOnClickListener {
                viewModel.mute(userId, roomId)
                dismiss()
            }
        }

        // A new confirmation dialog is built on every tap. Its cancel and trigger callbacks are
        // empty, so declining leaves this sheet open with nothing sent.
        binding.tvKickOutRoom.setOnClickListener {
            val dialog = CustomDialogNew(it.context)
            dialog.setTitleText("禁止参与")
            dialog.setContentText("禁止参与后用户无法再次进入嗨聊派对，可在禁止参与名单处移除")
            dialog.setDismissListener(object : CustomDialogNew.DismissListener {
                override fun onConfirm() {
                    // Mode 2 goes with the dialog that warns the user can never rejoin until
                    // removed from the ban list.
                    viewModel.kickOut(userId, roomId, 2)
                    dismiss()
                }

                override fun onTrigger(data: Any?) {
                }

                override fun onCancel() {
                }
            })
            dialog.show()
        }

        binding.tvTempKick.setOnClickListener {
            val dialog = CustomDialogNew(it.context)
            dialog.setTitleText("踢出用户")
            dialog.setContentText("是否踢出该用户，踢出后用户30分钟内无法参与嗨聊派对")
            dialog.setDismissListener(object : CustomDialogNew.DismissListener {
                override fun onConfirm() {
                    // Mode 1 goes with the dialog that warns of a 30-minute block.
                    viewModel.kickOut(userId, roomId, 1)
                    dismiss()
                }

                override fun onTrigger(data: Any?) {
                }

                override fun onCancel() {
                }
            })
            dialog.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing the decor view's padding lets MATCH_PARENT reach the screen edges instead of
        // stopping at the window's default inset.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        // A dim amount of zero leaves the content behind the sheet undarkened, and the attributes
        // are applied again on every start.
        window?.setDimAmount(0.0f)
        window?.setAttributes(lp)
    }

}
