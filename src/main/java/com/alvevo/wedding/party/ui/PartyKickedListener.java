package com.alvevo.wedding.party.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Called from a kicked user's remove button with that user's uid, which is never null.
 */
public interface PartyKickedListener {
    void onRemoveClick(@NotNull String uid);
}
