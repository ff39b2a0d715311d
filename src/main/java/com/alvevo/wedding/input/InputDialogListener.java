/*
 * Callbacks for an input dialog: entered text, an input type change, dismissal.
 */
package com.alvevo.wedding.input;

import org.jetbrains.annotations.NotNull;

public interface InputDialogListener {
    void onInputText(@NotNull String content);

    void onInputTypeChanged(int inputType);

    void onDismiss();
}
