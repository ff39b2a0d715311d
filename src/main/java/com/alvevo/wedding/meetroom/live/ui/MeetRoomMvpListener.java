/*
 * Reports a tap on a user's avatar in the MVP view.
 */
package com.alvevo.wedding.meetroom.live.ui;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

public interface MeetRoomMvpListener {
    void onUserAvatarClick(@NotNull UserInfoBean user);

}
