/*
 * Callback told when joining a party chat finishes; the bean may be null.
 */
package com.alvevo.wedding.party;

import com.alvevo.wedding.party.model.JoinedChatBean;

import org.jetbrains.annotations.Nullable;

public interface PartyJoinedListener {
    void onJoined(@Nullable JoinedChatBean bean);
}
