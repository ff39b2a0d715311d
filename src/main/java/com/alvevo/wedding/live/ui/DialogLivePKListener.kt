package com.alvevo.wedding.live.ui

/**
 * The entries of the PK dialog: start or end a PK, and the ranking.
 */
interface DialogLivePKListener {
    fun onPkClick(start: Boolean)

    fun onRankClick()
}
