package com.alvevo.wedding.user.ui

/**
 * One gallery entry whose type is a GalleryType ordinal and whose mute flag the video cell changes
 * in place.
 */
data class UserGalleryItemBean(
    val image: String?,
    val res: Int? = null,
    val type: Int = GalleryType.TYPE_IMAGE.ordinal,
    val video: String? = null,
    val duration: Long? = null,
    var mute: Boolean = true,

)
