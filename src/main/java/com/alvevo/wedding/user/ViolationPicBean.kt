package com.alvevo.wedding.user

import com.bralefen.album.beans.PhotoItem

/**
 *  违规图片实体
 */
data class ViolationPicBean(
    //图片实体
    var photo: PhotoItem? = null
)
