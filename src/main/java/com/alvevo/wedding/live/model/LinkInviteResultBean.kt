package com.alvevo.wedding.live.model

/**
 * The invite the host sent: the ticket the viewer answers.
 */
data class LinkInviteResultBean(val ticket_id: String?, val uid: String? = null)
