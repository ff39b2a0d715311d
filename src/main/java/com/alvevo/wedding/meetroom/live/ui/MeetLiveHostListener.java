/*
 * Callbacks from the meet room host area: host leaving, info, avatar, single group, contribution.
 */
package com.alvevo.wedding.meetroom.live.ui;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

public interface MeetLiveHostListener {

    void onHostLeave();

    void onHostInfoClick(@NotNull final UserInfoBean host);

    void onContributionClick();

    void onHostAvatarClick(@NotNull final UserInfoBean host);

    void onSingleGroupClick(@NotNull final UserInfoBean host);
}
