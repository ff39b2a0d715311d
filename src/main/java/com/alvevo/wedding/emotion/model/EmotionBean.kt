package com.alvevo.wedding.emotion.model

/**
 * The stickers the server offers, in panel order.
 */
data class EmotionBean(
    val list: List<EmotionItemBean>?
)
