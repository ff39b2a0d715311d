package com.alvevo.wedding.notice

/**
 * The action button of a notice banner: label, colours and the schema it opens.
 */
data class NotificationButtonBean(
    val text: String?,
    val color: String?,
    val background: String?,
    val schema: String?
)
