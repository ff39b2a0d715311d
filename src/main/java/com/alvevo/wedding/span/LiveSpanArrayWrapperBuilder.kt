package com.alvevo.wedding.span

import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.alvevo.wedding.span.wrapper.SpanArrayWrapper

/**
 * Builds the badges drawn before a sender's line in a room chat: a matchmaker of level n shows
 * "媒婆Lvn"; a sender without badges gets no spans.
 */
object LiveSpanArrayWrapperBuilder {

    @JvmStatic
    fun build(user: UserOperatorPrivilegeBean?): SpanArrayWrapper? {
        val spans = buildUserSpans(user)
        return if (user == null) null else SpanArrayWrapper(if (spans.isEmpty()) emptyList() else listOf(spans))
    }

    @JvmStatic
    fun buildUserSpans(user: UserOperatorPrivilegeBean?): CharSequence {
        val level = user?.matchmaker_level ?: 0
        return if (level > 0) "媒婆Lv$level " else ""
    }
}
