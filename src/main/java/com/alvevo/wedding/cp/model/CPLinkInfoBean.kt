package com.alvevo.wedding.cp.model

/**
 * A link as the server holds it; status is one of the link states (see isLinkStatusEnded).
 */
data class CPLinkInfoBean(
    val link_id: String?,
    val status: Int?
)
