/*
 * Wraps a vertical RecyclerView that fills this frame, fades its rows out over 40dp at the top and
 * bottom edges, and has no overscroll effect. Callers hand in the adapter through any of the set
 * or bind methods. To keep the newest message in view, they pass the message count after each
 * change, and negative positions are dropped before they reach the list.
 */
package com.bralefen.baseui.gradual;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Message list whose rows fade out towards its edges, used for the chat over a video or a room.
 */
public class GradualLayout extends FrameLayout {
    private final RecyclerView recyclerView;

    public GradualLayout(Context context) {
        this(context, null);
    }

    public GradualLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVerticalFadingEdgeEnabled(true);
        // 40dp converted to px with the screen density, e.g. 120px at density 3; rows fade over
        // this length at either edge.
        recyclerView.setFadingEdgeLength(Math.round(40 * getResources().getDisplayMetrics().density));
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void bindAdapter(RecyclerView.Adapter<?> adapter) {
        setAdapter(adapter);
    }

    public void bindMsgAdapter(RecyclerView.Adapter<?> adapter) {
        setAdapter(adapter);
    }

    public void scrollToPosition(int position) {
        // This guard makes updateMsgCount(0) do nothing, since that call passes -1.
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void scrollToItem(int position) {
        scrollToPosition(position);
    }

    /**
     * Keeps the newest of the count messages in view.
     */
    public void updateMsgCount(int count) {
        scrollToPosition(count - 1);
    }
}
