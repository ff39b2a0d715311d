/*
 * Shows a short text notice in a popup that does not take focus, placed 4 dp below an anchor view,
 * optionally on a highlighted background, and can close it by itself after five seconds. Each
 * accepted `show` call cancels any pending auto-dismiss and closes the popup already on screen, so
 * only the newest notice is visible and an older timer cannot cut it short. The timer is a delayed
 * message on a `WeakHandler` bound to the main looper, which comes back through `handleMessage` to
 * `dismiss`.
 */
package com.alvevo.wedding.meetroom.watch.ui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bralefen.base.WeakHandler
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.PopupMeetRoomNoticeBinding
import com.ralratra.laiyu.R

/**
 * 房间通知弹层
 */
class MeetRoomNoticePopup(
    private var activity: Activity?,
    private val anchorView: View?,
    private val highlightBackground: Boolean = false
) : WeakHandler.IHandler {
    /**
     * Refers to the popup from the latest accepted `show`; it is replaced on the next one and kept
     * after dismissal.
     */
    private var popupWindow: PopupWindow? = null
    private val handler = WeakHandler(this, Looper.getMainLooper())
    /**
     * Message code shared by the delayed post, `removeMessages` and the check in `handleMessage`.
     */
    private val dismissMessageWhat = 1001

    fun dismiss() {
        // A showing popup is dismissed even while the activity is finishing.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    fun show(text: String?, autoDismiss: Boolean) {
        // Empty text or a dead activity returns before the timer or the current popup is touched,
        // so an earlier notice and its countdown carry on unchanged.
        if (TextUtils.isEmpty(text)) return
        if (!isActivityAlive()) return
        // Restarts the countdown, so a notice shown at 4 s into an earlier one still gets its full
        // 5 s.
        handler.removeMessages(dismissMessageWhat)
        val existing = popupWindow
        if (existing?.isShowing == true) {
            existing.dismiss()
        }
        val binding = PopupMeetRoomNoticeBinding.inflate(
            LayoutInflater.from(activity),
            null,
            false
        )
        if (highlightBackground) {
            binding.meetRoomRoot.setBackgroundResource(R.drawable.common_icon_partylive_gpnggaobg)
        }

        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val pop = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        popupWindow = pop
        pop.softInputMode = android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isOutsideTouchable = true
        pop.update()

        binding.meetRoomNotice.text = text
        // Without an anchor the popup is built and stored but never shown.
        anchorView?.let {
            popupWindow?.showAsDropDown(it, 0, DisplayUtils.dpToPx(4f))
        }

        if (autoDismiss) {
            handler.sendEmptyMessageDelayed(dismissMessageWhat, 5_000)
        }
    }

    override fun handleMessage(msg: Message?) {
        if (msg != null && msg.what == dismissMessageWhat) {
            dismiss()
        }
    }

    private fun isActivityAlive(): Boolean = activity != null && !activity!!.isFinishing
}
