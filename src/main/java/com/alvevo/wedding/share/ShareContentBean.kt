package com.alvevo.wedding.share

/**
 * What a share card shows: title, sub title, picture, and the link it opens.
 */
data class ShareContentBean(
    val title: String?,
    val sub_title: String?,
    val photo: String?,
    val schema: String?
)
