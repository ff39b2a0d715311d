/*
 * Renders one audio greeting row in a list and routes its two tap targets. A tap on the row
 * background passes the bound greeting to the DazhaohuItemListener. A tap on the action button
 * opens a confirmation dialog, and confirming asks the DazhaohuSettingViewModel to delete that
 * greeting remotely. bindAudioInfo must run before either tap does anything, because both handlers
 * act only once greetInfo is set. It also picks the text style from the review status and the
 * animation and play/pause icons from the audio's isPlay flag.
 */
package com.alvevo.wedding.setting.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.cp.CPSayHelloHelperKt
import com.alvevo.wedding.databinding.LayoutDazhaohuAudioItemBinding
import com.alvevo.wedding.setting.model.DazhaohuSettingViewModel
import com.alvevo.wedding.setting.model.GreetInfoBean
import com.alvevo.wedding.setting.model.GreetStatus
import com.ralratra.laiyu.R

class DazhaohuAudioItemViewHolder(
        private val binding: LayoutDazhaohuAudioItemBinding,
        val viewModel: DazhaohuSettingViewModel,
        val listener: DazhaohuItemListener
) : BaseViewHolder(binding.root) {

    /**
     * Holds the bean from the most recent bindAudioInfo call. It is null until the first bind and
     * is replaced on each rebind, so clicks act on the item currently shown.
     */
    private var greetInfo: GreetInfoBean? = null

    init {
        // A tap here before any bind finds greetInfo null and is ignored.
        binding.audioItemBg.setOnClickListener { view ->
            Tracker.onClick(view)
            greetInfo?.let {
                listener.onGreetItemClick(it)
            }
        }
        binding.audioItemAction.setOnClickListener { view ->
            Tracker.onClick(view)
            greetInfo?.let {
                val greetId = greetInfo?.greet_id
                showDeleteConfirmDialog(greetId!!)
            }
        }
    }

    /**
     * Deletion happens only from onConfirm, and only the id reaches the view model. Cancelling
     * just closes the dialog.
     */
    private fun showDeleteConfirmDialog(greetId: String) {
        ConfirmDialog(binding.root.context, object : ConfirmDialogListener {
            override fun onConfirm() {
                viewModel.deleteGreetRemote(greetId)
            }

            override fun onCancel() {
            }
        }).apply {
            setSureText("确认")
            setCancelText("取消")
            setTitleText("确认删除？")
            // The message inserts the label returned by CPSayHelloHelperKt.getSayHelloLabel() into
            // fixed text.
            setContent("删除自定义${CPSayHelloHelperKt.getSayHelloLabel()}，可能降低回复率哦")
            show()
        }
    }

    fun bindAudioInfo(greetInfoBean: GreetInfoBean) {
        this.greetInfo = greetInfoBean
        // Status is compared with GreetStatus ordinals. PASS shows the audio's text left-aligned
        // and unselected. UNSPECIFIED shows a fixed pending label, centred and selected. Any other
        // status keeps the text, gravity and selection left by this holder's previous bind.
        if (greetInfoBean.status == GreetStatus.PASS.ordinal) {
            binding.audioItemValue.isSelected = false
            binding.audioItemValue.gravity = Gravity.LEFT
            binding.audioItemValue.text = greetInfoBean.audio?.text
        } else if (greetInfoBean.status == GreetStatus.UNSPECIFIED.ordinal) {
            binding.audioItemValue.isSelected = true
            binding.audioItemValue.gravity = Gravity.CENTER
            binding.audioItemValue.text = "审核中"
        }

        // Only an exact true counts as playing. A null audio or a null isPlay falls to the else
        // branch, which shows the idle animation and the play icon.
        if (greetInfoBean.audio?.isPlay == true) {
            FrescoImageLoader.getInstance().displayDrawable(binding.audioItemAnim, R.drawable.common_icon_chatbox_play_jieshouyuyin_s)
            binding.audioItemPlay.setImageResource(R.drawable.common_icon_zhaohuku_zanting)
        } else {
            FrescoImageLoader.getInstance().displayDrawable(binding.audioItemAnim, R.drawable.common_icon_chatbox_play_jieshouyuyin)
            binding.audioItemPlay.setImageResource(R.drawable.common_icon_zhaohuku_play)
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, viewModel: DazhaohuSettingViewModel, listener: DazhaohuItemListener): DazhaohuAudioItemViewHolder {
            // Passing false uses the parent for layout params without adding the view to it.
            val binding = LayoutDazhaohuAudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DazhaohuAudioItemViewHolder(binding, viewModel, listener)
        }
    }

}
