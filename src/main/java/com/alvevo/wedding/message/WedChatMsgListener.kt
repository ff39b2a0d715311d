/*
 * Receives every custom IM message, passes it to each WedChatManager listener, and then treats
 * type 161 as an incoming call. The call path runs only when no call screen is in front or
 * minimized. It drops the call when the body fails to parse, has no caller, is for another uid or
 * has expired, and otherwise opens CPActivity with a call bean built from the message.
 */
package com.alvevo.wedding.message

import android.text.TextUtils
import com.bralefen.env.AppEnv
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.isLinkExpired
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.model.MsgIMLinkApplyBean
import com.alvevo.wedding.floatwindow.CPFloatWindowManager
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.tencentim.IIMCustomMsgListener

/**
 * IMManager 收到的自定义消息转给 WedChatManager 的订阅者。
 */
object WedChatMsgListener : IIMCustomMsgListener {
    override fun onReceiveMessage(bean: BaseCustomMsgBean) {
        // Listeners get every message, type 161 included, before the call check runs.
        WedChatManager.listeners.forEach { it.onCustomMsg(bean) }
        // A call screen that is showing (or minimized) answers a call itself.
        if (bean.type == 161 && !ActivityConstants.isCurrentActivity(CPActivity::class.java.name) &&
            !CPFloatWindowManager.isMinimized()) {
            onLinkApply(bean)
        }
    }

    /**
     * 来电：打开通话界面接听
     */
    private fun onLinkApply(bean: BaseCustomMsgBean) {
        // A body that doesn't convert to MsgIMLinkApplyBean is dropped, as is one without a
        // caller.
        val apply = MsgUtil.convertMsgBean(bean, MsgIMLinkApplyBean::class.java) ?: return
        val caller = apply.operate_by ?: return
        // Only calls whose receiver is the logged-in uid and that isLinkExpired does not reject
        // for the server timestamp go on.
        if (!TextUtils.equals(apply.receiver?.uid, UserUtils.getUid()) || isLinkExpired(bean.timestamp)) {
            return
        }
        // The ticket carries the price and income fields of the call into the call bean.
        val ticket = CPLinkTicketBean(apply.ticket_id, apply.voice_price, apply.video_price, apply.voice_income,
            apply.video_income, apply.price_color, apply.video_income_tips, apply.free_tip)
        CPActivity.startCall(AppEnv.getContext(), true, CPCallBean(caller.uid, caller.nickname, caller.avatar,
            caller.isMale, ticket, apply.is_voice, false, null, null, caller.video, apply.is_match, apply.deadline,
            apply.video_income_tips, apply.free_tip), "来电")
    }
}
