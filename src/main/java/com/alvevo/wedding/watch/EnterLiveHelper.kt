package com.alvevo.wedding.watch

import android.app.Activity
import android.content.Context
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.LiveInfoService
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.ui.DialogLivePassword
import com.alvevo.wedding.live.ui.DialogLivePasswordListener
import com.alvevo.wedding.meetroom.watch.MeetRoomWatchActivity
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.alvevo.wedding.utils.checkCanEnterRoom
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.alvevo.wedding.yule.watch.YuleWatchActivity

/**
 * Enters a room by its id: it reads the room from the server (asking for the password of an
 * encrypted room, refusing an ended one or a type this version can't show), then opens the
 * viewer screen of the room's type. The forms with a callback and no source only check, and
 * leave opening the screen to the caller.
 */
class EnterLiveHelper(private val context: Context) {

    private val liveInfoService = LiveInfoService()

    fun enterLive(liveId: String?, liveType: Int?, callback: EnterLiveCallback) {
        checkRoom(liveId, liveType) { info -> callback.onResult(info != null) }
    }

    fun enterLive(liveId: String, liveType: Int?, from: String?) {
        enterLive(liveId, liveType, from, null)
    }

    /**
     * uid names the user whose room it is (or who invited); the entry does not pass it on.
     */
    fun enterLive(liveId: String, liveType: Int?, from: String?, uid: String?) {
        checkRoom(liveId, liveType) { info -> info?.let { openRoom(it, from, null, null, false, null, null, null) } }
    }

    fun enterLiveWithUid(liveId: String, liveType: Int?, from: String?, uid: String?) = enterLive(liveId, liveType, from, uid)

    fun enterLiveWithOperator(liveId: String, liveType: Int?, from: String?, operatorUid: String?) =
        enterLive(liveId, liveType, from, operatorUid)

    fun enterLiveWithSource(liveId: String, liveType: Int?, from: String?, userSource: String?) =
        enterLive(liveId, liveType, from, userSource)

    /**
     * The deep-link form: the room's type comes from the server; dotFrom and day are the sign-in
     * entry, isApply asks for a seat, and the callback learns whether the room opened.
     */
    fun enterLive(
        liveId: String, from: String?, dotFrom: String?, day: Int?, isApply: Boolean, ticketId: String?,
        openGiftPanel: String?, giftId: String?, callback: EnterLiveCallback
    ) {
        checkRoom(liveId, null) { info ->
            if (info != null) {
                openRoom(info, from, dotFrom, day, isApply, ticketId, openGiftPanel, giftId)
            }
            callback.onResult(info != null)
        }
    }

    fun enterLiveByInfo(liveInfoBean: LiveInfoBean, callback: EnterLiveCallback) {
        checkRoom(liveInfoBean.live_id, liveInfoBean.live_type) { info ->
            info?.let { openRoom(it, null, null, null, false, null, null, null) }
            callback.onResult(info != null)
        }
    }

    /**
     * onResult gets the room when it may be entered, null when not (the reason is shown).
     */
    private fun checkRoom(liveId: String?, liveType: Int?, onResult: (LiveInfoBean?) -> Unit) {
        if (liveId.isNullOrEmpty()) {
            onResult(null)
            return
        }
        if (ActivityConstants.isLiveMode()) {
            ToastUtils.showToast(AppEnv.getContext(), "正在直播中，无法进入其他房间")
            onResult(null)
            return
        }
        if (liveType != null && liveType != LiveTypeBean.LIVE_TYPE_UNSPECIFIED.value && !checkCanEnterRoom(liveType)) {
            onResult(null)
            return
        }
        if (liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value && context is Activity) {
            val dialog = DialogLivePassword(context)
            dialog.setListener(object : DialogLivePasswordListener {
                override fun onCancel() {
                    onResult(null)
                }

                override fun onConfirm(password: String) {
                    loadRoom(liveId, password) { info ->
                        if (info != null) {
                            dialog.dismiss()
                            ActivityConstants.setTarget(liveId, password)
                        }
                        if (info != null || !dialog.isShowing) {
                            onResult(info)
                        }
                    }
                }
            })
            dialog.show()
        } else {
            loadRoom(liveId, null, onResult)
        }
    }

    private fun loadRoom(liveId: String, password: String?, onResult: (LiveInfoBean?) -> Unit) {
        liveInfoService.getLiveInfo(liveId, password) { either ->
            either.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), (failure as? Failure.FailureCodeMsg)?.message)
                onResult(null)
            }, { info ->
                if (info.status == LiveInfoBean.LIVE_STATUS_FINISHED) {
                    ToastUtils.showToast(AppEnv.getContext(), "直播已结束")
                    onResult(null)
                } else if (!checkCanEnterRoom(info.live_type)) {
                    onResult(null)
                } else {
                    onResult(info)
                }
            })
        }
    }

    private fun openRoom(
        info: LiveInfoBean, from: String?, dotFrom: String?, day: Int?, isApply: Boolean, ticketId: String?,
        openGiftPanel: String?, giftId: String?
    ) {
        val type = info.live_type ?: LiveTypeBean.LIVE_TYPE_NORMAL.value
        when {
            type == LiveTypeBean.LIVE_TYPE_NORMAL.value || isExclusiveLiveType(type) ->
                WatchDetailActivity2.start(context, info.live_id, type, from, dotFrom, day, isApply, ticketId, openGiftPanel, giftId)
            type == LiveTypeBean.LIVE_TYPE_MULTIPLE.value || type == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value
                    || type == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value -> ProomWatchActivity.start(context, info.live_id, type)
            type == LiveTypeBean.LIVE_TYPE_MEET.value -> MeetRoomWatchActivity.start(context, info.live_id, type)
            type == LiveTypeBean.LIVE_TYPE_YULE.value -> YuleWatchActivity.start(context, info.live_id, type)
        }
    }
}
