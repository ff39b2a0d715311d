/*
 * Single callback fired after a dialog has been dismissed.
 */
package com.alvevo.wedding.party.ui;

public interface DialogDismissListener {
    void onDismissed();
}
