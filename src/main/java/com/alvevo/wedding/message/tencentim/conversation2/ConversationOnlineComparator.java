/*
 * Comparator for the online sort of conversations. Each key is tried in turn and the first one
 * that differs decides, with -1 placing o1 first.
 */
package com.alvevo.wedding.message.tencentim.conversation2;

import com.alvevo.wedding.message.MsgUtil;

import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

/**
 * Note: Online在线排序
 */
public final class ConversationOnlineComparator implements Comparator<WDConversationInfo> {
    /**
     * Order: a null goes after non-null, then special-uid groups, pinned, onlineStatus 1, then newest
     * last message. Equal times compare as 0.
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

        // Only a status of exactly 1 ranks first; other values, such as 0 and 2, tie and fall
        // through to the time check.
        if (o1.getOnlineStatus() == 1 && o2.getOnlineStatus() != 1) {
            return -1;
        } else if (o1.getOnlineStatus() != 1 && o2.getOnlineStatus() == 1) {
            return 1;
        }

        // Times are compared rather than subtracted, so large long values cannot overflow the int
        // result. Example: 200 vs 100 gives -1, putting the newer conversation first.
        if (o1.getLastMsgTime() > o2.getLastMsgTime()) {
            return -1;
        } else if (o1.getLastMsgTime() == o2.getLastMsgTime()) {
            return 0;
        } else {
            return 1;
        }
    }
}
