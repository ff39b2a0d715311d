/*
 * Single-method callback that receives the non-null room id of a sent invite.
 */
package com.alvevo.wedding.proom.live.ui;

import org.jetbrains.annotations.NotNull;

public interface RoomInviteListener {
    void onInviteSent(@NotNull String roomId);
}
