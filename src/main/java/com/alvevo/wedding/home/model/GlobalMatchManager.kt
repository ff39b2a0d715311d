/*
 * Keeps one app-wide state for video and voice matching by reconciling a per-user stored
 * preference, the server's reported status and local open and requesting flags. checkMatchStatus
 * fetches the server state. It silently re-requests any channel that the stored preference wants
 * on but the server reports off, and it posts the server value for each channel it receives.
 * stopMatch cancels whichever channels are locally open, and restartMatch re-issues them; both
 * return at once for male users. Each channel change is posted as a GlobalMatchBean whose first
 * argument is false for video and true for voice, and whose second is the new on/off state.
 */
package com.alvevo.wedding.home.model

import android.os.Message
import com.bralefen.base.WeakHandler
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.cp.model.CPLinkService
import com.alvevo.wedding.cp.model.CPMatchService
import com.alvevo.wedding.cp.model.CPMatchStatus
import com.alvevo.wedding.cp.model.CPMatchStatusBean
import com.alvevo.wedding.cp.model.MsgIMFirstTipBean
import com.alvevo.wedding.cp.model.MsgIMLinkIdBean
import com.alvevo.wedding.cp.request.CPMatchStatusRequest
import com.alvevo.wedding.user.UserManager
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

object GlobalMatchManager : WeakHandler.IHandler {
    /**
     * Exposes the singleton itself as a static field so Java callers can read
     * GlobalMatchManager.instance.
     */
    @JvmField
    val instance: GlobalMatchManager = this

    private val linkService = CPLinkService()
    private val matchService = CPMatchService()

    /**
     * videoMatchOpen and voiceMatchOpen become true after a successful match request. The
     * requesting flags block a second request while one is in flight. The remote flags mirror what
     * the server last reported or what the last match or cancel set.
     */
    var videoMatchOpen = false
    var voiceMatchOpen = false
    var videoRequesting = false
    var voiceRequesting = false
    var remoteVideoMatch = false
    var remoteVoiceMatch = false
    var linkIdBean: MsgIMLinkIdBean? = null
        private set
    var firstTipBean: MsgIMFirstTipBean? = null
        private set

    /**
     * Preference keys are built from this id. It is read once at initialization and again at each
     * checkMatchStatus, so the keys follow whichever user was current at the last check.
     */
    private var userId : String? = UserUtils.getUid()
    private var matchId: String? = null
    private var matchStatus: CPMatchStatus = CPMatchStatus.IDLE

    private val handler = WeakHandler(this)

