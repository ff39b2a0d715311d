/*
 * A bottom dialog with three share targets. Each click reports its WDShareType to the listener and
 * then closes the dialog. Only the two WX targets also log a share_event_click value event.
 * Tapping outside the dialog cancels it.
 */
package com.alvevo.wedding.share

import android.app.Activity
import android.view.LayoutInflater

import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.BaseBottomDialog
import com.alvevo.wedding.databinding.DialogShareBinding
import com.alvevo.wedding.statistics.EventManager

class ShareDialog(context: Activity, val listener: ShareClickListener) :
    BaseBottomDialog(context) {
    private val binding = DialogShareBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.wxView.setOnClickListener { view ->
            Tracker.onClick(view)
            listener.onShareClick(WDShareType.WX)
            // The listener runs before dismiss, so it is called while the dialog is still showing,
            // and the tracking event fires after dismiss.
            dismiss()
            EventManager.trackValueEvent("share_event_click","weixinhaoyou")
        }

        binding.wxGroupView.setOnClickListener { view ->
            Tracker.onClick(view)
            listener.onShareClick(WDShareType.WX_GROUP)
            dismiss()
            EventManager.trackValueEvent("share_event_click","circle")
        }

        binding.inAppView.setOnClickListener { view ->
            Tracker.onClick(view)
            listener.onShareClick(WDShareType.WEDDING)
            dismiss()
        }
    }
}
