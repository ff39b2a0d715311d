package com.alvevo.wedding.baseui.snackbar;

import android.view.View;

/**
 * Told when a snackbar view is laid out with new bounds.
 */
public interface TSOnLayoutChangeListener {
    void onLayoutChange(View v, int left, int top, int right, int bottom);
}
