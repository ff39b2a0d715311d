/*
 * An empty-state page that inflates view_empty and fills itself with it, exposing setters for the
 * icon, title, subtitle and action button. Several setters are plain aliases for one another, for
 * example setIcon, setImage and setEmptyImage. setTitleAndSubtitle also restyles the title and
 * shows the subtitle, and root clicks go through a NoDoubleClickListener with an interval of
 * 1500L.
 */
package com.bralefen.baseui.views.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.baseui.R;
import com.bralefen.env.AppEnv;
import com.alvevo.wedding.baseui.NoDoubleClickListener;

public class ViewEmpty extends RelativeLayout {
    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;
    public TextView buttonView;
    private RelativeLayout rootLayout;
    private View extraView;

    public ViewEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ViewEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated against this view without attaching it, and the explicit
        // MATCH_PARENT params passed to addView then replace the params generated from the XML
        // root.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_empty, this, false);
        rootLayout = (RelativeLayout) layout.findViewById(R.id.empty_root);
        // The background goes on this container rather than the inflated root; clearBackground
        // replaces it with transparent.
        setBackgroundResource(R.color.page_background);
        titleView = (TextView) rootLayout.findViewById(R.id.empty_title);
        subtitleView = (TextView) rootLayout.findViewById(R.id.empty_subtitle);
        iconView = (ImageView) rootLayout.findViewById(R.id.empty_icon);
        buttonView = (TextView) rootLayout.findViewById(R.id.empty_button);
        extraView = rootLayout.findViewById(R.id.empty_extra);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(layout, params);
    }

    public void clearBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setIcon(int resouceId) {
        iconView.setImageResource(resouceId);
    }

    public void setImage(int resouceId) {
        setIcon(resouceId);
    }

    public void setEmptyImage(int resouceId) {
        setIcon(resouceId);
    }

    public void setTitle(String message) {
        titleView.setText(message);
    }

    public void setText(String message) {
        setTitle(message);
    }

    public void setEmptyText(String message) {
        setTitle(message);
    }

    public void setTitleAndSubtitle(String title, String subtitle) {
        // The style changes last: once this has been called, the title stays bold in the title
        // colour even after a later setTitle, and the subtitle remains visible. The colour is read
        // through AppEnv's context rather than this view's context.
        subtitleView.setVisibility(VISIBLE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(AppEnv.getContext().getResources().getColor(R.color.title_text_color));
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    public void setEmptyText(String title, String subtitle) {
        setTitleAndSubtitle(title, subtitle);
    }

    public void setButtonText(String text) {
        buttonView.setText(text);
    }

    public void setButtonClickListener(OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    public void setEmptyAction(OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public void setRootClickListener(OnClickListener listener) {
        // A null listener still installs a click handler that does nothing, so the root stays
        // clickable instead of having its click handling removed.
        rootLayout.setOnClickListener(new NoDoubleClickListener(1500L) {
            @Override
            public void onNoDoubleClick(View v) {
                if(listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void showButton() {
        // Only makes the button visible; no member shown here hides it again.
        buttonView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
