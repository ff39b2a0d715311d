package com.alvevo.wedding.span.wrapper

/**
 * The spans a room chat line draws before its text (the sender's badges), in order.
 */
class SpanArrayWrapper(val spans: List<CharSequence>) {
    fun toCharSequence(): CharSequence = spans.joinToString("")
}
