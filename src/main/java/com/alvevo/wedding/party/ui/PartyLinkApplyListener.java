/*
 * Accepts or rejects a link application, identified by its scene id and join id.
 */
package com.alvevo.wedding.party.ui;

import org.jetbrains.annotations.NotNull;

public interface PartyLinkApplyListener {
    void onApplyAccept(@NotNull String sceneId, @NotNull String joinId);
    void onApplyReject(@NotNull String sceneId, @NotNull String joinId);
}