    fun checkMatchStatus() {
        userId = UserUtils.getUid()

        val request = CPMatchStatusRequest()
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {

            override fun onResponse(request: IRequest?, response: IResponse) {
                val bean = response.getData()
                if (bean is CPMatchStatusBean) {
                    // A null video_match leaves the remote flag and the bus untouched. Example:
                    // with the preference true and the server reporting false, doVideoMatch(false)
                    // re-requests silently and GlobalMatchBean(false, false) is posted for the
                    // server value; doVideoMatch then posts (false, true) if it succeeds.
                    bean.video_match?.let {
                        remoteVideoMatch = it
                        if (readVideoMatchPref()) {
                            if (!remoteVideoMatch) {
                                doVideoMatch(false)
                            }
                        }
                        EventBusManager.getInstance().getEventBus()
                            .post(GlobalMatchBean(false, it))
                    }
                    bean.voice_match?.let {
                        remoteVoiceMatch = it
                        if (readVoiceMatchPref()) {
                            if (!remoteVoiceMatch) {
                                doVoiceMatch(false)
                            }
                        }
                        EventBusManager.getInstance().getEventBus()
                            .post(GlobalMatchBean(true, it))
                    }
                    LogManager.getInstance().log(
                        "global_match",
                        "checkMatchStatus videoMatchOpen: ${bean.video_match}, voiceMatchOpen:${bean.voice_match}, localVideoOpen:${videoMatchOpen}, localVoiceOpen:${voiceMatchOpen}"
                    )
                }
            }
        })
        // Sends the request as a GET; a response whose data is not a CPMatchStatusBean is ignored.
        engine.get()
    }

    fun stopMatch() {
        if (UserManager.isMale()) {
            return
        }
        // Drops any queued 101 message so that a pending reset cannot run after this stop; the
        // same fields are reset directly below.
        handler.removeMessages(101)
        LogManager.getInstance().log(
            "global_match",
            "onStopMatch, videoMatchOpen: ${videoMatchOpen}, voiceMatchOpen:${voiceMatchOpen}"
        )
        // Cancels with showToast false, so the stored preferences are kept.
        if (videoMatchOpen) {
            cancelVideoMatch(false)
        }
        if (voiceMatchOpen) {
            cancelVoiceMatch(false)
        }
        matchStatus = CPMatchStatus.IDLE
        matchId = null
    }

    fun restartMatch() {
        if (UserManager.isMale()) {
            return
        }
        LogManager.getInstance().log(
            "global_match",
            "onRestartMatch, videoMatchOpen: ${videoMatchOpen}, voiceMatchOpen:${voiceMatchOpen}"
        )
        // The requesting flag is cleared first because doVideoMatch returns early while it is set;
        // a request still marked in flight from earlier would otherwise block the restart.
        if (videoMatchOpen) {
            videoRequesting = false
            doVideoMatch(false)
        }
        if (voiceMatchOpen) {
            voiceRequesting = false
            doVoiceMatch(false)
        }
    }

    /**
     * Cancels the video channel (false is passed, as in doVideoMatch), marks it off remotely and
     * posts (false, false). Only with showToast does it show a toast and store false. It leaves
     * videoMatchOpen as it is, which is what lets restartMatch know to re-issue the channel after
     * stopMatch.
     */
    private fun cancelVideoMatch(showToast: Boolean) {
        LogManager.getInstance().log(
            "global_match",
            "cancelVideoMatch"
        )
        matchService.cancelMatch(false)
        remoteVideoMatch = false
        EventBusManager.getInstance().getEventBus()
            .post(GlobalMatchBean(false, false))
        if (showToast) {
            ToastUtils.showToast(
                AppEnv.getContext(),
                "已关闭视频速配，暂不推荐用户"
            )
            saveVideoMatchPref(false)
        }
    }

    /**
     * Voice counterpart of cancelVideoMatch, passing true to cancelMatch and using the voice flag
     * and preference key.
     */
    private fun cancelVoiceMatch(showToast: Boolean) {
        LogManager.getInstance().log(
            "global_match",
            "cancelVoiceMatch"
        )
        matchService.cancelMatch(true)
        remoteVoiceMatch = false
        EventBusManager.getInstance().getEventBus()
            .post(GlobalMatchBean(true, false))
        if (showToast) {
            ToastUtils.showToast(
                AppEnv.getContext(),
                "已关闭语音速配，暂不推荐用户"
            )
            saveVoiceMatchPref(false)
        }
    }

    /**
     * Sends one video match request at a time: the requesting flag is set before the call and
     * cleared in both outcome branches.
     */
    private fun doVideoMatch(showToast: Boolean) {
        LogManager.getInstance().log(
            "global_match",
            "doVideoMatch videoMatchOpen: ${videoMatchOpen}, isVideoRequest:${videoRequesting}"
        )
        if (videoRequesting) {
            return
        }
        videoRequesting = true
        matchService.match(false, 1, null) { either ->
            either.either({ failureCodeMsg ->
                videoRequesting = false
                // 失败提示
                if (showToast) {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        failureCodeMsg.message
                    )
                }
                LogManager.getInstance().log(
                    "global_match",
                    "doVideoMatch failed, ${failureCodeMsg.code}"
                )
                // On failure code 100 with the stored preference on, the preference is turned off,
                // so later checkMatchStatus calls stop re-requesting this channel.
                if (failureCodeMsg.code == 100 && readVideoMatchPref()) {
                    saveVideoMatchPref(false)
                }
            }, {
                videoRequesting = false
                remoteVideoMatch = true
                videoMatchOpen = true
                EventBusManager.getInstance().getEventBus()
                    .post(GlobalMatchBean(false, true))
                LogManager.getInstance().log("global_match", "doVideoMatch success")
                // 成功提示
                if (showToast) {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        "已开启视频速配，正在为你推荐用户，请耐心等待"
                    )
                    // The preference is written only on this toast path; the silent calls from
                    // checkMatchStatus and restartMatch leave it unchanged.
                    saveVideoMatchPref(true)
                }
            })
        }
    }

    /**
     * Voice counterpart of doVideoMatch, passing true to match and using the voice flags, bus
     * argument and preference key.
     */
    private fun doVoiceMatch(showToast: Boolean) {
        LogManager.getInstance().log(
            "global_match",
            "doVoiceMatch voiceMatchOpen: ${voiceMatchOpen}, isVideoRequest:${voiceRequesting}"
        )
        if (voiceRequesting) {
            return
        }
        voiceRequesting = true
        matchService.match(true, 1, null) { either ->
            either.either({ failureCodeMsg ->
                voiceRequesting = false
                // 失败提示
                if (showToast) {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        failureCodeMsg.message
                    )
                }
                LogManager.getInstance().log(
                    "global_match",
                    "doVoiceMatch failed, ${failureCodeMsg.code}"
                )
                if (failureCodeMsg.code == 100 && readVoiceMatchPref()) {
                    saveVoiceMatchPref(false)
                }
            }, {
                voiceRequesting = false
                remoteVoiceMatch = true
                voiceMatchOpen = true
                EventBusManager.getInstance().getEventBus()
                    .post(GlobalMatchBean(true, true))
                LogManager.getInstance().log("global_match", "doVoiceMatch success")
                // 成功提示
                if (showToast) {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        "已开启语音速配，正在为你推荐用户，请耐心等待"
                    )
                    saveVoiceMatchPref(true)
                }
            })
        }
    }

    /**
     * Defaults to false when nothing is stored under this user's key, so a user with no saved
     * choice has no channel restored by checkMatchStatus.
     */
    private fun readVideoMatchPref(): Boolean {
        return PreferenceManager.getBoolean("key_video_match_$userId", false)
    }

    private fun readVoiceMatchPref(): Boolean {
        return PreferenceManager.getBoolean("key_voice_match_$userId", false)
    }

    private fun saveVideoMatchPref(value: Boolean) {
        PreferenceManager.setBoolean("key_video_match_$userId", value)
    }

    private fun saveVoiceMatchPref(value: Boolean) {
        PreferenceManager.setBoolean("key_voice_match_$userId", value)
    }

    /**
     * Runs on the WeakHandler; a null message or any what value other than 101 is ignored.
     */
    override fun handleMessage(msg: Message?) {
        when(msg?.what){
            // message 101 resets the pending match state
            101->{
                matchStatus = CPMatchStatus.IDLE
                matchId = null
            }
        }
    }
}
