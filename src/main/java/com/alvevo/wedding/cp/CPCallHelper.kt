/*
 * Starts outgoing CP voice or video calls and checks incoming ones, reporting each outcome through
 * an Either callback. For an outgoing call, startCall first reports a click event. For video, it
 * may also wait on a BeautyLoadDialog. applyLinkInternal then runs the local guards (live or
 * meet-room mode, background playing, do-not-disturb) and requests call permission, and
 * requestLinkApply posts the request. An incoming link goes through the same guards in
 * checkLinkInfo, and requestLinkInfo then turns the invite info into a CPCallBean. Local refusals
 * come back as a Left with code -1, and server failures come back with the code from toFailure.
 */
package com.alvevo.wedding.cp

import android.app.Activity
import android.text.TextUtils
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.dynamicloader.DynamicLoaderMgr
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.constants.toFailure
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkInviteInfoBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.request.CPLinkApplyRequest
import com.alvevo.wedding.cp.request.CPLinkInfoRequest
import com.alvevo.wedding.cp.ui.BeautyLoadDialog
import com.alvevo.wedding.cp.ui.BeautyLoadListener
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.im.sendLocalChatMessage
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserDetailService
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R

/**
 * Forwards unchanged to applyLinkInternal; startCall uses it as the continuation once the
 * BeautyLoadDialog reports skip or success.
 */
private fun applyLink(
    activity: Activity,
    uid: String,
    isVoice: Boolean,
    isInvite: Boolean,
    from: String,
    onResult: (Either<Failure.FailureCodeMsg, CPLinkTicketBean>) -> Unit
) {
    applyLinkInternal(activity, uid, isVoice, isInvite, from, onResult)
}

/**
 * Runs the local guards before any network call. Each blocking guard reports a Left with code -1
 * and returns, and only a granted call permission reaches requestLinkApply.
 */
private fun applyLinkInternal(
    activity: Activity,
    uid: String,
    isVoice: Boolean,
    isInvite: Boolean,
    from: String,
    onResult: (Either<Failure.FailureCodeMsg, CPLinkTicketBean>) -> Unit
) {
    // Live or meet-room mode blocks calling. The toast here is the only text the user sees,
    // because the Left carries an empty message.
    if (ActivityConstants.isLiveMode() || ActivityConstants.isMeetRoomMode()) {
        ToastUtils.showToast(
            AppEnv.context,
            "请专心上麦哦~"
        )
        onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
        return
    }
    if (ActivityConstants.isBackgroundPlaying()) {
        ToastUtils.showToastRes(
            AppEnv.context,
            R.string.cp_ing_tip
        )
        onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
        return
    }
    // In do-not-disturb the call never proceeds, even on the sure button. onSure only turns the
    // mode off, so the caller has to start the call again.
    if (UserManager.isNotDisturb()) {
        // A dialog is not shown on a finishing or destroyed activity, so the failure is reported
        // directly instead.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val dialog = ConfirmDialog(activity, object : ConfirmDialogListener {
                override fun onSure() {
                    UserDetailService().updateNotDisturb(false) {}
                }

                override fun onCancel() {
                }
            })
            // The failure is reported from the dismiss listener rather than from either button.
            dialog.setOnDismissListener {
                onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
            }
            dialog.setTitleText("勿扰模式下无法使用该功能")
            dialog.setContent("请更改状态后再次尝试")
            dialog.setCancelText("否")
            dialog.setSureText("更改")
            dialog.show()
        } else {
            onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
        }
        return
    }

    // The apply request is sent only after call permission is granted; a denial ends in a -1 Left.
    PermissionManager().requestCallPermission(activity, object : PermissionManager.PermissionRequstCallBack {
        override fun onPermissionGranted() {
            requestLinkApply(activity, uid, isVoice, from, isInvite, onResult)
        }

        override fun onPermissionDenied() {
            onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
        }
    })
}

/**
 * Guards an incoming link the same way applyLinkInternal guards an outgoing one, then fetches its
 * details by ticket id. uid and from are used only for the failure chat message.
 */
