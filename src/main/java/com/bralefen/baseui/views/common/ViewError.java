/*
 * An error-state page that inflates view_error over the page background and holds its title, icon
 * and message views. The message view is public so callers set its text directly, and
 * clearBackground and hideBackground both make the background transparent.
 */
package com.bralefen.baseui.views.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.baseui.R;

public class ViewError extends RelativeLayout {
    private TextView titleView;
    private View contentView;
    private ImageView iconView;
    public TextView messageView;


    public ViewError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ViewError(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated against this view without attaching, so the inflated root keeps the
        // RelativeLayout params generated from its XML attributes, and addView without params uses
        // those.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_error, this, false);
        contentView = layout.findViewById(R.id.error_content);
        setBackgroundResource(R.color.page_background);
        // These lookups search only inside error_content, so the title, icon and message must be
        // descendants of it in view_error.
        titleView = (TextView) contentView.findViewById(R.id.error_title);
        iconView = (ImageView) contentView.findViewById(R.id.error_icon);
        messageView = (TextView) contentView.findViewById(R.id.error_message);
        addView(layout);
    }

    public void clearBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void hideBackground() {
        clearBackground();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
