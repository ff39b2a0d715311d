/*
 * Orders messages oldest first by timestamp in seconds, and orders equal timestamps by comparing
 * their uuid strings.
 */
package com.alvevo.wedding.message2.model

import java.util.Comparator

/**
 * Ascending by timestamp, then by uuid
 */
class MessageComparator : Comparator<MessageInfo> {

    override fun compare(o1: MessageInfo?, o2: MessageInfo?): Int {
        return if (o1?.timestamp == o2?.timestamp) {
            o1?.uuid?.compareTo(o2?.uuid ?: "") ?: 0
        } else if ((o1?.timestamp ?: 0L) < (o2?.timestamp ?: 0L)) -1 else 1
    }
}
