/*
 * Shows a camera-permission prompt built on CustomDialog, and only while the hosting activity is
 * still alive. Any dismissal reports onDenied to the caller's callback, while confirming opens the
 * system permission settings through PermissionManager. When the activity has requested landscape
 * orientation, show() then shrinks the confirm panel and tightens the margins of the bottom view
 * and scroll view so the dialog fits a short screen.
 */
package com.bralefen.baseui.permission.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bralefen.baseui.R;
import com.bralefen.baseui.dialog.CustomDialog;
import com.bralefen.baseui.permission.PermissionManager;
import com.bralefen.utils.DeviceUtils;

public class CameraPermissionDialog implements PermissionDialogInterface {

    private final Activity activity;
    private CustomDialog dialog;
    private final PermissionManager.PermissionRequstCallBack callback;

    public CameraPermissionDialog(Activity activity, PermissionManager.PermissionRequstCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void show() {
        // Returns without creating anything when the activity is missing or going away, because a
        // dialog window cannot be attached to an activity that is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog = new CustomDialog(activity, R.style.CustomDialogStyle, R.layout.dialog_camera_permission);
        // This is the orientation the activity requested, not the one currently on screen, so
        // SENSOR or UNSPECIFIED never enter the landscape branch below even when the device is
        // held sideways.
        int screenRequestedOrientation = activity.getRequestedOrientation();
        dialog.setDismissListener(new CustomDialog.DismissListener() {
            @Override
            public void onDismiss(Object para) {
                // The callback may be null. Every dismissal reports onDenied.
                if(callback != null) {
                    callback.onDenied();
                }
            }

            // Cancel adds nothing of its own here; any denial report comes only through onDismiss.
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (activity != null) {
                    PermissionManager.openPermissionSettings(activity);
                }
            }
        });
        dialog.show();
        // In landscape the dialog is shortened and its margins reduced
        if (screenRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The casts below require these views' parents in dialog_camera_permission to be a
            // FrameLayout and RelativeLayouts; a different parent type throws ClassCastException.
            final View confirm = dialog.getContentView().findViewById(R.id.confirm_layout);
            FrameLayout.LayoutParams confirmLp = (FrameLayout.LayoutParams) confirm.getLayoutParams();
            // The height is a fixed 260dp, converted to pixels for the current density.
            confirmLp.height = DeviceUtils.dp2px(activity, 260.0f);
            confirmLp.bottomMargin = DeviceUtils.dp2px(activity, 7.0f);
            confirm.setLayoutParams(confirmLp);

            final View bottomView = dialog.getContentView().findViewById(R.id.bottom_view);
            RelativeLayout.LayoutParams bottomViewLp = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            bottomViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // dp2px of 0 gives 0 px, so the bottom margin is removed entirely while the top and
            // side margins become 7dp each.
            bottomViewLp.bottomMargin = DeviceUtils.dp2px(activity, 0.0f);
            bottomViewLp.topMargin = DeviceUtils.dp2px(activity, 7.0f);

            bottomViewLp.leftMargin = DeviceUtils.dp2px(activity, 7.0f);
            bottomViewLp.rightMargin = DeviceUtils.dp2px(activity, 7.0f);

            bottomView.setLayoutParams(bottomViewLp);
            ScrollView v = (ScrollView) dialog.getContentView().findViewById(R.id.scroll_view);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) v.getLayoutParams();
            rl.bottomMargin = DeviceUtils.dp2px(activity, 7.0f);
            v.setLayoutParams(rl);
        }
    }
}
