/*
 * A modal spinner dialog over dialog_loading whose text line hides when the text is empty. Several
 * setters are alternate names for setMessage and setCancelable. show() first walks the context
 * wrapper chain to its Activity. It skips showing, without any error, when that activity is
 * finishing or destroyed.
 */
package com.bralefen.baseui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bralefen.baseui.R;

/**
 * Spinner with an optional line of text. It can't be cancelled by back or an outside touch
 * unless the caller enables it.
 */
public class LoadingDialog extends Dialog {
    private final TextView textView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_loading);
        textView = findViewById(R.id.loading_text);
        // Back and outside touch are both off by default. The cancel setters change only the back
        // behaviour; outside touch stays off.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence text) {
        textView.setText(text);
        setTextVisible(!TextUtils.isEmpty(text));
    }

    public void setLoadingText(CharSequence text) {
        setMessage(text);
    }

    public void setText(CharSequence text) {
        setMessage(text);
    }

    public void setTextVisible(boolean visible) {
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCancelEnabled(boolean enabled) {
        setCancelable(enabled);
    }

    public void setLoadingCancelable(boolean enabled) {
        setCancelable(enabled);
    }

    @Override
    public void show() {
        Context context = getContext();
        // A context that is neither an Activity nor a wrapper, such as the application context,
        // ends the loop. The dialog is then shown without the activity check.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.show();
    }
}
