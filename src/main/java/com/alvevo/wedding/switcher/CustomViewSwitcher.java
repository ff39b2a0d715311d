/*
 * Abstract two-view switcher whose subclasses create the item views and bind data to them by
 * index. The ViewSwitcher factory builds both children through createItemView. next() advances the
 * index cyclically, and updateSelection binds that index into the hidden view, animates to it, and
 * marks it selected after a delay. Attaching to and detaching from the window are forwarded to an
 * optional OnAttachListener.
 */
package com.alvevo.wedding.switcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.bralefen.baseui.R;

/**
 * 自定义 Item View Switcher
 * @param <V>	item view type
 */
public abstract class CustomViewSwitcher<V extends View>
		extends ViewSwitcher
		implements ISwitcher {

	/**
	 * Callback pair fired after the view has been attached to or detached from its window.
	 */
	public interface OnAttachListener {
		void onAttach();
		void onDetach();
	}

	/**
	 * Index of the item last bound; it wraps to 0 after the last item.
	 */
	private int currentIndex;
	private int inAnimRes = R.anim.switcher_in;
	private int outAnimRes = R.anim.switcher_out;
	private OnAttachListener attachListener;
	private boolean attached = false;

	public CustomViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Reads the styled animation attribute and falls back to the built-in in and out
		// animations when it is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomViewSwitcher);
		inAnimRes = a.getResourceId(R.styleable.CustomViewSwitcher_animation, inAnimRes);
		outAnimRes = a.getResourceId(R.styleable.CustomViewSwitcher_animation, outAnimRes);
		a.recycle();

		setupViews(context);
	}

	private void setupViews(Context context) {
		setFactory(new ViewFactory() {
			@Override
			public View makeView() {
				// ViewSwitcher calls this once for each of its two children when the factory is
				// set; every item view is sized to fill the switcher.
				V view = createItemView(getContext());
				view.setLayoutParams(
						new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT)
				);
				return view;
			}
		});
		setInAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), inAnimRes));
		setOutAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), outAnimRes));
	}

	/**
	 *
	 * @param context	上下文
	 * @return 生成当前item的view
	 */
	protected abstract V createItemView(Context context);

	/**
	 * 切换到某一项时回调，用于绑定该项数据
	 * @param itemView			item view
	 * @param index				当前选中的索引
	 */
	protected abstract void bindItemView(V itemView, int index);

	/**
	 * Returns 0 here, so next() does nothing unless a subclass returns its item count.
	 */
	@Override
	public int size() {
		return 0;
	}

	private void updateSelection() {
		int size = size();
		// Bails out when the saved index is no longer inside the current size.
		if (currentIndex >= size) {
			return;
		}
		// With one item there is no other view to switch to, so the current view is rebound in
		// place without animation.
		if (size == 1) {
			final V current = (V) getCurrentView();
			// Clearing selection now and setting it again after 800 ms restarts selection-driven
			// behaviour in the item view once the switch has settled.
			current.setSelected(false);

			bindItemView(current, currentIndex);
			//完成后需要一段时间（动画时间）后再执行动画
			current.postDelayed(new Runnable() {
				@Override
				public void run() {
					current.setSelected(true);
				}
			}, 800);
		} else {
			getCurrentView().setSelected(false);

			// Data is bound into the hidden child before showNext animates it in, so the incoming
			// view never shows stale content.
			final V next = (V) getNextView();
			bindItemView(next, currentIndex);

			showNext();
			//完成后需要一段时间（动画时间）后再执行动画
			next.postDelayed(new Runnable() {
				@Override
				public void run() {
					next.setSelected(true);
				}
			}, 800);
		}
	}

	@Override
	public int getIndex() {
		return currentIndex;
	}

	@Override
	public void next() {
		int size = size();
		if (size <= 0) {
			return;
		}
		// For example, with 3 items the index cycles 0, 1, 2, 0.
		if (currentIndex < size - 1) {
			currentIndex++;
		} else {
			currentIndex = 0;
		}
		updateSelection();
	}





	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		if (attachListener != null) {
			attachListener.onAttach();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		if (attachListener != null) {
			attachListener.onDetach();
		}
	}


}
