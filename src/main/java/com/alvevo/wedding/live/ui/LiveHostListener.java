package com.alvevo.wedding.live.ui;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

/**
 * Tap and long-press callbacks for a host; host is never null.
 */
public interface LiveHostListener {
     void onHostSelected(@NotNull UserInfoBean host);

    void onHostLongPressed(@NotNull UserInfoBean host);
}
