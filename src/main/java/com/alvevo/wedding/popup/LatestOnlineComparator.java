/*
 * Comparator over LatestOnlineUserListBean timestamps. It compares with > and == rather than by
 * subtraction, so large values cannot overflow the result.
 */
package com.alvevo.wedding.popup;

import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

/**
 * Sorts by timestamp, newest first; null entries go last.
 */
public final class LatestOnlineComparator implements Comparator<LatestOnlineUserListBean> {

    @Override
    public int compare(@Nullable LatestOnlineUserListBean o1, @Nullable LatestOnlineUserListBean o2) {
        if (o1 == null) {

            return o2 == null ? 0 : 1;

        }

        if (o2 == null) {

            return -1;

        }

        if (o1.getTimestamp() > o2.getTimestamp()) {

            return -1;

        }

        // Reached only when o1 is not newer: stamps 5 and 9 give 1 here, which places the 9 entry
        // first.
        return o1.getTimestamp() == o2.getTimestamp() ? 0 : 1;
    }
}
