package com.alvevo.wedding.config

/**
 * One entry of a page config: a row named en_name, its texts, colours, icon and the page it opens.
 */
data class UrlItemBean(
    val en_name: String?,
    val title: String?,
    val title_color: String?,
    val subtitle: String?,
    val subtitle_color: String?,
    val icon: String?,
    val url: String?
)
