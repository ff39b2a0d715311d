package com.alvevo.wedding.input

/**
 * A quick phrase picked in the phrase panel.
 */
interface QuickSpeakListener {
    fun onQuickSpeak(text: String)
}
