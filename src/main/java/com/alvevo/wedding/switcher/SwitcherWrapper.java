/*
 * Drives an ISwitcher on a main-thread timer. Each MSG_NEXT message calls next() and schedules the
 * following message intervalMs later. The loop ends when stop() pauses it or, with pauseAtEnd set,
 * when the last item is reached.
 */
package com.alvevo.wedding.switcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 切换器帮助类
 */
public class SwitcherWrapper {

	private static final int MSG_NEXT = 100001;
	private ISwitcher switcher;
	private boolean paused = true;
	private int intervalMs = 2000;
	private boolean pauseAtEnd = false;

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != MSG_NEXT) {
				return;
			}
			// Messages that were already queued when stop() ran are dropped here.
			if (paused) {
				return;
			}
			// With pauseAtEnd set, a switcher on its last item (for example index 2 of size 3)
			// stops the loop instead of wrapping to 0.
			if (pauseAtEnd && isAtLastItem()) {
				paused = true;
				return;
			}
			if (switcher != null) {
				switcher.next();
			}
			// Removing pending messages first keeps a single timer chain running, with steps 2000
			// ms apart by default.
			handler.removeMessages(MSG_NEXT);
			handler.sendEmptyMessageDelayed(MSG_NEXT, intervalMs);
		}
	};

	private boolean isAtLastItem() {
		if (switcher == null) {
			return false;
		}
		return switcher.getIndex() == switcher.size() - 1;
	}

	public void stop() {
		paused = true;
		handler.removeMessages(MSG_NEXT);
	}

	public void setPauseAtEnd(boolean pause) {
		pauseAtEnd = pause;
	}
}
