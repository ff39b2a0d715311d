/*
 * TextSwitcher that cycles through a list of strings, one per call to next(). Its two TextViews
 * come from a factory configured by XML attributes for size, colour, gravity, animation, click
 * handling and an optional custom font. updateText writes the current string into the view and
 * selects it again after 800 ms, which starts the single-line marquee once the animation settles.
 * Clicks report the current index to an optional SwitcherClickListener.
 */
package com.alvevo.wedding.switcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.R;
import com.bralefen.baseui.manager.FontsManager;
import com.bralefen.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TextViewSwitcher
		extends TextSwitcher
		implements ISwitcher {

	/**
	 * 14 dp converted to pixels once, when the class is loaded.
	 */
	private static final int defaultTextSize = DisplayUtils.dp2px(14.0F);

	private int textSize = defaultTextSize;
	/**
	 * Opaque white in ARGB.
	 */
	private int textColor = 0xffffffff;
	private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

	private Typeface typeface;

	/**
	 * Index into texts of the string currently shown.
	 */
	private int currentIndex;
	private int inAnimRes = R.anim.switcher_in;
	private int outAnimRes = R.anim.switcher_out;
	private List<String> texts = new ArrayList<>();
	private boolean attached = false;
	private boolean clickable = false;
	private ISwitcher.SwitcherClickListener clickListener;

	public TextViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Switcher);
		// Text size is read as a pixel dimension and later applied with COMPLEX_UNIT_PX, so it is
		// not scaled a second time.
		textSize = a.getDimensionPixelSize(R.styleable.Switcher_textSize, textSize);
		textColor = a.getColor(R.styleable.Switcher_textColor, textColor);
		int gravityValue = a.getInt(R.styleable.Switcher_textGravity, 0);
		inAnimRes = a.getResourceId(R.styleable.Switcher_animation, inAnimRes);
		outAnimRes = a.getResourceId(R.styleable.Switcher_animation, outAnimRes);
		clickable = a.getBoolean(R.styleable.Switcher_clickable, false);
		boolean fontEnable = a.getBoolean(R.styleable.Switcher_customFont, false);
		a.recycle();
		// An attribute value of 0 or missing keeps left-aligned, vertically centred text, 1
		// centres it, and 2 right-aligns it; any other value stays left.
		if (gravityValue == 1) {
			gravity = Gravity.CENTER;
		} else if (gravityValue == 2) {
			gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		}
		if (fontEnable) {
			typeface = FontsManager.getTypeface();
		}
		// Must run after attribute parsing, because setFactory builds both TextViews from these
		// fields right away.
		setupViews(context);
	}

	private void setupViews(Context context) {
		setFactory(new ViewFactory() {
			@Override
			public View makeView() {
				TextView textView = new TextView(getContext());
				textView.setLayoutParams(
						new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT)
				);

				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				textView.setTextColor(textColor);
				textView.setGravity(gravity);
				if (typeface != null) {
					textView.setTypeface(typeface);
				}
				textView.setSingleLine(true);
				// The marquee scrolls once per selection; the delayed setSelected(true) in
				// updateText triggers each run.
				textView.setMarqueeRepeatLimit(1);
				textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				if (clickable) {
					textView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tracker.onClick records the click before the listener is called with
							// currentIndex, which is read at click time rather than when the view
							// was built.
							Tracker.onClick(v);
							if (clickListener != null) {
								clickListener.onItemClick(currentIndex);
							}
						}
					});
				}
				return textView;
			}
		});
		setInAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), inAnimRes));
		setOutAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), outAnimRes));
	}

	@Override
	public int size() {
		return texts.size();
	}

	private void updateText() {
		int size = size();
		// Skips the update when the index lies past the end of the list.
		if (currentIndex >= size) {
			return;
		}
		// With one string there is no switch animation: setCurrentText replaces the visible text
		// in place, and toggling selection restarts the marquee.
		if (size == 1) {
			final TextView current = (TextView) getCurrentView();
			current.setSelected(false);

			String t = texts.get(currentIndex);
			setCurrentText(t);
			//完成后需要一段时间（动画时间）后再执行动画
			current.postDelayed(new Runnable() {
				@Override
				public void run() {
					current.setSelected(true);
				}
			}, 800);
		} else {
			getCurrentView().setSelected(false);

			// The next view is fetched before setText, because setText fills that view and then
			// shows it, after which getNextView would return the other child.
			final TextView next = (TextView) getNextView();
			String t = texts.get(currentIndex);
			setText(t);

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
		int size = texts.size();
		if (size <= 0) {
			return;
		}
		// For example, with two texts the index alternates 0, 1, 0.
		if (currentIndex < size - 1) {
			currentIndex++;
		} else {
			currentIndex = 0;
		}
		updateText();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}
}
