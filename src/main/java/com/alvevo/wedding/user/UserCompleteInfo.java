/*
 * Immutable value holding a total, a count and a complete flag; equals, hashCode and toString are
 * all built from those three fields.
 */
package com.alvevo.wedding.user;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserCompleteInfo {
    private final boolean complete;
    private final int count;
    private final int total;
    /**
     * The argument order is total, count, complete, which differs from the order the fields are
     * declared in.
     */
    public UserCompleteInfo(int total, int count, boolean complete) {
        this.total = total;
        this.count = count;
        this.complete = complete;
    }

    public final boolean getComplete() {
        return this.complete;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getTotal() {
        return this.total;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserCompleteInfo)) {
            return false;
        }
        UserCompleteInfo userCompleteInfo = (UserCompleteInfo) obj;
        // Two instances are equal only when all three fields match, which keeps equals consistent
        // with hashCode.
        return this.total == userCompleteInfo.total && this.count == userCompleteInfo.count && this.complete == userCompleteInfo.complete;
    }

    @Override
    public int hashCode() {
        // Fields are combined with multiplier 31. For total=5, count=3, complete=true this gives
        // (5*31+3)*31+1 = 4899.
        int i = ((this.total * 31) + this.count) * 31;
        return i + (this.complete ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder("UserCompleteInfo(total=");
        builder.append(this.total);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", complete=");
        builder.append(this.complete);
        builder.append(")");
        return builder.toString();
    }
}
