/*
 * Checks the server for a newer app version, shows an optional or forced upgrade dialog, downloads
 * the APK with a progress notification, verifies its MD5 and launches the system installer. The
 * usual path is checkUpgrade, then requestUpgradeInfo, then handleUpgradeInfo, then
 * showUpgradeDialog, then downloadApk, then installApk. Static flags are shared by every instance
 * and keep checks, dialogs and downloads from overlapping. When Android 8+ has not granted install
 * permission, the APK path is parked in pendingApkPath, and installPendingApk resumes the install
 * later.
 */
package com.alvevo.wedding.upgrade;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.dialog.CustomDialogNew;
import com.bralefen.baseui.dialog.LoadingDialog;
import com.bralefen.env.AppEnv;
import com.bralefen.manager.LogManager;
import com.bralefen.manager.PreferenceManager;
import com.bralefen.utils.FileUtils;
import com.bralefen.utils.HttpUtils;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.SecurityUtils;
import com.bralefen.utils.StringUtils;
import com.bralefen.utils.ThreadUtils;
import com.bralefen.utils.TimeUtils;
import com.bralefen.utils.ToastUtils;
import com.alvevo.wedding.baseui.BeautyProgressBar;
import com.alvevo.wedding.statistics.EventManager;
import com.zenredex.lib.net.DownloadListener;
import com.zenredex.lib.net.HttpEngineFactory;
import com.zenredex.lib.net.IHttpEngine;
import com.zenredex.lib.net.RequestListener;
import com.zenredex.lib.net.file.DownloadFile;
import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.IResponse;
import com.ralratra.laiyu.R;

import java.io.File;

public class Upgrade {

    /**
     * Static, so it spans all instances: downloadApk returns at once while it is true, and
     * checkUpgrade refuses to start a new check.
     */
    public static boolean isDownloading = false;
    /**
     * Set once either upgrade dialog is shown, and cleared on dismiss and when a download starts;
     * while true, showUpgradeDialog and checkUpgrade do nothing.
     */
    public static boolean isUpgradeDialogShowing = false;
    public static boolean isLoadingShowing = false;
    private final String logTag = Upgrade.class.getSimpleName();
    /**
     * Preference key holding the epoch millis of the last auto check, written by
     * saveAutoUpgradeTime and read by shouldAutoCheck.
     */
    private static String autoUpgradeTimeKey = "key_auto_upgrade_time";

    private Activity activity;
    private LoadingDialog loadingDialog;
    private UpgradeInfoBean upgradeInfo;
    private IHttpEngine httpEngine;
    /**
     * Stored by each checkUpgrade call before the request is sent; handleUpgradeInfo and
     * onUpgradeCheckError read it to pick popup rules and decide whether to toast.
     */
    private boolean isSilentCheck = false;
    /**
     * Set by showForceUpgradeDialog; while true, the install-permission dialog can't be cancelled,
     * its cancel button finishes the activity, and installApk may show that dialog.
     */
    public static boolean isForceUpgrade = false; // 是否是‘强制更新’


    // 升级通知
    private NotificationManager notificationManager;
    /**
     * Stays null until showDownloadNotification runs, so progress and failure updates are skipped
     * when a cached APK is installed without downloading.
     */
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * The same action string is used for the receiver's filter and for the notification's
     * PendingIntent, which links a tap to a retry.
     */
    final String redownloadAction = "upgrade_redownload"; // 点击通知栏，标题文字，重新下载的广播action

    /**
     * Log key shared by every upgrade log entry written here.
     */
    private String eventKey = "Event_Key_Update";

    /**
     * Receives true when handleUpgradeInfo decides to show an upgrade dialog, and false for every
     * other outcome: no network, busy, up to date, blocked or request error.
     */
    public interface UpdateStateListener {
        void onUpdateStateChanged(boolean isUpdate);
    }

    public UpdateStateListener stateListener; // 检测更新完成后的监听


    /**
     * The activity hosts the dialogs and the retry receiver, supplies the notification service,
     * and is finished on some forced-upgrade exits.
     */
    public Upgrade(Activity prt) {
        activity = prt;
    }

