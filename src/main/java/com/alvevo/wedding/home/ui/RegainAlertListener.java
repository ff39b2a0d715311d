/*
 * Single callback fired when the regain alert is confirmed.
 */
package com.alvevo.wedding.home.ui;

public interface RegainAlertListener {
    void onRegainAlertConfirm();
}
