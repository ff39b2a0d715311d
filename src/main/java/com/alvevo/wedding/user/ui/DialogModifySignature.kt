/*
 * Full-screen dialog for editing the signature text. setSignature records a trimmed baseline and
 * fills the edit field, and show places the cursor and raises the keyboard. Save in the top bar
 * sends the field to ModifyUserViewModel under "signature". The back action compares the field
 * with the baseline. If they differ, it asks through CustomDialogNew whether to save instead of
 * closing.
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.immerse.ImmerseUtil
import com.bralefen.baseui.immerse.applyMarginWindowInsets
import com.bralefen.utils.DisplayUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.DialogModifyXinshengBinding
import com.alvevo.wedding.user.model.ModifyUserViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralratra.laiyu.R

class DialogModifySignature(context: Activity) : Dialog(context, R.style.FullScreenDialog) {

    private val viewModel: ModifyUserViewModel =
        ViewModelProviders.of(context as FragmentActivity).get(ModifyUserViewModel::class.java)
    private val binding = DialogModifyXinshengBinding.inflate(LayoutInflater.from(context))
    /**
     * Baseline used by onBackPressed to detect edits; only setSignature changes it, so saving
     * leaves it as it was.
     */
    private var signature: String = ""

    init {
        setContentView(binding.root)
        applyMarginWindowInsets(binding.topBar)
        // The window is stretched to full size and the status bar is made white and translucent.
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ImmerseUtil.setStatusBarColor(it, Color.WHITE)
            QMUIStatusBarHelper.translucent(it)
        }
        initViews()
    }

    private fun initViews() {
        binding.topBar.setTitleText(R.string.user_modify_jiaoyou)
        binding.topBar.setRightText(R.string.user_modify_save)
        // The keyboard is hidden first, then the back path runs, so leaving with edits still goes
        // through the check in onBackPressed.
        binding.topBar.setOnLeftClickListener {
            DisplayUtils.hideSoftInput(binding.jiaoyouEditText)
            onBackPressed()
        }
        binding.topBar.setOnRightClickListener {
            saveSignature()
        }
        binding.jiaoyouEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length, e.g. 12 characters read 12/140.
                binding.countText.text = "${sequence?.length ?: 0}/140"
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    private fun saveSignature() {
        val signature = binding.jiaoyouEditText.text.toString()
        viewModel.putSetting("signature", signature)
        DisplayUtils.hideSoftInput(binding.jiaoyouEditText)
    }

    private fun confirmExit() {
        val cdn = CustomDialogNew(context)
        cdn.setTitleText("提示")
        cdn.setContentText("交友心声已修改，退出前要保存吗？")
        cdn.setNegativeText("不保存")
        cdn.setPositiveText("保存")
        cdn.setDismissListener(object : CustomDialogNew.DismissListener {
            // Choosing not to save calls dismiss directly, bypassing onBackPressed so the prompt
            // does not reopen.
            override fun onClickNegative() {
                dismiss()
            }

            override fun onClickPositive() {
                saveSignature()
            }

            override fun onCallback(`object`: Any?) {
            }
        })
        cdn.show()
    }

    fun setSignature(name: String) {
        signature = name.trim()
        binding.jiaoyouEditText.setText(signature)
    }

    override fun onBackPressed() {
        val signatureNew = binding.jiaoyouEditText.text.toString()
        // Example: baseline "hi" and field "hi!" differ, so the prompt opens and the dialog stays;
        // equal texts close through super.onBackPressed.
        if (!TextUtils.equals(signature, signatureNew)) {
            confirmExit()
            return
        }
        super.onBackPressed()
    }

    override fun show() {
        super.show()

        // With an empty baseline the cursor is left where it is; otherwise it goes to the
        // baseline's length, the end of the text setSignature wrote.
        if (!TextUtils.isEmpty(signature)) {
            binding.jiaoyouEditText.setSelection(signature.length)
        }
        DisplayUtils.showSoftInput(binding.jiaoyouEditText)
    }
}
