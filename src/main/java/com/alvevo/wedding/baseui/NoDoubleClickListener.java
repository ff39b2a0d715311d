package com.alvevo.wedding.baseui;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click arriving within the interval of the last accepted one.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private final long interval;
    private long lastClickTime = 0;

    public NoDoubleClickListener() {
        this(1000L);
    }

    public NoDoubleClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
