/*
 * ViewFlipper that rotates whatever child views it holds. On each switch it clears selection on
 * the outgoing child and selects the incoming one 800 ms later. startFlipping re-posts itself onto
 * the main thread through a WeakHandler when called from another thread. With a single child it
 * selects that child instead of flipping.
 */
package com.alvevo.wedding.switcher;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.bralefen.base.WeakHandler;
import com.bralefen.baseui.R;

/**
 * 自动轮播切换子 View
 */
public class MixViewSwitcher
		extends ViewFlipper
		implements WeakHandler.IHandler {

	private int inAnimRes = R.anim.switcher_in;
	private int outAnimRes = R.anim.switcher_out;
	private WeakHandler handler;

	public MixViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The handler runs on the main looper; here it only moves startFlipping onto the main
		// thread, and its message callback does nothing.
		handler = new WeakHandler(this, Looper.getMainLooper());
		setupAnimations(context);
	}

	private void setupAnimations(Context context) {
		setInAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), inAnimRes));
		setOutAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), outAnimRes));
	}

	@Override
	protected void onDetachedFromWindow() {
		// Any throwable from the superclass detach is caught and printed, so detaching cannot
		// crash the host.
		try {
			super.onDetachedFromWindow();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showNext() {
		View current = getCurrentView();
		if (current != null) {
			current.setSelected(false);
		}
		super.showNext();
		// 可能有动画，需要在动画结束后播放效果
		final View next = getCurrentView();
		if (next != null) {
			next.postDelayed(new Runnable() {
				@Override
				public void run() {
					next.setSelected(true);
				}
			}, 800);
		}
	}

	@Override
	public void startFlipping() {
		// Compares threads rather than loopers, so a call from any background thread is re-posted
		// and then checked again on the main thread.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					startFlipping();
				}
			});
			return;
		}
		// Prevents restarting the flip cycle while it is already running.
		if (isFlipping()) {
			return;
		}
		// Flipping a single child would only re-show it, so with zero or one child just the
		// current child, if there is one, gets selected.
		if (getChildCount() > 1) {
			super.startFlipping();
		} else {
			View current = getCurrentView();
			if (current != null) {
				current.setSelected(true);
			}
		}
	}

	/**
	 * Handle a message received.
	 *
	 * @param msg The message receive.
	 */
	@Override
	public void handleMessage(Message msg) {

	}
}
