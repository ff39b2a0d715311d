/*
 * A title bar that inflates top_bar for its back button and creates the centred title and the
 * right-hand TextView in code on first use. The back button by default reports the click to the
 * applog Tracker and finishes the hosting Activity. Setters for text or icons call the ensure
 * methods, but the listener setters and getTitle do not. A title or right listener set before the
 * matching view exists is therefore dropped, so text or an icon must be set first, and getTitle
 * returns an empty string until a title is set.
 */
package com.bralefen.baseui.views.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.R;
import com.bralefen.utils.DisplayUtils;

public class TopBar extends ConstraintLayout {
    private TextView backButton;
    private TextView titleView;
    private TextView rightTextView;

    public TopBar(@NonNull Context context) {
        this(context, null);
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Created once. Anchors use the parent constant, so this bar's id does not affect them.
     */
    private void ensureRightTextView() {
        if (rightTextView == null) {
            // The anchors go to the parent's right, top and bottom edges, which centres the view
            // vertically 16dp in from the right edge; its width is capped at 300dp.
            int parentId = LayoutParams.PARENT_ID;
            rightTextView = new TextView(getContext());
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            rightTextView.setMaxWidth(DisplayUtils.dp2px(300f));
            rightTextView.setId(ViewCompat.generateViewId());
            LayoutParams rightTextViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightTextViewLp.rightToRight = parentId;
            rightTextViewLp.topToTop = parentId;
            rightTextViewLp.bottomToBottom = parentId;
            rightTextViewLp.rightMargin = DisplayUtils.dp2px(16f);
            addView(rightTextView, rightTextViewLp);
        }
    }

    private void ensureTitleView() {
        // The anchors go to all four parent edges, which centres the title both ways whatever the
        // back and right views show. The 5dp drawable padding spaces the end icon added by
        // setTitleWithIcon.
        if (titleView == null) {
            int parentId = LayoutParams.PARENT_ID;
            titleView = new TextView(getContext());
            titleView.setTextColor(getContext().getResources().getColor(R.color.title_text_color));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setMaxWidth(DisplayUtils.dp2px(300f));
            titleView.setCompoundDrawablePadding(DisplayUtils.dp2px(5f));
            titleView.setId(ViewCompat.generateViewId());
            LayoutParams titleViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleViewLp.leftToLeft = parentId;
            titleViewLp.rightToRight = parentId;
            titleViewLp.topToTop = parentId;
            titleViewLp.bottomToBottom = parentId;
            addView(titleView, titleViewLp);
        }
    }

    private void initView(Context context) {
        // With attachToRoot true, the top_bar children become direct children of this bar, which
        // is why findViewById below can find the back button.
        LayoutInflater.from(context).inflate(R.layout.top_bar, this, true);
        backButton = (TextView) findViewById(R.id.top_bar_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Only an Activity context is finished; when the bar was built with a wrapping
                // context such as a ContextThemeWrapper, the click is tracked and nothing else
                // happens.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(int titleId) {
        ensureTitleView();
        titleView.setText(titleId);
    }

    public void setTitleText(int titleId) {
        setTitle(titleId);
    }

    public void setTitle(String title) {
        ensureTitleView();
        titleView.setText(title);
    }

    public void setTitleClickListener(OnClickListener listener) {
        // Nothing happens if no title has been set yet, because this does not create the title
        // view.
        if (titleView != null) {
            titleView.setOnClickListener(listener);
        }
    }

    public void setTitleWithIcon(int titleId, int resourceId) {
        ensureTitleView();
        titleView.setText(titleId);
        // The icon goes on the end side of the text; passing 0 as resourceId removes it.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourceId, 0);
    }

    public void setBackVisible(boolean visible) {
        if (backButton != null) {
            backButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public String getTitle() {
        return titleView != null ? titleView.getText().toString() : "";
    }

    public void hideBack() {
        if (backButton != null) {
            backButton.setVisibility(GONE);
        }
    }

    public void setBackClickListener(OnClickListener listener) {
        // This replaces the default handler, so Tracker reporting and finishing the activity no
        // longer happen unless the new listener does them.
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        setBackClickListener(listener);
    }

    public void setLeftIcon(int resourceId) {
        setBackIcon(resourceId);
    }

    public void setBackIcon(int resourceId) {
        if (backButton != null) {
            backButton.setCompoundDrawablesRelativeWithIntrinsicBounds(resourceId, 0, 0, 0);
        }
    }

    public void setOnRightClickListener(OnClickListener listener) {
        setRightClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        // Nothing happens before a right text or icon has been set, because this does not create
        // the right view.
        if (rightTextView != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    public void setRightIcon(int resourceId) {
        ensureRightTextView();
        // The icon goes on the end side and the text is cleared, leaving the icon alone;
        // setRightIconOnly keeps any existing text instead.
        rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourceId, 0);
        rightTextView.setText("");
    }

    public void setRightText(int textId) {
        ensureRightTextView();
        // The right_text_color resource is applied on every call, which overrides a colour set
        // earlier by setRightTextWithColor.
        rightTextView.setTextColor(getContext().getResources().getColor(R.color.right_text_color));
        rightTextView.setText(textId);
    }

    public void setRightText(String text) {
        ensureRightTextView();
        rightTextView.setTextColor(getContext().getResources().getColor(R.color.right_text_color));
        rightTextView.setText(text);
    }

    public void setRightTextWithColor(int textId, int colorResId) {
        ensureRightTextView();
        // colorResId must be a colour resource id, not a packed colour int; it is resolved through
        // the context's resources.
        rightTextView.setTextColor(getContext().getResources().getColor(colorResId));
        rightTextView.setText(textId);
    }

    public void setRightTextWithColor(String text, int colorResId) {
        ensureRightTextView();
        rightTextView.setTextColor(getContext().getResources().getColor(colorResId));
        rightTextView.setText(text);
    }

    public void setRightIconOnly(int resId) {
        ensureRightTextView();
        // Unlike setRightIcon, any existing text stays beside the icon.
        rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
    }

}
