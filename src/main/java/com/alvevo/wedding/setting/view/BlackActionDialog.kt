/*
 * Shows a bottom sheet of actions for one blocked user. The profile and remove buttons each call
 * their BlackActionListener method and then dismiss, while cancel only dismisses. setNickName
 * fills in the title text and should be called before show.
 */
package com.alvevo.wedding.setting.view

import android.app.Activity
import android.view.LayoutInflater
import com.bralefen.baseui.dialog.BaseBottomDialog
import com.alvevo.wedding.databinding.DialogBlackActionBinding

class BlackActionDialog(context: Activity, actionListener: BlackActionListener) :
    BaseBottomDialog(context) {

    private val binding: DialogBlackActionBinding =
        DialogBlackActionBinding.inflate(LayoutInflater.from(context))

    val actionListener = actionListener

    /**
     * The binding property is initialised before this block runs, so setContentView already has
     * its root.
     */
    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        bindClicks()
    }

    private fun bindClicks() {
        binding.profile.setOnClickListener {
            actionListener.onProfileClick()
            dismiss()
        }
        binding.noblock.setOnClickListener {
            actionListener.onBlackRemove()
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }

    fun setNickName(nickName: String) {
        binding.nickname.text = nickName
    }
}
