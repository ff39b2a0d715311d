package com.alvevo.wedding.notice

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.bralefen.manager.LogManager
import com.bralefen.utils.ThreadUtils

/**
 * A notice banner over the top of an activity: shown in its snack container for the bean's
 * duration (seconds), then removed.
 */
class TNotice private constructor(
    private val container: ViewGroup,
    private val bean: MsgNotificationBean
) : NoticeListener {

    companion object {
        private const val DEFAULT_DURATION = 5

        fun create(activity: Activity, container: ViewGroup, bean: MsgNotificationBean): TNotice {
            val notice = TNotice(container, bean)
            notice.view = if (TextUtils.isEmpty(bean.gift_icon)) {
                NoticeActiveDoubleLayoutCenter(activity, notice, bean)
            } else {
                NoticeActiveCenterDoubleLayoutWithGift(activity, notice, bean)
            }
            return notice
        }
    }

    lateinit var view: BaseNoticeLayout
        private set

    private val dismissTask = Runnable { release() }

    fun show() {
        container.addView(view)
        val seconds = bean.duration ?: DEFAULT_DURATION
        ThreadUtils.postDelayed(dismissTask, seconds * 1000L)
    }

    fun isShowing(): Boolean = view.parent != null

    fun release() {
        ThreadUtils.removeCallbacks(dismissTask)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun onImageLoaded(success: Boolean) {
        LogManager.getInstance().log("notice", "image loaded:$success, ${bean.image_url}")
    }
}
