/*
 * Handles the result of asking for a CP link ticket. On success the ticket goes to onCPLinkTicket.
 * A failure with code 104 opens the CP screen directly with the user's details, and any other
 * failure does nothing more. Both branches reset the call-started flag last.
 */
package com.alvevo.wedding.message.ui

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.dispatch.model.ClosePlayEvent
import com.alvevo.wedding.dispatch.model.PlayEventType
import com.alvevo.wedding.message.db.User
import kotlin.jvm.internal.Ref

class StartCPCallAction(
    private val fragment: ChatFragment,
    private val user: User,
    private val voiceOnly: Boolean,
    private val videoRef: Ref.ObjectRef<String?>,
    private val matchType: String
) : Function1<Either<Failure.FailureCodeMsg, CPLinkTicketBean>, Unit> {
    override fun invoke(either: Either<Failure.FailureCodeMsg, CPLinkTicketBean>) {
        either.either({ failureCodeMsg ->
            if (failureCodeMsg.code == 104) {
                ChatFragment.prepareOpenCPActivity(fragment)
                // A detached fragment skips the start but still resets the flag below.
                if (fragment.activity != null) {
                    // videoRef is read when the result arrives, so it holds any value set after
                    // this action was built.
                    CPActivity.start(
                        fragment.activity!!, false,
                        CPCallBean(
                            user.uid, user.nickname, user.avatar,
                            user.isMale, null, voiceOnly, true, null, null, videoRef.element
                        ), matchType
                    )
                    // In dialog mode, a close event for the CP play type is posted after the
                    // activity starts.
                    if (ChatFragment.isDialogModeStatic(fragment)) {
                        EventBusManager.getInstance().eventBus.post(ClosePlayEvent(PlayEventType.TYPE_CP.ordinal))
                    }
                }
            }
            ChatFragment.setCpCallStarted(fragment, false)
        }, { ticketBean ->
            ChatFragment.onCPLinkTicket(fragment, user, ticketBean, voiceOnly, matchType)
            ChatFragment.setCpCallStarted(fragment, false)
        })
    }
}
