package com.alvevo.wedding.cp.model

/**
 * The answer to an accepted link: the room and the two stream ids.
 */
data class CPLinkStreamBean(
    val ticket_id: String?,
    val room_id: String?,
    val source_sn: String?,
    val target_sn: String?
)
