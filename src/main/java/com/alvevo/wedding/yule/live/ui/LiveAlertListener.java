/*
 * Reports whether a live alert was confirmed or cancelled.
 */
package com.alvevo.wedding.yule.live.ui;

public interface LiveAlertListener {
    void onConfirm();

    void onCancel();
}