    private boolean isActivityGone() {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed();
    }

    // 取消升级通知
    private void cancelNotification() {
        // The manager is only fetched in showDownloadNotification, so before any download there is
        // nothing to cancel.
        if (notificationManager == null) {
            return;
        }
        // Every notify call here uses id 1100, so this removes whichever progress or failure
        // notification is showing.
        notificationManager.cancel(1100);
    }

    // 提示点击通知栏，下载失败的广播接收器
    BroadcastReceiver redownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(redownloadAction)) {
                downloadApk(null);
            }
        }
    };

    // 显示“提示点击通知栏，重新下载”的通知信息
    private void showDownloadFailedNotification() {
        if (notification == null) {
            return;
        }
        // Reuses the builder from showDownloadNotification, so the title and icon stay and only
        // the text and tap action change.
        notificationBuilder.setContentText(StringUtils.getString(R.string.upgrade_failed_bralefen_retry));
        IntentFilter filter = new IntentFilter();
        filter.addAction(redownloadAction);
        // Unregistering first, and ignoring the exception thrown when the receiver isn't
        // registered, keeps a single registration across repeated failures.
        try {
            // 防止内部类重复注册
            activity.unregisterReceiver(redownloadReceiver);
        } catch (Exception e) {
        }

        activity.registerReceiver(redownloadReceiver, filter);
        Intent intent = new Intent(redownloadAction);
        // Tapping the notification broadcasts redownloadAction, which redownloadReceiver above
        // picks up.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, 0);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(1100, notificationBuilder.build());
        ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.upgrade_failed_bralefen));
    }

    // 显示通知栏“正在下载升级包。。。”信息
    private void showDownloadNotification() {
        // updateDownloadProgress only posts values above this one, so it must restart from zero
        // for each new download.
        downloadProgress = 0; // 清空之前的进度

        String channelName = StringUtils.getString(R.string.app_name) + "升级";
        String channelID = "jiadui_jiaoyou_upgrade";
        notificationManager = (NotificationManager) activity.getSystemService(
                Context.NOTIFICATION_SERVICE);

        // Returns null below API 26, and createNotificationBuilder then falls back to a null
        // channel id.
        NotificationChannel notificationChannel = createNotificationChannel(notificationManager, channelID, channelName);

        notificationBuilder = createNotificationBuilder(activity, notificationChannel);
        notificationBuilder.setContentText(StringUtils.getString(R.string.upgrade_jiadui_upgrading));
        notificationBuilder.setSmallIcon(getSmallIcon());
        notificationBuilder.setContentTitle(StringUtils.getString(R.string.app_name));
        notificationBuilder.setTicker(StringUtils.getString(R.string.upgrade_jiadui_upgrading));
        notificationBuilder.setAutoCancel(false);
        // A zero-length vibration pattern and a null sound keep the repeated progress posts
        // silent.
        notificationBuilder.setVibrate(new long[]{0L});
        notificationBuilder.setSound(null);
        notification = notificationBuilder.build();
        // The ongoing flag is only set on this first notification; later progress posts rebuild
        // from notificationBuilder instead of using this object.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(1100, notification);
    }

    private int getSmallIcon() {
        return R.drawable.ic_launcher;

    }

    /**
     * Always false here, so a silent check never suppresses a non-forced upgrade unless a subclass
     * overrides this public method.
     */
    public boolean isUpgradeBlocked() {
        return false;
    }

    /**
     * Uses the channel id only when a channel exists and the device runs API 26+; otherwise it
     * builds with a null channel id.
     */
    public NotificationCompat.Builder createNotificationBuilder(Context context, NotificationChannel notificationChannel) {

        NotificationCompat.Builder builder;
        if (notificationChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, notificationChannel.getId());
        } else {
            builder = new NotificationCompat.Builder(context, (String) null);
        }

        return builder;
    }

    /**
     * Returns null below API 26; on newer devices it registers the channel with lights off, a
     * zero-length vibration pattern and no sound.
     */
    public NotificationChannel createNotificationChannel(NotificationManager notificationManager, String channelID, String channelName) {
        NotificationChannel notificationChannel = null;
        // 8.0 及以上创建 NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableLights(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(null,null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        return notificationChannel;
    }

    /*************************************************************************************************************************************************
     * 升级流程：
     * 1.先通过请求更新提交的版本号和接收到的最新版本号对比，新版本号较大则升级，否则不升级
     * 2.升级的时候，首选检测本地sd卡中是否存在apk(可能有之前下载好的，但是未安装)，存在则比对内容md5值，一致则安装，不一致则删除，然后去下载；界面显示的升级按钮就是调用关键方法“downloadApk”进行下载
     * 3.下载然后验证md5值，md5值相同，才能调用安装方法installApk进行安装
     */

    // proc request

    private void handleUpgradeInfo(UpgradeInfoBean info) {
        // Closes the loading dialog left by a manual check before acting on the result.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        upgradeInfo = info;
        LivingLog.d(logTag, "ADDTIME = " + upgradeInfo.toString());

        // The version code is stored only when a download URL exists; saveVersionCode resets the
        // tips flag if the code changed.
        if (!TextUtils.isEmpty(upgradeInfo.url)) {
            saveVersionCode(upgradeInfo.version_code);
        }

        // The popup flag only matters for silent checks; a manual check ignores it.
        boolean popVersion = upgradeInfo.popup;
        int appVersionCode = AppEnv.getAppVersion();
        long nCurVerCode = upgradeInfo.version_code;

        // Example: installed version 120. A server code of 125 with a URL shows a dialog and
        // reports true. A code of 120 reports false, and on a manual check also toasts that the
        // app is up to date.
        if (isSilentCheck) {
            // A silent check needs popup set, a newer code and a non-empty URL before it shows
            // anything.
            if (popVersion && nCurVerCode > appVersionCode
                    && !TextUtils.isEmpty(upgradeInfo.url)) {
                // 判断是否阻止非强制更新
                if (isUpgradeBlocked() && !upgradeInfo.force) {
                    if (stateListener != null) {
                        stateListener.onUpdateStateChanged(false);
                    }
                } else {
                    showUpgradeDialog(upgradeInfo.force);
                    if (stateListener != null) {
                        stateListener.onUpdateStateChanged(true);
                    }
                }

            } else {
                if (stateListener != null) {
                    stateListener.onUpdateStateChanged(false);
                }
            }
        } else {
            if (appVersionCode < nCurVerCode
                    && !TextUtils.isEmpty(upgradeInfo.url)) {
                showUpgradeDialog(upgradeInfo.force);
                if (stateListener != null) {
                    stateListener.onUpdateStateChanged(true);
                }
            } else {
                ToastUtils.showToast(AppEnv.getContext(),
                        StringUtils.getString(R.string.upgrade_is_latest_version_tip));
                if (stateListener != null) {
                    stateListener.onUpdateStateChanged(false);
                }
            }
        }
    }

    /**
     * Saves the latest version code; resets the tips flag when it changed.
     */
    public void saveVersionCode(long versionCode) {

        //记录当前升级信息
        // 存储上一次弹出的版本信息
        if (PreferenceManager.getLong("versioncode", 0L) != versionCode) {
            // Example: stored 120 and incoming 125, so isshowtips goes back to "0" before 125 is
            // stored; an unchanged code keeps the flag.
            setTipsShown(false);
        }
        PreferenceManager.setLong("versioncode", versionCode);
    }

    /**
     * Set tips is shown.
     */
    public void setTipsShown(boolean bool) {
        // The flag is stored as the string "1" or "0", not as a boolean preference.
        if (bool) {
            PreferenceManager.setString("isshowtips", "1");
        } else {
            PreferenceManager.setString("isshowtips", "0");
        }
    }

    /**
     * True when no time has been stored, or when the last auto check was not today according to
     * TimeUtils.isToday.
     */
    public static boolean shouldAutoCheck() {
        long last = PreferenceManager.getLong(autoUpgradeTimeKey, 0L);
        // The default of 0, and any value below 10, counts as never checked.
        if (last < 10) {
            return true;
        }

        return !TimeUtils.isToday(last);
    }

    /**
     * Highest percent posted to the notification for the current download.
     */
    private int downloadProgress = 0;

    // 更新下载进度的通知
    private void updateDownloadProgress(int progress) {
        if (notification == null) {
            return;
        }

        // Only increasing values are posted: the sequence 5, 5, 4, 7 posts just 5 and 7, which
        // avoids re-notifying with a repeated or lower value.
        if (progress > downloadProgress) {
            downloadProgress = progress;
            String str = StringUtils.getString(R.string.downloading_update, new Object[]{progress});
            notificationBuilder.setContentText(str);
            notificationManager.notify(1100, notificationBuilder.build());
        }

    }

    /**
     * 显示升级选择对话框
     */
    private void showOptionalUpgradeDialog() {

        if (isActivityGone()) return;

        // Shares its theme and layout with the forced dialog; the forced one hides the cancel
        // button and uses the progress bar.
        UpgradeDialog updateDialog = new UpgradeDialog(activity,
                R.style.CustomDialog, R.layout.dialog_update_confirm);
        updateDialog.show();
        // Set right after show, so a second check or popup is refused until the dismiss listener
        // clears it.
        isUpgradeDialogShowing = true;

        updateDialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so the back key can't close it; only the two buttons can.
        updateDialog.setCancelable(false);

        final UpgradeDialog dialog = updateDialog; //用于闭包

        // 取消
        TextView cancel = (TextView) updateDialog
                .findViewById(R.id.update_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Records the refusal by setting isshowtips to "1".
                setTipsShown(true);
                isUpgradeDialogShowing = false;
                dialog.dismiss();
                EventManager.trackSexEvent("refuse_app_upgrade_click");
            }
        });

        // 确定
        TextView ok = (TextView) updateDialog.findViewById(R.id.update_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                EventManager.trackSexEvent("agree_app_upgrade_click");
                LogManager.getInstance().writeLog(LogManager.getInstance().buildLog(eventKey, "update_btn_clicked,升级按钮被点击了!", 0, null));
                // Runs downloadApk on a worker thread so that hashing an already downloaded APK
                // does not block the click handler.
                new Thread("Upgrade-confirm") {
                    @Override
                    public void run() {
                        downloadApk(null);
                    }
                }.start();
                dialog.dismiss();
            }
        });

        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isUpgradeDialogShowing = false;
            }
        });
        // messageView is assigned in UpgradeDialog.onCreate, which runs during show(), so these
        // setters must come after show().
        updateDialog.setMessage(upgradeInfo.message);
        updateDialog.setVersionName(upgradeInfo.version_name);
    }


    /**
     * 强制升级提示框
     */
    private void showForceUpgradeDialog() {

        if (isActivityGone()) return;

        // Set before the dialog appears, so a later installApk call can show the
        // install-permission dialog and make it non-cancelable.
        isForceUpgrade = true; // 做个标记


        final UpgradeDialog updateDialog = new UpgradeDialog(activity,
                R.style.CustomDialog, R.layout.dialog_update_confirm);
        updateDialog.show();
        isUpgradeDialogShowing = true;

        TextView ok = (TextView) updateDialog.findViewById(R.id.update_ok);

        final UpgradeDialog dialog = updateDialog;
        // 隐藏取消按钮
        updateDialog.findViewById(R.id.update_cancel)
                .setVisibility(View.GONE);
        final BeautyProgressBar progressBar = (BeautyProgressBar) updateDialog
                .findViewById(R.id.update_progress);
        // 设置不可拖动
        progressBar.setDraggable(false);
        progressBar.setShowPercent(false); //不显示进度百分比
        // 确定
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                // 防止重复点击
                if (isForceConfirmed) {
                    return;
                }
                isForceConfirmed = true;

                EventManager.trackSexEvent("agree_app_upgrade_click");
                LogManager.getInstance().writeLog(LogManager.getInstance().buildLog(eventKey, "update_btn_clicked,升级按钮被点击了!", 0, null));


                new Thread("Upgrade-force") {
                    @Override
                    public void run() {
                        downloadApk(new ForceUpgradeListener() {
                            @Override
                            public void onFinished(boolean permissionRequested) {
                                // isForceConfirmed is already true, so onDismiss won't finish the
                                // activity; the decision is made on the next line instead.
                                dialog.dismiss(); // 强制更新弹出的是常规Dialog，不是CustomDialogNew，所以不用调用dismiss(boolen)
                                // permissionRequested is true only when installApk asked for
                                // install permission; the activity then stays open so the install
                                // can resume later.
                                if (!permissionRequested && activity != null) {
                                    // 未转去申请安装权限时，退出界面
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onProgress(final int progress) {
                                // downloadApk runs on the Upgrade-force thread here, so view
                                // updates are posted to the UI thread.
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setVisibility(View.VISIBLE);
                                                // The bar takes a fraction: a progress of 37 becomes
                                                // 0.37f.
                                                progressBar.setProgress(progress * 1.f / 100, false);
                                            }
                                        }
                                );
                            }

                        });
                    }
                }.start();

            }
        });
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isUpgradeDialogShowing = false;
                // Dismissal without confirmation, such as by the back key, finishes the activity.
                if (!isForceConfirmed) {
                    activity.finish();
                }
            }
        });
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setMessage(upgradeInfo.message);
        updateDialog.setVersionName(upgradeInfo.version_name);
    }


    /**
     * 显示加载提示框
     */
    private void showLoadingDialog() {
        // Skips the dialog when the activity is already finishing.
        if ((activity instanceof Activity) && activity.isFinishing()) {
            return;
        }
        // Replaces any earlier loading dialog, so only one is held at a time.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        isLoadingShowing = true;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        // Clearing both fields on dismiss lets checkUpgrade run again; handleUpgradeInfo and
        // onUpgradeCheckError dismiss this dialog.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadingDialog = null;
                isLoadingShowing = false;
            }
        });
    }

    /**
     * Static, so at most one install-permission dialog is tracked across all instances.
     */
    private static CustomDialogNew permissionDialog;

    /**
     * Asks the user to allow installs from this app; installApk only calls this for forced
     * upgrades when it isn't requesting the permission directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void showInstallPermissionDialog(final Activity activity) {

        // A dialog that is still showing is left alone; a stale one is dismissed and replaced.
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                return;
            } else {
                permissionDialog.dismiss();
            }
        }

        permissionDialog = new CustomDialogNew(activity);
        permissionDialog.setContent(StringUtils.getString(R.string.install_apk_permission));
        permissionDialog.setNegativeText(StringUtils.getString(R.string.cancel));
        permissionDialog.setPositiveText(StringUtils.getString(R.string.setting));

        if (isForceUpgrade) {
            permissionDialog.setCancelable(false);
        }

        permissionDialog.setDismissListener(new CustomDialogNew.DismissListener() {
            @Override
            public void onClickOk() {
                try {

                    // Opens the system unknown-sources settings for this package; request code
                    // 10086 is the same one installApk passes to requestPermissions.
                    Uri packageURI = Uri.parse("package:com.ralratra.laiyu");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 10086);
                } catch (Exception e) {
                    LogManager.getInstance().logException("upgrade", e);

                }

            }

            @Override
            public void onClickCancel() {
                permissionDialog.dismiss();
                // Declining during a forced upgrade closes the activity, as the forced dialog's
                // exits do.
                if (isForceUpgrade) {
                    activity.finish();
                }
            }

            @Override
            public void onDismiss(Object result) {

            }
        });
        permissionDialog.show();
    }


    /**
     * 显示升级提示框
     */
    private void showUpgradeDialog(boolean isForce) {

        // A dialog that is already open blocks a second one, even though handleUpgradeInfo still
        // reports true.
        if (isUpgradeDialogShowing) {
            return;
        }

        // The tracked value records whether the popup came from a silent or a manual check.
        if (isSilentCheck) {
            EventManager.trackValueEvent("app_upgrade_popup", "系统推送");
        } else {
            EventManager.trackValueEvent("app_upgrade_popup", "检查更新");
        }

        if (isForce) {
            showForceUpgradeDialog();
        } else {
            showOptionalUpgradeDialog();
        }
    }

    /**
     * Stores the current time, so shouldAutoCheck returns false for the rest of that day.
     */
    public static void saveAutoUpgradeTime() {
        long curr = System.currentTimeMillis();
        PreferenceManager.setLong(autoUpgradeTimeKey, curr);
    }

    // proc request

    /**
     * upgrade
     */
    private void requestUpgradeInfo() {
        // httpEngine is shared with downloadApk, so cancelRequest cancels whichever request was
        // created last.
        httpEngine = HttpEngineFactory.create();
        UpgradeRequest upgradeRequest = new UpgradeRequest();
        httpEngine.setRequest(upgradeRequest);
        httpEngine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest request, IResponse response) {
                if (response != null) {
                    // Only a 200 response carrying an UpgradeInfoBean reaches handleUpgradeInfo;
                    // other codes go to the error path unchanged, and a null response uses -1.
                    int code = response.getCode();
                    if (code == 200) {
                        Object data = response.getData();
                        if (data != null && data instanceof UpgradeInfoBean) {
                            handleUpgradeInfo((UpgradeInfoBean) data);
                        } else {
                            onUpgradeCheckError(code);
                        }
                    } else {
                        onUpgradeCheckError(code);
                    }
                } else {
                    onUpgradeCheckError(-1);
                }

            }
        });
        httpEngine.get();
    }

    private void onUpgradeCheckError(int code) {
        // Always reports false to the listener; the dialog and toast only happen on a manual
        // check, and any exception is logged.
        try {
            if (stateListener != null) {
                stateListener.onUpdateStateChanged(false);
            }

            if (!isSilentCheck) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                if (code == 3001) {
                    ToastUtils.showToast(AppEnv.getContext(),
                            StringUtils.getString(R.string.upgrade_is_latest_version_tip));
                } else {
                    ToastUtils.showToast(AppEnv.getContext(),
                            StringUtils.getString(R.string.upgrade_is_latest_version_tip));
                }
            }
        } catch (Throwable e) {
            Log.e(logTag, "upgrade, error", e);
        }

    }

    public void cancelRequest() {
        if (httpEngine != null) {
            httpEngine.cancel();
        }

    }

    // proc download

    private boolean isForceConfirmed = false;

    /**
     * forceListener is null for optional upgrades and notification retries; the forced dialog
     * passes one to receive progress and completion.
     */
    private void downloadApk(final ForceUpgradeListener forceListener) {

        // The flag is static, so only one download runs across all instances; each exit path below
        // clears it.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        // Setting this false lets the dialog flag clear even before the dialog's own dismiss
        // listener runs.
        isUpgradeDialogShowing = false;

        // The file name comes from the URL, so the same URL maps to the same local path and an
        // earlier download can be reused.
        String filePath = FileUtils.getDownloadDir() + buildApkFileName(upgradeInfo.url);
        File file = new File(filePath);

        if (file.exists()) { //sd卡本地已有apk文件，检测md5值
            // A cached file with a matching MD5 is installed straight away without any
            // notification; a mismatched one is deleted and downloaded again.
            if (verifyApkMd5(file, upgradeInfo.getMd5())) {
                isDownloading = false;
                //本地的升级包，不需要删除
                installApk(filePath, activity, true, forceListener);  //安装
                return;
            } else {
                //删除文件，后面继续下载
                file.delete();
            }
        }

        // Replaces the engine from requestUpgradeInfo, so cancelRequest now cancels this download.
        httpEngine = HttpEngineFactory.create();
        DownloadFile downloadFile = new DownloadFile(upgradeInfo.url, filePath);
        UpgradeDownloadRequest upgradeRequest = new UpgradeDownloadRequest(downloadFile);
        httpEngine.setRequest(upgradeRequest);
        httpEngine.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadSuccess(DownloadFile downloadFile) {
                if (forceListener != null) {
                    // Reports 100 before the MD5 check, so the forced progress bar fills even if
                    // verification then fails.
                    forceListener.onProgress(100);
                }
                isDownloading = false;
                File file = new File(downloadFile.savePath);
                if (file.exists()) {
                    LogManager.getInstance().writeLog(LogManager.getInstance().buildLog(eventKey, "apk_check_md5_failed,下载安装包成功!", 0, null));
                    if (verifyApkMd5(file, upgradeInfo.getMd5())) {
                        //安装
                        cancelNotification(); //取消通知栏
                        // A chmod failure is only logged; installation goes ahead anyway.
                        String cmd = "chmod 755 " + file.getAbsolutePath();
                        try {
                            java.lang.Runtime.getRuntime().exec(cmd);
                        } catch (Exception e) {
                            LogManager.getInstance().writeLog(LogManager.getInstance().buildLog(eventKey, "apk_exec_all_cmd_failed,执行chmod 755失败!", 1, "cmd:" + cmd + "," + e.getMessage()));
                            e.printStackTrace();
                        }

                        installApk(file.getAbsolutePath(), activity, true, forceListener);
                    } else {
                        LogManager.getInstance().writeLog(LogManager.getInstance().buildLog(eventKey, "apk_check_md5_failed,下载完成后MD5校验失败!", 0, null));
                        // Deleting the bad file makes the next attempt download again; the failure
                        // notification offers that retry.
                        file.delete();
                        showDownloadFailedNotification(); // 通知栏显示失败信息
                        if (forceListener != null) {
                            // For a forced upgrade this dismisses the dialog and finishes the
                            // activity.
                            forceListener.onFinished(false);
                        }
                        isDownloading = false;
                        isLoadingShowing = false;
                    }
                }
            }

            @Override
            public void onDownloadFailed(DownloadFile downloadFile) {

                // 通知栏显示失败信息
                showDownloadFailedNotification();
                isDownloading = false;
                isLoadingShowing = false;
                if (forceListener != null) {
                    forceListener.onFinished(false);
                }
                LogManager.getInstance().writeLog(LogManager.getInstance().buildLog(eventKey, "apk_download_failed,下载安装包失败!", 0, null));

            }

            @Override
            public void onDownloadStart(DownloadFile downloadFile) {
                if (forceListener != null) {
                    // A first progress value of 1 makes the forced dialog's progress bar visible
                    // as soon as the download starts.
                    forceListener.onProgress(1);
                }

            }

            @Override
            public void onDownloadProgress(DownloadFile downloadFile, int progress, long currLen) {
                updateDownloadProgress(progress);
                if (forceListener != null) {
                    forceListener.onProgress(progress);
                }

            }
        });
        // The notification is set up before startDownloads, so progress callbacks find
        // notification non-null.
        showDownloadNotification(); // 显示“正在下载升级包。。。”通知信息
        isDownloading = true;
        isUpgradeDialogShowing = false;
        httpEngine.startDownloads();
    }

    /**
     * 从下载地址中取出文件名，去掉查询参数
     */
    private String buildApkFileName(String url) {
        // Fallback name used when the URL has no '/' after index 0: the current millis plus ".X".
        String filename = new Long(System.currentTimeMillis()).toString() + ".X";// 默认文件名
        int pos = url.lastIndexOf("/");
        if (pos > 0) {
            filename = url.substring(pos + 1);
            // The query string is stripped: "a/b/app.apk?t=1" becomes "app.apk". Because ppos must
            // be above 0, a name that starts with '?' is kept whole.
            int ppos = filename.indexOf("?");
            if (ppos > 0) {
                filename = filename.substring(0, filename.indexOf("?"));
            }
            if (filename.trim().length() > 0) {
            }

        }

        return filename;
    }


    /**
     * Holds an APK path waiting for install permission; installPendingApk takes it and clears it.
     */
    private static String pendingApkPath;

    /**
     * <p>
     * 执行下载后的安装操作
     */
    public static void installApk(String filePath, Activity activity, boolean isRequestWithDialog, ForceUpgradeListener forceListener) {
        // Builds an ACTION_VIEW install intent. On Android 8+ without install permission it parks
        // the path and either requests the permission or, for forced upgrades, shows the settings
        // dialog, then returns without launching.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // API 24+ needs a FileProvider content URI with a read grant; older versions pass a
            // plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        AppEnv.getContext(),
                        AppEnv.getPackageName2() + ".fileProvider", new File(filePath));
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!AppEnv.getContext().getPackageManager().canRequestPackageInstalls()) {
                        pendingApkPath = filePath;
                        if (isRequestWithDialog) {
                            try {
                                ActivityCompat.requestPermissions( activity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10086);
                                if (forceListener != null) {
                                    // Reporting true keeps the forced dialog's listener from
                                    // finishing the activity while the permission prompt is up.
                                    forceListener.onFinished(true);
                                }
                            } catch (Exception e) {
                                LogManager.getInstance().logException("upgrade", e);
                                if (forceListener != null) {
                                    forceListener.onFinished(false);
                                }
                            }
                        } else if (isForceUpgrade) {
                            showInstallPermissionDialog(activity);
                        }

                        return;
                    }
                }

            } else {
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            }

            // NEW_TASK is needed because the intent is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnv.getContext().startActivity(intent);
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            if (forceListener != null) {
                // In the forced flow, false makes the listener finish the activity once the
                // installer has been launched.
                forceListener.onFinished(false);
            }
        } catch (Exception e) {
            LogManager.getInstance().logException("installApk", e);
            if (forceListener != null) {
                forceListener.onFinished(false);
            }

        }
    }

    /**
     * The path is cleared before installApk runs; if permission is still missing, installApk
     * stores it again.
     */
    public static void installPendingApk(Activity activity, boolean isRequestWithDialog) {
        if (!TextUtils.isEmpty(pendingApkPath)) {
            String filePath = pendingApkPath;
            pendingApkPath = null;
            installApk(filePath, activity, isRequestWithDialog, null);
        }
    }

    /**
     * @param file
     * @param md5
     * @return boolean
     */
    public boolean verifyApkMd5(File file, String md5) {
        // On mismatch, logs the file's actual MD5 next to the expected one (code 111) before
        // returning false.
        if (!FileUtils.checkMd5(file, upgradeInfo.getMd5())) {
            String realMd5 = "fileMd5 " + SecurityUtils.getFileMd5(file) + " upgrateInfoMd5 " + upgradeInfo.getMd5();
            LogManager.getInstance().writeLog(LogManager.getInstance().buildLog(eventKey, "apk_check_md5_failed,下载完成后MD5校验失败!", 111, realMd5));
            return false;
        }
        return true;
    }

    /**
     * 检查update信息
     */
    public void checkUpgrade(boolean isSilentCheck) {
        // Without a network it toasts and reports false without sending any request.
        if (!HttpUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(AppEnv.getContext(),
                    StringUtils.getString(R.string.network_disabled));
            if (stateListener != null) {
                stateListener.onUpdateStateChanged(false);
            }
        } else {
            // Any running download, open upgrade dialog or loading dialog blocks a new check.
            if (isDownloading || isUpgradeDialogShowing || isLoadingShowing) {
                ToastUtils.showToast(AppEnv.getContext(),
                        StringUtils.getString(R.string.upgrade_upgrading));
                if (stateListener != null) {
                    stateListener.onUpdateStateChanged(false);
                }
            } else {
                // The previous request is cancelled and isSilentCheck is stored before the new
                // request, because the response handlers read this field.
                cancelRequest();
                this.isSilentCheck = isSilentCheck;
                // 非静默检查时显示加载提示框
                if (!isSilentCheck) {
                    showLoadingDialog();
                }
                requestUpgradeInfo();
            }
        }
    }


}
