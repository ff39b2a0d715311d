/*
 * Seat actions in a meet room link view, given by position, plus a user info tap.
 */
package com.alvevo.wedding.meetroom.live.ui;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

public interface MeetRoomLinkViewListener {
    void onSeatClick(int position);

    void onSeatInvite(int position);

    void onSeatLock(int position);

    void onSeatKick(int position);

    void onMuteClick(int position);

    void onUserInfoClick(@NotNull final UserInfoBean user);
}
