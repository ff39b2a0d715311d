/*
 * Runs the shared TRTC cloud instance for live video rooms and voice chat rooms, and keeps a map
 * of CDN FLV players keyed by play URL. Publishing enters a room, sets up the encoder and turns on
 * custom video capture. Frames then come from a TXVideoFrameReader, which hands its SurfaceTexture
 * to VideoRenderEngine and feeds each frame back into the cloud with a cloud-generated timestamp.
 * The engine registers itself as the cloud listener and passes room, error, statistics and volume
 * events on to an optional TCloudListener. The inRoom flag links the exit calls to the later
 * onExitRoom callback, which destroys the shared cloud only if no room was entered in between.
 */
package com.bralefen.video_render.tencent

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.TextUtils
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.LivingLog
import com.bralefen.video_render.engine.VideoRenderEngine
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class TXLiveCloudEngine : TRTCCloudListener() {
    /**
     * Remembered so that a frame reader created later by startVideoRead begins with the last value
     * given to setVideoCaptureEnabled.
     */
    private var videoCaptureEnabled = true
    /**
     * Replaced each time startVideoRead begins reading, and set to null only by stopPublish;
     * stopVideoRead stops it but keeps the object.
     */
    private var frameReader: TXVideoFrameReader? = null
    private var cloud: TRTCCloud? = null
    /**
     * CDN players keyed by play URL; every startPlayCDN stores an entry, and only stopPlay removes
     * one.
     */
    private val players: HashMap<String, TXLivePlayer> = HashMap()
    /**
     * Set by startPublish from the room's video config, and read by startVideoRead to choose the
     * 720/1280 or 360/720 reader size.
     */
    private var useHighResolution: Boolean = false
    /**
     * True from an enter call until an exit call; onExitRoom reads it to decide whether the shared
     * cloud may be destroyed.
     */
    private val inRoom = AtomicBoolean(false)
    /**
     * True while a frame reader is running; startVideoRead returns at once when the requested
     * state already matches it.
     */
    private val videoPublishing = AtomicBoolean(false)
    companion object
    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit
     * setCloudListener(TCloudListener?) below.
     */
    @set:JvmName("assignCloudListener")
    private var cloudListener: TCloudListener? = null

    /**
     * Calls stop on the reader only if it is publishing, then clears the flag in every case.
     */
    private fun stopVideoRead() {
        if (videoPublishing.get()) {
            frameReader?.stop()
        }
        videoPublishing.set(false)
    }

    /**
     * Releases the process-wide TRTC instance; the next ensureCloud call fetches a fresh one.
     */
    private fun destroyCloud() {
        TRTCCloud.destroySharedInstance()
        cloud = null
    }

    /**
     * Called by startPublish. Unlike enterVoiceRoom, it passes the stream id and uses the live
     * scene. inRoom is set right after the request, before onEnterRoom confirms it.
     */
    private fun enterRoom(roomInfo: TXRoomInfo) {
        ensureCloud()
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = TXContants.appId
        trtcParams.userId = roomInfo.userId
        trtcParams.roomId = roomInfo.roomId
        trtcParams.streamId = roomInfo.streamId
        trtcParams.userSig = roomInfo.userSig
        trtcParams.role = roomInfo.role
        cloud?.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        inRoom.set(true)
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "enterRoom, roomInfo:$roomInfo")
    }

    /**
     * Turns off the custom capture that startPublish turned on, then leaves; clearing inRoom lets
     * the coming onExitRoom destroy the cloud.
     */
    private fun exitRoom() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "exitRoom")
        cloud?.enableCustomVideoCapture(false)
        cloud?.exitRoom()
        inRoom.set(false)
    }

    /**
     * The listener is set on every call, even when the instance already exists, so callbacks from
     * the current shared instance always reach this engine.
     */
    private fun ensureCloud() {
        if (cloud == null) {
            cloud = TRTCCloud.sharedInstance(AppEnv.getContext())
        }
        cloud?.setListener(this)
    }

    /**
     * Accepts only non-empty URLs that start with "http" and end with "flv"; for example, a URL
     * with a query string after ".flv" is rejected.
     */
    private fun isValidPlayUrl(playUrl: String): Boolean {
        return !TextUtils.isEmpty(playUrl) && playUrl.startsWith("http") && playUrl.endsWith("flv")
    }

    /**
     * Does nothing when the wanted state equals the current one. Otherwise it stops any running
     * reader, and when videoOpen is true it builds a new reader sized by useHighResolution,
     * applies the remembered capture flag, wires its frames into the cloud and starts it.
     */
    private fun startVideoRead(videoOpen: Boolean) {
        if (videoOpen == videoPublishing.get()) {
            return
        }
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "startVideoRead, videoOpen: $videoOpen, videoPublish:${videoPublishing.get()}")
        stopVideoRead()
        if (!videoOpen) {
            return
        }

        if (videoPublishing.get()) {
            return
        }
        videoPublishing.set(true)
        if (useHighResolution) {
            frameReader = TXVideoFrameReader(CountDownLatch(1), 720, 1280)
        } else {
            frameReader = TXVideoFrameReader(CountDownLatch(1), 360, 720)
        }
        frameReader?.setCaptureEnabled(videoCaptureEnabled)
        frameReader?.setListener(object : TXVideoFrameReadListener {
            override fun onVideoFrame(videoFrame: TRTCCloudDef.TRTCVideoFrame) {
                // Each frame gets a PTS from the cloud before it is sent; if the cloud is null the
                // timestamp is left as it is and the null-safe send is skipped.
                val cloud = this@TXLiveCloudEngine.cloud
                if (cloud != null) {
                    videoFrame.timestamp = cloud.generateCustomPTS()
                }
                this@TXLiveCloudEngine.cloud?.sendCustomVideoData(videoFrame)
            }

            override fun onRelease() {
                // Clears VideoRenderEngine's publish surface when the reader releases its surface.
                VideoRenderEngine.setPublishSurface(null, 0, 0, 0)
                LivingLog.e("TXLiveCloudEngine", "onRelease")
            }

            override fun onCreateSuccess(surface: SurfaceTexture, width: Int, height: Int) {
                // Gives VideoRenderEngine the reader's SurfaceTexture as the publish target, with
                // the size the reader reports.
                VideoRenderEngine.setPublishSurface(surface, width, height, 15)
                LivingLog.e("TXLiveCloudEngine", "onCreateSuccess, $surface, $width, $height")
            }
        })
        frameReader?.start()
    }

    /**
     * Turns off the microphone and switches back to audience without leaving the room. The
     * caller's stack trace is written to the log.
     */
    fun stopVoicePublish() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "stopVoicePublish")
        val cloud = this.cloud
        if (cloud != null) {
            cloud.stopLocalAudio()
            cloud.switchRole(TRTCCloudDef.TRTCRoleAudience)
        }
        LogManager.getInstance().logStackTrace("TXLiveCloudEngine", RuntimeException())
    }

    /**
     * Enters with the voice chat room scene and no stream id, then turns on volume evaluation at a
     * 300 ms interval so that onUserVoiceVolume reaches the listener.
     */
    fun enterVoiceRoom(roomInfo: TXVoiceRoomInfo) {
        ensureCloud()
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = TXContants.appId
        trtcParams.userId = roomInfo.userId
        trtcParams.roomId = roomInfo.roomId
        trtcParams.userSig = roomInfo.userSig
        trtcParams.role = roomInfo.role
        cloud?.let {
            it.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
            it.enableAudioVolumeEvaluation(300)
        }

        inRoom.set(true)
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "enterVoiceRoom, roomInfo:$roomInfo")
    }

    /**
     * Unlike exitRoom, this does not touch custom video capture. Clearing inRoom lets the later
     * onExitRoom destroy the shared cloud.
     */
    fun exitVoiceRoom() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "exitVoiceRoom")
        cloud?.exitRoom()
        inRoom.set(false)
    }

    /**
     * Mutes the local microphone stream; muteLocalAudio below is an alias for this method.
     */
    fun setMicMuted(mute: Boolean) {
        cloud?.muteLocalAudio(mute)
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "mute:$mute")
    }

    fun muteLocalAudio(mute: Boolean) = setMicMuted(mute)

    /**
     * Mutes playback of every remote user; the local microphone is not affected.
     */
    fun setVoiceMuted(muteVoice: Boolean) {
        cloud?.muteAllRemoteAudio(muteVoice)
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "muteVoice:$muteVoice")
    }

    fun notifyStart(
        streamId: String,
        voiceOpen: Boolean,
        videoOpen: Boolean
    ) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onStart, streamId: $streamId")
    }

    fun notifyStop() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onStop")
    }

    override fun onConnectionLost() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onConnectionLost")
    }

    /**
     * Reported to the listener as onEnterRoom, so a recovered connection looks the same as a fresh
     * entry.
     */
    override fun onConnectionRecovery() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onConnectionRecovery")
        cloudListener?.onEnterRoom()
    }

    /**
     * The result is only logged; the listener gets onEnterRoom whatever its value.
     */
    override fun onEnterRoom(result: Long) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onEnterRoom: $result")
        cloudListener?.onEnterRoom()
    }

    /**
     * Errors are passed on through the listener's onWarning.
     */
    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        cloudListener?.onWarning(errCode, errMsg, extraInfo)
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onError, code:$errCode, msg:$errMsg")
    }

    /**
     * The listener is told first. The cloud is destroyed only if inRoom is still false, so a room
     * entered again before this callback arrives keeps its instance.
     */
    override fun onExitRoom(reason: Int) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onExitRoom: $reason")
        cloudListener?.onExitRoom()
        if (!inRoom.get()) {
            destroyCloud()
        }
    }

    override fun onFirstAudioFrame(userId: String?) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onFirstAudioFrame, uid:$userId")
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onFirstVideoFrame: $userId, $streamType, $width, $height")
    }

    override fun onRemoteUserEnterRoom(userId: String?) {
        super.onRemoteUserEnterRoom(userId)
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onRemoteUserEnterRoom, msg:$userId")
    }

    /**
     * The listener gets the reason before the userId, the reverse of this callback's parameter
     * order.
     */
    override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
        super.onRemoteUserLeaveRoom(userId, reason)
        cloudListener?.onRemoteUserLeaveRoom(reason, userId)
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onRemoteUserLeaveRoom, code:$reason, msg:$userId")
    }

    override fun onSendFirstLocalAudioFrame() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onSendFirstLocalAudioFrame")
    }

    override fun onSendFirstLocalVideoFrame(streamType: Int) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onSendFirstLocalVideoFrame: $streamType")
    }

    override fun onStatistics(statistics: TRTCStatistics?) {
        super.onStatistics(statistics)
        cloudListener?.onStatistics(statistics)
    }

    override fun onStopPublishing(errCode: Int, errMsg: String?) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onStopPublishing, code:$errCode, msg:$errMsg")
    }

    override fun onTryToReconnect() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onTryToReconnect")
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onUserAudioAvailable, uid:$userId, available:$available")
        super.onUserAudioAvailable(userId, available)
    }

    /**
     * Only the per-user list is passed on; totalVolume is dropped.
     */
    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        super.onUserVoiceVolume(userVolumes, totalVolume)
        cloudListener?.onUserVoiceVolume(userVolumes)
    }

    /**
     * Warnings are only logged and never reach the listener, unlike errors.
     */
    override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
        super.onWarning(warningCode, warningMsg, extraInfo)
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "onWarning, code:$warningCode, msg:$warningMsg")
    }

    /**
     * Stored for readers created later, and applied at once to the current reader if there is one.
     */
    fun setVideoCaptureEnabled(enabled: Boolean) {
        videoCaptureEnabled = enabled
        frameReader?.setCaptureEnabled(enabled)
    }

    fun setPlaybackOptions(enabledAudio: Boolean, enabledVideo: Boolean, remoteAudio: Boolean) {

    }

    fun setUserAudioPlayback(uid: String, enable: Boolean) {

    }

    fun setUserVideoPlayback(uid: String, enable: Boolean) {

    }

    /**
     * Passing null removes the listener; every callback that forwards to it uses a null-safe call.
     */
    fun setCloudListener(listener: TCloudListener?) {
        cloudListener = listener
    }

    /**
     * An invalid URL is reported with code -1. A player already mapped to the URL is reused: with
     * reStartPlay it is stopped and detached first, otherwise its settings are replaced in place.
     * In both cases the listener, mute state, volume listener and auto-adjusting cache config are
     * applied, and the player is attached to the view before startLivePlay runs; a non-zero return
     * is reported as the error code.
     */
    fun startPlayCDN(uid: String, playURL: String, mute: Boolean, view: TXCloudVideoView, reStartPlay: Boolean,
                     callback: TRTCCallback) {
        if (!isValidPlayUrl(playURL)) {
            LogManager.getInstance().writeLog("TXLiveCloudEngine", "invalid play url:$playURL")
            callback.onError(-1, "无效的链接:$playURL")
            return
        }
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "start play, url:$playURL view:$view")
        var player = players[playURL]
        if (player == null) {
            player = TXLivePlayer(AppEnv.getContext())
        } else {
            LogManager.getInstance().writeLog("TXLiveCloudEngine", "already have player with url, stop and restart.")
            if (reStartPlay) {
                player.stopPlay(true)
                player.setPlayerView(null)
                player.setPlayListener(null)
            }
        }
        // Results go through callback.onError: event 2003 is reported with code 0, and any
        // negative event is reported with that event as the code; all other events are ignored.
        player.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(event: Int, param: Bundle) {
                if (event == 2003) {
                    callback.onError(0, "播放成功")
                } else if (event < 0) {
                    callback.onError(event, "播放失败")
                }
            }

            override fun onNetStatus(status: Bundle) {

            }
        })
        // When muted, the volume listener is removed, so onAudioVolume is not called for this
        // uid.
        player.enableAudioVolumeEvaluation(300)
        player.setMute(mute)
        if (mute) {
            player.setAudioVolumeEvaluationListener(null)
        } else {
            player.setAudioVolumeEvaluationListener(PlayVolumeListener(uid, callback))
        }
        val config = TXLivePlayConfig()
        config.setAutoAdjustCacheTime(true)
        player.setConfig(config)
        // The player is stored before playback starts, so the entry stays in the map even if
        // startLivePlay fails below.
        players[playURL] = player
        player.setPlayerView(view)
        val code = player.startLivePlay(playURL, TXLivePlayer.PLAY_TYPE_LIVE_FLV)
        if (code != 0) {
            callback.onError(code, "play fail, errCode:$code")
        }
    }

    fun startPlay(uid: String, playURL: String, mute: Boolean, view: TXCloudVideoView, reStartPlay: Boolean,
                  callback: TRTCCallback) = startPlayCDN(uid, playURL, mute, view, reStartPlay, callback)

    fun startRemoteView(userId: String, videoView: TXCloudVideoView) = startPlayRTC(userId, videoView)

    fun stopRemoteView(userId: String) = stopPlayRTC(userId)

    /**
     * Shows the remote user's big stream in videoView; nothing happens if no cloud exists yet.
     */
    fun startPlayRTC(userId: String, videoView: TXCloudVideoView) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "startPlayRTC, uid:$userId")
        cloud?.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView)
    }

    /**
     * The order matters. enterRoom creates the cloud that the encoder, QoS, capture and audio
     * calls below need, and useHighResolution must be set before startVideoRead sizes the reader.
     * The frame rate is fixed at 15 for every config.
     */
    fun startPublish(roomInfo: TXRoomInfo) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "startPublish, roomInfo: $roomInfo")
        enterRoom(roomInfo)
        val encParam = TRTCCloudDef.TRTCVideoEncParam()
        encParam.videoResolution = roomInfo.videoConfig.resolution
        encParam.videoBitrate = roomInfo.videoConfig.bitrate
        encParam.videoFps = 15
        encParam.minVideoBitrate = roomInfo.videoConfig.minBitrate
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT // 视频分辨率的模式(横屏分辨率or竖屏分辨率)
        cloud?.let {
            it.setVideoEncoderParam(encParam)
            // Only CP_CONFIG has qosPreference 1; the other configs keep the default of 2 and skip
            // this call.
            if (roomInfo.videoConfig.qosPreference == 1) {
                val qos = TRTCCloudDef.TRTCNetworkQosParam()
                qos.preference = 1
                it.setNetworkQosParam(qos)
            }
            // With custom capture on, video comes only from the frames the reader sends through
            // sendCustomVideoData.
            it.enableCustomVideoCapture(true)
            it.enableAudioVolumeEvaluation(300)
            it.startPublishing(roomInfo.streamId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
            it.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        }
        // Compared by enum identity, so only CP_CONFIG selects the larger reader size.
        useHighResolution = roomInfo.videoConfig == TXVideoConfig.CP_CONFIG
        startVideoRead(roomInfo.videoOpen)
    }

    /**
     * Does nothing unless a cloud already exists, for example after enterVoiceRoom. It switches to
     * anchor and opens the microphone, the reverse of stopVoicePublish.
     */
    fun startVoicePublish(roomInfo: TXVoiceRoomInfo) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "startVoicePublish, roomInfo:$roomInfo")
        val cloud = this.cloud
        if (cloud != null) {
            cloud.switchRole(TRTCCloudDef.TRTCRoleAnchor)
            cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        }
    }

    /**
     * Every outcome is reported through callback.onError: -1 for an invalid URL or an unknown
     * player, and 0 once the player is stopped and detached.
     */
    fun stopPlay(playURL: String, callback: TRTCCallback) {
        if (!isValidPlayUrl(playURL)) {
            LogManager.getInstance().writeLog("TXLiveCloudEngine", "invalid play url:$playURL")
            callback.onError(-1, "invalid play url:$playURL")
            return
        }
        // A stopped player is removed from players, so a later startPlayCDN with the same URL creates a new one.
        val player = players[playURL]
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "stop play, url:$playURL")
        if (player == null) {
            LogManager.getInstance().writeLog("TXLiveCloudEngine", "stop play fail, can't find player.")
            callback.onError(-1, "can't find player with url.")
            return
        }
        player.stopPlay(true)
        player.setPlayerView(null)
        player.setPlayListener(null)
        player.setAudioVolumeEvaluationListener(null)
        players.remove(playURL)
        callback.onError(0, "stop play success.")
    }

    /**
     * Does nothing if no cloud exists.
     */
    fun stopPlayRTC(userId: String) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "stopPlayRTC, uid:$userId")
        cloud?.stopRemoteView(userId)
    }

    /**
     * Stops the reader whether or not it is publishing, unlike stopVideoRead, then stops
     * publishing and audio and leaves the room. Setting the reader to null means the next
     * startVideoRead builds a new one.
     */
    fun stopPublish() {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "stopPublish")
        frameReader?.stop()
        cloud?.stopPublishing()
        cloud?.stopLocalAudio()
        exitRoom()
        videoPublishing.set(false)
        frameReader = null
        LogManager.getInstance().logStackTrace("TXLiveCloudEngine", RuntimeException())
    }

    fun setVoiceOnly(voiceOnly: Boolean) = stopVideoPublish(voiceOnly)

    /**
     * true stops only frame reading and keeps audio and the room; false restarts reading at the
     * size chosen by the last startPublish.
     */
    fun stopVideoPublish(stop: Boolean) {
        LogManager.getInstance().writeLog("TXLiveCloudEngine", "stopVideoPublish:$stop")
        if (stop) {
            stopVideoRead()
        } else {
            startVideoRead(true)
        }
    }

    /**
     * Forwards each player volume sample, tagged with the uid, through onAudioVolume.
     */
    inner class PlayVolumeListener(private val uid: String, private val callback: TRTCCallback) :
        TXLivePlayer.ITXAudioVolumeEvaluationListener {
        override fun onAudioVolumeEvaluationNotify(volume: Int) {
            callback.onAudioVolume(uid, volume)
        }
    }
}