fun checkLinkInfo(
    context: Activity,
    ticketId: String,
    uid: String?,
    from: String?,
    onResult: (Either<Failure.FailureCodeMsg, CPCallBean>) -> Unit
) {
    if (ActivityConstants.isLiveMode() || ActivityConstants.isMeetRoomMode()) {
        ToastUtils.showToast(
            AppEnv.context,
            "请专心上麦哦~"
        )
        // Unlike the outgoing path, this Left carries a non-empty message.
        onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "上麦中")))
        return
    }
    if (ActivityConstants.isBackgroundPlaying()) {
        LogManager.getInstance()
            .log("cp_activity", "checkLinkInfo, not enter, in cp")
        ToastUtils.showToastRes(
            AppEnv.context,
            R.string.cp_ing_tip
        )
        onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
        return
    }
    if (UserManager.isNotDisturb()) {
        if (!context.isFinishing && !context.isDestroyed) {
            // No dismiss listener is set here, unlike applyLinkInternal, so the result comes only
            // through onSure or onCancel, and both report a Left.
            val dialog = ConfirmDialog(context, object : ConfirmDialogListener {
                override fun onSure() {
                    UserDetailService().updateNotDisturb(false) {}
                    onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "无权限")))
                }

                override fun onCancel() {
                    onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "无权限")))
                }
            })
            dialog.setTitleText("勿扰模式下无法使用该功能")
            dialog.setContent("请更改状态后再次尝试")
            dialog.setCancelText("否")
            dialog.setSureText("更改")
            dialog.show()
        } else {
            onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
        }
        return
    }
    PermissionManager().requestCallPermission(context, object : PermissionManager.PermissionRequstCallBack {
        override fun onPermissionGranted() {
            requestLinkInfo(context, ticketId, uid, from, onResult)
        }

        override fun onPermissionDenied() {
            onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "无权限")))
        }
    })
}

/**
 * Posts the apply request as JSON and maps the response. A payload that is not a CPLinkTicketBean
 * becomes a toasted failure built by toFailure; otherwise the ticket is returned. Note that from
 * comes before isInvite in this signature, the reverse of applyLinkInternal; because the types
 * differ, a swap fails to compile.
 */
private fun requestLinkApply(
    activity: Activity,
    uid: String,
    isVoice: Boolean,
    from: String,
    isInvite: Boolean,
    onResult: (Either<Failure.FailureCodeMsg, CPLinkTicketBean>) -> Unit
) {
    val request: IRequest = CPLinkApplyRequest(HashMap<String, Any>().also {
        it["target"] = uid
        it["is_voice"] = isVoice
        it["is_invite"] = isInvite
    })
    val httpEngine = HttpEngineFactory.create().also { it.setRequest(request) }
    httpEngine.setRequestListener(object : RequestListener {
        override fun onResponse(iRequest: IRequest, response: IResponse) {
            val respData = response.data
            if (respData !is CPLinkTicketBean) {
                val failure = response.toFailure()
                ToastUtils.showToast(AppEnv.context, failure.message)
                onResult.invoke(Either.Left(failure))
            } else {
                // A ticket_id of exactly "1" is not passed on as a ticket. It becomes a -2 Left,
                // which callers can tell apart from the -1 guard failures, and no call event is
                // reported for it.
                if (TextUtils.equals(respData.ticket_id, "1")) {
                    onResult.invoke(Either.Left(Failure.FailureCodeMsg(-2, "已发送")))
                } else {
                    // The callback runs before the analytics report, so the caller receives the
                    // ticket first.
                    onResult.invoke(Either.Right(respData))

                    if (isVoice) {
                        FinderEventManager.reportVoiceCall(
                            from,
                            UserUtils.getUserUid(),
                            uid,
                            respData.ticket_id,
                            respData.voice_price
                        )
                    } else {
                        // Video reports also carry whether free_tip is non-empty; for example, a
                        // null or blank tip reports false.
                        FinderEventManager.reportVideoCall(
                            from,
                            UserUtils.getUserUid(),
                            uid,
                            respData.ticket_id,
                            respData.video_price,
                            !TextUtils.isEmpty(respData.free_tip)
                        )
                    }
                }
            }
        }
    })
    httpEngine.postJson()
}

