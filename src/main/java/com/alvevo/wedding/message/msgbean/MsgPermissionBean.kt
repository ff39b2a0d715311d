/*
 * Holds a permission-update message, where a missing permission_change counts as unchanged.
 */
package com.alvevo.wedding.message.msgbean

data class MsgPermissionBean(
    val lover_female_quick_hitch: Boolean?,
    val permission_change: Boolean?,
) : BaseCustomMsgBean() {
    fun isPermissionChanged(): Boolean = permission_change ?: false
}
