package com.alvevo.wedding.cp

import com.alvevo.wedding.emotion.EmotionDialogListener

/**
 * CP activity emotion dialog listener.
 */
class CPActivityEmotionDialogListener : EmotionDialogListener {

    /**
     * Sending is always allowed, and a refusal triggers nothing further.
     */
    override fun canSendEmotion(): Boolean {
        return true
    }

    override fun onSendDenied() {
        // No-op refusal callback.
    }
}
