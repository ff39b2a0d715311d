package com.alvevo.wedding.share;

import org.jetbrains.annotations.NotNull;

/**
 * The target chosen on the share sheet.
 */
public interface ShareClickListener {
    void onShareClick(@NotNull WDShareType shareType);
}
