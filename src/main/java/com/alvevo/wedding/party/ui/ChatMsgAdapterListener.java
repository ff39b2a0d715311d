/*
 * Click callbacks from chat message rows, for a sender name, a red package, or an @ mention of a
 * member.
 */
package com.alvevo.wedding.party.ui;

import com.alvevo.wedding.message.msgbean.MsgRedPackageBean;

import org.jetbrains.annotations.NotNull;

public interface ChatMsgAdapterListener {
    void onNameClick(@NotNull String memberId);
    void onRedPackageClick(@NotNull MsgRedPackageBean packageBean);
    void onAtClick(@NotNull String memberId, @NotNull String nickname);
}
