/*
 * Shows a tip dialog with a red-highlighted figure, a close button and a confirm button. Confirm
 * runs the injected listener and then dismisses. The no-argument constructor supplies an empty
 * listener for when the fragment is recreated, and onCreate closes any recreated instance right
 * away.
 */
package com.alvevo.wedding.user.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.alvevo.wedding.baseui.AlertDialogListener
import com.alvevo.wedding.databinding.DialogZhenrenVerifyTipsBinding
import com.ralratra.laiyu.R

class DialogZhenrenVerifyTipsFragment(val confirmListener: AlertDialogListener) : DialogFragment() {

    /**
     * The framework recreates fragments through a no-argument constructor, and this one wires in a
     * listener that does nothing.
     */
    constructor() : this(AlertDialogListener { })

    private lateinit var binding: DialogZhenrenVerifyTipsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance would only carry the empty listener, so it is dismissed rather than
        // shown with a confirm button that does nothing.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogZhenrenVerifyTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span offsets 8 to 12 below depend on this exact string: the seven Chinese characters
        // take indices 0–6 and the space takes index 7. Editing the text means moving those
        // offsets.
        val text = "交友成功率提升 300%"
        val spanRes = SpannableStringBuilder(text)
        val explicitColor = AppEnv.getContext().resources.getColor(R.color.color_red_F53F3F)
        // highlight "300%"
        spanRes.setSpan(ForegroundColorSpan(explicitColor), 8, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.tipsText.text = spanRes

        binding.uploadAvatarClose.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }
        binding.tvSure.setOnClickListener {
            Tracker.onClick(it)
            // The listener runs before the dialog is dismissed.
            confirmListener.onClick()
            dismiss()
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
