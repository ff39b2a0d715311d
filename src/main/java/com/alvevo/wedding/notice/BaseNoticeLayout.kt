package com.alvevo.wedding.notice

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The view of one notice banner. It reports its background image to noticeListener.
 */
abstract class BaseNoticeLayout(context: Context, protected val noticeListener: NoticeListener) : FrameLayout(context) {

    /**
     * Fades the message in once the banner's image is on screen.
     */
    fun startTextAnimation(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(300).start()
    }
}
