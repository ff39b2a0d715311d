/*
 * Bottom sheet that lets the user pick an avatar from the album or take one with the camera.
 * newInstance stores the upload source and gender in the fragment arguments, and onCreate reads
 * them back. onStart pins the window full width to the bottom, and onViewCreated wires the close,
 * album and camera buttons. Both picks open UserChooseAvatarActivity, passing 11 for the album or
 * 12 plus a camera output path for the camera, along with a first-upload flag that is true when
 * uploadFrom is 1. The dialog then dismisses and logs an analytics event whose name depends on
 * that flag.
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
import com.alvevo.wedding.constants.ActivityConstants;
import com.alvevo.wedding.statistics.EventManager;
import com.alvevo.wedding.user.UserChooseAvatarActivity;
import com.alvevo.wedding.user.UserManager;
import com.alvevo.wedding.user.model.Gender;
import com.ralratra.laiyu.R;

/**
 * DialogUploadAvatarFragment - 头像上传对话框
 * <p>
 * 功能：
 * - 显示头像上传方式选择（本地相册、拍照）
 * - 男性用户显示男性模特图片
 * - 自动跳转到对应的上传界面
 */
public class DialogUploadAvatarFragment extends DialogFragment {
    private int uploadFrom; // 上传来源：1 为首次上传
    /**
     * Compared against Gender.MALE.ordinal(), so this holds a Gender ordinal rather than the enum
     * itself.
     */
    private int avatarGender;

    /**
     * 创建 DialogUploadAvatarFragment 实例
     *
     * @param uploadFrom 上传来源，1 为首次上传
     * @param gender     用户性别
     * @return DialogUploadAvatarFragment 实例
     */
    public static DialogUploadAvatarFragment newInstance(int uploadFrom, int gender) {
        DialogUploadAvatarFragment dialog = new DialogUploadAvatarFragment();
        Bundle bundle = new Bundle();
        // The values travel in the arguments bundle rather than only in fields, so they are
        // restored when the framework recreates the fragment.
        bundle.putInt("upload_from", uploadFrom);
        bundle.putInt("avatar_gender", gender);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments default to 0, so any source other than 1 follows the regular,
            // non-first-upload path.
            uploadFrom = bundle.getInt("upload_from", 0);
            avatarGender = bundle.getInt("avatar_gender", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_upload_avatar, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The window's current attributes are edited and pushed back through
            // onWindowAttributesChanged. Gravity BOTTOM with y 0 places the sheet flush against
            // the bottom edge at full width.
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
        // The male model image replaces the layout's default when either UserManager reports the
        // user as male or the gender argument equals the MALE ordinal.
        if (UserManager.instance.isMale() || avatarGender == Gender.MALE.ordinal()) {
            FrescoImageLoader.getInstance().loadResource((SimpleDraweeView) view.findViewById(R.id.upload_avatar_model), R.drawable.common_pic_uploadtips_m);
        }

        view.findViewById(R.id.upload_avatar_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.upload_avatar_local).setOnClickListener(this::onLocalUploadClick);
        view.findViewById(R.id.upload_avatar_capture).setOnClickListener(this::onCaptureClick);
    }

    private void onCloseClick(View v) {
        Tracker.onClick(v);
        dismiss();
    }

    /**
     * 选择从相册选择照片
     * 根据上传来源上报不同的事件
     */
    private void onLocalUploadClick(View v) {
        Tracker.onClick(v);
        // uploadFrom 1 passes true to the activity and logs the logon event; any other value
        // passes false and logs the regular event.
        if (uploadFrom == 1) {
            UserChooseAvatarActivity.Companion.start(getActivity(), 11, null, true/*首次上传*/);
            dismiss();
            EventManager.trackSexEvent("logon_pic_local_upload");
        } else {
            UserChooseAvatarActivity.Companion.start(getActivity(), 11, null, false);
            dismiss();
            EventManager.trackSexEvent("local_upload_pic");
        }
    }

    /**
     * 选择直接拍照
     * 根据上传来源上报不同的事件
     */
    private void onCaptureClick(View v) {
        Tracker.onClick(v);

        // While background playback is active, the camera is not opened. Instead a tip toast is
        // shown and the dialog closes without logging an event.
        if (ActivityConstants.isBackgroundPlaying()) {
            ToastUtils.showToastRes(AppEnv.getContext(), R.string.cp_ing_tip);
            dismiss();
            return;
        }

        if (uploadFrom == 1) {
            // 首次上传：跳转到 UserChooseAvatarActivity 进行拍照
            UserChooseAvatarActivity.Companion.start(getActivity(), 12, FileUtils.getCameraOutputPath(), true/*首次上传*/);
            dismiss();
            EventManager.trackSexEvent("logon_pic_photograph_upload");
        } else {
            // 普通上传：使用相机捕获
            UserChooseAvatarActivity.Companion.start(getActivity(), 12, FileUtils.getCameraOutputPath(), false);
            dismiss();
            EventManager.trackSexEvent("photograph_upload_pic");
        }
    }
}
