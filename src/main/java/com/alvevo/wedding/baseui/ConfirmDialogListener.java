package com.alvevo.wedding.baseui;

/**
 * Answer of a two-button confirm dialog. Implementers override one name of each pair; the dialog
 * calls onConfirm and onCancel, which reach the other names.
 */
public interface ConfirmDialogListener {
    default void onConfirm() {
        onSure();
    }

    default void onSure() {
        onClickOk();
    }

    default void onClickOk() {
        // no confirm handling
    }

    default void onCancel() {
        onClickCancel();
    }

    default void onClickCancel() {
        // no cancel handling
    }
}
