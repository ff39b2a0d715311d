package com.alvevo.wedding.live.ui

/**
 * The actions of the PK bar of the host's room.
 */
interface LivePKListener {
    fun onClickMatch()

    fun onClickCancelMatch()

    fun onClickClose()

    fun onClickRule()
}
