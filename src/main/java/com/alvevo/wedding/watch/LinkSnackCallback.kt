package com.alvevo.wedding.watch

import com.alvevo.wedding.baseui.snackbar.TSnackbar
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean

/**
 * The callback of a link-invite snackbar: it keeps the invite until the snackbar goes.
 */
open class LinkSnackCallback(var inviteBean: MsgLinkInviteBean?) : TSnackbar.Callback()
