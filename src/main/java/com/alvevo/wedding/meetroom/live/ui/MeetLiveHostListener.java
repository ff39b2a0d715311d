package com.alvevo.wedding.meetroom.live.ui;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

/**
 * Host actions in the meet room; user arguments are non-null.
 */
public interface MeetLiveHostListener {

    void onHostLeave();

    void onHostKick(@NotNull final UserInfoBean user);

    void onHostDismiss();

    void onHostMute(@NotNull final UserInfoBean owner);

    void onHostSelect(@NotNull final UserInfoBean host);
}
