/*
 * Runs a press-and-hold voice recorder on a TextView. Touch down saves the button's screen bounds
 * and notifies the listener. A long click checks microphone permission and, if the finger is still
 * down, starts a MediaRecorder on the IO dispatcher that writes AAC into a temporary .m4a file.
 * Dragging above the button switches to a cancel state, and lifting then either sends the file or
 * discards it. Start and stop run as viewScope coroutines, and stop joins startJob first, so a
 * stop waits for any pending prepare/start to finish. A Timer updates the elapsed time every 500
 * ms and ends recording once it passes 60 seconds.
 */
package com.alvevo.wedding.message2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.message.ui.IMAudioStatusView
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class IMAudioRecorder(
    val viewScope: CoroutineScope,
    val actionView: TextView,
    val statusView: IMAudioStatusView,
) {

    /**
     * Gets onRecordStart on every touch down, even if no recording follows, and onRecordFinished
     * with the file path and whole seconds.
     */
    var listener: IMAudioRecordListener? = null

    /**
     * Set on the IO thread by createOutputFile. A null value means there is nothing to send, so
     * discard and failure paths clear it.
     */
    private var filePath: String? = null
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Uptime of the last successful start. It stays 0 until the first start, and stop treats
     * values below 1 as never started.
     */
    private var startTime: Long = 0
    private var duration: Long = 0
    private val buttonRect = RectF()
    /**
     * Set before the start coroutine launches, so a second start request returns early. Stop
     * clears it first, so each start gets at most one stop coroutine.
     */
    private val recording = AtomicBoolean(false)

    /**
     * Tells the permission callback whether the finger is still down when permission arrives.
     */
    private var pressed = false
    private var willCancel = false
    private var permissionGranted = false
    /**
     * Set once a start is requested. Until then, move events are ignored.
     */
    private var recordReady = false

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * True only when focus was actually requested, so abandonAudioFocus skips the call otherwise.
     */
    private var audioFocusRequested = false
    private var startJob: Job? = null

    init {
        // The listener always returns false so the view still handles the touch itself, which is
        // what lets the long click fire.
        actionView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event ?: return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pressed = true
                        val location = IntArray(2)
                        // Screen coordinates are used because the move checks compare them with
                        // rawX/rawY.
                        actionView.getLocationOnScreen(location)
                        buttonRect.set(
                            location[0].toFloat(),
                            location[1].toFloat(),
                            (location[0] + actionView.width).toFloat(),
                            (location[1] + actionView.height).toFloat()
                        )
                        notifyRecordStart()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (!recordReady) {
                            return false
                        }
                        // Sliding above the button switches to "release to cancel"
                        if (buttonRect.contains(event.rawX, event.rawY)) {
                            // The text and state change only on a transition, not on every move
                            // event.
                            if (willCancel) {
                                actionView.setText(R.string.im_record_up_send)
                                statusView.showRecordingState()
                            }
                            willCancel = false
                        } else if (event.rawY < buttonRect.top) {
                            if (!willCancel) {
                                statusView.showCancelState()
                                actionView.setText(R.string.im_record_up_cancel)
                            }
                            willCancel = true
                        } else {
                            if (willCancel) {
                                actionView.setText(R.string.im_record_up_send)
                                statusView.showRecordingState()
                            }
                            willCancel = false
                        }
                    }

                    // If the finger lifts before the long click starts recording, recording is
                    // false and both branches do nothing. Otherwise the stop coroutine decides
                    // between sending and "too short".
                    MotionEvent.ACTION_UP -> {
                        setPressedUi(false)
                        showDuration(0)
                        if (willCancel) {
                            resetState()
                        } else {
                            stopRecord()
                        }
                        pressed = false
                        willCancel = false
                        recordReady = false
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        setPressedUi(false)
                        showDuration(0)
                        resetState()
                        pressed = false
                        willCancel = false
                        recordReady = false
                    }
                }
                return false
            }
        })

        actionView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                requestAndStartRecord()
                EventManager.trackSexEvent("message_voice_button")
                return true
            }
        })
    }

    /**
     * Discards the recording. The path is cleared now and again once any pending start has
     * finished, so the stop coroutine finds no file to send.
     */
    private fun resetState() {
        stopRecordAsync()
        stopTimer()
        resetFlags()
        filePath = null
        viewScope.launch { startJob?.join(); filePath = null }
    }

    private fun notifyRecordStart() {
        listener?.onRecordStart()
    }

    private fun stopRecord() {
        stopRecordAsync()
    }

    private fun requestAndStartRecord() {
        // The grant is cached per instance, so later long clicks skip the request.
        if (permissionGranted) {
            startRecordIfPressed()
            return
        }
        val permissionManager = PermissionManager()
        permissionManager.requestPermission(statusView.context, object : PermissionManager.PermissionRequstCallBack {
            // On denial nothing starts, and the rest of the gesture only updates the UI.
            override fun onDenied() {
            }

            override fun onGranted() {
                permissionGranted = true
                startRecordIfPressed()
            }
        })
    }

    private fun createOutputFile() {
        // Timestamped name. A same-named file is deleted and recreated empty before the recorder
        // opens it.
        filePath = FileUtils.getTempDirPath() + "tempim_" + System.currentTimeMillis() + ".m4a"
        val file = File(filePath!!)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
    }

    private fun startRecordIfPressed() {
        // The permission dialog can outlast the press. If the finger was lifted meanwhile, pressed
        // is false and nothing starts.
        if (pressed) {
            showDuration(0)
            setPressedUi(true)
            resetFlags()
            filePath = null
            startRecordAsync()
            // Set right away, even though the recorder starts asynchronously, so move events
            // toggle cancel at once.
            recordReady = true
        }
    }

    /**
     * Leaving recording false makes a later stopRecordAsync return early, so no stop runs on a
     * failed recorder.
     */
    private fun cleanupAfterFailure() {
        resetFlags()
        filePath = null
    }

    private fun releaseMediaRecorder() {
        mediaRecorder?.release()
        mediaRecorder = null
        // Focus is given up whenever the recorder is released, including before each new start.
        abandonAudioFocus()
    }

    private fun resetFlags() {
        recording.set(false)
        duration = 0
    }

    private fun setPressedUi(pressed: Boolean) {
        if (pressed) {
            statusView.visibility = View.VISIBLE
            statusView.showRecordingState()
            actionView.setText(R.string.im_record_up_send)
        } else {
            statusView.visibility = View.GONE
            actionView.setText(R.string.im_record_press_say)
        }
    }

    private fun startRecordAsync() {
        if (recording.get()) {
            return
        }
        recording.set(true)
        startJob = viewScope.launch {
            withContext(Dispatchers.IO) {
                // Frees any recorder left from an earlier session before creating a new one.
                releaseMediaRecorder()
                mediaRecorder = MediaRecorder()
                try {
                    requestAudioFocus()
                    createOutputFile()
                    // MediaRecorder needs this order: source, format, encoder settings and output
                    // file, then prepare, then start. The result is 44.1 kHz, 64 kbps AAC in an
                    // MPEG-4 container.
                    mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                    mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    mediaRecorder?.setAudioSamplingRate(44100)
                    mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    mediaRecorder?.setAudioEncodingBitRate(64 * 1000)
                    mediaRecorder?.setOutputFile(filePath)
                    mediaRecorder?.prepare()
                    mediaRecorder?.start()
                    // Set only after start succeeds, so a failed start leaves the earlier value in
                    // place.
                    startTime = SystemClock.uptimeMillis()
                    startTimer()
                } catch (e: Exception) {
                    e.printStackTrace()
                    cleanupAfterFailure()
                }
            }
        }
    }

    private fun stopRecordAsync() {
        if (!recording.get()) {
            return
        }
        recording.set(false)
        viewScope.launch {
            // Waiting for the start job ensures stop never runs while prepare/start are still in
            // progress.
            startJob?.join()
            withContext(Dispatchers.IO) {
                LogManager.getInstance().log("im_audio", "stopRecord")
                stopTimer()
                try {
                    // stop throws if the recorder never started or received no data. The error is
                    // logged and the flow continues so the recorder is still released.
                    mediaRecorder?.stop()
                } catch (e: Exception) {
                    LogManager.getInstance().log("im_audio", "stopRecord error, " + e.message)
                }
                withContext(Dispatchers.Main) {
                    // Example: startTime 10000 and now 12400 give 2400 ms, which passes the check
                    // and sends 2 seconds.
                    duration = SystemClock.uptimeMillis() - startTime

                    // Recordings shorter than one second are discarded
                    if (duration < 1000 || startTime < 1) {
                        ToastUtils.showToast(AppEnv.getContext(), R.string.im_record_short_cancel)
                    } else {
                        // Integer division truncates, so 2400 becomes 2 and 59999 becomes 59.
                        val seconds = duration / 1000
                        LogManager.getInstance().log("im_audio", "onSend, duration:$seconds, path:$filePath")
                        filePath?.let { path ->
                            listener?.onRecordFinished(path, seconds.toInt())
                        }
                    }
                    // Cleared whether the file was sent or not, so the path is never delivered
                    // twice.
                    filePath = null
                }
                // Runs on IO after the Main block completes, releasing the recorder and audio
                // focus.
                releaseMediaRecorder()
            }
        }
    }

    private fun showDuration(duration: Long) {
        // Values over 60000 show as 60. Otherwise whole seconds are shown, so 45700 shows 45.
        if (duration < 0) return

        if (duration > 60000) {
            statusView.updateTime(60)
        } else {
            statusView.updateTime(duration / 1000)
        }
    }

    /**
     * Discards an active recording from outside the touch flow and restores the idle UI. It does
     * nothing unless recording is set.
     */
    fun forceStop() {
        if (recording.get()) {
            setPressedUi(false)
            showDuration(0)
            resetState()
            pressed = false
            willCancel = false
            recordReady = false
            LogManager.getInstance().log("im_audio", "force stop record")
        }
    }

    fun requestAudioFocus() {
        // Focus is requested only while music plays, as a transient gain with no listener, so
        // focus changes are not observed.
        val audioManager = AppEnv.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.isMusicActive) {
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
            audioFocusRequested = true
        }
    }

    /**
     * Called from the IO thread. The task runs on the Timer's own thread and posts each tick to
     * Main. Creation is guarded by null checks, so repeated calls add no second timer.
     */
    fun startTimer() {
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    viewScope.launch(Dispatchers.Main) {
                        val currentDuration = SystemClock.uptimeMillis() - startTime
                        // Stop automatically once the 60 second limit is reached
                        if (currentDuration > 60000) {
                            duration = 60000
                            showDuration(duration)
                            setPressedUi(false)
                            // This sends the recording because duration exceeds one second. A
                            // later finger lift finds recording false, so its stop returns early.
                            stopRecordAsync()
                            ToastUtils.showToastText(AppEnv.getContext(), "已达到最长录入时长")
                        } else {
                            duration = currentDuration
                            showDuration(duration)
                        }
                    }
                }
            }
        }

        if (timer == null) {
            // The first tick runs immediately, then every 500 ms.
            timer = Timer().also { newTimer ->
                timerTask?.let { task ->
                    newTimer.schedule(task, 0, 500)
                }
            }
            LogManager.getInstance().log("im_audio", "startTime")
        }
    }

    fun stopTimer() {
        LogManager.getInstance().log("im_audio", "stopTime")
        // A cancelled TimerTask or Timer cannot be scheduled again, so both are nulled for
        // startTimer to rebuild.
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    fun abandonAudioFocus() {
        val audioManager = AppEnv.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Abandons only focus that this instance requested, then clears the flag so repeated calls
        // do nothing.
        if (audioFocusRequested) {
            audioManager.abandonAudioFocus(null)
            audioFocusRequested = false
        }
    }

    companion object

}
