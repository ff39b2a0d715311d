/*
 * One grid entry: fixed type, title and icon resources and event key, plus mutable title text,
 * icon URL, corner text, visibility and link.
 */
package com.alvevo.wedding.home.ui

import androidx.annotation.DrawableRes

data class MineCommonItemBean(
    val type: Int,
    val titleRes: Int?,
    @DrawableRes val iconRes: Int?,
    val eventKey: String?,
    val eventValue: String? = null
) {
    var titleStr: String? = null
    var iconStr: String? = null
    var corner: String? = null
    var visible = true
    var url: String? = null
}
