/*
 * Fills CustomDialog with the custom_dialog layout and exposes its title, message and button views
 * through setters. Many of the setters are alternate names that forward to one implementation. The
 * close button is wired here to cancelWithAnswer, so it acts like the cancel view that the parent
 * wires. The nested DismissListener adds chains of default methods to the parent's interface, so
 * the parent's three calls reach whichever name in each chain the implementer overrides.
 */
package com.bralefen.baseui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.R;

/**
 * Confirm dialog with a title, a message, a confirm button (confirmButton, also mRightTv), a
 * cancel button and a close button. Title and message show only once set.
 */
public class CustomDialogNew extends CustomDialog {

    /**
     * The dialog calls onConfirm, onCancel and onDismiss; a listener may override any one name of
     * each group, the defaults hand the call down the group.
     */
    public interface DismissListener extends CustomDialog.DismissListener {
        /**
         * The confirm chain runs onConfirm → onClickOk → onCLickOk → onPositiveClick →
         * onClickPositive. An override stops the chain at that link. A listener that overrides
         * both onClickOk and onPositiveClick sees only onClickOk, unless that override carries the
         * chain on itself.
         */
        @Override
        default void onConfirm() {
            onClickOk();
        }

        default void onClickOk() {
            onCLickOk();
        }

        default void onCLickOk() {
            onPositiveClick();
        }

        default void onPositiveClick() {
            onClickPositive();
        }

        default void onClickPositive() {
            // no confirm handling
        }

        /**
         * The cancel chain is reached from tv_cancel and from the close button: onCancel →
         * onClickCancel → onClickClose → onNegativeClick → onClickNegative.
         */
        @Override
        default void onCancel() {
            onClickCancel();
        }

        default void onClickCancel() {
            onClickClose();
        }

        default void onClickClose() {
            onNegativeClick();
        }

        default void onNegativeClick() {
            onClickNegative();
        }

        default void onClickNegative() {
            // no cancel handling
        }

        /**
         * The dismiss chain runs onDismiss → onResult → trigger → onTrigger → onAction →
         * onCallback. CustomDialog's dismiss wrapper passes null as the data.
         */
        @Override
        default void onDismiss(Object data) {
            onResult(data);
        }

        default void onResult(Object data) {
            trigger(data);
        }

        default void trigger(Object data) {
            onTrigger(data);
        }

        default void onTrigger(Object data) {
            onAction(data);
        }

        default void onAction(Object data) {
            onCallback(data);
        }

        default void onCallback(Object data) {
            // no dismiss handling
        }
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    private final View closeButton;
    public final TextView confirmButton;
    public final TextView mRightTv;

    public CustomDialogNew(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle, R.layout.custom_dialog);
        // These views are looked up after the parent has set the content, so they belong to the
        // inflated layout. tv_sure and tv_cancel already carry the parent's click handlers.
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_content);
        confirmButton = findViewById(R.id.tv_sure);
        mRightTv = confirmButton;
        cancelButton = findViewById(R.id.tv_cancel);
        closeButton = findViewById(R.id.dialog_close);
        // The layout must contain dialog_close, because it is used here without a null check.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                cancelWithAnswer();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Null or empty text hides the title with GONE, so setTitle("") leaves no blank space
        // where the title was.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setContent(CharSequence content) {
        messageView.setText(content);
        // The message follows the same rule as the title: empty or null content hides the view,
        // and any other text shows it again.
        messageView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(CharSequence content) {
        setContent(content);
    }

    public void setMessage(CharSequence content) {
        setContent(content);
    }

    public void setMessageText(CharSequence content) {
        setContent(content);
    }

    public void setPositiveText(CharSequence text) {
        confirmButton.setText(text);
    }

    public void setConfirmText(CharSequence text) {
        setPositiveText(text);
    }

    public void setOkText(CharSequence text) {
        setPositiveText(text);
    }

    public void setNegativeText(CharSequence text) {
        cancelButton.setText(text);
    }

    public void setCancelText(CharSequence text) {
        setNegativeText(text);
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowCancel(boolean visible) {
        setCancelVisible(visible);
    }

    public void showCancelButton(boolean visible) {
        setCancelVisible(visible);
    }

    public void showCloseButton(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
