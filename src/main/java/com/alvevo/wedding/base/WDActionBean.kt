package com.alvevo.wedding.base

/**
 * One action of a WDActionBubbleView: type is a WDActionType ordinal, title its label.
 */
data class WDActionBean(val type: Int, val title: String)
