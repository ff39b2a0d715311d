/*
 * Turns a press-and-hold on actionView into a voice recording of 2 to 20 seconds and reports
 * state, progress and the finished file to recordListener. A long click asks for permission if
 * needed, then startRecord launches a coroutine that sets up a MediaRecorder on the IO dispatcher.
 * Lifting the finger routes to stopRecord or requestCancel. While recording, a Timer ticks every
 * 500 ms and posts progress to the main thread, and it stops the recording itself once past the
 * limit. Start and stop coroutines both take recordMutex, so a stop queued right after a start
 * waits for the recorder to be prepared; the recording flag keeps each transition from launching
 * twice.
 */
package com.alvevo.wedding.setting.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.ToastUtils
import com.ralratra.laiyu.R
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class CustomAudioRecorder(val viewScope: CoroutineScope, val actionView: View) {

    companion object {

        /**
         * Upper bound in milliseconds: the timer stops the recording once past it, and
         * notifyProgress clamps to it, so reported progress tops out at 20.
         */
        private const val MAX_TIME: Int = 20 * 1000//20s

        /**
         * Recordings shorter than this many milliseconds are dropped in stopRecord with a toast
         * instead of being delivered.
         */
        private const val MIN_TIME: Int = 2 * 1000//2s

        private const val TAG = "custom_audio"

    }

    var recordListener: CustomAudioRecordListener? = null

    /**
     * Screen-space bounds of actionView, captured on each ACTION_DOWN.
     */
    private val touchRect = RectF()

    /**
     * Atomic because it is set on the main thread and also cleared from the IO coroutine through
     * resetAfterError.
     */
    private val recording = AtomicBoolean(false)

    /**
     * Stays true from ACTION_DOWN until ACTION_UP; startPendingRecording checks it, so a
     * permission grant that arrives after the finger lifts records nothing.
     */
    private var pressed = false//按下

    private var cancelRequested: Boolean = false

    private var permissionGranted: Boolean = false

    private var sendPending: Boolean = false//发送状态

    //only be used in IO thread
    private var mediaRecorder: MediaRecorder? = null

    // Keeps start and stop work in launch order, one at a time.
    private val recordMutex = Mutex()

    private var outputPath: String? = null

    /**
     * Uptime in milliseconds taken just after MediaRecorder.start(); resetState leaves it alone,
     * and stopRecord treats a value below 1 as never started.
     */
    private var recordStartMillis: Long = 0

    private var elapsedMillis: Long = 0

    /**
     * Set only when requestAudioFocus really asked for focus, so abandonAudioFocus gives back only
     * focus this class took.
     */
    private var audioFocusRequested = false

    private var timerTask: TimerTask? = null

    private var timer: Timer? = null

    init {
        // Recording starts on long click, not on ACTION_DOWN, so a quick tap never starts the
        // recorder.
        actionView.setOnLongClickListener {
            handleTouchDown()
            return@setOnLongClickListener true
        }

        actionView.setOnTouchListener { _, event ->
            event?.apply {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        pressed = true
                        val loc = IntArray(2)
                        actionView.getLocationOnScreen(loc)
                        touchRect.set(
                            loc[0].toFloat(), loc[1].toFloat(),
                            (loc[0] + actionView.width).toFloat(),
                            (loc[1] + actionView.height).toFloat()
                        )
                    }
                    // Each release either cancels or stops, then clears the per-gesture flags for
                    // the next press.
                    MotionEvent.ACTION_UP -> {
                        if (cancelRequested) {
                            requestCancel()
                        } else {
                            requestStop()
                        }
                        pressed = false
                        cancelRequested = false
                        sendPending = false
                    }
                }
            }
            // Returning false leaves the event to the view, which is what lets the long-click
            // listener above still fire.
            return@setOnTouchListener false
        }
    }

    private fun handleTouchDown() {
        if (permissionGranted) {
            startPendingRecording()
        } else {
            // Denial does nothing; permissionGranted stays false, so the next long press asks
            // again.
            PermissionManager().requestPermission(actionView.context, object : PermissionManager.PermissionRequstCallBack {
                override fun onDenied() {

                }

                override fun onGranted() {
                    permissionGranted = true
                    startPendingRecording()
                }
            })
        }
    }

    private fun requestCancel() {
        stopTimer()
        resetState()
    }

    private fun requestStop() {
        stopRecord()
    }

    private fun startPendingRecording() {
        if (pressed) {
            //准备开始
            recordListener?.onPlayStateChanged(true)
            notifyProgress(0)
            //开始录音
            resetState()
            startRecord()
            sendPending = true
        }

    }

    private fun startRecord() {
        if (recording.get()) {
            return
        }

        // Set before launching so that an ACTION_UP arriving while the recorder is still being
        // prepared does launch a stop, which then waits on the mutex.
        recording.set(true)
        viewScope.launch {
            // The lock covers the whole IO block, so stop work cannot run against a half-built
            // recorder.
            recordMutex.withLock { withContext(Dispatchers.IO) {
                releaseMediaRecorder()
                mediaRecorder = MediaRecorder()
                try {
                    requestAudioFocus()
                    // 创建文件
                    createOutputFile()
                    mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                    mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    // 44.1 kHz AAC at 64 kbps in an MPEG-4 container, which matches the .m4a name
                    // from createOutputFile.
                    mediaRecorder?.setAudioSamplingRate(44100)
                    mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    mediaRecorder?.setAudioEncodingBitRate(64000)
                    // 输出文件名
                    mediaRecorder?.setOutputFile(outputPath)
                    mediaRecorder?.prepare()
                    mediaRecorder?.start()
                    // Taken after start(), so the time spent in prepare() is not counted toward
                    // the duration.
                    recordStartMillis = SystemClock.uptimeMillis()
                    startTimer()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any failure the flags are reset, the recorder and audio focus are
                    // released, and the listener is told on the main thread that recording ended.
                    resetAfterError()
                    releaseMediaRecorder()
                    abandonAudioFocus()
                    withContext(Dispatchers.Main) {
                        recordListener?.onPlayStateChanged(false)
                    }
                }
            } }
        }
    }

    private fun stopRecord() {
        if (!recording.get()) {
            return
        }
        // Cleared before launching, so a second ACTION_UP or a timer tick does not queue another
        // stop.
        recording.set(false)

        viewScope.launch {
            recordMutex.withLock { withContext(Dispatchers.IO) {
                LogManager.getInstance().log(TAG, "stopRecord")
                stopTimer()
                try {
                    // stop() can throw; the error is only logged, and the duration check and
                    // release below still run.
                    mediaRecorder?.stop()
                } catch (e: Exception) {
                    LogManager.getInstance().log(TAG, "stopRecord error, ${e.message}")
                }
                withContext(Dispatchers.Main) {
                    // For example, 1500 ms is below MIN_TIME and gives the toast; 7800 ms gives
                    // duration 7 by integer division, which is passed to both progress and
                    // finished callbacks.
                    elapsedMillis = SystemClock.uptimeMillis() - recordStartMillis
                    if (elapsedMillis < MIN_TIME || recordStartMillis < 1) {
                        ToastUtils.showToast(AppEnv.context, R.string.im_record_short_cancel)
                        recordListener?.onPlayStateChanged(false)
                    } else {
                        val duration = elapsedMillis / 1000
                        val path = outputPath
                        if (path != null) {
                            recordListener?.onRecordProgress(duration)
                            recordListener?.onRecordFinished(path, duration.toInt())
                        } else {
                            recordListener?.onPlayStateChanged(false)
                        }
                    }
                }
                // Runs back on IO after the main-thread callbacks return, still under the mutex.
                releaseMediaRecorder()
                abandonAudioFocus()
            } }
        }
    }

    private fun abandonAudioFocus() {
        if (audioFocusRequested) {
            val audioManager = AppEnv.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.abandonAudioFocus(null)
            audioFocusRequested = false
        }
    }

    /**
     * The task runs on the Timer's own thread starting at once and every 500 ms, and each tick
     * hops to the main thread through viewScope.
     */
    fun startTimer() {
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    viewScope.launch(Dispatchers.Main) {
                        val duration = SystemClock.uptimeMillis() - recordStartMillis
                        // For example, at 20400 ms the elapsed time is clamped to 20000, progress
                        // reports 20, and the recording is stopped.
                        if (duration > MAX_TIME) {
                            elapsedMillis = MAX_TIME.toLong()
                            notifyProgress(elapsedMillis)
                            stopRecord()
                            ToastUtils.showToastText(AppEnv.context, "最长只能录入20s")
                        } else {
                            elapsedMillis = duration
                            notifyProgress(elapsedMillis)
                        }
                    }
                }
            }
        }
        // The null checks keep a second call from creating another Timer before stopTimer clears
        // these fields.
        if (timer == null) {
            timer = Timer().apply {
                timerTask?.let { schedule(it, 0, 500) }
            }
            LogManager.getInstance().log(TAG, "startTime")
        }
    }

    /**
     * Called from stopRecord on the IO dispatcher and from requestCancel on the main thread; both
     * fields are nulled so startTimer can build fresh ones.
     */
    fun stopTimer() {
        LogManager.getInstance().log(TAG, "stopTime")
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * Reports whole seconds: 4999 ms becomes 4, negative values are ignored, and anything above
     * MAX_TIME reports 20.
     */
    private fun notifyProgress(progress: Long) {
        if (progress < 0) {
            return
        }
        if (progress > MAX_TIME) {
            recordListener?.onRecordProgress((MAX_TIME / 1000).toLong())
        } else {
            val step = progress / 1000
            recordListener?.onRecordProgress(step)
        }
    }

    private fun createOutputFile() {
        // The current wall-clock milliseconds go into the name, so each recording normally gets
        // its own file; a file with the same name is deleted and recreated empty.
        outputPath = FileUtils.getTempDirPath() + "tempcustom_" + System.currentTimeMillis() + ".m4a"
        File(outputPath).apply {
            if (exists()) {
                delete()
            }
            createNewFile()
        }
    }

    /**
     * Nulling after release makes repeat calls, such as the one at the start of startRecord, do
     * nothing.
     */
    private fun releaseMediaRecorder() {
        mediaRecorder?.apply {
            release()
        }
        mediaRecorder = null
    }

    private fun resetState() {
        outputPath = null
        recording.set(false)
        elapsedMillis = 0
    }

    private fun resetAfterError() {
        resetState()
    }

    /**
     * Focus is requested only when music is already playing; a transient gain asks that player to
     * pause for the duration.
     */
    fun requestAudioFocus() {
        val audioManager = AppEnv.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // 如果当前存在音频播放，那么暂停播放
        if (audioManager.isMusicActive) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            audioFocusRequested = true
        }
    }

}
