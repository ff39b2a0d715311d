/*
 * A process-wide singleton that decides which snackbar is shown, holding at most one current and
 * one next record. Callbacks are held weakly, so a collected view frees its slot. show queues a
 * request and asks the current snackbar to leave. The view then calls onDismissed, which promotes
 * the next one, and onShown, which starts its timer. Timers are main-looper messages carrying the
 * record, so removing messages by record cancels them. All state changes happen under lock.
 */
package com.alvevo.wedding.baseui.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Shows one snackbar at a time: a new request replaces the current one (which is dismissed with
 * event 4) and waits as the next one. A shown snackbar is dismissed with event 2 when its duration
 * runs out. Durations: -2 never times out, -1 is short (1.5 s), 0 is long (2.75 s), anything
 * above 0 is milliseconds.
 */
class SnackbarManager {
    static final int LENGTH_INDEFINITE = -2;
    static final int LENGTH_SHORT = -1;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static final int EVENT_TIMEOUT = 2;
    private static final int EVENT_CONSECUTIVE = 4;

    private static SnackbarManager instance;

    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    interface Callback {
        void show();

        void dismiss(int event);
    }

    /**
     * Pairs a snackbar callback with its requested duration and with whether pauseTimeout is
     * holding its timer.
     */
    private static class SnackbarRecord {
        final WeakReference<Callback> callback;
        int duration;
        boolean paused;

        SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        /**
         * An identity check against the live referent: a null argument never matches, and a
         * collected callback matches nothing.
         */
        boolean isSnackbar(Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    private final Object lock = new Object();
    /**
     * Runs on the main thread; message 0 carries the SnackbarRecord whose time ran out.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                handleTimeout((SnackbarRecord) message.obj);
                return true;
            }
            return false;
        }
    });
    private SnackbarRecord currentSnackbar;
    private SnackbarRecord nextSnackbar;

    private SnackbarManager() {
    }

    void show(int duration, Callback callback) {
        synchronized (lock) {
            // Showing the current snackbar again only updates its duration and restarts its timer
            // from now.
            if (isCurrentSnackbar(callback)) {
                currentSnackbar.duration = duration;
                handler.removeCallbacksAndMessages(currentSnackbar);
                scheduleTimeout(currentSnackbar);
                return;
            } else if (isNextSnackbar(callback)) {
                // A repeat request for the waiting snackbar keeps its place and only changes its
                // duration.
                nextSnackbar.duration = duration;
            } else {
                // A new request takes the next slot, dropping any earlier waiting one without a
                // dismiss call.
                nextSnackbar = new SnackbarRecord(duration, callback);
            }
            // If the current callback is still alive, it is told to dismiss with event 4, and the
            // next one shows later through onDismissed. If it was collected, the slot is cleared
            // and the next one shows at once.
            if (currentSnackbar != null && cancelSnackbar(currentSnackbar, EVENT_CONSECUTIVE)) {
                return;
            }
            currentSnackbar = null;
            showNextSnackbar();
        }
    }

    void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrentSnackbar(callback)) {
                cancelSnackbar(currentSnackbar, event);
            } else if (isNextSnackbar(callback)) {
                cancelSnackbar(nextSnackbar, event);
            }
        }
    }

    void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbar(callback)) {
                // Ignored for a callback that is no longer current, so a late dismissal cannot
                // remove its successor.
                currentSnackbar = null;
                if (nextSnackbar != null) {
                    showNextSnackbar();
                }
            }
        }
    }

    void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbar(callback)) {
                // The timer starts only once the view reports that it is shown, not when show was
                // called.
                scheduleTimeout(currentSnackbar);
            }
        }
    }

    void pauseTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbar(callback) && !currentSnackbar.paused) {
                currentSnackbar.paused = true;
                // Removing the record's messages stops the countdown; restoreTimeout later starts
                // the full duration again, not what was left of it.
                handler.removeCallbacksAndMessages(currentSnackbar);
            }
        }
    }

    void restoreTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbar(callback) && currentSnackbar.paused) {
                currentSnackbar.paused = false;
                scheduleTimeout(currentSnackbar);
            }
        }
    }

    boolean isCurrent(Callback callback) {
        synchronized (lock) {
            return isCurrentSnackbar(callback);
        }
    }

    boolean isCurrentOrNext(Callback callback) {
        synchronized (lock) {
            return isCurrentSnackbar(callback) || isNextSnackbar(callback);
        }
    }

    private void showNextSnackbar() {
        if (nextSnackbar != null) {
            currentSnackbar = nextSnackbar;
            nextSnackbar = null;
            final Callback callback = currentSnackbar.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                // A collected callback cannot be shown, so the slot is left empty.
                currentSnackbar = null;
            }
        }
    }

    /**
     * Returns false when the callback was collected, which lets show move straight to the next
     * snackbar.
     */
    private boolean cancelSnackbar(SnackbarRecord record, int event) {
        final Callback callback = record.callback.get();
        if (callback != null) {
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    private boolean isCurrentSnackbar(Callback callback) {
        return currentSnackbar != null && currentSnackbar.isSnackbar(callback);
    }

    private boolean isNextSnackbar(Callback callback) {
        return nextSnackbar != null && nextSnackbar.isSnackbar(callback);
    }

    private void scheduleTimeout(SnackbarRecord record) {
        if (record.duration == LENGTH_INDEFINITE) {
            return;
        }
        // Worked durations: 5000 waits 5000 ms and -1 waits 1500 ms. 0, and any other value below
        // 0 except -2, waits 2750 ms.
        int durationMs = LONG_DURATION_MS;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == LENGTH_SHORT) {
            durationMs = SHORT_DURATION_MS;
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), durationMs);
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            // A stale message for a record that has left both slots does nothing.
            if (currentSnackbar == record || nextSnackbar == record) {
                cancelSnackbar(record, EVENT_TIMEOUT);
            }
        }
    }
}
