package com.alvevo.wedding.live.ui

/**
 * The entries of the host's more menu.
 */
interface LiveCommonMoreListener {
    fun onClickLinkMute()

    fun onClickBeauty()

    fun onClickExclusive()

    fun onClickExclusiveVoice()
}
