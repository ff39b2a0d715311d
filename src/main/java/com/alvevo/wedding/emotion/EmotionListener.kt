package com.alvevo.wedding.emotion

import com.alvevo.wedding.emotion.model.EmotionItemBean

/**
 * A tap on a sticker of the panel.
 */
interface EmotionListener {
    fun onEmotionClick(emotion: EmotionItemBean)
}
