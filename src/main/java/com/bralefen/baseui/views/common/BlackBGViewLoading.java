/*
 * A full-size loading overlay that inflates black_bg_view_loading into itself on a transparent
 * background and keeps references to its progress bar, icon, message and content views. setMessage
 * updates the text, and the attach and detach callbacks start and stop the animation field when
 * one is held.
 */
package com.bralefen.baseui.views.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.baseui.R;

public class BlackBGViewLoading extends RelativeLayout {
    private ProgressBar progressBar;

    private ImageView iconView;

    private TextView messageView;

    private View contentView;
    private AnimationDrawable animation;

    public BlackBGViewLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, 0);
    }

    public BlackBGViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, 0);
    }

    private void initView(Context context, int backgroundResId) {
        // Transparent here so the dark look comes only from the inflated layout.
        setBackgroundResource(android.R.color.transparent);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Inflating with a null parent drops the root's layout_ attributes in the XML, so the
        // MATCH_PARENT params passed to addView below decide its size.
        ViewGroup layout = (ViewGroup) View.inflate(context, R.layout.black_bg_view_loading, null);
        progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        messageView = (TextView) layout.findViewById(R.id.message_text);
        iconView = (ImageView) layout.findViewById(R.id.icon_view);
        contentView = layout.findViewById(R.id.content_view);
        addView(layout, params);
    }

    public void setMessage(String message) {
        // A null or empty message is ignored, so the previous text stays rather than being
        // cleared.
        if (messageView == null || TextUtils.isEmpty(message)) {
            return;
        }
        messageView.setText(message);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animation != null) {
            animation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference is cleared after stopping, so a later re-attach starts nothing unless a
        // new animation is assigned.
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }
}
