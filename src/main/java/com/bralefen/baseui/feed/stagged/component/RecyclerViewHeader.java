/*
 * Supplies the header view a SwipeToLoadLayout moves during pull-to-refresh, changing a spinner
 * and a status text through the swipe steps. While pulled by hand, the text reads "pull to
 * refresh" until the drag reaches a 60 dp trigger height and "release to refresh now" beyond it.
 * Release and refresh show the spinner, completion shows "refresh complete", and reset returns to
 * the starting text.
 */
package com.bralefen.baseui.feed.stagged.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Pull-to-refresh header of a SwipeToLoadLayout: tells the user to pull, to release once pulled
 * past its height, and shows a spinner while refreshing.
 */
public class RecyclerViewHeader extends LinearLayout implements SwipeTrigger, SwipeRefreshTrigger {
    private final ProgressBar progressBar;
    private final TextView textView;
    private final int triggerHeight;

    public RecyclerViewHeader(Context context) {
        this(context, null);
    }

    public RecyclerViewHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // With a density of 3 the trigger is 180 px, which is also the header's minimum height.
        triggerHeight = Math.round(60 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(triggerHeight);
        progressBar = new ProgressBar(context);
        int size = Math.round(18 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = Math.round(8 * density);
        addView(progressBar, lp);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView);
        // Sets the starting text and hides the spinner before the first pull.
        onReset();
    }

    @Override
    public void onRefresh() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在刷新…");
    }

    @Override
    public void onPrepare() {
        progressBar.setVisibility(GONE);
        textView.setText("下拉刷新");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Skipped for automatic pulls and once the refresh completes, so those movements leave the
        // refreshing or completed text as it is.
        if (!isComplete && !automatic) {
            progressBar.setVisibility(GONE);
            // The text flips at exactly triggerHeight: at density 3, a 200 px pull shows the
            // release text and 150 px the pull text.
            textView.setText(y >= triggerHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void onRelease() {
        // Shows the spinner on release while the text stays as it was.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        textView.setText("刷新完成");
    }

    @Override
    public void onReset() {
        progressBar.setVisibility(GONE);
        textView.setText("下拉刷新");
    }
}
