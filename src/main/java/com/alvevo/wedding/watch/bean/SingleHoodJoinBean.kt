/*
 * Data class of three strings plus a mutable joined flag.
 */
package com.alvevo.wedding.watch.bean

data class SingleHoodJoinBean (
    val uid: String,
    val live_id: String,
    val matchmaker: String,
    var joined: Boolean
)
