package com.alvevo.wedding.baseui.snackbar;

import android.view.View;

/**
 * Attach state of a snackbar view, and the user's requests to close it. An upward swipe asks for
 * a dismissal like any other request.
 */
public interface TSOnAttachStateChangeListener {
    void onViewAttachedToWindow(View view);

    void onViewDetachedFromWindow(View view);

    void onRequestDismiss();

    default void onSwipe() {
        onRequestDismiss();
    }
}
