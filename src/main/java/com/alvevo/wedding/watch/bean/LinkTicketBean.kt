package com.alvevo.wedding.watch.bean

/**
 * A link apply the server keeps for the host to answer.
 */
data class LinkTicketBean(val ticket_id: String?, val seat_id: Int? = null)
