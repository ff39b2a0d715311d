package com.alvevo.wedding.emotion

/**
 * Asked before an emotion is sent; told when sending is refused (the dialog then closes).
 */
interface EmotionDialogListener {
    fun canSendEmotion(): Boolean

    fun onSendDenied()
}
