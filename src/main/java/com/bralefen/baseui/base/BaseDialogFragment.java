package com.bralefen.baseui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment shown as a full-width sheet at the bottom of the screen. The height is a pixel
 * size or ViewGroup.LayoutParams.WRAP_CONTENT (-2) / MATCH_PARENT (-1).
 */
public class BaseDialogFragment extends DialogFragment {
    private final int height;

    public BaseDialogFragment() {
        this(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseDialogFragment(int height) {
        this.height = height;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
