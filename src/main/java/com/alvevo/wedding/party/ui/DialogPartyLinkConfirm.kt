/*
 * Shows a link invitation with the same rules as the request dialog: it cannot be cancelled, and
 * each button notifies the listener before dismissing. bindInviteInfo stores the invite's live
 * type, source and operator uid. It then shows the description, the operator's name, a role icon
 * chosen by isManager, and the avatar. The confirmed flag is set by either button and cleared on
 * each show.
 */
package com.alvevo.wedding.party.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.DialogPartyLinkConfirmBinding
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

class DialogPartyLinkConfirm(
    context: Context,
    val listener: ConfirmDialogListener?
) : Dialog(context, R.style.CustomDialog) {

    private val binding: DialogPartyLinkConfirmBinding =
        DialogPartyLinkConfirmBinding.inflate(LayoutInflater.from(context))

    /**
     * Becomes true after either button, cancel included, and returns to false whenever show runs.
     */
    private var confirmed: Boolean = false


    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.tvCancel.setOnClickListener {
            confirmed = true
            listener?.onCancel()
            dismiss()
        }

        binding.tvSure.setOnClickListener {
            confirmed = true
            listener?.onConfirm()
            dismiss()
        }

        setOnDismissListener { }
    }

    fun bindInviteInfo(inviteBean: MsgLinkInviteBean, isManager: Boolean) {
        this.liveType = inviteBean.live_type
        this.source = inviteBean.source
        this.operatorUid = inviteBean.operate_by?.uid
        // A null or empty desc leaves the layout's existing description text.
        inviteBean.desc?.takeIf { it.isNotEmpty() }?.let { descElements ->
            binding.dialogLinkConfirmDesc.text = descElements
        }


        // The stored fields above are written even when operate_by is null, with operatorUid
        // becoming null; only the view updates below are skipped.
        val operatorBean = inviteBean.operate_by ?: return

        binding.dialogLinkConfirmTitle.text = operatorBean.nickname

        // When isManager is true, the role icon is common_icon_live_guanli; otherwise it is
        // common_icon_live_qunzhu.
        if (isManager) {
            binding.dialogLinkConfirmRole.setImageResource(R.drawable.common_icon_live_guanli)
        } else {
            binding.dialogLinkConfirmRole.setImageResource(R.drawable.common_icon_live_qunzhu)
        }

        FrescoImageLoader.getInstance().loadImage(
            binding.dialogLinkConfirmAvatar,
            operatorBean.avatar,
            UserManager
                .instance.getLoginGenderIconByFlag(
                    operatorBean
                        .isMale
                ),
            "link_confirm"
        )
    }

    /**
     * These initializers run after the init block because they are declared later. Their null
     * values would overwrite anything init stored, so bindInviteInfo must be called after
     * construction.
     */
    private var liveType: Int? = null
    private var source: Int? = null
    private var operatorUid: String? = null

    override fun show() {
        super.show()
        // The flag is cleared after super.show, so a dialog reused for a new invite starts
        // unconfirmed.
        confirmed = false
    }
}
