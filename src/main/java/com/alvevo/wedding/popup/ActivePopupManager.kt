/*
 * Turns pushed popup messages into H5 popup pages that are shown one at a time. onReceiveMsg wraps
 * each message in a PopupBean and hands it to tryShow on the main thread, either at once or after
 * a delay through the main-looper handler. tryShow filters by app state and queues the bean, and a
 * bean is shown only while no other popup is current. onPopupClosed, onWebPageClosed or
 * showNextIfIdle then take the next bean, and clear resets the queue, currentPopup and currentUrl
 * together.
 */
package com.alvevo.wedding.popup

import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bralefen.base.WeakHandler
import com.bralefen.manager.LogManager
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.BaseApplication
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.home.model.SignDotService
import com.alvevo.wedding.home.model.SignDotType
import com.alvevo.wedding.message.msgbean.MsgPopupBean
import com.alvevo.wedding.young.YoungDialogActivity
import java.util.LinkedList

//  ActivePopupManager
//  主动推送弹窗管理
object ActivePopupManager : WeakHandler.IHandler {

    @JvmField
    val instance: ActivePopupManager = this

    /**
     * Waiting popups in arrival order; priority never reorders them and only decides filtering in
     * tryShow.
     */
    private val queue: LinkedList<PopupBean> = LinkedList()

    private var currentPopup: PopupBean? = null

    /**
     * Holds the URL actually opened, which may differ from bean.url after setUserId, so close
     * callbacks match against it; it is reset to an empty string, not null.
     */
    private var currentUrl: String? = null

    /**
     * Uses the main looper, so delayed popups reach tryShow on the UI thread, just like the
     * immediate path.
     */
    private val handler: WeakHandler = WeakHandler(this, Looper.getMainLooper())

    private fun appendUserId(url: String): String {
        val params = HashMap<String, String>()
        val userId = UserUtils.getUserUid()
        params["userId"] = userId
        return JumpUtils.H5Inner.urlAppendParms(url, params)
    }

    private fun handleSignDot(url: String) {
        val dotFrom = JumpUtils.getUrlParam(url, "dot_from")
        if (SignDotService.isSignTab(dotFrom)) {
            SignDotService().reportDot(SignDotType.NEW_COMER_SIGN_DOT_SYS_POP.value)
        }
    }

    private fun showPopup(bean: PopupBean) {
        currentPopup = bean
        val inner = JumpUtils.createH5Inner(bean.url).setUserId(UserUtils.getUserUid())
        // Read after setUserId so that later close events compare against the final opened
        // address.
        currentUrl = inner.getUrl()
        inner.start()

        // 处理签到红点
        handleSignDot(bean.url)
    }

    private fun tryShow(bean: PopupBean) {
        val context = BaseApplication.mContext
        if (context != null && context.isBackground) {
            LogManager.getInstance().log("active_popup", "tryShow:$bean, but is in background")
            return
        }

        if (ActivityConstants.isBackgroundPlaying()) {
            return
        }

        if (ActivityConstants.isInLoginActivity()) {
            LogManager.getInstance().log("active_popup", "tryShow:$bean, but is in not show list")
            return
        }

        // Popups below priority 100 are dropped in live mode or on first launch; for example,
        // priority 50 during live is discarded while priority 100 passes.
        if (bean.priority < 100) {
            if (ActivityConstants.isLiveMode() || ActivityConstants.isFirstLaunch()) {
                return
            }
        }

        // Enqueued before the idle check, so a popup blocked by a current popup or by the
        // YoungDialogActivity dialog waits for a later close.
        queue.add(bean)

        if (currentPopup == null && !YoungDialogActivity.isShowing) {
            val first = queue.poll()
            if (first != null) {
                showPopup(first)
                return
            }
        }
    }

    fun cancelPendingMessages() {
        handler.removeMessages(1001)
    }

    fun onPopupClosed(url: String?) {
        // Ignores closes of any page other than the current popup, so a stale or unrelated URL
        // cannot advance the queue.
        if (currentPopup == null || !TextUtils.equals(url, currentUrl)) {
            return
        }

        currentPopup = null
        currentUrl = ""

        // 展示下一个弹窗
        val next = queue.poll()

        if (next != null) {
            showPopup(next)
        }

    }

    /**
     * A web page closed: when it is the current popup (its "random" parameter matches), the next
     * popup shows.
     */
    fun onWebPageClosed(randomId: String?) {
        val url = currentUrl ?: return
        // An empty randomId never matches, even when the current URL has no random parameter.
        if (!TextUtils.isEmpty(randomId) && TextUtils.equals(JumpUtils.getUrlParam(url, "random"), randomId)) {
            onPopupClosed(url)
        }
    }

    /**
     * Drops the waiting popups and forgets the current one, as on logout.
     */
    fun clear() {
        cancelPendingMessages()
        queue.clear()
        currentPopup = null
        currentUrl = ""
    }

    fun onReceiveMsg(msg: MsgPopupBean) {
        LogManager.getInstance().log("active_popup", "onReceiveMsg: $msg")

        // delay is in seconds: 0 shows on the UI thread now, a positive value waits delay*1000 ms
        // (3 becomes 3000), and a negative value is dropped.
        if (msg.delay == 0L) {
            ThreadUtils.runOnUiThread(Runnable {
                val url: String = appendUserId(msg.url)
                val bean = PopupBean(url, msg.priority, msg.delay)
                tryShow(bean)
            })
        } else {
            if (msg.delay > 0) {
                val delay = msg.delay

                val message = handler.obtainMessage(1001)
                val bundle = Bundle()
                // The bean is built now, so the user id appended is the one current when the
                // message arrives, not when it shows.
                bundle.putParcelable("arg_popup_bean", PopupBean(appendUserId(msg.url), msg.priority, msg.delay))
                message.data = bundle
                handler.sendMessageDelayed(message, delay * 1000)
            }
        }
    }

    override fun handleMessage(msg: Message?) {
        if (msg == null) return

        when (msg.what) {
            1001 -> {
                val data = msg.data
                if (data != null) {
                    val bean = data.getParcelable<PopupBean>("arg_popup_bean")
                    if (bean != null) {
                        tryShow(bean)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Unlike tryShow, this does not check whether YoungDialogActivity is showing.
     */
    fun showNextIfIdle() {
        if (currentPopup != null) {
            return
        }

        val next = queue.poll()

        if (next != null) {
            showPopup(next)
        }
    }

}
