// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (not served on Central): pull down to refresh, pull up to load more.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds a target (child with id swipe_target, else the first other child), a header (id
 * swipe_refresh_header) and a footer (id swipe_load_more_footer). The header and footer are told of
 * the swipe through SwipeTrigger, SwipeRefreshTrigger and SwipeLoadMoreTrigger when they implement them.
 */
public class SwipeToLoadLayout extends ViewGroup {

    public static final class STYLE {
        /** Header and target move together. */
        public static final int CLASSIC = 0;
        /** The header slides over the target, which stays. */
        public static final int ABOVE = 1;
        /** The header stays behind the target, which slides down. */
        public static final int BLEW = 2;
        /**
         * This stub lays SCALE out exactly as CLASSIC, with header and target moving together,
         * while the library gives the SCALE style a header movement of its own.
         */
        public static final int SCALE = 3;
    }

    /** Asked before a pull down starts; the pull refreshes only while it answers true. */
    public interface OnCheckCanRefreshListener {
        boolean canRefresh();
    }

    /**
     * Drag rate and animation length are fixed in this stub, while the library lets callers change
     * the drag ratio and refresh trigger offset through setters such as setDragRatio and
     * setRefreshTriggerOffset.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 200;
    // > 0: the header side, < 0: the footer side
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_REFRESH_RETURNING = 3;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = -1;
    private static final int STATUS_LOADING_MORE = -2;
    private static final int STATUS_LOAD_MORE_RETURNING = -3;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private int mStyle = STYLE.CLASSIC;
    private int mStatus = STATUS_DEFAULT;
    private int mOffset;
    private boolean mAutomatic;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private OnRefreshListener mRefreshListener;
    private OnCheckCanRefreshListener mCheckCanRefreshListener;
    private final int mTouchSlop;
    private float mInitialY;
    private float mLastY;
    private boolean mBeingDragged;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnCheckCanRefreshListener(OnCheckCanRefreshListener listener) {
        mCheckCanRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void setSwipeStyle(int style) {
        mStyle = style;
        applyStyle();
        requestLayout();
    }

    public boolean isLoadingMore() {
        return mStatus == STATUS_LOADING_MORE;
    }

    /** true shows the header and calls the refresh listener; false closes the header again. */
    public void setRefreshing(boolean refreshing) {
        setLoading(true, refreshing);
    }

    /** true shows the footer and calls the load-more listener; false closes the footer again. */
    public void setLoadingMore(boolean loadingMore) {
        setLoading(false, loadingMore);
    }

    private void setLoading(boolean refresh, boolean loading) {
        int swiping = refresh ? STATUS_SWIPING_TO_REFRESH : STATUS_SWIPING_TO_LOAD_MORE;
        int active = refresh ? STATUS_REFRESHING : STATUS_LOADING_MORE;
        if (loading && mStatus == STATUS_DEFAULT && (refresh ? mRefreshEnabled : mLoadMoreEnabled)) {
            findChildren();
            mStatus = swiping;
            mAutomatic = true;
            SwipeTrigger trigger = trigger();
            if (trigger != null) {
                trigger.onPrepare();
            }
            settle();
        } else if (!loading && (mStatus == active || mStatus == swiping && !mBeingDragged)) {
            finish();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = entryName(child.getId());
            if ("swipe_refresh_header".equals(name)) {
                mHeaderView = child;
            } else if ("swipe_load_more_footer".equals(name)) {
                mFooterView = child;
            } else if ("swipe_target".equals(name) || mTargetView == null) {
                mTargetView = child;
            }
        }
        applyStyle();
    }

