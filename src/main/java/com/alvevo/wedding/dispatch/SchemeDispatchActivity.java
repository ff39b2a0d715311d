/*
 * Handles deep-link URIs for the app from a window that is never shown, turning each path into the
 * screen, dialog or call it asks for. onCreate only parses the URI into a module and an action
 * segment. onResume starts the chain a single time: checkPrivacyAndDispatch, then
 * requestPermissionAndDispatch, then dispatchScheme. Most actions start their target and finish
 * the activity at once. Asynchronous actions (permission prompts, live rooms, parties, CP calls,
 * dialogs) return early and let their callbacks finish it. When MainActivity is not in the task,
 * most actions start it and store the action and URI with OfflineDispatchManager instead of
 * opening their target.
 */
package com.alvevo.wedding.dispatch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bralefen.baseui.base.BaseActivity;
import com.bralefen.baseui.permission.PermissionManager;
import com.bralefen.constants.H5UrlConstants;
import com.bralefen.env.AppEnv;
import com.bralefen.kotlin.Either;
import com.bralefen.kotlin.Failure;
import com.bralefen.manager.EventBusManager;
import com.bralefen.manager.LogManager;
import com.bralefen.statistics.EventAgentWrapper;
import com.bralefen.utils.JumpUtils;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.NumberUtils;
import com.bralefen.utils.ThreadUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.utils.UserUtils;
import com.alvevo.wedding.baseui.AlertDialogListener;
import com.alvevo.wedding.baseui.ConfirmDialog;
import com.alvevo.wedding.baseui.ConfirmDialogListener;
import com.alvevo.wedding.baseui.CustomAlertDialog;
import com.alvevo.wedding.config.GlobalConfigService;
import com.alvevo.wedding.constants.ActivityConstants;
import com.alvevo.wedding.cp.CPActivity;
import com.alvevo.wedding.cp.CPCallHelperKt;
import com.alvevo.wedding.cp.model.CPCallBean;
import com.alvevo.wedding.cp.model.CPChatType;
import com.alvevo.wedding.cp.model.CPLinkTicketBean;
import com.alvevo.wedding.dispatch.model.OpenGiftPanelEvent;
import com.alvevo.wedding.dispatch.model.UserLiveInfoService;
import com.alvevo.wedding.dynamic.DynamicPublishActivity;
import com.alvevo.wedding.home.ui.DialogMatchmakerGuide;
import com.alvevo.wedding.home.ui.MainActivity;
import com.alvevo.wedding.live.LivePrepareActivity;
import com.alvevo.wedding.live.model.LiveInfoBean;
import com.alvevo.wedding.login.CompleteRegInfoActivity2;
import com.alvevo.wedding.login.OneKeyLoginActivity;
import com.alvevo.wedding.message.im.ChatHelperKt;
import com.alvevo.wedding.message.msgbean.UserOperatorBean;
import com.alvevo.wedding.message.ui.SystemMessageActivity;
import com.alvevo.wedding.party.PartyEnterHelper;
import com.alvevo.wedding.party.PartyListActivity;
import com.alvevo.wedding.privacy.PrivacyCommon;
import com.alvevo.wedding.privacy.PrivacyConfig;
import com.alvevo.wedding.privacy.PrivatePolicyDialogWelcome;
import com.alvevo.wedding.privacy.PrivatePolicyManager;
import com.alvevo.wedding.setting.ChatSettingActivity;
import com.alvevo.wedding.setting.DazhaohuSettingActivity;
import com.alvevo.wedding.setting.FeedbackActivity;
import com.alvevo.wedding.setting.VerifyActivity;
import com.alvevo.wedding.user.UserManager;
import com.alvevo.wedding.user.UserModifyActivity;
import com.alvevo.wedding.user.UserProfileActivity;
import com.alvevo.wedding.user.VerifyRealNameActivity;
import com.alvevo.wedding.user.model.UserDetailBean;
import com.alvevo.wedding.user.model.UserDetailService;
import com.alvevo.wedding.wallet.FirstRechargeActivity;
import com.alvevo.wedding.wallet.HalfRechargeActivity;
import com.alvevo.wedding.wallet.RechargeActivity;
import com.alvevo.wedding.wallet.model.BalanceService;
import com.alvevo.wedding.watch.EnterLiveCallback;
import com.alvevo.wedding.watch.EnterLiveHelper;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lives only for the length of one dispatch. The fields below carry the parsed link from onCreate
 * to onResume, and every branch must end in finish(), either directly or through a callback, or
 * the invisible activity stays on top.
 */
public class SchemeDispatchActivity extends BaseActivity {

    /**
     * Created lazily by requestPermissionAndDispatch, handleCpMatch or startLivePrepare, whichever
     * runs first, and reused after that, so one instance serves every permission request this
     * activity makes.
     */
    private PermissionManager permissionManager;
    /**
     * Second slash-separated segment of the URI path. Only the value "goto" leads anywhere; any
     * other module just finishes.
     */
    private String pathModule;
    /**
     * Third path segment, which selects the branch in dispatchScheme. For a path "/goto/playing"
     * this is "playing".
     */
    private String pathAction;
    private Uri dispatchUri;
    /**
     * Set on the first onResume so that later resumes do not dispatch the link a second time.
     * Later resumes happen, for example, after a permission prompt or a started screen hands focus
     * back.
     */
    private boolean dispatchStarted;

