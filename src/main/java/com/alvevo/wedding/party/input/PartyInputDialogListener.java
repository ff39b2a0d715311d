/*
 * Callbacks from the party input dialog for sending text, links or emotions, for text edits, for
 * height changes and for dismissal. All string arguments are non-null.
 */
package com.alvevo.wedding.party.input;

import com.alvevo.wedding.emotion.model.EmotionItemBean;

import org.jetbrains.annotations.NotNull;

public interface PartyInputDialogListener {
    void onSendText(@NotNull String s);
    void onSendLink(@NotNull String title, @NotNull String link, @NotNull String source);
    void onTextChanged(@NotNull String s);
    void onHeightChanged(int height);
    void onEmotionSelected(@NotNull EmotionItemBean item);
    void onDismiss();
}
