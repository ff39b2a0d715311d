/*
 * Shows a bottom dialog offering video, album pictures or cancel, and reports the choice to the
 * DynamicActionListener supplied at construction. The layout is inflated when the instance is
 * created and bound in init. Tapping outside closes the dialog the same way cancel does.
 */
package com.alvevo.wedding.dynamic.ui

import android.app.Activity
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.BaseBottomDialog
import com.alvevo.wedding.databinding.DialogDynamicActionBinding
import com.alvevo.wedding.statistics.EventManager

/**
 * 选择发视频或者图片的dialog
 */
class DynamicActionDialog(context: Activity, private val actionListener: DynamicActionListener) : BaseBottomDialog(context) {

    /**
     * The binding is inflated without a parent, because the dialog window hosts it.
     */
    private val binding = DialogDynamicActionBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        bindListeners()
    }

    private fun bindListeners() {
        // The video button calls onVideoClick and the picture button onPictureClick. The listener
        // runs before the dialog is dismissed.
        binding.dynamicActionVideo.setOnClickListener { v ->
            Tracker.onClick(v)
            getActionListener().onVideoClick()
            dismiss()
            // The tracking event is sent after the dialog is dismissed; cancel sends none.
            EventManager.trackSexEvent("publish_trends_video_click")
        }

        binding.dynamicActionPicture.setOnClickListener { v ->
            Tracker.onClick(v)
            getActionListener().onPictureClick()
            dismiss()
            EventManager.trackSexEvent("publish_trends_photoalbum_click")
        }

        binding.dynamicActionCancel.setOnClickListener { v ->
            Tracker.onClick(v)
            dismiss()
        }
    }

    fun getActionListener(): DynamicActionListener = actionListener
}
