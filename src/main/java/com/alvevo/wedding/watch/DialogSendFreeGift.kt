/*
 * Non-cancelable dialog that asks the user to confirm sending a free gift. Its checkbox state
 * decides whether the prompt is saved as wanted again. Cancel stores true. Confirm stores the
 * inverse of the checkbox. Calling setConfirmText sets the price text, ticks the box and stores
 * false right away.
 */
package com.alvevo.wedding.watch

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.databinding.DialogSendGiftBinding
import com.alvevo.wedding.setting.model.PrivacyViewModel
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

class DialogSendFreeGift(
    context: Context,
    var confirmListener: ConfirmDialogListener?
) : Dialog(context, R.style.CustomDialog) {

    /**
     * Inflated with no parent, then set as the content view in init.
     */
    private val binding = DialogSendGiftBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Neither an outside touch nor Back closes it, so only the two buttons dismiss it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        initView()
    }

    private fun initView() {
        binding.checkboxLayout.setOnClickListener {
            Tracker.onClick(it)
            // The layout's selected state is the checkbox value; an event is tracked only when it
            // is unticked.
            val isSelected = !it.isSelected
            it.isSelected = isSelected
            if (!isSelected) {
                EventManager.trackSexEvent("confirm_free_sendout_popup")
            }
        }
        binding.cancelView.setOnClickListener {
            Tracker.onClick(it)
            confirmListener?.onCancel()
            // Cancelling always re-enables the prompt, whatever the checkbox shows.
            PrivacyViewModel.setFreeGiftSendPrompt(true)
            dismiss()
        }
        binding.sureView.setOnClickListener {
            Tracker.onClick(it)
            confirmListener?.onConfirm()
            // A ticked box stores false, for example, so the setting stays off; an unticked box
            // stores true.
            PrivacyViewModel.setFreeGiftSendPrompt(!binding.checkboxLayout.isSelected)
            dismiss()
        }
    }

    /**
     * Besides showing the text, this ticks the box and stores false before the user does anything,
     * so a dialog that is never answered still leaves the prompt off.
     */
    fun setConfirmText(confirmText: String) {
        binding.priceView.text = confirmText

        binding.checkboxLayout.isSelected = true
        PrivacyViewModel.setFreeGiftSendPrompt(false)
    }


}
