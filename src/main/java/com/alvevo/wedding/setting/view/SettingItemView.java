/*
 * Builds a settings row in code on a RelativeLayout, with a title on the left and either a switch
 * image or a value text on the right. The constructor reads the XML attributes, always creates the
 * title first, and then makes the switch or, by default, an edit-style value view. Each value
 * setter creates a value view only if none exists, so the style created first stays for the row's
 * life. A switch click reports the switch's current state, and the row never flips the switch
 * itself.
 */
package com.alvevo.wedding.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bytedance.applog.tracker.Tracker;
import com.alvevo.wedding.setting.SwitchClickListener;
import com.ralratra.laiyu.R;

public class SettingItemView extends RelativeLayout {

    /**
     * Serves as the anchor that places an edit-style value view to its right.
     */
    private TextView titleView;
    private ImageView switchView;
    /**
     * All value setters share this view; its style (edit, badge or plain) is fixed by whichever
     * method creates it first.
     */
    private TextView valueView;

    private SwitchClickListener switchClickListener;

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.SettingItemView);
        // attribute indices: 0 value shown, 1 switch shown, 2 switch state, 3 title
        setTitle(array.getString(3));
        // At inflation the switch and the value view are exclusive: when the switch flag is set,
        // the value flag is never read.
        final boolean hasSwitch = array.getBoolean(1, false);
        if (hasSwitch) {
            boolean selected = array.getBoolean(2, false);
            setSwitchChecked(selected);
        } else {
            // This defaults to true, so a row declared with no attributes gets an edit-style value
            // view. A later setValueText("3") then shows gray text with the edit icon, not a
            // badge.
            boolean shouldAdd = array.getBoolean(0, true);
            if (shouldAdd) {
                ensureValueView();
            }
        }
        array.recycle();
    }

    /**
     * In the edit style the view fills the width to the right of the title and shows
     * right-aligned, single-line, ellipsized gray text with an edit icon.
     */
    private void createEditValueView() {
        valueView = new TextView(getContext());
        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        valueView.setSingleLine(true);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_icon_edit, 0);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        // The constructor has already created the title, so the value view is bounded by it;
        // without this rule the full-width value would cover the title.
        if (titleView != null) {
            lp.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        }
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        valueView.setTextColor(getContext().getResources().getColor(R.color.color_gray_999999));
        addView(valueView, lp);
    }

    /**
     * In the badge style, white text sits on a circular shape background sized to its content at
     * the right edge, with no rule linking it to the title.
     */
    private void createBadgeValueView() {
        valueView = new TextView(getContext());
        valueView.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is in raw pixels while the text size is in dp, so the badge's spacing
        // changes with screen density.
        valueView.setPadding(30, 10, 30, 10);
        valueView.setBackgroundResource(R.drawable.shape_circle_ff5856);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        valueView.setTextColor(Color.WHITE);
        addView(valueView, lp);
    }

    private void ensureTitleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextColor(getContext().getResources().getColor(R.color.color_gray_333333));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            titleView.setId(ViewCompat.generateViewId());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.addRule(CENTER_VERTICAL);
            addView(titleView, lp);
        }
    }

    public void ensureValueView() {
        if (valueView == null) {
            createEditValueView();
        }
    }

    /**
     * A badge is created only when no value view exists; otherwise the existing view keeps its
     * style and only gets the new text.
     */
    public void setValueText(String value) {
        if (valueView == null) {
            createBadgeValueView();
        }
        valueView.setText(value);
    }

    public void setValueTextAndColor(String value, int color) {
        if (valueView == null) {
            createBadgeValueView();
        }
        valueView.setTextColor(color);
        valueView.setText(value);
    }

    /**
     * Without an existing value view this creates a third, plain style with no background or
     * padding. An existing view keeps its style and only gets the color, text and listener.
     */
    public void setValueTextWithClick(String value, int color, View.OnClickListener listener) {
        if (valueView == null) {
            valueView = new TextView(getContext());
            valueView.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_RIGHT);
            lp.addRule(CENTER_VERTICAL);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            addView(valueView, lp);
        }
        valueView.setTextColor(color);
        valueView.setText(value);
        valueView.setOnClickListener(listener);
    }

    public void setValueClickText(String value, View.OnClickListener listener) {
        if (valueView == null) {
            createBadgeValueView();
        }
        valueView.setText(value);
        valueView.setOnClickListener(listener);
    }

    public void setEditValueText(String value) {
        if (valueView == null) {
            createEditValueView();
        }
        valueView.setText(value);
    }

    /**
     * The first call adds the switch and wires its click handler once; later calls only change the
     * selected state that the toggle selector draws.
     */
    public void setSwitchChecked(boolean isChecked) {
        if (switchView == null) {
            switchView = new ImageView(getContext());
            switchView.setImageResource(R.drawable.baseui_toggle_selector);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_RIGHT);
            lp.addRule(CENTER_VERTICAL);
            addView(switchView, lp);

            switchView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // The handler passes the current state, not a flipped one: an off switch
                    // reports false, and the listener must call setSwitchChecked(true) to show it
                    // as on.
                    if (switchClickListener != null) {
                        switchClickListener.onSwitchClick(v, v.isSelected());
                    }
                }
            });
        }
        switchView.setSelected(isChecked);
    }

    public void setSwitchClickListener(SwitchClickListener listener) {
        switchClickListener = listener;
    }

    public void setTitle(String title) {
        // The title view is created once; later calls only replace its text, so a missing title
        // attribute just shows no text.
        ensureTitleView();
        titleView.setText(title);
    }

}
