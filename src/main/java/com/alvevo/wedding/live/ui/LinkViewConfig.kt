package com.alvevo.wedding.live.ui

/**
 * How a seat view is set up: for the host's screen (anchor) or a viewer's, its seat position,
 * and the gender of the user looking at it.
 */
data class LinkViewConfig(
    val anchor: Boolean,
    val position: Int,
    val selfMale: Boolean
)
