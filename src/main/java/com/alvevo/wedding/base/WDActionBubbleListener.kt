/*
 * Told which action of a WDActionBubbleView the user tapped.
 */
package com.alvevo.wedding.base

interface WDActionBubbleListener {
    fun onActionClick(action: WDActionBean)
}
