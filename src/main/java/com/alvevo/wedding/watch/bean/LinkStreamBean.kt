package com.alvevo.wedding.watch.bean

/**
 * The seat a viewer was given and the stream to push to it.
 */
data class LinkStreamBean(val seat_id: Int, val forward_sn: String?, val ticket_id: String? = null)
