/*
 * Plays one audio path at a time through a single lazily created MediaPlayer. playAudio resets the
 * player, sets the source and calls prepareAsync, and the prepared callback forwards to
 * preparedListener, then starts playback and applies the looping flag. The listener properties are
 * read inside the player's callbacks when each event fires, so they can be set after construction.
 * stopAudio acts only for the path last passed to playAudio, and release2 releases the player.
 */
package com.alvevo.wedding.message2

import android.media.MediaPlayer
import android.text.TextUtils
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import kotlin.jvm.JvmOverloads

class IMAudioPlayer @JvmOverloads constructor(private val looping: Boolean = false) {

    var preparedListener: MediaPlayer.OnPreparedListener? = null
    var completionListener: MediaPlayer.OnCompletionListener? = null
    var errorListener: MediaPlayer.OnErrorListener? = null

    private var audioPath = ""

    private val mediaPlayer by lazy {
        MediaPlayer().apply {
            setOnCompletionListener { completionListener?.onCompletion(it) }
            setOnErrorListener { mp, what, extra ->
                errorListener?.onError(mp, what, extra)
                LogManager.getInstance().log("im_audio", "media player error, what:$what, extra:$extra")
                // Returning false lets MediaPlayer also invoke the completion callback after an
                // error.
                return@setOnErrorListener false
            }
            setOnPreparedListener {
                preparedListener?.onPrepared(it)
                try {
                    this.start()
                    this.isLooping = looping
                } catch (e: Exception) {
                    errorListener?.onError(it, -1, -1)
                    ToastUtils.showToast(AppEnv.context, "准备播放失败", false)
                    LogManager.getInstance().log("im_audio", "media player onPrepared" + e.message)
                }
            }
        }
    }

    fun playAudio(path: String?) {
        // A null or empty path reports completion at once, so callers waiting for the end still
        // proceed.
        if (path.isNullOrEmpty()) {
            mediaPlayer.reset()
            completionListener?.onCompletion(this.mediaPlayer)
        } else {
            this.audioPath = path
            try {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(path)
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                ToastUtils.showToast(AppEnv.context, "播放失败", false)
                LogManager.getInstance().log("im_audio", "playAudio exception: ${e.message}")
            }
        }
    }

    fun release2() {
        mediaPlayer.release()
    }

    @JvmOverloads
    fun stopAudio(path: String) {
        // Stops only when the caller's path is the one last passed to playAudio.
        if (path == audioPath && !TextUtils.isEmpty(audioPath)) {
            try {
                mediaPlayer.stop()
                mediaPlayer.reset()
            } catch (e: Exception) {
                LogManager.getInstance().log("im_audio", "stopAudio exception: ${e.message}")
            }
        }
    }

    companion object
}
