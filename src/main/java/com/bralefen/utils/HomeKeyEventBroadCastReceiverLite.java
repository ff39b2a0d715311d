/*
 * Calls its listener when a close-system-dialogs broadcast has reason "homekey", and ignores other
 * reasons such as recent apps. The caller registers it with a filter for that action.
 */
package com.bralefen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS: tells its listener when the home key was pressed.
 */
public class HomeKeyEventBroadCastReceiverLite extends BroadcastReceiver {

    public interface Listener {
        void onHomePressed();
    }

    private final Listener listener;

    /**
     * The listener must be non-null; onReceive calls it without a check.
     */
    public HomeKeyEventBroadCastReceiverLite(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(intent.getStringExtra("reason"))) {
            listener.onHomePressed();
        }
    }
}
