package com.alvevo.wedding.live.ui

/**
 * Posted when the host has answered one link apply from the apply list.
 */
class LiveLinkApplyEvent(val liveId: String?, val ticketId: String?)
