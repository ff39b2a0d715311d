/*
 * Called with the text of the quick item that was tapped.
 */
package com.alvevo.wedding.party.ui;

import org.jetbrains.annotations.NotNull;

public interface PartyQuickClickListener {
    void onQuickItemClick(@NotNull String text);
}
