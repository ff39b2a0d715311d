package com.alvevo.wedding.live.ui;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

/**
 * Tap callbacks of the host view: its single group area, and a user it shows (the host or a
 * member); the user is never null.
 */
public interface LiveHostListener {
     void onSingleGroupClick(@NotNull UserInfoBean host);

    void onUserClick(@NotNull UserInfoBean user);
}
