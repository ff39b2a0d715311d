/*
 * Default conversation comparator with the fewest keys. The online, unread and sweet comparators
 * run these same first checks and add one key before the time check.
 */
package com.alvevo.wedding.message.tencentim.conversation2;

import com.alvevo.wedding.message.MsgUtil;

import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

/**
 * Note: 默认从时间由新到旧排序
 */
public final class ConversationTimeComparator implements Comparator<WDConversationInfo> {
    /**
     * Order: special-uid groups, then pinned, then newest last message. A null goes after
     * non-null.
     */
    @Override
    public int compare(@Nullable WDConversationInfo o1, @Nullable WDConversationInfo o2) {
        if (o1 == null) {
            return o2 == null ? 0 : 1;
        }
        if (o2 == null) {
            return -1;
        }

        boolean isSpecialUid1 = MsgUtil.instance.isSpecialUidGroup(o1.getConversationId());
        boolean isSpecialUid2 = MsgUtil.instance.isSpecialUidGroup(o2.getConversationId());

        // Each result is -1 to place o1 first and 1 to place o2 first; the first key that differs
        // decides.
        if (isSpecialUid1 && !isSpecialUid2) {
            return -1;
        } else if (!isSpecialUid1 && isSpecialUid2) {
            return 1;
        }

        if (o1.getPinned() && !o2.getPinned()) {
            return -1;
        } else if (!o1.getPinned() && o2.getPinned()) {
            return 1;
        }

        // Example: times of 100 and 200 return 1, placing o2, the newer one, first.
        if (o1.getLastMsgTime() > o2.getLastMsgTime()) {
            return -1;
        } else if (o1.getLastMsgTime() == o2.getLastMsgTime()) {
            return 0;
        } else {
            return 1;
        }
    }
}
