/*
 * Adapts a shared Listener to View.OnClickListener: each instance binds one viewId, so one
 * Listener can tell many views apart by that id.
 */
package com.alvevo.wedding.generated.callback;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public final class OnClickListener implements View.OnClickListener {
    final Listener listener;
    final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the Tracker before the listener runs.
        Tracker.onClick(view);
        listener.onClick2(viewId, view);
    }

    public interface Listener {
        void onClick2(int viewId, View view);
    }
}
