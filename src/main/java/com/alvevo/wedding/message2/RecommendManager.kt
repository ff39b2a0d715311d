package com.alvevo.wedding.message2

import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.TimeUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.dispatch.model.RecommendMatchEvent

/**
 * 推荐匹配开关：未及时回复时暂停，用户每天最多手动恢复 MAX_RECOVER_TIMES 次；
 * 状态变化发 RecommendMatchEvent。
 */
object RecommendManager {
    private const val MAX_RECOVER_TIMES = 10
    private const val KEY_ENABLED = "key_recommend_match_enabled"
    private const val KEY_RECOVER_DAY = "key_recommend_recover_day"
    private const val KEY_RECOVER_TIMES = "key_recommend_recover_times"

    fun isEnabled(): Boolean = PreferenceManager.getBoolean(KEY_ENABLED, true)

    fun setEnabled(enabled: Boolean) {
        if (enabled == isEnabled()) {
            return
        }
        PreferenceManager.putBoolean(KEY_ENABLED, enabled)
        EventBusManager.getInstance().eventBus.post(RecommendMatchEvent())
    }

    fun pause() {
        setEnabled(false)
    }

    /**
     * 有了新的互动（送礼、打招呼、通话），重新开始匹配，不计入恢复次数
     */
    fun reset() {
        setEnabled(true)
    }

    /**
     * 用户手动恢复匹配；当天次数用完时提示
     */
    fun recover(): Boolean {
        val today = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        var times = if (today == PreferenceManager.getString(KEY_RECOVER_DAY)) PreferenceManager.getInt(KEY_RECOVER_TIMES, 0) else 0
        if (times >= MAX_RECOVER_TIMES) {
            ToastUtils.showToast(AppEnv.getContext(), "今日恢复次数已用完，明天再来吧")
            return false
        }
        times++
        PreferenceManager.putString(KEY_RECOVER_DAY, today)
        PreferenceManager.putInt(KEY_RECOVER_TIMES, times)
        setEnabled(true)
        return true
    }
}
