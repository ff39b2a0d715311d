/*
 * Shows one user's card in a dialog that cannot be cancelled. The card has an avatar, a nickname,
 * a gender/age badge and a summary line, plus two buttons. Each button reports to the optional
 * ConfirmDialogListener and then dismisses the dialog. The caller builds the dialog, calls
 * bindCard to fill the views, then shows it. bindCard leaves the layout untouched when the card's
 * info is null.
 */
package com.alvevo.wedding.message.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.DialogRechargeRetainBinding
import com.alvevo.wedding.message.model.UserCardBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.ralratra.laiyu.R

class DialogRechargeRetain(
    context: Context,
    val confirmListener: ConfirmDialogListener?
) : Dialog(context, R.style.CustomDialog) {

    private val binding: DialogRechargeRetainBinding = DialogRechargeRetainBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Touch-outside and back press are both off, so the user can only leave through the two
        // buttons, and each of them reaches the listener.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindClickListeners()
    }

    /**
     * Skips missing or zero values and joins the rest with " · ", returning an empty string when
     * nothing applies; e.g. height 175, profession "IT Engineer" and income 0 give "175cm ·
     * Engineer".
     */
    private fun buildInfoLine(bean: UserDetailBean): String {
        val desc = mutableListOf<String>()
        if ((bean.height ?: 0) > 0) {
            desc.add("${bean.height}cm")
        }
        if (!TextUtils.isEmpty(bean.profession)) {
            bean.profession?.let {
                // Only the last space-separated word of the profession is kept.
                val professionList = it.split(" ")
                val size = professionList.size - 1
                if (size >= 0) {
                    desc.add(professionList[size])
                }
            }

        }

        if ((bean.income ?: 0) > 0) {
            // An income with no entry in incomeValueMap falls back to option 0.
            val value = UserManager.instance.incomeOptions[UserManager.instance.incomeValueMap[bean.income] ?: 0]
            desc.add(value)
        }
        return desc.joinToString(separator = " · ")
    }
    private fun bindClickListeners() {
        binding.cancelView.setOnClickListener {
            confirmListener?.onCancel()
            dismiss()
        }
        binding.sureView.setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
    }

    fun bindCard(cardBean: UserCardBean) {
        cardBean.info?.let {
            val isMale = it.isMale()
            FrescoImageLoader.getInstance().loadImage(
                binding.avatarView,
                it.avatar,
                UserManager.instance.getLoginGenderIconByFlag(isMale),
                ""
            )
            binding.dialogRechargeRetainNickname.text = it.nickname
            // A null age is shown as 20.
            binding.ageView.bindGenderAge(it.isMale(), it.age ?: 20)
            // The description row is hidden when the summary is empty, so no blank line takes
            // space.
            if (TextUtils.isEmpty(buildInfoLine(it))) {
                binding.dialogRechargeRetainDesc.visibility = View.GONE
            } else {
                binding.dialogRechargeRetainDesc.visibility = View.VISIBLE
                binding.dialogRechargeRetainDesc.text = buildInfoLine(it)
            }
        }
    }
}
