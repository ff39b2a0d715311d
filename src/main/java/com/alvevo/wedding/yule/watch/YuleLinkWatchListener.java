/*
 * Callbacks an implementer receives as a link session moves through entry, match, connection,
 * partner change, timeout and close, plus a query for whether the link is active.
 */
package com.alvevo.wedding.yule.watch;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface YuleLinkWatchListener {
    void onUserEntered(@NotNull UserInfoBean match);

    void onUserMatched(@NotNull UserInfoBean match);

    void onConnected();

    void onDisconnected();

    void onPartnerChanged(@Nullable UserInfoBean partner);
    void onTimeout();

    void onClosed();
    boolean isLinkActive();
}
