package com.alvevo.wedding.live.model

/**
 * The host's list of open link applies.
 */
data class LinkAppliesBean(val list: List<LinkAppliesItemBean>?)
