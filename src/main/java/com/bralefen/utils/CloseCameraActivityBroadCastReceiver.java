/*
 * Each screen makes its own receiver and registers it with an id and a listener, and must call
 * unregister when done. sendCloseBroadcast sends an app-only broadcast carrying the sender's id,
 * and onReceive calls onClose on every registered receiver whose id differs. Unregister clears the
 * listener, so a broadcast still in flight does nothing afterwards.
 */
package com.bralefen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

/**
 * Lets one camera screen ask every other one to close its camera: each registers under its own
 * id, and a broadcast reaches all but the sender's id.
 */
public class CloseCameraActivityBroadCastReceiver extends BroadcastReceiver {

    public interface Listener {
        void onClose();
    }

    private static final String ACTION = "com.bralefen.action.CLOSE_CAMERA";
    private static final String EXTRA_SENDER = "sender";

    private String id;
    private Listener listener;

    public static void sendCloseBroadcast(Context context, String senderId) {
        Intent intent = new Intent(ACTION);
        // Restricts delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SENDER, senderId);
        context.sendBroadcast(intent);
    }

    public void register(Context context, String id, Listener listener) {
        this.id = id;
        this.listener = listener;
        IntentFilter filter = new IntentFilter(ACTION);
        // From Android 13 the export flag can be passed; NOT_EXPORTED keeps other apps' broadcasts
        // from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // unregisterReceiver throws when this receiver is not registered, as on a second
            // unregister; that is logged and ignored.
            LivingLog.e("CloseCamera", "not registered", id);
        }
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals treats two nulls as equal, so a null sender id is skipped by a receiver
        // registered with a null id.
        if (listener != null && !TextUtils.equals(id, intent.getStringExtra(EXTRA_SENDER))) {
            listener.onClose();
        }
    }
}
