/*
 * Records nothing itself; it plays back a recorded voice greeting with a per-second countdown and
 * uploads it as the user's greeting. An upload fetches an STS token, stores the file in a COS
 * bucket under its MD5, then posts the resulting CDN URL and duration as a greeting update.
 * Results reach the UI only through the LiveData fields. Player callbacks start and stop a shared
 * Timer whose task posts the decremented countdown on the main thread. Callers set filePath and
 * duration before play or startUpload, and call bindPlayerListeners first so preparation starts
 * the countdown.
 */
package com.alvevo.wedding.setting.view

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.MD5FileUtil
import com.bralefen.utils.ToastUtils
import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenBean
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.message2.IMAudioPlayer
import com.alvevo.wedding.setting.model.AudioElementBean
import com.alvevo.wedding.setting.model.GreetRefreshData
import com.alvevo.wedding.setting.model.GreetType
import com.alvevo.wedding.setting.request.GreetUpdateRequest
import com.alvevo.wedding.upload.UploadService
import com.alvevo.wedding.video.DurationUtil
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import java.io.File
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomAudioViewModel : ViewModel() {

    /**
     * Set by the caller; play, stopPlayback and upload read it, and clearRecording deletes the
     * file it names.
     */
    var filePath: String? = null
    /**
     * The countdown starts from this value and loses one per tick, so it is treated as whole
     * seconds there; the same value is sent with the uploaded audio.
     */
    var duration: Int = 0
    private var audioUrl: String? = null
    private val audioPlayer = IMAudioPlayer(false)
    /**
     * Guards against a second upload; startUpload sets it, and the failure branches and the submit
     * response clear it.
     */
    private var uploading = false
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private var countdown: Int = 0

    val progressLiveData = MutableLiveData<Int>()
    val playingLiveData = MutableLiveData<Boolean>()
    val uploadResultLiveData = MutableLiveData<Boolean>()
    val countdownLiveData = MutableLiveData<Int>()

    private val uploadService = UploadService()

    /**
     * The prepared listener is the only place the countdown starts, so playback before this call
     * shows no countdown.
     */
    fun bindPlayerListeners() {
        audioPlayer.errorListener = (MediaPlayer.OnErrorListener { p0, p1, p2 ->
            playingLiveData.value = false
            stopTimer()
            false
        })
        audioPlayer.completionListener = (MediaPlayer.OnCompletionListener {
            stopTimer()
            // Restores the full duration so the display is ready for the next play.
            countdownLiveData.value = duration
            playingLiveData.value = false
        })
        audioPlayer.preparedListener = (MediaPlayer.OnPreparedListener {
            startTimer()
        })
    }

    /**
     * The task is reused if present, but the timer is created only when none exists, so repeated
     * prepared callbacks do not stack timers. With duration 3 the ticks show 2, 1, 0, then the
     * fourth tick drops below zero, clamps to 0 and stops the timer.
     */
    private fun startTimer() {
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    // Counts the remaining playback seconds down on the main thread
                    viewModelScope.launch(Dispatchers.Main) {
                        countdown--
                        if (countdown < 0) {
                            countdown = 0
                            stopTimer()
                        }
                        countdownLiveData.value = countdown
                    }
                }
            }
        }
        if (timer == null) {
            countdown = duration
            timer = Timer()
            timer?.schedule(timerTask, 1000, 1000)
        }
    }

    /**
     * Both are nulled because a cancelled TimerTask or Timer cannot be scheduled again; startTimer
     * then builds fresh ones.
     */
    private fun stopTimer() {
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * Drops the listeners so player callbacks no longer reach this view model.
     */
    fun releasePlayer() {
        audioPlayer.release2()
        audioPlayer.errorListener = null
        audioPlayer.completionListener = null
        audioPlayer.preparedListener = null
    }

    /**
     * Cancels the timer thread, which viewModelScope cancellation alone does not stop.
     */
    override fun onCleared() {
        stopTimer()
        super.onCleared()
    }

    fun resetProgress() {
        progressLiveData.value = 0
        clearRecording()
    }

    fun startUpload() {
        if (uploading) return
        uploading = true
        upload()
    }

    /**
     * audioUrl must already hold the uploaded file's URL. A null size is sent as 1000.
     */
    private fun submitAudio(size: Long?) {
        val params = HashMap<String, Any>()
        params["type"] = GreetType.AUDIO.ordinal
        params["audio"] =
            AudioElementBean(
                audioUrl!!,
                duration,
                null,
                size ?: 1000L
            )
        val request = GreetUpdateRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        // Any response ends the upload and deletes the recording, so the user must record again
        // after failure too.
        engine.setRequestListener { iRequest: IRequest, iResponse: IResponse ->
            uploading = false
            clearRecording()
            if (iResponse.code == 200) {
                ToastUtils.showToast(AppEnv.getContext(), "语音添加成功，请等待审核")
                EventBusManager.getInstance().getEventBus().post(GreetRefreshData())
                uploadResultLiveData.value = true
            } else {
                val errorInfo = iResponse.toFailureCodeMsg()
                ToastUtils.showToast(AppEnv.getContext(), errorInfo.message)
                uploadResultLiveData.value = false
            }
        }
        engine.postJson()
    }

    /**
     * On token success filePath must be non-null, since it is dereferenced with !!.
     */
    private fun upload() {
        uploadService.requestStsToken(STSType.STS_FEED.ordinal) {
            it.either(
                { f ->
                    uploading = false
                    uploadResultLiveData.value = false
                    ToastUtils.showToast(AppEnv.getContext(), f.message)
                }, { bean ->
                    uploadAudioFile(bean, File(filePath!!))
                }
            )
        }
    }

    /**
     * The object key is the token's directory, a slash, then the file's MD5, so directory "greet"
     * and MD5 "ab12" give "greet/ab12"; identical content maps to the same key.
     */
    private fun uploadAudioFile(stsTokenBean: STSTokenBean, file: File) {
        DurationUtil.markStart()
        viewModelScope.launch {
            try {
                val md5 = MD5FileUtil.getFileMD5(file)
                val bucketKey = stsTokenBean.directory + "/" + md5
                val cosBucket =
                    cosBucket {
                        service = CosManager(AppEnv.getContext()).createService()
                        name = stsTokenBean.bucket.toString()
                    }
                val response =
                    cosObject {
                        bucket = cosBucket
                        key = bucketKey
                    }.upload(file, null, null, null, null, { _: Long, _: Long -> }, {})

                // Only HTTP 200 counts as stored; any other code ends the upload as a failure.
                if (response.httpCode == 200) {
                    audioUrl = stsTokenBean.cdn_host + bucketKey
                    DurationUtil.markEnd("uploadAudio")
                    submitAudio(file.length())
                } else {
                    uploading = false
                    uploadResultLiveData.value = false
                    ToastUtils.showToast(AppEnv.getContext(), "保存语音失败")
                    LogManager.getInstance().log(
                        "custom_audio",
                        "failed, httpCode:${response.httpCode},accessUrl:${response.accessUrl}, bucketKey:$bucketKey"
                    )
                }
                // Reached after any upload response, success or not, so the local file is deleted
                // in both cases; an exception skips this line.
                FileUtils.deleteFile(file)
            } catch (e: Exception) {
                LogManager.getInstance().log("dynamic-publish", "error:" + e.message)
                ToastUtils.showToast(AppEnv.getContext(), "保存语音失败")
                uploading = false
                uploadResultLiveData.value = false
            }
        }
    }

    /**
     * Does nothing when no recording path is set.
     */
    fun play() {
        val path = filePath ?: return
        audioPlayer.playAudio(path)
    }

    fun stopPlayback() {
        filePath?.let {
            audioPlayer.stopAudio(it)
        }
        stopTimer()
        countdownLiveData.value = duration
    }

    /**
     * Also zeroes duration, so the countdown display and any later upload have no length until the
     * caller sets a new one.
     */
    fun clearRecording() {
        filePath?.let {
            FileUtils.deletePath(it)
        }
        filePath = null
        audioUrl = null
        duration = 0
    }

    companion object
}