private fun requestLinkInfo(
    activity: Activity,
    linkId: String,
    uid: String?,
    from: String?,
    onResult: (Either<Failure.FailureCodeMsg, CPCallBean>) -> Unit
) {
    val request: IRequest = CPLinkInfoRequest(HashMap<String, String?>().also {
        it["link_id"] = linkId
    })
    val httpEngine = HttpEngineFactory.create().also { it.setRequest(request) }
    httpEngine.setRequestListener(object : RequestListener {
        override fun onResponse(iRequest: IRequest, response: IResponse) {
            val respData = response.data
            // On failure the user gets a toast and the caller gets the Left. A local failure
            // message is also posted into the chat with uid, which sendLinkFailedMessage skips
            // when uid is null or empty.
            if (respData !is CPLinkInviteInfoBean) {
                val failure = response.toFailure()
                ToastUtils.showToast(AppEnv.context, failure.message)
                onResult.invoke(Either.Left(failure))
                sendLinkFailedMessage(uid, from, "cp_link失败")
            } else {
                // The ticket is rebuilt from six response fields, and the two tip values passed
                // below are read from this ticket, not from the response.
                val ticket = CPLinkTicketBean(
                    respData.ticket_id, respData.voice_price, respData.video_price,
                    respData.voice_income, respData.video_income, respData.price_color
                )
                // The fourth argument is true only when source_gender equals the ordinal of
                // Gender.MALE. is_voice counts only when it is exactly true, so null is treated as
                // video. The literal false and null arguments fill the remaining fields with fixed
                // values.
                onResult.invoke(
                    Either.Right(
                        CPCallBean(
                            respData.source_id,
                            respData.source_name,
                            respData.source_avatar,
                            respData.source_gender == Gender.MALE.ordinal,
                            ticket,
                            respData.is_voice == true,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ticket.video_income_tips,
                            ticket.free_tip
                        )
                    )
                )
            }
        }
    })
    httpEngine.enableDirectDelivery()
    httpEngine.postJson()
}

/**
 * Returns whether CP link was expired, accept time gap: 60s
 */
fun isLinkExpired(time: Long): Boolean {
    // time is in seconds. It counts as expired only when it is more than 60 s away, in either
    // direction, from both server time and the device clock, and the device check runs only after
    // the server check fails. Example: with server time 1,000,100 s, device time 1,000,030 s and
    // time 1,000,000 s, the gaps are 100 and 30, so the link is not expired.
    var expired = Math.abs(MsgUtil.serverTime / 1000 - time) > 60
    if (expired) {
        expired = Math.abs(System.currentTimeMillis() / 1000 - time) > 60
        // This is logged whenever the server-time check says expired, whatever the device check
        // then decides.
        LogManager.getInstance()
            .log(
                "check-expire",
                "isLinkExpire, gap:" + MsgUtil.serverTimeGap + ", curTime:" + System.currentTimeMillis() + ", time:" + time
            )
    }
    return expired
}

/**
 * This is an outgoing call that is never an invite, so startCall always reports the button-click
 * event for it.
 */
fun startCallWithUser(
    activity: Activity,
    uid: String,
    isVoice: Boolean,
    from: String,
    onResult: (Either<Failure.FailureCodeMsg, CPLinkTicketBean>) -> Unit
) {
    startCall(activity, uid, isVoice, false, from, onResult)
}

fun startCall(
    activity: Activity,
    uid: String,
    isVoice: Boolean,
    isInvite: Boolean,
    from: String,
    onResult: (Either<Failure.FailureCodeMsg, CPLinkTicketBean>) -> Unit
) {
    // Click analytics are reported only for direct calls, not invites. They are sent before any
    // guard, so blocked attempts are counted too.
    if (!isInvite) {
        if (isVoice) {
            FinderEventManager.reportVoiceButtonClick(
                from,
                UserUtils.getUserUid(),
                uid
            )
        } else {
            FinderEventManager.reportVideoButtonClick(
                from,
                UserUtils.getUserUid(),
                uid
            )
        }
    }

    // Video calls wait while the dynamic loader's download is unfinished; voice calls skip this
    // step.
    if (!isVoice && !DynamicLoaderMgr.getInstance().isDownloadFinished()) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            BeautyLoadDialog(activity, true, false, object: BeautyLoadListener {
                // Skipping and a successful finish both continue into the apply flow; only an
                // unsuccessful finish reports a -1 Left.
                override fun onSkip() {
                    applyLink(activity, uid, isVoice, isInvite, from, onResult)
                }

                override fun onFinish(suc: Boolean) {
                    if (suc) {
                        applyLink(activity, uid, isVoice, isInvite, from, onResult)
                    } else {
                        onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
                    }
                }
            }).show()
        } else {
            onResult.invoke(Either.Left(Failure.FailureCodeMsg(-1, "")))
        }
        return
    }

    // Voice calls, and video calls whose download is done, go straight to the guards.
    applyLinkInternal(activity, uid, isVoice, isInvite, from, onResult)
}

/**
 * Sends a link-failure message into the chat with the given user.
 */
fun sendLinkFailedMessage(uid: String?, from: String?, message: String?) {
    // The early return on a null or empty uid is what lets uid!! below hold. from falls back to an
    // empty string for the first argument but is passed unchanged into UserOperatorBean.
    if (TextUtils.isEmpty(uid)) return
    sendLocalChatMessage(
        uid!!,
        from ?: "",
        UserOperatorBean(uid, from, null, null, null, null, null, null, null, null),
        message
    )
}
