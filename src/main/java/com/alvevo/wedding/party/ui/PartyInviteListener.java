/*
 * Called with the non-null id of the user being invited.
 */
package com.alvevo.wedding.party.ui;

import org.jetbrains.annotations.NotNull;

public interface PartyInviteListener {
    void onInvite(@NotNull String userId);
}
