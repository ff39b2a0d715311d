/*
 * Shows a confirmation dialog for a guest's request to go on mic. showApplyBean fills the title,
 * an optional level badge and the avatar from the request's operator. Each of the two buttons
 * forwards the choice to the optional ConfirmDialogListener, logs an analytics event and closes
 * the dialog.
 */
package com.alvevo.wedding.live.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.DialogLinkAcceptBinding
import com.alvevo.wedding.message.msgbean.MsgLinkApplyBean
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

//嘉宾申请上麦的确认dialog
class DialogLinkAccept(
    context: Context,
    val listener: ConfirmDialogListener?
) :
    Dialog(context, R.style.CustomDialog) {

    /**
     * Inflated without a parent; init makes its root the dialog's content view.
     */
    private val binding: DialogLinkAcceptBinding =
        DialogLinkAcceptBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Both outside taps and the back key are disabled, so the dialog can only be closed by
        // code or by one of the two buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.cancel.setOnClickListener {
            Tracker.onClick(it)
            // The listener runs before the event and the dismiss; a null listener still gets the
            // event logged and the dialog closed.
            listener?.onCancel()
            EventManager.trackSexEvent("anchor_refuse_applyfor")
            dismiss()
        }

        binding.sure.setOnClickListener {
            Tracker.onClick(it)
            listener?.onConfirm()
            EventManager.trackSexEvent("anchor_agree_applyfor")
            dismiss()
        }
    }

    //展示申请上麦的用户信息
    fun showApplyBean(applyBean: MsgLinkApplyBean) {
        // A request without operate_by returns here and leaves every view as it was.
        val userEntity: UserOperatorPrivilegeBean = applyBean.operate_by ?: return
        val male = userEntity.isMale
        val sex = if (male) "男嘉宾" else "女嘉宾"
        binding.title.text = sex + userEntity.nickname + "申请上麦"

        // A null level counts as 0, so the badge appears only for levels 4 and up: level 3 hides
        // it, level 5 shows the gendered title icon.
        if ((userEntity.matchmaker_level ?: 0) > 3) {
            binding.level.visibility = View.VISIBLE
            binding.level.setImageResource(
                UserManager.getTitleIcon(
                    userEntity.matchmaker_level,
                    male
                )
            )
        } else {
            binding.level.visibility = View.GONE
        }
        // The gender icon for the operator is passed alongside the avatar URL in the Fresco load
        // call.
        FrescoImageLoader.getInstance().loadImage(
            binding.avatar,
            userEntity.avatar,
            UserManager.getLoginGenderIconByFlag(male),
            "link_Accept"
        )
    }

    override fun show() {
        super.show()
    }


}
