/*
 * Shows a fixed guide dialog in the CustomDialog style. The binding is inflated when the dialog is
 * built, the title, text and button label come from string resources, and both the close and
 * submit buttons only dismiss it.
 */
package com.alvevo.wedding.home.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.alvevo.wedding.databinding.DialogMatchmakerGuideBinding
import com.ralratra.laiyu.R

/**
 * 开播引导：只有红娘/月老才能开播
 */
class DialogMatchmakerGuide(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val binding = DialogMatchmakerGuideBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.titleText.setText(R.string.matchmaker_guide_title)
        binding.descText.setText(R.string.matchmaker_guide_desc)
        binding.submitButton.setText(R.string.matchmaker_guide_submit)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.submitButton.setOnClickListener { dismiss() }
    }
}
