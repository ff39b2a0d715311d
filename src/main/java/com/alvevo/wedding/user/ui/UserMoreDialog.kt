/*
 * A bottom sheet offering report and block actions for a user. Each tap is reported to Tracker,
 * forwarded to the optional listener, and then closes the dialog. With no listener set, a tap only
 * closes it.
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.BaseBottomDialog
import com.alvevo.wedding.databinding.DialogUserMoreBinding

class UserMoreDialog(context: Activity) : BaseBottomDialog(context) {
    private val binding: DialogUserMoreBinding =
        DialogUserMoreBinding.inflate(LayoutInflater.from(context))
    private var listener: UserMoreListener? = null
    /**
     * Current block state, set through setBlocked and passed to onBlockClick so the listener knows
     * whether the tap blocks or unblocks.
     */
    private var blocked = false

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.userReport.setOnClickListener {
            Tracker.onClick(it)
            listener?.onReportClick()
            dismiss()
        }
        binding.userBlock.setOnClickListener {
            Tracker.onClick(it)
            listener?.onBlockClick(blocked)
            dismiss()
        }
    }

    fun setListener(listener: UserMoreListener) {
        this.listener = listener
    }

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
        binding.userBlock.text = if (blocked) "取消拉黑" else "拉黑"
    }
}
