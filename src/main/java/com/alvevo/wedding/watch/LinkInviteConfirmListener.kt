package com.alvevo.wedding.watch

import androidx.fragment.app.FragmentActivity
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean

class LinkInviteConfirmListener internal constructor(
    private val activity: FragmentActivity,
    private val manager: LinkWatchManager,
    private val bean: MsgLinkInviteBean
) : ConfirmDialogListener {
    /**
     * Confirm goes through checkPermissionAndInvite. Cancel passes the same bean to
     * refuseLinkInvite with no permission step.
     */
    override fun onConfirm() {
        manager.checkPermissionAndInvite(activity, bean)
    }

    override fun onCancel() {
        manager.refuseLinkInvite(bean)
    }
}
