package com.alvevo.wedding.meetroom.live.ui

/**
 * The buttons of the meet room's bottom bar.
 */
interface MeetroomBottomViewListener {
    fun onChatClick()

    fun onVoiceClick()

    fun onFirstChargeClick()

    fun onGiftClick()

    fun onEmotionClick()

    fun onSixinClick()

    fun onMoreClick()
}