    /**
     * Shown when the user's own chat-type setting does not allow the requested CP match. voiceOnly
     * picks which title is shown. Confirming asks UserDetailService to allow both types. Any
     * dismissal finishes the activity, so the user has to open the link again after changing the
     * setting.
     */
    private void showChatTypeUnsupportedDialog(boolean voiceOnly) {
        ConfirmDialog dialog = new ConfirmDialog(SchemeDispatchActivity.this, new ConfirmDialogListener() {
            @Override
            public void onSure() {
                new UserDetailService().updateChatBoth();
            }

            @Override
            public void onCancel() {
            }
        });

        // Closing this dialog is the only point where this path calls finish(), because
        // handleCpMatch returns right after showing it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SchemeDispatchActivity.this.finish();
            }
        });
        if (voiceOnly) {
            dialog.setTitleText("当前接听类型设置仅支持语音");
        } else {
            dialog.setTitleText("当前接听类型设置仅支持视频");
        }
        dialog.setContent("请更改状态再次尝试");
        dialog.setCancelText("否");
        dialog.setSureText("更改");
        dialog.show();
    }

    /**
     * Used by startLivePrepare when the user has not passed name verification. The confirm button
     * opens VerifyRealNameActivity. Dismissing the dialog, whether after confirming or not, ends
     * this activity.
     */
    private void showRealNameDialog() {
        ConfirmDialog dialog = new ConfirmDialog(SchemeDispatchActivity.this, new ConfirmDialogListener() {
            @Override
            public void onSure() {
                startActivity(new Intent(SchemeDispatchActivity.this, VerifyRealNameActivity.class));
            }

            @Override
            public void onCancel() {
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SchemeDispatchActivity.this.finish();
            }
        });
        dialog.setTitleText("实名认证");
        dialog.setContent("创建房间需实名认证，请先完成实名认证");
        dialog.setSureText("前往认证");

        dialog.show();
    }

    /**
     * UserOperatorBean is built with only the opponent id and name filled in. Every other
     * constructor argument is a zero, false, empty or null default. The "im_1v1_schema" tag passed
     * to openChatActivity marks the chat as opened from a link.
     */
    private void openOneToOneChat(String opponentId, String opponentName) {
        UserOperatorBean userIMBean = new UserOperatorBean(opponentId, opponentName, null, 0, 0, "", "", false,
                0, false, false, false, 0, "", 0, null, null, null, null, null, null, null, null, null, null,
                null, null, 0, 0);
        ChatHelperKt.openChatActivity(opponentId, opponentName,
                userIMBean, "im_1v1_schema", false);
    }

    /**
     * Entry point for the "seeding" action. Users allowed to start a live go straight to the
     * permission and verification flow in startLivePrepare. Everyone else sees
     * DialogMatchmakerGuide, and closing it ends the activity.
     */
    private void showMatchmakerGuide() {
        if (UserManager.instance.canStartJiaoyouLive()) {
            startLivePrepare();
        } else {
            DialogMatchmakerGuide dialogMatchmakerJoinPermit = new DialogMatchmakerGuide(this);
            dialogMatchmakerJoinPermit.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SchemeDispatchActivity.this.finish();
                }
            });
            dialogMatchmakerJoinPermit.show();
        }
    }

    /**
     * Converts the "day" query value to a nullable Integer before entering the room. Values that
     * fail to parse, and negative values, become null, because parseInt falls back to -1. For
     * example, "3" gives 3, while "abc" and "-1" both give null. The activity finishes in the
     * callback whether entry succeeded or not.
     */
    private void enterLiveRoom(String liveId, String from, String dotFrom, String day, boolean isApply, String ticketId,
                               String openGiftPanel, String giftId) {
        EnterLiveHelper enterLiveHelper = new EnterLiveHelper(SchemeDispatchActivity.this);
        Integer intDay = null;
        int d = NumberUtils.parseInt(day, -1);
        if (d > -1) {
            intDay = d;
        }
        enterLiveHelper.enterLive(liveId, from, dotFrom, intDay, isApply, ticketId, openGiftPanel, giftId, new EnterLiveCallback() {
            @Override
            public void onResult(boolean success) {
                SchemeDispatchActivity.this.finish();
            }
        });
    }

    /**
     * Validates the link ticket with CPCallHelperKt.checkLinkInfo. On success it starts the call
     * with the first flag true, unlike the cp_call branch which passes false. A failure finishes
     * without any message from this class.
     */
    private void requestCpCall(String ticketId, String uid, String title, String from) {
        CPCallHelperKt.checkLinkInfo(this, ticketId, uid, from, new Function1<Either<Failure.FailureCodeMsg, CPCallBean>, Unit>() {
            @Override
            public Unit invoke(Either<Failure.FailureCodeMsg, CPCallBean> either) {
                either.either(new Function1<Failure.FailureCodeMsg, Object>() {
                    @Override
                    public Object invoke(Failure.FailureCodeMsg failureCodeMsg) {
                        SchemeDispatchActivity.this.finish();
                        return null;
                    }
                }, new Function1<CPCallBean, Object>() {
                    @Override
                    public Object invoke(CPCallBean callBean) {
                        CPActivity.startCall(SchemeDispatchActivity.this, true, callBean, from);
                        SchemeDispatchActivity.this.finish();
                        return null;
                    }
                });
                return null;
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first one that blocks wins. First comes the real-name
     * requirement from global config, then do-not-disturb mode, then a mismatch between the
     * requested type and the user's chat-type setting, then an active CP session in the
     * background. Only after all of these is the live permission requested. Each blocking path
     * ends the activity through its own dialog or a direct finish().
     */
    private void handleCpMatch(boolean isVoice, String from) {
        if (GlobalConfigService.Companion.isCpRealNameRequired() && !UserUtils.isNameVerified()) {
            // CustomAlertDialog only has a confirm action. Closing it by back press or an outside
            // touch (both enabled below) still triggers the dismiss listener and finishes.
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, new AlertDialogListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(SchemeDispatchActivity.this, VerifyRealNameActivity.class));
                }
            });
            customAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SchemeDispatchActivity.this.finish();
                }
            });
            customAlertDialog.setTitleText("实名认证");
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            if (isVoice) {
                customAlertDialog.setContent("语音聊天功能需要实名认证后才能使用，请前往实名认证");
            } else {
                customAlertDialog.setContent("视频聊天功能需要实名认证后才能使用，请前往实名认证");
            }
            customAlertDialog.setSureText("立即认证");
            customAlertDialog.show();
        } else if (UserManager.instance.isNotDisturb()) {
            // Confirming turns do-not-disturb off with a callback that ignores its result. It then
            // finishes at once, without starting the match, so the user must open the link again.
            ConfirmDialog dialog = new ConfirmDialog(SchemeDispatchActivity.this, new ConfirmDialogListener() {
                @Override
                public void onSure() {
                    new UserDetailService().updateNotDisturb(false, new Function1<UserDetailBean, Unit>() {
                        @Override
                        public Unit invoke(UserDetailBean userDetailBean) {
                            return null;
                        }
                    });
                    SchemeDispatchActivity.this.finish();
                }

                @Override
                public void onCancel() {
                    SchemeDispatchActivity.this.finish();
                }
            });
            dialog.setTitleText("勿扰模式下无法使用该功能");
            dialog.setContent("请更改状态后再次尝试");
            dialog.setCancelText("否");
            dialog.setSureText("更改");
            dialog.show();
        } else {
            UserDetailBean userDetailBean = UserManager.instance.getUserDetail();
            // The check is skipped when the detail, the chat setting or the chat type is null, and
            // the match continues. A Voice setting blocks video requests and a Video setting
            // blocks voice requests. Any other chat-type value lets both through.
            if (userDetailBean != null && userDetailBean.getChat_setting() != null && userDetailBean.getChat_setting().getChat_type() != null) {
                int chatType = userDetailBean.getChat_setting().getChat_type();
                if (CPChatType.Voice.getValue() == chatType) {
                    if (!isVoice) {
                        showChatTypeUnsupportedDialog(true);
                        return;
                    }
                } else if (CPChatType.Video.getValue() == chatType) {
                    if (isVoice) {
                        showChatTypeUnsupportedDialog(false);
                        return;
                    }
                }
            }

            // An active CP session in the background blocks a new match. The user only gets a
            // toast, and the reason is logged.
            if (ActivityConstants.isBackgroundPlaying()) {
                LogManager.getInstance().writeLog("cp_activity", "cp_match, not enter, in cp");
                ToastUtils.showToastRes(AppEnv.getContext(), com.ralratra.laiyu.R.string.cp_ing_tip);
                finish();
            } else {
                if (permissionManager == null) {
                    permissionManager = new PermissionManager();
                }
                permissionManager.requestLivePermission(this, new PermissionManager.PermissionRequstCallBack() {
                    @Override
                    public void onDenied() {
                        SchemeDispatchActivity.this.finish();
                    }

                    @Override
                    public void onGranted() {
                        // needVipWarning only matters for male users. For voice it is set when the
                        // wallet is below the voice minimum; for example, a balance of 5 against a
                        // minimum of 10 gives true. For video both conditions must hold: the
                        // wallet is below the video minimum and there is no video card. So a user
                        // with one card never gets the warning.
                        boolean needVipWarning = false;
                        if (UserManager.instance.isMale()) {
                            if (isVoice) {
                                long wallet = BalanceService.Companion.getMyWalletBalance();
                                if (wallet < GlobalConfigService.Companion.getVoiceMatchMinBalance()) {
                                    needVipWarning = true;
                                }
                            } else {
                                long wallet = BalanceService.Companion.getMyWalletBalance();
                                if (wallet < GlobalConfigService.Companion.getVideoMatchMinBalance() && BalanceService.Companion.getVideoCard() < 1) {
                                    needVipWarning = true;
                                }
                            }
                            CPActivity.startMatch(SchemeDispatchActivity.this, isVoice, needVipWarning, from);
                            SchemeDispatchActivity.this.finish();
                        } else if (!UserUtils.isNameVerified() || !UserUtils.isPeopleVerified()) {
                            openH5Fallback(isVoice);
                        } else {
                            CPActivity.startMatch(SchemeDispatchActivity.this, isVoice, false, from);
                            SchemeDispatchActivity.this.finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks for the live permission first and checks name verification only after it is granted. A
     * denial finishes the activity. An unverified user gets showRealNameDialog, whose dismiss
     * listener does the finishing.
     */
    private void startLivePrepare() {
        if (permissionManager == null) {
            permissionManager = new PermissionManager();
        }
        permissionManager.requestLivePermission(this, new PermissionManager.PermissionRequstCallBack() {
            @Override
            public void onDenied() {
                SchemeDispatchActivity.this.finish();
            }

            @Override
            public void onGranted() {
                if (UserUtils.isNameVerified()) {
                    LivePrepareActivity.launch(SchemeDispatchActivity.this);
                    SchemeDispatchActivity.this.finish();
                } else {
                    showRealNameDialog();
                }
            }
        });
    }

    /**
     * Asks UserLiveInfoService whether the user is live. A failed lookup opens the user's profile.
     * A found live is entered through EnterLiveHelper, and the profile is opened only if that
     * entry fails. Every outcome finishes the activity.
     */
    private void enterLiveOfUser(String uid) {
        new UserLiveInfoService().getLiveInfo(uid, new Function1<Either<Failure, LiveInfoBean>, Unit>() {
            @Override
            public Unit invoke(Either<Failure, LiveInfoBean> either) {
                either.either(new Function1<Failure, Object>() {
                    @Override
                    public Object invoke(Failure failure) {
                        UserProfileActivity.start(SchemeDispatchActivity.this, uid, null);
                        SchemeDispatchActivity.this.finish();
                        return null;
                    }
                }, new Function1<LiveInfoBean, Object>() {
                    @Override
                    public Object invoke(LiveInfoBean liveInfoBean) {
                        EnterLiveHelper enterLiveHelper = new EnterLiveHelper(SchemeDispatchActivity.this);
                        enterLiveHelper.enterLiveByInfo(liveInfoBean, new EnterLiveCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (!success) {
                                    UserProfileActivity.start(SchemeDispatchActivity.this, uid, null);
                                }
                                SchemeDispatchActivity.this.finish();
                            }
                        });
                        return null;
                    }
                });
                return null;
            }
        });
    }

    /**
     * Returns true in debug builds or when MainActivity is already in the task. Otherwise it
     * starts MainActivity as a side effect and returns false. Callers then usually store the link
     * with OfflineDispatchManager instead of opening their target.
     */
    private boolean ensureMainActivityInTask() {
        if (AppEnv.isDebugMode() || MainActivity.isInTask()) {
            return true;
        } else {
            MainActivity.start(this);
            LogManager.getInstance().writeLog("schema-dispatch", "mainactivity is not in task");
            return false;
        }
    }

    /**
     * The party helper reports its result as a Boolean. The value is ignored, and the activity
     * finishes whatever the outcome.
     */
    private void enterParty(String groupId, String from) {
        PartyEnterHelper enterHelper = new PartyEnterHelper(SchemeDispatchActivity.this);
        enterHelper.enter(groupId, from, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                SchemeDispatchActivity.this.finish();
                return null;
            }
        });
    }

    /**
     * Builds one "uri_jump" analytics event from the full URI, its path and every query parameter.
     * Parameters are put into the map after "uri" and "path", so a query key with one of those
     * names replaces that entry. A null URI sends nothing.
     */
    public static void reportUriJump(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("uri", uri.toString());
        map.put("path", uri.getPath());
        Set<String> paramNames = uri.getQueryParameterNames();
        if (paramNames != null) {
            // getQueryParameter returns only the first value, so a key repeated in the query
            // contributes one entry.
            for (String key : paramNames) {
                map.put(key, uri.getQueryParameter(key));
            }
        }
        EventAgentWrapper.onEvent(context, "uri_jump", map);
    }

    /**
     * Runs only after privacy agreement and base permissions are in place. A "goto" link from a
     * user without a uid goes to login, and one with an unspecified gender goes to registration
     * completion. Only then is pathAction used. Branches that continue asynchronously return
     * early. Everything else, including unknown actions and offline-stored links, falls through to
     * the finish() at the end of the goto block.
     */
    final void dispatchScheme(String pathModule, String pathAction, Uri uri) {
        reportUriJump(AppEnv.getContext(), uri);
        // Any module other than "goto", including null, skips straight to finish().
        if (TextUtils.equals(pathModule, "goto")) {
            if (TextUtils.isEmpty(UserUtils.getUid())) {
                OneKeyLoginActivity.start(this);
                finish();
            } else if (UserManager.instance.isGenderUnspecified()) {
                CompleteRegInfoActivity2.start(this, null);
                finish();
            } else {
                // The "tab" query value is passed to MainActivity as given, even when it is null.
                // "main" does not go through ensureMainActivityInTask because it starts
                // MainActivity itself.
                if (TextUtils.equals(pathAction, "main")) {
                    String tab = uri.getQueryParameter("tab");
                    MainActivity.startWithTab(this, tab);
                } else if (TextUtils.equals(pathAction, "authentication")) {
                    // Already-verified users only get a toast. The screen finishes in both cases.
                    if (!TextUtils.isEmpty(UserUtils.getUid())) {
                        if (UserUtils.isNameVerified()) {
                            ToastUtils.showToast(AppEnv.getContext(), "已经实名认证");
                        } else {
                            if (ensureMainActivityInTask()) {
                                Intent intent = new Intent(SchemeDispatchActivity.this, VerifyRealNameActivity.class);
                                startActivity(intent);
                            } else {
                                OfflineDispatchManager.setPendingSchema(pathAction, uri);
                            }
                        }
                    }

                } else if (TextUtils.equals(pathAction, "account")) {
                    // 切换到 H5
                    if (ensureMainActivityInTask()) {
                        JumpUtils.H5Inner.newBuilder(H5UrlConstants.ACCOUNT_URL)
                                .setFullScreen(true)
                                .setNoTitle(true)
                                .setUid(UserUtils.getUid())
                                .launch();
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "seeding")) {
                    // While the user is in a meet room or live mode, the link is dropped.
                    // Otherwise, when the second feature flag is not disabled, showMatchmakerGuide
                    // takes over and finishes later, which is why this path returns. An offline
                    // link does not return and so reaches the final finish().
                    if (ensureMainActivityInTask()) {
                        if (ActivityConstants.isMeetRoomMode()) {
                            finish();
                        } else if (ActivityConstants.isLiveMode()) {
                            finish();
                        }else {
                            if (!UserManager.instance.isDisabledFeatureSecond()) {
                                showMatchmakerGuide();
                            } else {
                                finish();
                            }
                        }
                        return;
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "playing")) {
                    // Without a live_id, nothing happens and the final finish() runs.
                    final String liveId = uri.getQueryParameter("live_id");
                    if (!TextUtils.isEmpty(liveId)) {
                        if (ensureMainActivityInTask()) {
                            String apply = uri.getQueryParameter("apply");
                            String ticketId = uri.getQueryParameter("ticket_id");
                            String openGiftPanel = uri.getQueryParameter("giftpanel");
                            String giftId = uri.getQueryParameter("gift_id");
                            String from = uri.getQueryParameter("from");
                            String dotFrom = uri.getQueryParameter("dot_from");
                            String day = uri.getQueryParameter("day");
                            // A missing dot_from is filled from "from" only when "from" is "sign".
                            // For example, from=sign with no dot_from gives dotFrom "sign". Any
                            // other "from" leaves dotFrom empty.
                            if (TextUtils.isEmpty(dotFrom)) {
                                if (TextUtils.equals(from, "sign")) {
                                    dotFrom = from;
                                }
                            }
                            // Being in a meet room blocks switching rooms and shows a toast. Live
                            // mode finishes silently. Only the path that reaches enterLiveRoom
                            // relies on its callback to finish.
                            if (ActivityConstants.isMeetRoomMode()) {
                                ToastUtils.showToast(AppEnv.getContext(), "当前在麦上，无法跳转其他房间");
                                finish();
                            } else if (ActivityConstants.isLiveMode()) {
                                finish();
                            }else {
                                if (!UserManager.instance.isDisabledFeatureSecond()) {
                                    enterLiveRoom(liveId, from, dotFrom, day, "1".equals(apply), ticketId, openGiftPanel, giftId);
                                } else {
                                    finish();
                                }
                            }
                            return;
                        } else {
                            OfflineDispatchManager.setPendingSchema(pathAction, uri);
                        }
                    }
                } else if (TextUtils.equals(pathAction, "profile")) {
                    final String uid = uri.getQueryParameter("uid");
                    String checkLive = uri.getQueryParameter("check_live");
                    if (!TextUtils.isEmpty(uid)) {
                        if (ensureMainActivityInTask()) {
                            // Only the exact string "true" for check_live goes through the live
                            // lookup, which finishes asynchronously and therefore returns. Any
                            // other value opens the profile directly. A missing uid does nothing.
                            if ("true".equals(checkLive)) {
                                enterLiveOfUser(uid);
                                return;
                            } else {
                                UserProfileActivity.start(SchemeDispatchActivity.this, uid, null);
                            }
                        } else {
                            OfflineDispatchManager.setPendingSchema(pathAction, uri);
                        }
                    }
                } else if (TextUtils.equals(pathAction, "webview")) {
                    // The URL is logged before the emptiness check, so empty and missing values
                    // also appear in the log.
                    String h5Url = uri.getQueryParameter("url");
                    LogManager.getInstance().writeLog("schema-dispatch", "webview, h5:" + h5Url);
                    if (!TextUtils.isEmpty(h5Url)) {
                        if (ensureMainActivityInTask()) {
                            JumpUtils.newH5(h5Url).setUid(UserUtils.getUid()).launch();
                        } else {
                            OfflineDispatchManager.setPendingSchema(pathAction, uri);
                        }
                    }
                } else if (TextUtils.equals(pathAction, "edit")) {
                    String pageType = uri.getQueryParameter("page");
                    if (ensureMainActivityInTask()) {
                        // page=1 opens the edit screen through launchWithType with type 1. Any
                        // other or missing value uses the default launch.
                        if ("1".equals(pageType)) {
                            UserModifyActivity.launchWithType(this, 1);
                        } else {
                            UserModifyActivity.launch(this);
                        }
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "half_h5")) {
                    String h5Url = uri.getQueryParameter("url");
                    if (!TextUtils.isEmpty(h5Url)) {
                        if (ensureMainActivityInTask()) {
                            JumpUtils.HalfH5Inner.newHalfBuilder(h5Url).setUid(UserUtils.getUid()).launch();
                        } else {
                            OfflineDispatchManager.setPendingSchema(pathAction, uri);
                        }
                    }
                } else if (TextUtils.equals(pathAction, "recharge")) {
                    // "from" defaults to "schema" and "reason" defaults to "" before the screen is
                    // chosen. type=1 takes priority and opens the full RechargeActivity, ignoring
                    // check_first_recharge. Otherwise check_first_recharge=true opens the
                    // half-screen page in its first-recharge check mode, and anything else opens
                    // the plain half-screen page.
                    if (ensureMainActivityInTask()) {
                        String from = uri.getQueryParameter("from");
                        String type = uri.getQueryParameter("type");
                        if (TextUtils.isEmpty(from)) {
                            from = "schema";
                        }
                        String reason = uri.getQueryParameter("reason");
                        if (TextUtils.isEmpty(reason)) {
                            reason = "";
                        }
                        String checkFirstRecharge = uri.getQueryParameter("check_first_recharge");
                        if ("1".equals(type)) {
                            RechargeActivity.companion.start(SchemeDispatchActivity.this, from, false, null);
                        } else if ("true".equals(checkFirstRecharge)) {
                            HalfRechargeActivity.companion.startCheckFirstRecharge(SchemeDispatchActivity.this, from, reason, null, null, null);
                        } else {
                            HalfRechargeActivity.companion.start(SchemeDispatchActivity.this, from, reason, null);
                        }
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "first_recharge")) {
                    // Availability is checked before the MainActivity check. An unavailable offer
                    // ends here with a toast even when MainActivity is missing, and nothing is
                    // stored as pending.
                    if (!FirstRechargeActivity.companion.isAvailable()) {
                        ToastUtils.showToast(AppEnv.getContext(), "充值优惠仅能使用一次，请使用普通充值方式充值");
                        finish();
                        return;
                    }

                    if (ensureMainActivityInTask()) {
                        String from = uri.getQueryParameter("from");
                        if (TextUtils.isEmpty(from)) {
                            from = "schema";
                        }

                        FirstRechargeActivity.companion.start(SchemeDispatchActivity.this, from);
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "publish")) {
                    if (ensureMainActivityInTask()) {
                        DynamicPublishActivity.startPublish(this, null);
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "im_system")) {
                    if (ensureMainActivityInTask()) {
                        SystemMessageActivity.Companion.start(SchemeDispatchActivity.this);
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "im_1v1")) {
                    String uid = uri.getQueryParameter("uid");
                    String nickname = uri.getQueryParameter("nickname");
                    // Both uid and nickname are required. If either is missing, the activity
                    // finishes without opening a chat.
                    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nickname)) {
                        finish();
                        return;
                    } else {
                        if (ensureMainActivityInTask()) {
                            openOneToOneChat(uid, nickname);
                        } else {
                            OfflineDispatchManager.setPendingSchema(pathAction, uri);
                        }
                    }
                } else if (TextUtils.equals(pathAction, "giftpanel")) {
                    // Posts an OpenGiftPanelEvent and does not check MainActivity. knapsack=1
                    // posts type 2; anything else posts type 1. Outside first launch and live
                    // mode, nothing is posted.
                    if (ActivityConstants.isFirstLaunch() || ActivityConstants.isLiveMode()) {
                        if ("1".equals(uri.getQueryParameter("knapsack"))) {
                            EventBusManager.getInstance().getBus().post(new OpenGiftPanelEvent(2));
                        } else {
                            EventBusManager.getInstance().getBus().post(new OpenGiftPanelEvent(1));
                        }
                    }
                } else if (TextUtils.equals(pathAction, "cp_match")) {
                    // Only is_voice=1 counts as voice; a missing or other value means video.
                    // handleCpMatch owns finishing, so this branch returns.
                    String isVoice = uri.getQueryParameter("is_voice");
                    String from = uri.getQueryParameter("from");
                    handleCpMatch("1".equals(isVoice), from);
                    return;
                }else if (TextUtils.equals(pathAction, "cp_link")) {
                    final String ticketId = uri.getQueryParameter("ticket_id");
                    final String time = uri.getQueryParameter("time");
                    final String uid = uri.getQueryParameter("uid");
                    final String title = uri.getQueryParameter("nickname");
                    final String from = uri.getQueryParameter("from");
                    // A missing or unparsable "time" parses as 0L before the expiry check. On an
                    // expired link or an empty ticket, ensureMainActivityInTask is called only for
                    // its side effect of starting MainActivity, its result is ignored, and a
                    // failure message is sent to the uid.
                    if (CPCallHelperKt.isLinkExpired(NumberUtils.parseLong(time, 0L)) || TextUtils.isEmpty(ticketId)) {
                        ensureMainActivityInTask();
                        finish();
                        CPCallHelperKt.sendLinkFailedMessage(uid, title, "cp_link超时");
                        return;
                    } else {
                        if (ensureMainActivityInTask()) {
                            requestCpCall(ticketId, uid, title, from);
                            return;
                        } else {
                            OfflineDispatchManager.setPendingSchema(pathAction, uri);
                        }
                    }
                } else if (TextUtils.equals(pathAction, "party_list")) {
                    if (ensureMainActivityInTask()) {
                        // isDisabledFeature, not the "Second" variant used for lives, gates party
                        // screens. When disabled, the activity simply finishes with nothing
                        // opened.
                        if (!UserManager.instance.isDisabledFeature()) {
                            PartyListActivity.start(this);
                        }
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "party")) {
                    String groupId = uri.getQueryParameter("group_id");
                    String from = uri.getQueryParameter("from");

                    // A missing group_id falls through to finish(). "from" defaults to "h5" only
                    // after MainActivity is confirmed in the task. When the feature is disabled,
                    // the early return below skips the final finish() and nothing else ends the
                    // activity on that path.
                    if (!TextUtils.isEmpty(groupId)) {
                        if (ensureMainActivityInTask()) {
                            if (TextUtils.isEmpty(from)) {
                                from = "h5";
                            }
                            if (!UserManager.instance.isDisabledFeature()) {
                                enterParty(groupId, from);
                            }
                            return;
                        } else {
                            OfflineDispatchManager.setPendingSchema(pathAction, uri);
                        }
                    }
                } else if (TextUtils.equals(pathAction, "verify_zhenren")) {
                    String from = uri.getQueryParameter("from");
                    if (TextUtils.isEmpty(from)) {
                        // This default "from" label is passed to VerifyActivity when the link
                        // gives none.
                        from = "私信消息引导";
                    }

                    if (ensureMainActivityInTask()) {
                        VerifyActivity.start(SchemeDispatchActivity.this, from);
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "cp_call")) {
                    if (ensureMainActivityInTask()) {
                        // gender=1 marks the callee as male, and is_voice=1 selects voice. Both
                        // default to false. finalFrom copies "from" after its "h5" default is
                        // applied, because the anonymous callbacks can only capture an effectively
                        // final variable.
                        boolean isVoice = "1".equals(uri.getQueryParameter("is_voice"));
                        String from = uri.getQueryParameter("from");
                        String uid = uri.getQueryParameter("uid");
                        String avatar = uri.getQueryParameter("avatar");
                        String title = uri.getQueryParameter("nickname");
                        boolean isMale = "1".equals(uri.getQueryParameter("gender"));
                        if (TextUtils.isEmpty(from)) {
                            from = "h5";
                        }
                        String finalFrom = from;
                        CPCallHelperKt.startCallWithUser(SchemeDispatchActivity.this, uid, isVoice, from,
                                new Function1<Either<Failure.FailureCodeMsg, CPLinkTicketBean>, Unit>() {
                                    @Override
                                    public Unit invoke(Either<Failure.FailureCodeMsg, CPLinkTicketBean> either) {
                                        either.either(new Function1<Failure.FailureCodeMsg, Object>() {
                                            @Override
                                            public Object invoke(Failure.FailureCodeMsg failureCodeMsg) {
                                                // Failure code 104 is the only failure that still
                                                // leads to a call screen, and only when the current
                                                // user is male. The CPCallBean has no link ticket
                                                // and is passed to startCallNoMoney with no VIP
                                                // warning. Every failure finishes the activity.
                                                if (104 == failureCodeMsg.getCode()) {
                                                    boolean needVipWarning = false;
                                                    boolean isCpFirstChat = true;
                                                    if (UserManager.instance.isMale()) {
                                                        CPCallBean cpCallBean = new CPCallBean(uid, title, avatar, isMale, null, isVoice, isCpFirstChat, null, null, null, null, null, null, null);
                                                        CPActivity.startCallNoMoney(SchemeDispatchActivity.this, needVipWarning, cpCallBean, finalFrom);
                                                    }
                                                }
                                                SchemeDispatchActivity.this.finish();
                                                return null;
                                            }
                                        }, new Function1<CPLinkTicketBean, Object>() {
                                            @Override
                                            public Object invoke(CPLinkTicketBean cpLinkTicketBean) {
                                                boolean isCpFirstChat = true;
                                                // On success the ticket and its income and free-tip
                                                // texts are copied into the call bean, and the call
                                                // starts with the first flag false.
                                                CPCallBean cpCallBean = new CPCallBean(uid, title, avatar, isMale, cpLinkTicketBean, isVoice, isCpFirstChat, null, null, null, null, null, cpLinkTicketBean.getVideo_income_tips(), cpLinkTicketBean.getFree_tip());
                                                CPActivity.startCall(SchemeDispatchActivity.this, false, cpCallBean, finalFrom);
                                                SchemeDispatchActivity.this.finish();
                                                return null;
                                            }
                                        });
                                        return null;
                                    }
                                });
                        return;
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "chat_setting")) {
                    if (ensureMainActivityInTask()) {
                        startActivity(new Intent(SchemeDispatchActivity.this, ChatSettingActivity.class));
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "dazhaohu_setting")) {
                    if (ensureMainActivityInTask()) {
                        startActivity(new Intent(SchemeDispatchActivity.this, DazhaohuSettingActivity.class));
                    } else {
                        OfflineDispatchManager.setPendingSchema(pathAction, uri);
                    }
                } else if (TextUtils.equals(pathAction, "feedback")) {
                    // Feedback is opened without the MainActivity check, so it never becomes a
                    // pending link.
                    startActivity(new Intent(SchemeDispatchActivity.this, FeedbackActivity.class));
                }
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Dispatch waits for the base permission, and a denial ends the activity. Once granted, the
     * link is dispatched immediately if the IM SDK reports it is logged in. Otherwise it waits
     * once for 1000 ms and dispatches whether or not login has finished by then.
     */
    private void requestPermissionAndDispatch(final String pathModule, final String pathAction, final Uri uri) {
        if (permissionManager == null) {
            permissionManager = new PermissionManager();
        }
        permissionManager.requestBasePermission(this, new PermissionManager.PermissionRequstCallBack() {
            @Override
            public void onDenied() {
                /*
                 * 权限被拒绝，直接Finish
                 */
                SchemeDispatchActivity.this.finish();
            }

            @Override
            public void onGranted() {
                // IM 未登录时延迟 1 秒再分发
                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    dispatchScheme(pathModule, pathAction, uri);
                } else {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dispatchScheme(pathModule, pathAction, uri);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Opens the configured match fallback H5 page with the user's uid and no title bar, then
     * finishes. The isVoice argument does not change the URL.
     */
    private void openH5Fallback(final boolean isVoice) {
        String url = H5UrlConstants.MATCH_FALLBACK_URL;
        JumpUtils.newH5(url).setUid(UserUtils.getUid()).setNoTitle(true).launch();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the window so that only the target screens or dialogs started by the dispatch are
        // seen.
        setVisible(false);
        LivingLog.log("off-jump", "dispatch create");
        try {
            // Parse failures, and any exception while reading the intent data, are caught and end
            // the activity before any field is set.
            String uriString = getIntent().getDataString();
            LogManager.getInstance().writeLog("schema-dispatch", uriString);
            Uri uri = Uri.parse(uriString);
            if (uri == null) {
                finish();
                return;
            }
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                finish();
                return;
            }
            // Splitting a leading-slash path leaves an empty first element. For example,
            // "/goto/main" splits into "", "goto" and "main", which is why at least three elements
            // are required and indexes 1 and 2 hold the module and action. Extra segments are
            // ignored.
            String[] pathSplit = path.split("/");
            if (pathSplit.length <= 2) {
                finish();
                return;
            }
            pathModule = pathSplit[1];
            pathAction = pathSplit[2];
            dispatchUri = uri;
        } catch (Exception e) {
            LivingLog.logError("schema-dispatch", e.toString());
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LivingLog.log("off-jump", "dispatch pause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LivingLog.log("off-jump", "dispatch resume");
        // Dispatch starts here rather than in onCreate. The flag keeps the chain to one run.
        if (!dispatchStarted) {
            dispatchStarted = true;
            checkPrivacyAndDispatch(pathModule, pathAction, dispatchUri);
        }
    }

    /**
     * A first-run user must agree in the welcome dialog before anything is dispatched. Agreeing
     * records consent through the manager and then continues to the permission step. Rejecting
     * finishes the activity. The plain dismiss callback does nothing, so only those two buttons
     * move the flow on.
     */
    public void checkPrivacyAndDispatch(final String pathModule, final String pathAction, final Uri uri) {
        final PrivatePolicyManager privatePolicyManager = PrivatePolicyManager.getInstance();
        if (privatePolicyManager.needShowWelcome()) {
            PrivacyCommon privacyCommon = PrivacyConfig.common;
            PrivatePolicyDialogWelcome dialog = new PrivatePolicyDialogWelcome(this, true, false);
            dialog.titleView.setText(privacyCommon.getWelcomeTitle());
            dialog.setDismissListener(new PrivatePolicyDialogWelcome.DismissListener() {
                @Override
                public void onDismiss(Object result) {}
                @Override
                public void onReject() {
                    SchemeDispatchActivity.this.finish();
                }
                @Override
                public void onAgree() {
                    privatePolicyManager.agree();
                    requestPermissionAndDispatch(pathModule, pathAction, uri);
                }
            });
            dialog.show();
        } else {
            requestPermissionAndDispatch(pathModule, pathAction, uri);
        }
    }
}
