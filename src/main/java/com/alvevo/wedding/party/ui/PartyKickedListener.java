package com.alvevo.wedding.party.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Called when the user is kicked. The message argument is never null.
 */
public interface PartyKickedListener {
    void onKicked(@NotNull String message);
}
