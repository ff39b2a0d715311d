/*
 * Shows a custom view that slides into place from one view-height above, inside a container given
 * to make, and slides back up when dismissed, while SnackbarManager decides when through
 * managerCallback. make inflates one of three layouts and stores the duration, and show2 hands the
 * duration and managerCallback to the manager. The manager's show() and dismiss(event) calls
 * become messages on a shared main-looper Handler, which runs showView or handleDismiss on the UI
 * thread. showView attaches the view, adds swipe handling inside a CoordinatorLayout and animates
 * in once the view is laid out. Dismissal animates out, or removes the view at once when it is
 * hidden or mid-swipe, then reports to the manager and the Callback.
 */
package com.alvevo.wedding.baseui.snackbar;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.bytedance.applog.tracker.Tracker;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.bralefen.utils.DisplayUtils;
import com.ralratra.laiyu.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class TSnackbar {
    // what 0 shows the snackbar, what 1 dismisses it with the event in arg1
    private static final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch(message.what) {
                case 0:
                    ((TSnackbar) message.obj).showView();
                    return true;
                case 1:
                    ((TSnackbar) message.obj).handleDismiss(message.arg1);
                    return true;
                default:
                    return false;
            }
        }
    });

    /**
     * Timeout value that show2 passes to SnackbarManager.show unchanged; make sets it through
     * setDuration2.
     */
    private int duration;

    @NonNull
    public static TSnackbar make(@NonNull Context context, @NonNull ViewGroup container, int duration, int type) {
        TSnackbar tSnackbar = new TSnackbar(container, context, type);
        tSnackbar.setDuration2(duration);
        return tSnackbar;
    }

    private final ViewGroup container;
    private final Context context;

    private TSnackbar(ViewGroup viewGroup, Context context, int type) {
        this.container = viewGroup;
        this.context = context;
        // Inflating with the container as root but not attaching gives the view layout params of
        // the container's type, which showView later tests for CoordinatorLayout or FrameLayout.
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (type == 1) {
            view = (TSnackbarBaseView) inflater.inflate(R.layout.tsnackbar_layout_im, viewGroup, false);
        } else if (type == 2) {
            view = (TSnackbarBaseView) inflater.inflate(R.layout.tsnackbar_layout_toast, viewGroup, false);
        } else {
            view = (TSnackbarBaseView) inflater.inflate(R.layout.tsnackbar_layout_normal, viewGroup, false);
        }

        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width becomes the screen width in pixels whatever the container's width is.
        params.width = DisplayUtils.getScreenWidth();
    }

    @NonNull
    public TSnackbar setDuration2(int duration) {
        this.duration = duration;
        return this;
    }

    private final TSnackbarBaseView view;

    private Callback callback;

    /**
     * The manager reaches this snackbar only through this object; both methods just post a
     * message, so the real work happens on the main thread in showView or handleDismiss.
     */
    private final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            mainHandler.sendMessage(mainHandler.obtainMessage(0, TSnackbar.this));
        }

        @Override
        public void dismiss(int event) {
            mainHandler.sendMessage(mainHandler.obtainMessage(1, event, 0, TSnackbar.this));
        }
    };

    /**
     * Needs a measured height: the view starts shifted up by its own height, e.g. -120 px for a
     * 120 px view, and slides to 0 over 250 ms. Callback.onShown and then the manager's onShown
     * are called only when the slide ends.
     */
    private void animateIn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewCompat.setTranslationY(view, -view.getHeight());
            ViewCompat.animate(view)
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(250L)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(View view) {
                            TSnackbar.this.view.animateIn(70, 180);
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            if (callback != null) {
                                callback.onShown(TSnackbar.this);
                            }
                            SnackbarManager.getInstance().onShown(managerCallback);
                        }
                    }).start();

        } else {
            // Older platforms use the top_in animation with the same 250 ms and interpolator, and
            // report shown on the same end event.
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.top_in);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250L);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (callback != null) {
                        callback.onShown(TSnackbar.this);
                    }
                    SnackbarManager.getInstance().onShown(managerCallback);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(anim);
        }
    }

    /**
     * Mirror of animateIn: slides up by the view's height over 250 ms, and only the end of the
     * slide calls hideView, passing on the event from handleDismiss.
     */
    private void animateOut(final int event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewCompat.animate(view).translationY(-view.getHeight())
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(250L)
                            .setListener(new ViewPropertyAnimatorListenerAdapter() {

                                @Override
                                public void onAnimationStart(View view) {
                                    TSnackbar.this.view.animateOut(0, 180);
                                }

                                public void onAnimationEnd(View view) {
                                    hideView(event);
                                }
                            }).start();
        } else {
            Animation anim = AnimationUtils.loadAnimation(view.getContext(),R.anim.top_out);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250L);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideView(event);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(anim);
        }
    }

    /**
     * Last step of every dismissal path: tells the manager first, then the Callback with the
     * event, then detaches the view. A view with no ViewGroup parent is not removed, but both
     * notifications still happen.
     */
    private void hideView(int event) {
        SnackbarManager.getInstance().onDismissed(this.managerCallback);
        if (this.callback != null) {
            this.callback.onDismissed(this, event);
        }
        final ViewParent parent = this.view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.view);
        }
    }

    /**
     * Asks the manager to dismiss instead of hiding the view here, so the hiding runs through
     * managerCallback.dismiss and handleDismiss.
     */
    private void dismissWithEvent(int event) {
        SnackbarManager.getInstance().dismiss(this.managerCallback, event);
    }

    /**
     * Event 3 is the same code that the detach listener in showView reports.
     */
    public void dismiss2() {
        this.dismissWithEvent(3);
    }

    /**
     * Returns true only when a SwipeDismissBehavior is attached and its drag state is not idle.
     */
    private boolean isSwipeDragging() {
        final ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            final CoordinatorLayout.Behavior<?> behavior = params.getBehavior();
            if (behavior instanceof SwipeDismissBehavior) {
                final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) behavior;
                return swipeDismissBehavior.getDragState() != SwipeDismissBehavior.STATE_IDLE;
            }
            return false;
        }
        return false;
    }

    public View getView() {
        return this.view;
    }

    /**
     * Reached through message 1 from the manager, or directly from onRequestDismiss with event 1.
     */
    final void handleDismiss(int event) {
        // A hidden snackbar, or one the user is already swiping, is removed at once without the
        // exit animation.
        final boolean shown = this.view.getVisibility() == View.VISIBLE && !this.isSwipeDragging();

        if (shown) {
            this.animateOut(event);
        } else {
            this.hideView(event);
        }
    }

    /**
     * Answers from the manager's state, not from the view's visibility.
     */
    public boolean isShown() {
        return SnackbarManager.getInstance().isCurrent(this.managerCallback);
    }

    public boolean isShownOrQueued() {
        return SnackbarManager.getInstance().isCurrentOrNext(this.managerCallback);
    }

    /**
     * Clicking anywhere on the view runs Tracker.onClick, then the optional listener, then
     * dismisses with event 1; a null listener still dismisses.
     */
    public TSnackbar setAction(final View.OnClickListener click) {
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (click != null) {
                    click.onClick(v);
                }
                dismissWithEvent(1);
            }
        });
        return this;
    }

    @NonNull
    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Same sequence as setAction, but bound through setActionClickListener instead of the whole
     * view's click listener.
     */
    public TSnackbar setActionWithDismiss(final View.OnClickListener click) {
        this.view.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (click != null) {
                    click.onClick(v);
                }
                dismissWithEvent(1);
            }
        });
        return this;
    }

    /**
     * Display starts only when the manager calls show() on managerCallback.
     */
    public void show2() {
        SnackbarManager.getInstance().show(this.duration, this.managerCallback);
    }

    /**
     * Attaching happens only while the view has no parent, so a repeated call skips re-adding it
     * but still replaces the attach listener and replays the entrance.
     */
    final void showView() {
        if (this.view.getParent() == null) {
            final ViewGroup.LayoutParams params = this.view.getLayoutParams();

            if (params instanceof CoordinatorLayout.LayoutParams) {
                // Swipe handling exists only inside a CoordinatorLayout, which is also the only
                // case where isSwipeDragging can return true.
                final SwipeDismissBehavior<TSnackbarBaseView> behavior = new Behavior();
                // The snackbar fades between 10% and 60% of the swipe distance.
                behavior.setStartAlphaSwipeDistance(0.1F);
                behavior.setEndAlphaSwipeDistance(0.6F);
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
                behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
                    public void onDismiss(View view) {
                        // A finished swipe dismisses with event 0 through the manager.
                        dismissWithEvent(0);
                    }

                    public void onDragStateChanged(int state) {
                        // Idle restores the timeout. Dragging and settling pause it, so the
                        // snackbar cannot time out mid-swipe.
                        switch (state) {
                            case SwipeDismissBehavior.STATE_IDLE:
                                SnackbarManager.getInstance().restoreTimeout(managerCallback);
                                return;
                            case SwipeDismissBehavior.STATE_SETTLING:
                            case SwipeDismissBehavior.STATE_DRAGGING:
                                SnackbarManager.getInstance().pauseTimeout(managerCallback);
                                break;
                            default:
                        }

                    }
                });
                ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
            } else if (params instanceof FrameLayout.LayoutParams) {
                final FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) params;
                // Centred horizontally, with 16 dp margins on both sides.
                frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                frameLayoutParams.leftMargin = DisplayUtils.dip2px(16.0F);
                frameLayoutParams.rightMargin = DisplayUtils.dip2px(16.0F);
            }

            this.container.addView(this.view, 0);
        }

        this.view.setAttachStateListener(new TSOnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View view) {

            }

            public void onViewDetachedFromWindow(View view) {
                // Only a snackbar the manager still holds as current or next is cleaned up;
                // hideView(3) is posted, so it runs after the detach callback returns.
                if (TSnackbar.this.isShownOrQueued()) {
                    TSnackbar.mainHandler.post(new Runnable() {
                        public void run() {
                            hideView(3);
                        }
                    });
                }

            }

            // Skips the manager's dismiss and goes straight to handleDismiss with event 1.
            public void onRequestDismiss() {
                handleDismiss(1);
            }
        });
        // Before the first layout the height is unknown, so animateIn waits for one layout pass;
        // the listener clears itself so later layouts don't replay the entrance.
        if (ViewCompat.isLaidOut(this.view)) {
            this.animateIn();
        } else {
            this.view.setLayoutChangeListener(new TSOnLayoutChangeListener() {
                public void onLayoutChange(View v, int left, int top, int right, int bottom) {
                    animateIn();
                    TSnackbar.this.view.setLayoutChangeListener(null);
                }
            });
        }

    }

    /**
     * Pauses the timeout while a finger is down inside the snackbar and restores it on up or
     * cancel. Touches outside its bounds leave the timeout alone. Every event still goes on to the
     * swipe handling.
     */
    final class Behavior extends SwipeDismissBehavior<TSnackbarBaseView> {
        Behavior() {
        }

        public boolean onInterceptTouchEvent(CoordinatorLayout parent, TSnackbarBaseView child, MotionEvent event) {
            if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        SnackbarManager.getInstance().pauseTimeout(managerCallback);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        SnackbarManager.getInstance().restoreTimeout(managerCallback);
                    default:
                }
            }

            return super.onInterceptTouchEvent(parent, child, event);
        }
    }

    /**
     * Both hooks are empty, so a subclass overrides only what it needs. onShown comes after the
     * entrance slide, and onDismissed gets the event from the dismissal path: 0 for a swipe, 1 for
     * a click or onRequestDismiss, 3 for dismiss2 or a detach.
     */
    public abstract static class Callback {

        public void onDismissed(TSnackbar tSnackbar, int event) {
        }

        public void onShown(TSnackbar sb) {

        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface DismissEvent {
        }
    }

}
