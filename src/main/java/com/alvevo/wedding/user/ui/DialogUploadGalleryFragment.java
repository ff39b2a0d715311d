/*
 * Bottom sheet for adding a gallery picture from the album or the camera. Setup mirrors the avatar
 * dialog but takes no arguments: onStart pins the window full width to the bottom, and
 * onViewCreated wires the close, album and camera buttons. Both picks open UploadPictureActivity
 * with the STS_AVATAR ordinal, true and false. The album passes 31 with no path, and the camera
 * passes 32 with the camera output path.
 */
package com.alvevo.wedding.user.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bytedance.applog.tracker.Tracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.env.AppEnv;
import com.bralefen.imageloader.FrescoImageLoader;
import com.bralefen.utils.FileUtils;
import com.bralefen.utils.ToastUtils;
import com.alvevo.lib_tencent_cos.STSType;
import com.alvevo.wedding.constants.ActivityConstants;
import com.alvevo.wedding.upload.UploadPictureActivity;
import com.alvevo.wedding.user.UserManager;
import com.ralratra.laiyu.R;

public class DialogUploadGalleryFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_upload_gallery, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The current attributes are edited and reapplied so the sheet spans the full width
            // and sits at the bottom with no vertical offset.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.y = 0;
            params.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(params);
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only UserManager's gender decides the model image; unlike the avatar dialog, there is no
        // gender argument.
        if (UserManager.instance.isMale()) {
            FrescoImageLoader.getInstance().loadResource((SimpleDraweeView) view.findViewById(R.id.upload_gallery_model), R.drawable.common_pic_uploadtips_m1);
        }

        view.findViewById(R.id.upload_gallery_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.upload_gallery_local).setOnClickListener(this::onLocalUploadClick);
        view.findViewById(R.id.upload_gallery_capture).setOnClickListener(this::onCaptureClick);
    }

    private void onCloseClick(View v) {
        Tracker.onClick(v);
        dismiss();
    }

    private void onLocalUploadClick(View v) {
        Tracker.onClick(v);
        // No analytics event is logged here; the click is only reported to Tracker before the
        // activity opens.
        UploadPictureActivity.Companion.start(getActivity(), 31, STSType.STS_AVATAR.ordinal(), true, false, null);
        dismiss();
    }

    private void onCaptureClick(View v) {
        Tracker.onClick(v);
        // During background playback the upload activity is skipped and only a tip toast is shown.
        // The dismiss below runs in both branches.
        if (ActivityConstants.isBackgroundPlaying()) {
            ToastUtils.showToastRes(AppEnv.getContext(), R.string.cp_ing_tip);
        } else {
            UploadPictureActivity.Companion.start(getActivity(), 32, STSType.STS_AVATAR.ordinal(), true, false, FileUtils.getCameraOutputPath());
        }
        dismiss();
    }
}
