/*
 * Wraps a list of tip items, which may be null.
 */
package com.alvevo.wedding.cp.model

data class LinkingTipsBean(
    val list: List<TipsItemBean>?
)
