/*
 * Local image path and optional pixel size of a picture chosen for chat.
 */
package com.alvevo.wedding.message.model

data class ChatPicBean(
    val path: String,
    val width: Int?,
    val height: Int?
)
