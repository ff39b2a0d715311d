package com.alvevo.wedding.cp.model;

import org.jetbrains.annotations.Nullable;

public final class CPBeanKt {
    /**
     * True only for statuses 8, 9 and 22; null and every other value give false.
     */
    public static final boolean isLinkingStatus(@Nullable Integer status) {
        return status != null && status == 8 || status != null && status == 9 || status != null && status == 22;
    }

    /**
     * A link whose status the server reports and that is no longer linking has ended.
     */
    public static final boolean isLinkStatusEnded(@Nullable Integer status) {
        return status != null && !isLinkingStatus(status);
    }
}
