package com.alvevo.wedding.message.ui

/**
 * What the text and emoji bar ([ChatInputLayout]) tells its host: the emoji panel shown or hidden,
 * the text to send, and when the list should scroll to its end.
 */
interface ChatInputLayoutListener {
    fun onPanelVisibilityChanged(visible: Boolean)

    fun onSendText(text: String)

    fun onScrollToBottom()
}
