/*
 * Shows the invitation text from MsgPKAutoBean in a 311 dp wide dialog. Start calls onStartPk,
 * then dismisses. Close only dismisses, so the listener hears nothing of it.
 */
package com.alvevo.wedding.live.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.DialogPkStartBinding
import com.alvevo.wedding.message.msgbean.MsgPKAutoBean
import com.ralratra.laiyu.R

/**
 * The server invites the host to a PK: the host starts the match or closes the invitation.
 */
class DialogPKStart(context: Activity, bean: MsgPKAutoBean, private val listener: DialogPKStartListener) :
    Dialog(context, R.style.CustomDialog) {

    private val binding = DialogPkStartBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.pkStartDesc.text = bean.text
        // A null title keeps the layout's own text in the time view.
        bean.title?.let { binding.pkStartTime.text = it }
        binding.pkStartBtn.setOnClickListener {
            Tracker.onClick(it)
            listener.onStartPk()
            dismiss()
        }
        binding.pkStartClose.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val attr = window?.attributes
        // Set in onStart, once the window exists; 311 dp is converted to pixels for the screen.
        attr?.width = DisplayUtils.dip2px(311f)
        window?.attributes = attr
    }
}
