package com.alvevo.wedding.party.ui;

import com.alvevo.wedding.user.model.UserInfoBean;
import com.alvevo.wedding.user.model.UserMiniCardBean;

import org.jetbrains.annotations.NotNull;

/**
 * Mini card actions. The follow and send-gift callbacks pass the user's group role as an int code
 * alongside the user info.
 */
public interface PartyMiniCardCallback {
    void onFollowClick(@NotNull UserInfoBean userInfo, int userRole);
    void onAtMemberClick(@NotNull String memberId, @NotNull String nickname);
    void onMessageClick(@NotNull UserMiniCardBean card);
    void onSendGiftClick(@NotNull UserInfoBean userInfo, int userRole);
}
