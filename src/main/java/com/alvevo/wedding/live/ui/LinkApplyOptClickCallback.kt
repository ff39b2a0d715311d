package com.alvevo.wedding.live.ui

import com.alvevo.wedding.live.model.LinkAppliesItemBean

/**
 * A row of the link apply list was accepted (or refused).
 */
interface LinkApplyOptClickCallback {
    fun onOptClick(item: LinkAppliesItemBean?, accept: Boolean)
}
