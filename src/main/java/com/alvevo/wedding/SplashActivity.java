/*
 * Launch screen that gates the app behind privacy consent and runtime permissions, then after a
 * short delay opens either the main screen or one-key login. Each onResume calls
 * showPrivacyDialog. While consent is still needed it shows the first consent dialog, then a
 * second one if that is rejected, and it finishes the activity if both are rejected. Agreeing, or
 * having agreed before, leads to requestPermission, whose callback schedules the jump whether
 * permissions are granted or denied. scheduleJump posts message 0 through the WeakHandler to
 * handleMessage, which calls jumpToNext, and hasJumped keeps this to one jump.
 */
package com.alvevo.wedding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.bralefen.base.WeakHandler;
import com.bralefen.baseui.base.BaseActivity;
import com.bralefen.baseui.immerse.ImmerseConfig;
import com.bralefen.baseui.permission.PermissionManager;
import com.bralefen.env.AppEnv;
import com.bralefen.manager.LogManager;
import com.bralefen.manager.PreferenceManager;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.ThreadUtils;
import com.bralefen.utils.Utils;
import com.alvevo.wedding.home.model.ActiveDotService;
import com.alvevo.wedding.home.model.ActiveOaidService;
import com.alvevo.wedding.home.ui.MainActivity;
import com.alvevo.wedding.login.OneKeyLoginActivity;
import com.alvevo.wedding.login.model.LoginService;
import com.alvevo.wedding.openinstall.OpenInstallManager;
import com.alvevo.wedding.privacy.PrivacyCommon;
import com.alvevo.wedding.privacy.PrivacyConfig;
import com.alvevo.wedding.privacy.PrivatePolicyDialogWelcome;
import com.alvevo.wedding.privacy.PrivatePolicyDialogWelcomeSecond;
import com.alvevo.wedding.privacy.PrivatePolicyManager;
import com.alvevo.wedding.user.UserManager;
import com.ralratra.laiyu.R;

/**
 *	首页跳转页
 */
public class SplashActivity extends BaseActivity implements WeakHandler.IHandler {

    private static final String LOG_TAG = SplashActivity.class.getSimpleName();


    /**
     * Delay in milliseconds between scheduling the jump and handleMessage receiving message 0.
     */
    private final long splashDelayMs = 200;
    /**
     * Set by the first scheduleJump. Later calls, for example from a repeated onResume, return
     * early so only one jump message is posted.
     */
    private boolean hasJumped = false;

    /**
     * Together with secondPrivacyDialogShowing, this stops onResume from opening another copy of a
     * dialog that is still on screen.
     */
    boolean privacyDialogShowing = false;

    private PrivatePolicyManager privacyPolicyManager = PrivatePolicyManager.getInstance();


    /**
     * Delivers posted messages to this activity's handleMessage through the IHandler interface.
     */
    private WeakHandler handler = new WeakHandler(this);

