package com.alvevo.wedding.baseui;

/**
 * Answer of a one-button alert dialog.
 */
public interface AlertDialogListener {
    void onConfirm();

    default void onClick() {
        onConfirm();
    }
}
