package com.alvevo.wedding.emotion.model

/**
 * One sticker of the panel: its id, the name under it, the panel icon and the animation the room
 * plays when it is sent.
 */
data class EmotionItemBean(
    val emotion_id: String,
    val title: String?,
    val icon: String?,
    val url: String?
)
