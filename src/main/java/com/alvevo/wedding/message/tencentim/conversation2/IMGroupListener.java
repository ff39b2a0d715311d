package com.alvevo.wedding.message.tencentim.conversation2;

import com.alvevo.wedding.party.model.ChatGroupInfoBean;

import org.jetbrains.annotations.NotNull;

public interface IMGroupListener {
    /**
     * Receives the group whose item was tapped; annotated non-null.
     */
    void onGroupClick(@NotNull ChatGroupInfoBean groupInfo);

    /**
     * Receives updated info for an existing group; annotated non-null.
     */
    void onGroupInfoChanged(@NotNull ChatGroupInfoBean groupInfo);
}
