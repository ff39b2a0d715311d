package com.alvevo.wedding.baseui;

/**
 * Answer of a one-button warning dialog.
 */
public interface WarnDialogListener {
    void onSure();
}
