/*
 * A footer row built in code from a small spinner and a gray text line, switched between three
 * states by setStatus. The error state always shows, and it is the only state in which a tap
 * reaches the listener. The loading and end states can each be hidden by their enable flag. The
 * flags and the loading text take effect only at the next setStatus call.
 */
package com.bralefen.baseui.feed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;

/**
 * Last row of a paged list: a spinner while more pages can come, a retry prompt after a failed
 * page (a tap asks the listener to load again), and an end line once everything is shown.
 */
public class AdapterLoadingView extends LinearLayout {

    public interface Listener {
        void onLoadingClick();
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    private Listener listener;
    private String loadingText = "正在加载…";
    private boolean loadingEnabled = true;
    private boolean endEnabled = true;
    private boolean hasError = false;

    public AdapterLoadingView(Context context) {
        this(context, null);
    }

    public AdapterLoadingView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Sizes are in dp scaled by screen density. At density 3 the padding is 42 px and the
        // spinner is 54 px with a 21 px right margin.
        int padding = Math.round(14 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = Math.round(18 * getResources().getDisplayMetrics().density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = padding / 2;
        addView(progressBar, progressParams);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Taps in the loading or end state do nothing.
                if (hasError && AdapterLoadingView.this.listener != null) {
                    AdapterLoadingView.this.listener.onLoadingClick();
                }
            }
        });
        // The row starts in the loading state and is visible, because the flags still hold their
        // defaults at this point.
        setStatus(true, false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoadingText(String text) {
        // Null or empty text is ignored, so the previous loading text stays.
        if (!TextUtils.isEmpty(text)) {
            loadingText = text;
        }
    }

    /**
     * Whether the spinner row shows while more pages can come.
     */
    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
    }

    /**
     * Whether the end line shows once there are no more pages.
     */
    public void setEndEnabled(boolean enabled) {
        endEnabled = enabled;
    }

    public void setStatus(boolean hasMore, boolean hasError) {
        this.hasError = hasError;
        // Error wins over hasMore: setStatus(true, true) shows the retry prompt without the
        // spinner.
        if (hasError) {
            progressBar.setVisibility(GONE);
            textView.setText("加载失败，点击重试");
            setVisibility(VISIBLE);
        } else if (hasMore) {
            progressBar.setVisibility(VISIBLE);
            textView.setText(loadingText);
            // When the row is hidden it uses GONE, so it takes no space in the list.
            setVisibility(loadingEnabled ? VISIBLE : GONE);
        } else {
            progressBar.setVisibility(GONE);
            textView.setText("没有更多了");
            setVisibility(endEnabled ? VISIBLE : GONE);
        }
    }

    public boolean hasError() {
        return hasError;
    }
}
