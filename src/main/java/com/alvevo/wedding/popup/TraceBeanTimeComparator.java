/*
 * Sorts MsgUserTrackBean entries by timestamp, largest first. Null entries go after all non-null
 * ones, and two nulls count as equal.
 */
package com.alvevo.wedding.popup;

import com.alvevo.wedding.message.msgbean.MsgUserTrackBean;

import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

public final class TraceBeanTimeComparator implements Comparator<MsgUserTrackBean> {

    @Override
    public int compare(@Nullable MsgUserTrackBean o1, @Nullable MsgUserTrackBean o2) {

        if (o1 == null) {

            return o2 == null ? 0 : 1;

        }

        if (o2 == null) {

            return -1;

        }

        // Example: stamps 9 and 5 return -1 here, so the 9 entry comes first; stamps 5 and 9 fall
        // through to return 1.
        if (o1.getTimestamp() > o2.getTimestamp()) {

            return -1;

        }

        return o1.getTimestamp() == o2.getTimestamp() ? 0 : 1;
    }
}
