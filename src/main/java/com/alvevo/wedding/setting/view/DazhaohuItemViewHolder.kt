/*
 * Renders one text greeting row. Its action button opens a confirmation dialog, and confirming
 * asks DazhaohuSettingViewModel to delete the greeting remotely by id. Unlike the audio row, it
 * takes no item listener, and a tap on the row itself only reports the click. bindGreetInfo stores
 * the bean the click handlers read, then styles the text by review status.
 */
package com.alvevo.wedding.setting.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.cp.CPSayHelloHelperKt
import com.alvevo.wedding.databinding.LayoutDazhaohuItemBinding
import com.alvevo.wedding.setting.model.DazhaohuSettingViewModel
import com.alvevo.wedding.setting.model.GreetInfoBean
import com.alvevo.wedding.setting.model.GreetStatus

class DazhaohuItemViewHolder(
        private val binding: LayoutDazhaohuItemBinding,
        val viewModel: DazhaohuSettingViewModel
) : BaseViewHolder(binding.root) {

    /**
     * Set by bindGreetInfo. While it is null, action-button taps are ignored.
     */
    private var greetInfo: GreetInfoBean? = null

    init {
        binding.root.setOnClickListener { view ->
            Tracker.onClick(view)
            greetInfo?.let {
            }
        }
        binding.dazhaohuItemAction.setOnClickListener { view ->
            Tracker.onClick(view)
            greetInfo?.let {
                val greetId = greetInfo?.greet_id
                showDeleteConfirmDialog(greetId!!)
            }
        }
    }

    /**
     * Deletion runs only on confirm. The dialog's text matches the audio row's dialog.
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
            setContent("删除自定义${CPSayHelloHelperKt.getSayHelloLabel()}，可能降低回复率哦")
            show()
        }
    }

    fun bindGreetInfo(greetInfoBean: GreetInfoBean) {
        this.greetInfo = greetInfoBean
        // PASS shows the content unselected. UNSPECIFIED selects the view and puts a pending label
        // before the content, so content "hi" becomes the label, a colon, then "hi". Other
        // statuses keep the previous bind's text and selection.
        if (greetInfoBean.status == GreetStatus.PASS.ordinal) {
            binding.dazhaohuItemValue.isSelected = false
            binding.dazhaohuItemValue.text = greetInfoBean.content
        } else if (greetInfoBean.status == GreetStatus.UNSPECIFIED.ordinal) {
            binding.dazhaohuItemValue.isSelected = true
            binding.dazhaohuItemValue.text = "审核中：${greetInfoBean.content}"
        }
    }

    companion object {
        /**
         * The layout is inflated with the parent's params but not attached to it.
         */
        fun newInstance(parent: ViewGroup, viewModel: DazhaohuSettingViewModel): DazhaohuItemViewHolder {
            val binding = LayoutDazhaohuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DazhaohuItemViewHolder(binding, viewModel)
        }
    }

}
