package com.alvevo.wedding.cp

import com.alvevo.wedding.emotion.EmotionDialogListener

/**
 * CP activity emotion dialog listener.
 */
class CPActivityEmotionDialogListener : EmotionDialogListener {

    /**
     * Dismissal is always allowed, and dismissing triggers nothing further.
     */
    override fun isDismissible(): Boolean {
        return true
    }

    override fun onDismiss() {
        // No-op dismissal callback.
    }
}
