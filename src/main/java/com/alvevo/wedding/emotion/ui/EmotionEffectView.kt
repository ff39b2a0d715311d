package com.alvevo.wedding.emotion.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.facebook.drawee.view.SimpleDraweeView

/**
 * An emotion sent in a room, played over the sender's seat for a few seconds.
 */
class EmotionEffectView(context: Context, attrs: AttributeSet?) : SimpleDraweeView(context, attrs) {

    private val hide = Runnable { visibility = View.GONE }

    private var pendingResult: Runnable? = null

    fun play(url: String?) {
        FrescoImageLoader.getInstance().loadImage(this, url, "emotion")
        visibility = View.VISIBLE
        removeCallbacks(hide)
        pendingResult?.let { removeCallbacks(it) }
        postDelayed(hide, SHOW_TIME)
    }

    /** The emotion stays shown, as in a chat row. */
    fun showWithoutResult(emotion: MsgEmotionBean) {
        removeCallbacks(hide)
        pendingResult?.let { removeCallbacks(it) }
        FrescoImageLoader.getInstance().loadImage(this, emotion.emotion_url, "emotion")
        visibility = View.VISIBLE
    }

    fun showResult(emotion: MsgEmotionBean) {
        removeCallbacks(hide)
        pendingResult?.let { removeCallbacks(it) }
        FrescoImageLoader.getInstance().loadImage(this, emotion.result_url, "emotion")
        visibility = View.VISIBLE
    }

    /** Plays the emotion, then rests on its result; autoHide hides it as play does. */
    fun playEffect(emotion: MsgEmotionBean, loop: Boolean, autoHide: Boolean) {
        if (autoHide) {
            play(emotion.emotion_url)
        } else {
            showWithoutResult(emotion)
            pendingResult = Runnable { showResult(emotion) }.also { postDelayed(it, SHOW_TIME) }
        }
    }

    companion object {
        private const val SHOW_TIME = 3000L

        fun showEmotion(view: EmotionEffectView, emotion: MsgEmotionBean) {
            view.play(emotion.emotion_url)
        }
    }
}
