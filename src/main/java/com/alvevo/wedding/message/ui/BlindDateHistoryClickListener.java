package com.alvevo.wedding.message.ui;

import com.alvevo.wedding.user.model.MatchmakerInfoBean;
import com.alvevo.wedding.user.model.UserItemBean;

import org.jetbrains.annotations.NotNull;

public interface BlindDateHistoryClickListener {
    void onUserClick(@NotNull UserItemBean userItemBean);

    void onMatchmakerClick(@NotNull MatchmakerInfoBean matchmaker);
}