    private String entryName(int id) {
        if (id == NO_ID) {
            return "";
        }
        try {
            return getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void applyStyle() {
        View front = mStyle == STYLE.ABOVE ? mHeaderView : mTargetView;
        if (front != null && indexOfChild(front) != getChildCount() - 1) {
            front.bringToFront();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (mTargetView == null) {
            findChildren();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mTargetView) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            } else if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int h = mHeaderView.getMeasuredHeight();
            int headerTop = mStyle == STYLE.BLEW ? top + lp.topMargin : top + lp.topMargin - h + Math.max(mOffset, 0);
            int x = left + lp.leftMargin;
            mHeaderView.layout(x, headerTop, x + mHeaderView.getMeasuredWidth(), headerTop + h);
        }
        if (mTargetView != null) {
            int targetTop = top + (mStyle == STYLE.ABOVE && mOffset > 0 ? 0 : mOffset);
            mTargetView.layout(left, targetTop, left + mTargetView.getMeasuredWidth(),
                    targetTop + mTargetView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int footerTop = bottom - lp.bottomMargin + Math.min(mOffset, 0);
            int x = left + lp.leftMargin;
            mFooterView.layout(x, footerTop, x + mFooterView.getMeasuredWidth(),
                    footerTop + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        return true;
    }

    private void trackTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mBeingDragged) {
                    drag(ev.getY() - mLastY);
                } else {
                    startDrag(ev.getY() - mInitialY);
                }
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    release();
                }
                break;
            default:
                break;
        }
    }

    private void startDrag(float dy) {
        if (mStatus != STATUS_DEFAULT || mTargetView == null) {
            return;
        }
        if (dy > mTouchSlop && mRefreshEnabled && mHeaderView != null && !mTargetView.canScrollVertically(-1)
                && (mCheckCanRefreshListener == null || mCheckCanRefreshListener.canRefresh())) {
            mStatus = STATUS_SWIPING_TO_REFRESH;
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && mFooterView != null && !mTargetView.canScrollVertically(1)) {
            mStatus = STATUS_SWIPING_TO_LOAD_MORE;
        } else {
            return;
        }
        mBeingDragged = true;
        mAutomatic = false;
        getParent().requestDisallowInterceptTouchEvent(true);
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            trigger.onPrepare();
        }
    }

    private void drag(float dy) {
        int offset = mOffset + (int) (dy * DRAG_RATE);
        if (mStatus == STATUS_SWIPING_TO_REFRESH) {
            offset = Math.max(0, Math.min(offset, 2 * mHeaderView.getMeasuredHeight()));
        } else {
            offset = Math.min(0, Math.max(offset, -2 * mFooterView.getMeasuredHeight()));
        }
        moveTo(offset);
    }

    /** After a pull: past the header's (footer's) height it loads, short of it it springs back. */
    private void release() {
        View view = mStatus > 0 ? mHeaderView : mFooterView;
        if (Math.abs(mOffset) >= view.getMeasuredHeight()) {
            settle();
        } else {
            animateTo(0, this::reset);
        }
    }

    private void settle() {
        boolean refresh = mStatus > 0;
        View view = refresh ? mHeaderView : mFooterView;
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            trigger.onRelease();
        }
        int distance = view == null ? 0 : view.getMeasuredHeight();
        animateTo(refresh ? distance : -distance, () -> {
            if (refresh) {
                mStatus = STATUS_REFRESHING;
                if (mHeaderView instanceof SwipeRefreshTrigger) {
                    ((SwipeRefreshTrigger) mHeaderView).onRefresh();
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            } else {
                // Reaching the loading-more state calls only the footer's onLoadMore in this stub,
                // while the library also calls the OnLoadMoreListener given through
                // setOnLoadMoreListener; the stub has no such listener.
                mStatus = STATUS_LOADING_MORE;
                if (mFooterView instanceof SwipeLoadMoreTrigger) {
                    ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
                }
            }
        });
    }

    private void finish() {
        mStatus = mStatus > 0 ? STATUS_REFRESH_RETURNING : STATUS_LOAD_MORE_RETURNING;
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            trigger.onComplete();
        }
        animateTo(0, this::reset);
    }

    private void reset() {
        SwipeTrigger trigger = trigger();
        mStatus = STATUS_DEFAULT;
        if (trigger != null) {
            trigger.onReset();
        }
    }

    private SwipeTrigger trigger() {
        View view = mStatus > 0 ? mHeaderView : mStatus < 0 ? mFooterView : null;
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            boolean returning = mStatus == STATUS_REFRESH_RETURNING || mStatus == STATUS_LOAD_MORE_RETURNING;
            trigger.onMove(Math.abs(offset), returning, mAutomatic);
        }
    }

    /** Moves to offset, at once when not laid out yet, then runs end. */
    private void animateTo(int offset, Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        if (!isLaidOut() || mOffset == offset) {
            moveTo(offset);
            end.run();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset).setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                end.run();
            }
        });
        mAnimator.start();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
