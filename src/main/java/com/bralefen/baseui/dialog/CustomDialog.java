/*
 * A dialog that inflates a given layout and wires its optional confirm and cancel views to a
 * DismissListener. Each button first calls the matching listener method and then dismiss(). The
 * one platform dismiss listener set in the constructor then reports to
 * DismissListener.onDismiss(null) and to any listener given through setOnDismissListener. A button
 * tap therefore gives two calls, such as onConfirm followed by onDismiss, while back or an outside
 * touch gives only onDismiss.
 */
package com.bralefen.baseui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.R;

/**
 * Dialog over a given layout. Its tv_sure and tv_cancel views, when the layout has them, answer
 * onConfirm and onCancel and close the dialog; every dismissal is then reported by onDismiss.
 */
public class CustomDialog extends android.app.Dialog {

    public interface DismissListener {
        void onDismiss(Object para);

        void onCancel();

        void onConfirm();
    }

    private final View contentView;
    private DismissListener dismissListener;
    private OnDismissListener onDismissListener;

    public CustomDialog(@NonNull Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // The layout is inflated with no parent and kept as contentView, so getContentView returns
        // the same root that the dialog shows.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        setContentView(contentView);
        View sure = contentView.findViewById(R.id.tv_sure);
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    confirm();
                }
            });
        }
        View cancel = contentView.findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    cancelWithAnswer();
                }
            });
        }
        // This goes through super because the override below only stores its listener. This is the
        // single real platform listener, so later setOnDismissListener calls never replace it.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
            }
        });
    }

    public View getContentView() {
        return contentView;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // The listener is only stored here, so it runs after DismissListener.onDismiss inside the
        // wrapper set in the constructor.
        this.onDismissListener = listener;
    }

    protected void confirm() {
        if (dismissListener != null) {
            dismissListener.onConfirm();
        }
        dismiss();
    }

    protected void cancelWithAnswer() {
        if (dismissListener != null) {
            dismissListener.onCancel();
        }
        dismiss();
    }
}