    @Override
    protected ImmerseConfig getImmerseConfig() {
        return new ImmerseConfig(true, true, Color.TRANSPARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppEnv.defaultCode = 1;
        //去除启动白屏问题
        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Users who already have a token and gender get fastLogin started while the splash is shown.
        if (UserManager.instance.hasTokenAndGender()) {
            new LoginService().fastLogin();
        }

        // Install wake-up handling runs here only once consent is no longer needed. Before that
        // point, jumpToNext performs it after the user agrees.
        if (!privacyPolicyManager.needShowPrivacyDialog()) {
            OpenInstallManager.handleWakeUp(getIntent(), "onCreate");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not call setIntent, so getIntent in jumpToNext still returns the launch
        // intent. A new intent is handled only here.
        if (!privacyPolicyManager.needShowPrivacyDialog()) {
            OpenInstallManager.handleWakeUp(intent,"onNewIntent");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The dialog flags and hasJumped keep repeated calls from reopening
        // dialogs or posting more jumps.
        showPrivacyDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 0, posted by scheduleJump, triggers navigation. Other codes are ignored.
        if (msg.what == 0) {
            jumpToNext();
        }
    }

    /**
     * The destination depends on hasTokenAndGender. finish() removes the splash from the back stack.
     */
    private void jumpToNext() {
        // Runs on every jump, even when onCreate already handled the wake-up, and registerInstall
        // follows it.
        OpenInstallManager.handleWakeUp(getIntent(),"onJump");
        OpenInstallManager.registerInstall();
        Intent intent;
        if (UserManager.instance.hasTokenAndGender()) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, OneKeyLoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private void scheduleJump() {
        if (hasJumped) {
            return;
        }
        hasJumped = true;
        // The jump fires 200 ms later on the handler. The flag is set before posting, so a second
        // call within that window cannot post another message.
        handler.sendEmptyMessageDelayed(0, splashDelayMs);
        // These reports run 500 ms after scheduling, later than the 200 ms jump message. The
        // second report is sent only when Utils.oaid is non-empty.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogManager.getInstance().log("ByteDanceChannel","splash jump subChannel:" + AppEnv.getSubChannel());
                new ActiveDotService().report("splash");
                if (!TextUtils.isEmpty(Utils.oaid)) {
                    new ActiveOaidService().report("splash");
                }
            }
        },500L);
    }

    /**
     * Created lazily on the first requestPermission and reused by later calls.
     */
    PermissionManager permissionManager;

    private void requestPermission() {
        LivingLog.debug(LOG_TAG,"requestPrivateAndPermission() called requestPermission " + privacyDialogShowing);
        if (permissionManager == null) {
            permissionManager = new PermissionManager();
        }
        // Both outcomes go on to scheduleJump, so a denial skips only the permission, never the
        // navigation.
        permissionManager.requestPermissions(this, new PermissionManager.PermissionRequstCallBack() {
            @Override
            public void onGranted() {
                scheduleJump();
            }

            @Override
            public void onDenied() {
                scheduleJump();
            }
        });
        // Written once requestPermissions returns, whatever the user chooses in the permission
        // prompt.
        PreferenceManager.putBoolean("has_requested_phone_permission", true);
    }

    private boolean secondPrivacyDialogShowing = false;

    private void showPrivacyDialog() {
        // If either dialog is already open, no new one is started. Without this, each onResume
        // while a dialog is up could add another.
        if (privacyDialogShowing || secondPrivacyDialogShowing) {
            return;
        }

        // When consent is no longer needed, the dialog is skipped and permissions are requested
        // directly.
        if (privacyPolicyManager.needShowPrivacyDialog()) {
            privacyDialogShowing = true;
            PrivacyCommon privacyCommon = PrivacyConfig.commonConfig;
            PrivatePolicyDialogWelcome policyDialog = new PrivatePolicyDialogWelcome(this, true, false);
            policyDialog.titleView.setText(privacyCommon.getPolicyTitle());
            policyDialog.setDismissListener(new PrivatePolicyDialogWelcome.DismissListener() {
                @Override
                public void onDismiss(Object reference) {
                    LivingLog.debug(LOG_TAG, "PrivatePolicyDialog Trigger");
                }
                @Override
                public void onReject() {
                    LivingLog.debug(LOG_TAG, "PrivatePolicyDialog onClickCancel");
                    // The flag is cleared before the second dialog opens. From then on only
                    // secondPrivacyDialogShowing guards against onResume.
                    privacyDialogShowing = false;
                    showSecondPrivacyDialog();
                }
                @Override
                public void onAgree() {
                    LivingLog.debug(LOG_TAG, "PrivatePolicyDialog onCLickOk");
                    privacyDialogShowing = false;
                    // Agreeing here runs the same steps, in the same order, as agreeing in the
                    // second dialog: store consent, save sub-channel info, log, then request
                    // permissions.
                    privacyPolicyManager.markAgreed();
                    BaseApplication.getInstance().saveSubChannelInfo();
                    LogManager.getInstance().log("ByteDanceChannel","splash ok subChannel:" + AppEnv.getSubChannel());
                    requestPermission();
                }
            });
            policyDialog.show();
        } else {
            requestPermission();
        }
    }

    private void showSecondPrivacyDialog() {
        if (secondPrivacyDialogShowing) {
            return;
        }

        // Re-checked here. When consent is no longer needed, the second dialog is skipped and
        // requestPermission runs instead.
        if (privacyPolicyManager.needShowPrivacyDialog()) {
            secondPrivacyDialogShowing = true;
            PrivacyCommon privacyCommon = PrivacyConfig.commonConfig;
            PrivatePolicyDialogWelcomeSecond secondPolicyDialog = new PrivatePolicyDialogWelcomeSecond(this, true, false);
            secondPolicyDialog.titleView.setText(privacyCommon.getPolicyTitle());
            secondPolicyDialog.setDismissListener(new PrivatePolicyDialogWelcomeSecond.DismissListener() {
                @Override
                public void onDismiss(Object reference) {
                    LivingLog.debug(LOG_TAG, "PrivatePolicyDialog Trigger");
                }
                @Override
                public void onReject() {
                    LivingLog.debug(LOG_TAG, "PrivatePolicyDialog onClickCancel");
                    secondPrivacyDialogShowing = false;
                    // Rejecting twice closes the splash without scheduling a jump, so neither
                    // MainActivity nor the login screen is opened.
                    finish();
                }
                @Override
                public void onAgree() {
                    LivingLog.debug(LOG_TAG, "PrivatePolicyDialog onCLickOk");
                    secondPrivacyDialogShowing = false;
                    privacyPolicyManager.markAgreed();
                    BaseApplication.getInstance().saveSubChannelInfo();
                    LogManager.getInstance().log("ByteDanceChannel","splash ok subChannel:" + AppEnv.getSubChannel());
                    requestPermission();
                }
            });
            secondPolicyDialog.show();
        } else {
            requestPermission();
        }
    }


}
