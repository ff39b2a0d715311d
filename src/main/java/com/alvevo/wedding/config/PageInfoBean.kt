package com.alvevo.wedding.config

/**
 * The server's configuration of one page: its entries.
 */
data class PageInfoBean(val url_list: List<UrlItemBean>?)
