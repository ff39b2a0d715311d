/*
 * Comparator for the sweetOc sort of conversations. Keys are tried in turn and the first one that
 * differs decides, with -1 placing o1 first. Only null items and a null sweetOc get special
 * handling.
 */
package com.alvevo.wedding.message.tencentim.conversation2;

import com.alvevo.wedding.message.MsgUtil;

import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

/**
 * Note: Sweet亲密度排序
 */
public final class ConversationSweetComparator implements Comparator<WDConversationInfo> {
    /**
     * Order: special-uid groups, then pinned, then higher sweetOc, then newest last message.
     * A null goes after non-null.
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

        // A missing sweetOc counts as 0. Example: 0.8 sorts before null, and null ties with 0.
        float sweet1 = 0;
        float sweet2 = 0;
        final Float f1 = o1.getSweetOc();
        final Float f2 = o2.getSweetOc();
        if (f1 != null) {
            sweet1 = f1;
        }
        if (f2 != null) {
            sweet2 = f2;
        }
        // The larger value comes first. Example: 0.8 vs 0.5 returns -1, while 0.5 vs 0.5 falls
        // through to the time check.
        if (sweet1 > sweet2) {
            return -1;
        } else if (sweet1 < sweet2) {
            return 1;
        }

        // Example: last-message times of 300 and 100 return -1, so the newer conversation comes
        // first; equal times return 0.
        if (o1.getLastMsgTime() > o2.getLastMsgTime()) {
            return -1;
        } else if (o1.getLastMsgTime() == o2.getLastMsgTime()) {
            return 0;
        } else {
            return 1;
        }
    }
}
