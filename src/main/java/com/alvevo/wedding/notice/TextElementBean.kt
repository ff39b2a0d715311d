package com.alvevo.wedding.notice

/**
 * One run of a server-composed text: its colour, size in dp, weight, link or inline image.
 * start and end are its range in the assembled text, written while assembling.
 */
data class TextElementBean(
    val text: String = "",
    val color: String? = null,
    val size: Int? = null,
    val bold: Boolean? = null,
    val schema: String? = null,
    val img: String? = null,
    var start: Int? = null,
    var end: Int? = null
)
