/*
 * Bottom dialog that shows a reward title and icon chosen from the sign type, plus a countdown
 * line the caller refreshes through updateCountdown. It reports each showing and each dismissal to
 * EventManager. The close button and the dismiss listener share autoClosePending, so each
 * dismissal logs either a manual or an automatic close, never both.
 */
package com.alvevo.wedding.watch.ui

import android.app.Activity
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.BaseBottomDialog
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.DialogSignStartBinding
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

class DialogSignStart(context: Activity, private val signType: Int) : BaseBottomDialog(context) {

    private val binding = DialogSignStartBinding.inflate(LayoutInflater.from(context))
    /**
     * True while a dismissal should be tracked as an automatic close; the close button clears it
     * and show sets it again.
     */
    private var autoClosePending = true

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false) // 不允许点击外部关闭弹窗
        // Height scales with screen width by 299/375, e.g. a 1080 px wide screen gives 1080 * 299
        // / 375 = 861.12, truncated to 861.
        binding.root.layoutParams.height = (DisplayUtils.getScreenWidth() * 299 / 375.0f).toInt()

        binding.closeView.setOnClickListener {
            Tracker.onClick(it)
            // Cleared before dismiss so the dismiss listener skips the automatic-close event for
            // this close.
            autoClosePending = false
            EventManager.trackValueEvent("qd_waitpopup_close", "主动关闭")
            dismiss()
        }

        // 按签到类型选择奖励标题和图标
        when ( mapRewardType(signType)) {
            1 -> {
                binding.titleView.text = "现金奖励"
                FrescoImageLoader.getInstance().loadResource(binding.iconView, R.drawable.qiandao_pop_s_liwu_xianjin1)
            }
            2 -> {
                binding.titleView.text = "现金奖励"
                FrescoImageLoader.getInstance().loadResource(binding.iconView, R.drawable.qiandao_pop_s_liwu_xianjin2)
            }
            3 -> {
                binding.titleView.text = "现金奖励"
                FrescoImageLoader.getInstance().loadResource(binding.iconView, R.drawable.qiandao_pop_s_liwu_xianjin3)
            }
            else -> {
                binding.titleView.text = "金币奖励"
                FrescoImageLoader.getInstance().loadResource(binding.iconView, R.drawable.qiandao_pop_s_liwu_xitang)
            }
        }
        // The starting text assumes 10 seconds; the caller replaces it through updateCountdown.
        binding.timeView.text = "观看 10秒 后自动领取"

        // Runs on every dismissal, including ones started outside this class, which count as
        // automatic unless the close button ran first.
        setOnDismissListener {
            if (autoClosePending) {
                EventManager.trackValueEvent("qd_waitpopup_close", "自动关闭")
            }
        }
     }

    /**
     * 更新倒计时文案
     * @param seconds 剩余秒数
     */
    fun updateCountdown(seconds: Long) {
        binding.timeView.text = "观看 ${seconds}秒 后自动领取"
    }

    override fun show() {
        super.show()
        // Reset after super.show so a dialog that was closed manually before can report an
        // automatic close on its next showing.
        autoClosePending = true
        EventManager.trackSexEvent("qd_waitpopup")
    }

    /**
     * 1 gives 1, 3 or 5 give 2, 7 gives 3, and any other value, such as 2 or 0, gives 4, which
     * selects the coin reward title.
     */
    private fun mapRewardType(sign: Int): Int {
        return when (sign) {
            1 -> 1
            3, 5 -> 2
            7 -> 3
            else -> 4
        }
    }
}
