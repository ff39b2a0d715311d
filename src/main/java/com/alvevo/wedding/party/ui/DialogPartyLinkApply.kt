/*
 * Shows a link request from another user in a dialog that back press and outside taps cannot
 * close. Either button first notifies the optional listener and then dismisses. The listener
 * therefore hears the choice before dismissal. bindApplyInfo fills the applicant's nickname and
 * avatar from the message bean.
 */
package com.alvevo.wedding.party.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.DialogPartyLinkApplyBinding
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

class DialogPartyLinkApply(
    context: Context,
    val listener: ConfirmDialogListener?
) : Dialog(context, R.style.CustomDialog) {

    private val binding: DialogPartyLinkApplyBinding =
        DialogPartyLinkApplyBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.tvCancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        binding.tvSure.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        // The dismiss listener does nothing, so only the two buttons ever reach the listener.
        setOnDismissListener { }
    }

    fun bindApplyInfo(applyBean: MsgLinkApplyBean) {
        // If there is no operate_by, the method returns early and the title and avatar keep their
        // layout defaults.
        val operatorBean = applyBean.operate_by ?: return
        binding.dialogLinkApplyTitle.text = operatorBean.nickname

        // Loads the avatar URL along with a gender icon picked by isMale from UserManager, under
        // the tag link_confirm.
        FrescoImageLoader.getInstance().loadImage(
            binding.dialogLinkApplyAvatar,
            operatorBean.avatar,
            UserManager
                .instance.getLoginGenderIconByFlag(
                    operatorBean
                        .isMale
                ),
            "link_confirm"
        )
    }
}
