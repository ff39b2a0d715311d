/*
 * Shows a tip dialog that asks the user to upload an avatar, with part of its text highlighted and
 * a confirm button. The listener passed to the constructor is called on confirm, and then the
 * dialog closes. The close button only dismisses the dialog.
 */
package com.alvevo.wedding.user.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.alvevo.wedding.baseui.AlertDialogListener
import com.alvevo.wedding.databinding.DialogUploadAvatarTipsBinding
import com.ralratra.laiyu.R

class DialogUploadAvatarTipsFragment(confirmListener: AlertDialogListener) : DialogFragment() {

    /**
     * The system recreates fragments through the no-argument constructor, which supplies a
     * listener that does nothing.
     */
    constructor() : this(AlertDialogListener { })

    val confirmListener: AlertDialogListener = confirmListener
    private lateinit var binding: DialogUploadAvatarTipsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance only has that empty listener, so it closes itself at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUploadAvatarTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val preStr = "交友成功率提升 "
        val highlightStr = "300%"
        val spanRes = SpannableStringBuilder(preStr + highlightStr)
        val colorSpan =
            ForegroundColorSpan(AppEnv.getContext().resources.getColor(R.color.color_red_F53F3F))
        // The span covers only highlightStr. preStr is 8 characters long, so characters 8 to 12
        // turn red.
        spanRes.setSpan(
            colorSpan,
            preStr.length,
            preStr.length + highlightStr.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tipsText.setText(spanRes)

        binding.uploadAvatarClose.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }

        binding.tvSure.setOnClickListener {
            Tracker.onClick(it)
            // The listener runs first, and only then does the dialog dismiss.
            confirmListener.onClick()
            dismiss()
        }
    }

}
