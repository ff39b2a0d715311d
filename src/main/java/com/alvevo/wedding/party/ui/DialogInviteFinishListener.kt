/*
 * Lets the invite result dialog hand a URI to its host to open.
 */
package com.alvevo.wedding.party.ui

/**
 * 邀请好友聊天结果弹窗的“查看活动”
 */
interface DialogInviteFinishListener {
    fun onOpenUri(uri: String)
}
