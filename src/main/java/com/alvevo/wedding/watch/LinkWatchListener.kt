package com.alvevo.wedding.watch

/**
 * What the viewer's seat manager asks of the screen hosting it.
 */
interface LinkWatchListener {
    /**
     * A seat or the apply entry was tapped; source names which (shangmai, fangzhu, nanjiabing,
     * nvjiabing, xiangqin).
     */
    fun onLinkEntryClick(source: String)

    fun onHangupClick()

    /**
     * The viewer was accepted and joins the host's room with its own stream.
     */
    fun onLinkStart()

    /**
     * idle is false only while the viewer is on a seat.
     */
    fun onLinkStateChanged(idle: Boolean)
}
