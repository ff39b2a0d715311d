/*
 * Callback interface for a linked-mic session: three callbacks report start, end and cancellation,
 * and two report the linked user changing or being accepted.
 */
package com.alvevo.wedding.meetroom.watch;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MeetRoomLinkWatchListener {
    /**
     * 连麦开始
     */
    void onLinkStarted();
    /**
     * 连麦结束
     */
    void onLinkEnded();
    /**
     * 连麦取消
     */
    void onLinkCancelled();
    /**
     * The user may be null here, unlike the accepted callback below.
     */
    void onLinkUserChanged(@Nullable UserInfoBean linkUser);
    void onLinkUserAccepted(@NotNull UserInfoBean linkUser);
}
