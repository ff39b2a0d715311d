/*
 * A base activity that lays an overlay container over the screen content and shows in-app banners
 * in it for events arriving on the app's EventBus. setContentView must run first, because the
 * container is created there. Until then, both event handlers draw nothing. SnackBean posts become
 * message banners, link invites or toasts through showSnackBar, while MsgNotificationBean posts
 * become notices through showNotice. Taps on a banner route through onMessageHeadClick and the
 * chat helpers, or through enterLiveFromInvite into a room. New message banners and other
 * non-toast payloads also trigger a sound and a vibration, limited to one alert every three
 * seconds.
 */
package com.alvevo.wedding.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.base.BaseActivity;
import com.bralefen.baseui.immerse.PaddingWindowInsets;
import com.bralefen.baseui.permission.PermissionManager;
import com.bralefen.env.AppEnv;
import com.bralefen.manager.EventBusManager;
import com.bralefen.utils.JobWorker;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.StringUtils;
import com.alvevo.wedding.BaseApplication;
import com.alvevo.wedding.baseui.snackbar.TSnackbar;
import com.alvevo.wedding.baseui.snackbar.TSnackbarIMView;
import com.alvevo.wedding.baseui.snackbar.TSnackbarToastView;
import com.alvevo.wedding.baseui.snackbar.TSnackbarView;
import com.alvevo.wedding.config.GlobalConfigService;
import com.alvevo.wedding.constants.ActivityConstants;
import com.alvevo.wedding.cp.model.MsgIMLinkInviteBean;
import com.alvevo.wedding.dispatch.model.ClosePlayEvent;
import com.alvevo.wedding.dispatch.model.PlayEventType;
import com.alvevo.wedding.live.model.LiveTypeBean;
import com.alvevo.wedding.meetroom.watch.MeetRoomWatchActivity;
import com.alvevo.wedding.message.im.ChatHelperKt;
import com.alvevo.wedding.message.model.ChatInfo2;
import com.alvevo.wedding.message.msgbean.MsgIMBean;
import com.alvevo.wedding.message.msgbean.MsgIMGiftBean;
import com.alvevo.wedding.message.msgbean.MsgIMImageBean;
import com.alvevo.wedding.message.msgbean.MsgIMInteractBean;
import com.alvevo.wedding.message.msgbean.MsgIMSystemBean;
import com.alvevo.wedding.message.msgbean.MsgIMTXBean;
import com.alvevo.wedding.message.msgbean.MsgIMTextBean;
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean;
import com.alvevo.wedding.message.msgbean.MsgToastBean;
import com.alvevo.wedding.message.msgbean.UserOperatorBean;
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean;
import com.alvevo.wedding.message.ui.InteractMessageActivity;
import com.alvevo.wedding.message.ui.SystemMessageActivity;
import com.alvevo.wedding.message.ui.half.ChatDialogFragment;
import com.alvevo.wedding.message.ui.half.InteractMessageDialogFragment;
import com.alvevo.wedding.message.ui.half.SystemMessageDialogFragment;
import com.alvevo.wedding.notice.MsgNotificationBean;
import com.alvevo.wedding.notice.NoticeManager;
import com.alvevo.wedding.notice.NotificationDisplay;
import com.alvevo.wedding.notice.TNotice;
import com.alvevo.wedding.proom.watch.ProomWatchActivity;
import com.alvevo.wedding.setting.model.NewMsgViewModel;
import com.alvevo.wedding.statistics.EventManager;
import com.alvevo.wedding.user.UserManager;
import com.alvevo.wedding.user.model.AccountStateBean;
import com.alvevo.wedding.user.model.AccountStatesBean;
import com.alvevo.wedding.user.request.GetUserStatesRequest;
import com.alvevo.wedding.utils.LiveTypeUtilKt;
import com.alvevo.wedding.watch.EnterLiveCallback;
import com.alvevo.wedding.watch.EnterLiveHelper;
import com.alvevo.wedding.watch.InviteEventManagerKt;
import com.alvevo.wedding.watch.LinkSnackCallback;
import com.alvevo.wedding.watch.WatchDetailActivity2;
import com.zenredex.lib.net.HttpEngineFactory;
import com.zenredex.lib.net.IHttpEngine;
import com.zenredex.lib.net.RequestListener;
import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.IResponse;
import com.ralratra.laiyu.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SnackBarActivity extends BaseActivity {
    /**
     * Drives the 30-second label on exclusive invites. startCountDown cancels and replaces it each
     * time it runs, and a tap on the invite action cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * The banner most recently built by showSnackBar. Click handlers and the countdown's finish
     * dismiss whatever banner this field holds when they fire.
     */
    public TSnackbar currentSnackbar;
    /**
     * The notice last created by showNotice. It is released when the window detaches.
     */
    public TNotice currentNotice;
    /**
     * Lets the invite dismiss callback tell a tap on the action from a banner that closed on its
     * own. It is reset for each new invite banner and after each dismissal.
     */
    private boolean isInviteClicked = false;
    /**
     * Wall-clock time in milliseconds of the last alert. Because it starts at 0, the first alert
     * always passes the three-second check.
     */
    private long lastSoundTime = 0;
    /**
     * Overlay inflated in setContentView and stacked above the screen content. It stays null until
     * then, and both showSnackBar and the notice handler skip their work while it is null.
     */
    public ViewGroup snackContainer;

    /**
     * On API 20 and above, makes the overlay fit system windows and hands its insets to a
     * PaddingWindowInsets listener. Nothing happens on older versions or before the overlay
     * exists. It is protected so subclasses can override it.
     */
    protected void applyWindowInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && this.snackContainer != null) {
            this.snackContainer.setFitsSystemWindows(true);
            ViewCompat.setOnApplyWindowInsetsListener(this.snackContainer, new PaddingWindowInsets());
        }
    }

    /**
     * Runs on the main thread for each posted SnackBean. A bean whose getTotalShow is true is
     * shown even when a subclass's canShowSnack refuses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SnackBean bean) {
        if (canShowSnack() || bean.getTotalShow()) {
            showSnackBar(bean);
        }
    }

    /**
     * A notice passes four gates: the subclass hook, a non-null bean, an existing overlay, and
     * this class being the current activity according to ActivityConstants. Activities that are
     * still registered but not current ignore the notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgNotificationBean noticeBean) {
        if (canShowNotice()) {
            if (noticeBean != null && this.snackContainer != null && ActivityConstants.isCurrentActivity(getClass().getName())) {
                showNotice(noticeBean);
            }
        }
    }

    /**
     * Hook for subclasses that want to suppress banners. By default it allows them.
     */
    protected boolean canShowSnack() {
        return true;
    }

    /**
     * Hook for subclasses that want to suppress notices. By default it allows them.
     */
    protected boolean canShowNotice() {
        return true;
    }

    /**
     * Called from the shown callback of IM message banners only. Invite and toast banners do not
     * call it.
     */
    public void onSnackShown() {
    }

    /**
     * Called from the dismissed callback of IM message banners only.
     */
    public void onSnackDismissed() {
    }

    /**
     * Inflates a fresh overlay after the normal content is set. It is added at index
     * getChildCount, so it becomes the last child of the content root and draws above the content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Inflated with no parent; the addView below is what attaches it.
        this.snackContainer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.coordinglayout, null);
        if (getContentRoot(this) != null) {
            getContentRoot(this).addView(this.snackContainer, getContentRoot(this).getChildCount());
        }
        // Insets are applied only in immersive mode. Otherwise the overlay keeps the layout it was
        // inflated with.
        if (ImmersiveModeChecker.isEnabled()) {
            applyWindowInsets();
        }
    }

    /**
     * Same overlay setup as the layout-id overload, for callers that pass a ready View.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.snackContainer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.coordinglayout, null);
        if (getContentRoot(this) != null) {
            getContentRoot(this).addView(this.snackContainer, getContentRoot(this).getChildCount());
        }
        if (ImmersiveModeChecker.isEnabled()) {
            applyWindowInsets();
        }
    }

    /**
     * If initState is anything other than 1, the app is reinitialized and this activity finishes
     * without registering, so it never receives events. Otherwise it registers once. The
     * isRegistered check avoids a second registration, which EventBus rejects with an exception.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppEnv.initState != 1) {
            LivingLog.e("SnackBarActivity", "reInitApp:" + this);
            BaseApplication.reInitApp();
            finish();
        } else if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this);
        }
    }

    /**
     * Unregisters before the superclass tears down. The check covers activities that finished in
     * onCreate without ever registering.
     */
    @Override
    protected void onDestroy() {
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Releases the most recent notice once the window is gone, so it does not outlive its
     * container.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.currentNotice != null) {
            this.currentNotice.release();
        }
    }

    /**
     * Chooses visibility from the bean's display mode. ALL always shows. SQUARE shows only outside
     * watch and live screens. LIVE shows only inside them. SINGLE shows only in the room matching
     * the bean's live id. Any other value never shows.
     */
    private void showNotice(MsgNotificationBean bean) {
        boolean isCurrent = true;
        int display = bean.getDisplay();
        if (display != NotificationDisplay.NOTICE_DISPLAY_ALL.getValue()) {
            if (display == NotificationDisplay.NOTICE_DISPLAY_SQUARE.getValue()) {
                isCurrent = !ActivityConstants.isInWatchActivity() && !ActivityConstants.isInLiveActivity();
            } else if (display == NotificationDisplay.NOTICE_DISPLAY_LIVE.getValue()) {
                isCurrent = ActivityConstants.isInWatchActivity() || ActivityConstants.isInLiveActivity();
            } else if (display == NotificationDisplay.NOTICE_DISPLAY_SINGLE.getValue()) {
                String liveId = bean.getLive_id();
                // The live id is compared with the page title on watch screens and with the page
                // source on live screens. An empty live id never matches. For example, a live id
                // of "88" in a watch activity whose page title is "88" shows the notice.
                isCurrent = !TextUtils.isEmpty(liveId) ? (ActivityConstants.isInWatchActivity() && TextUtils.equals(liveId, ActivityConstants.getPageTitle())) || (ActivityConstants.isInLiveActivity() && TextUtils.equals(liveId, ActivityConstants.getPageSource())) : false;
            } else {
                isCurrent = false;
            }
        }
        // A shown notice becomes NoticeManager's current notice. A rejected notice clears the
        // manager's current notice instead of leaving an older one registered.
        if (isCurrent) {
            this.currentNotice = TNotice.Companion.create(this, this.snackContainer, bean);
            this.currentNotice.show();
            NoticeManager.INSTANCE.setCurrentNotice(this.currentNotice);
            return;
        }
        NoticeManager.INSTANCE.clearCurrentNotice();
    }

    /**
     * Routes a tapped banner by message type. Chat-like types open a one-to-one chat and record a
     * click label. Type 199 opens system messages and types 153 and 154 open interaction messages,
     * each as a dialog in live mode or as a full activity otherwise. Any other type does nothing.
     */
    public void onMessageHeadClick(MsgIMBean imBeans) {
        switch (imBeans.getType()) {
            case -7:
            case -6:
            case -4:
            case 101:
            case 102:
            case 103:
            case 174:
            case 194:
            case 196:
            case 197:
                checkStateThenOpenChat(imBeans);
                // The label depends on the type. Types 101, 194 and -6 share one label, 103 and -7
                // share another, and 102 and -4 each have their own. Type 174 picks between two
                // labels by is_voice. Types 196, 197, and a 174 that is not a MsgIMLinkInviteBean
                // record nothing.
                if (imBeans.getType() == 101 || imBeans.getType() == 194 || imBeans.getType() == -6) {
                    EventManager.trackValueEvent("message_head_man_click", "文字");
                } else if (imBeans.getType() == 103 || imBeans.getType() == -7) {
                    EventManager.trackValueEvent("message_head_man_click", "图片");
                } else if (imBeans.getType() == 102) {
                    EventManager.trackValueEvent("message_head_man_click", "赠送礼物");
                } else if (imBeans.getType() == -4) {
                    EventManager.trackValueEvent("message_head_man_click", "语音");
                } else if (imBeans.getType() == 174 && imBeans instanceof MsgIMLinkInviteBean) {
                    if (!((MsgIMLinkInviteBean) imBeans).is_voice()) {
                        EventManager.trackValueEvent("message_head_man_click", "视频邀请");
                    } else {
                        EventManager.trackValueEvent("message_head_man_click", "语音邀请");
                    }
                }
                return;
            case 199:
                // In live mode, any existing dialog with the same tag is removed in the same
                // transaction that shows the new one. This keeps a single system message dialog
                // over the room.
                if (isFragmentMode()) {
                    FragmentManager fm = getSupportFragmentManager();
                    if (fm != null) {
                        FragmentTransaction transaction = fm.beginTransaction();
                        Fragment dialogFragment = fm.findFragmentByTag("dialog_im_system");
                        if (dialogFragment != null) {
                            transaction.remove(dialogFragment);
                        }
                        // show(transaction, tag) adds the fragment and commits the transaction, so
                        // the removal above takes effect together with it.
                        new SystemMessageDialogFragment().show(transaction, "dialog_im_system");
                    }
                } else {
                    SystemMessageActivity.Companion.start(this);
                }
                return;
            case 153:
            case 154:
                // Same single-dialog pattern as the system list, using its own tag for the
                // interaction list.
                if (isFragmentMode()) {
                    FragmentManager fm2 = getSupportFragmentManager();
                    if (fm2 != null) {
                        FragmentTransaction transaction2 = fm2.beginTransaction();
                        Fragment dialogFragment2 = fm2.findFragmentByTag("dialog_im_interact");
                        if (dialogFragment2 != null) {
                            transaction2.remove(dialogFragment2);
                        }
                        new InteractMessageDialogFragment().show(transaction2, "dialog_im_interact");
                    }
                } else {
                    InteractMessageActivity.Companion.start(this);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Male users get a server check before the chat opens. The sender's uid is sent, and the chat
     * opens only if the first returned state carries that same uid. For other users the chat opens
     * immediately. A sender without a uid means no request and no chat.
     */
    private void checkStateThenOpenChat(MsgIMBean msg) {
        if (UserManager.INSTANCE.isMale()) {
            UserOperatorBean user = msg.getOperate_by();
            if (!(user == null || user.getUid() == null)) {
                // Captured as a final local so the listener compares against the uid that was
                // actually requested.
                final String uid = user.getUid();
                List<String> uids = new ArrayList<>();
                uids.add(uid);
                IHttpEngine engine = HttpEngineFactory.create();
                engine.setRequest(new GetUserStatesRequest(uids));
                engine.setRequestListener(new RequestListener() {
                    @Override
                    public void onResponse(IRequest request, IResponse response) {
                        List<AccountStateBean> states;
                        // A null response, missing data, data of another type, or a null or empty
                        // states list fails this guard, and the chat stays closed.
                        if (!(response == null || response.getData() == null || !(response.getData() instanceof AccountStatesBean) || (states = ((AccountStatesBean) response.getData()).getStates()) == null || states.size() <= 0)) {
                            AccountStateBean state = states.get(0);
                            // Only the first state is checked. A null entry or one belonging to
                            // another uid leaves the chat closed.
                            if (state != null && TextUtils.equals(state.getUid(), uid)) {
                                SnackBarActivity.this.openImChat(msg);
                            }
                        }
                    }
                });
                // Sends the request; the decision to open the chat happens in onResponse above.
                engine.postJson();
            }
        } else {
            openImChat(msg);
        }
    }

    /**
     * Needs both the sender's uid and nickname; if either is missing, nothing opens. In live mode
     * it shows a ChatDialogFragment for the sender and replaces any open chat dialog. Otherwise it
     * launches the chat activity with a fixed source label and a false flag.
     */
    private void openImChat(MsgIMBean imBean) {
        UserOperatorBean user = imBean.getOperate_by();
        if (user != null && user.getUid() != null && user.getNickname() != null) {
            if (isFragmentMode()) {
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    Fragment fragment = fm.findFragmentByTag("dialog_im_chat");
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                    UserManager.INSTANCE.getCurrentUser().toOperatorBean();
                    ChatInfo2 chatInfo = new ChatInfo2();
                    chatInfo.userTarget = user;
                    chatInfo.setId(user.getUid());
                    chatInfo.setChatName(user.getNickname());
                    // ChatInfo2 is filled from the sender: target, id taken from the uid, name
                    // taken from the nickname, and type 1.
                    chatInfo.setType(1);
                    ChatDialogFragment.newInstance(chatInfo).show(transaction, "dialog_im_chat");
                    return;
                }
                return;
            }
            ChatHelperKt.openChatActivity(user.getUid(), user.getNickname(), user, "消息头帘", Boolean.FALSE);
        }
    }

    /**
     * Builds a banner only when the bean and overlay exist and this activity is the top activity
     * of the top task, so subscribed activities in the background skip it. The third argument to
     * TSnackbar.make selects the layout: 1 for IM messages, 0 for link invites, 2 for toasts.
     * Other payloads show no banner but still reach the alert step.
     */
    protected void showSnackBar(SnackBean bean) {
        boolean dingShouldOperate = true;
        if (bean != null && this.snackContainer != null) {
            if (isTopActivityThis()) {
                Object data = bean.getData();
                if (data instanceof MsgIMBean) {
                    MsgIMBean msg = (MsgIMBean) data;
                    // Style 1 produces the IM layout, which the cast to TSnackbarIMView depends
                    // on.
                    this.currentSnackbar = TSnackbar.make(getApplicationContext(), this.snackContainer, bean.getDuration(), 1);
                    TSnackbarIMView tSnackbarView = (TSnackbarIMView) this.currentSnackbar.getView();
                    if (msg instanceof MsgIMTextBean) {
                        MsgIMTextBean textMsg = (MsgIMTextBean) msg;
                        UserOperatorBean operateBy = textMsg.getOperate_by();
                        if (operateBy != null) {
                            tSnackbarView.setAvatar(operateBy.getAvatar(), UserManager.INSTANCE.getDefaultAvatarRes(operateBy.isMale()));
                            tSnackbarView.setNickname(operateBy.getNickname());
                        }
                        // Type 196 shows a fixed friend-request string in place of the message
                        // text.
                        if (textMsg.getType() == 196) {
                            tSnackbarView.setMessage(StringUtils.getString(R.string.opposite_apply_friends));
                        } else {
                            tSnackbarView.setMessage(textMsg.getText());
                        }
                    } else if (msg instanceof MsgIMImageBean) {
                        MsgIMImageBean pictureMsg = (MsgIMImageBean) msg;
                        UserOperatorBean operateBy2 = pictureMsg.getOperate_by();
                        if (operateBy2 != null) {
                            tSnackbarView.setAvatar(operateBy2.getAvatar(), UserManager.INSTANCE.getDefaultAvatarRes(operateBy2.isMale()));
                            tSnackbarView.setNickname(operateBy2.getNickname());
                        }
                        // Picture messages show a fixed picture label instead of any content.
                        tSnackbarView.setMessage(StringUtils.getString(R.string.conversation_pic));
                    } else if (msg instanceof MsgIMGiftBean) {
                        MsgIMGiftBean giftMsg = (MsgIMGiftBean) msg;
                        UserOperatorBean operateBy3 = giftMsg.getOperate_by();
                        if (operateBy3 != null) {
                            tSnackbarView.setAvatar(operateBy3.getAvatar(), UserManager.INSTANCE.getDefaultAvatarRes(operateBy3.isMale()));
                            tSnackbarView.setNickname(operateBy3.getNickname());
                        }
                        // Gift messages likewise show a fixed gift label.
                        tSnackbarView.setMessage(StringUtils.getString(R.string.conversation_gift));
                    } else if (msg instanceof MsgIMInteractBean) {
                        MsgIMInteractBean mInteractBean = (MsgIMInteractBean) msg;
                        UserOperatorBean operateBy4 = mInteractBean.getOperate_by();
                        if (operateBy4 != null) {
                            tSnackbarView.setAvatar(operateBy4.getAvatar(), UserManager.INSTANCE.getDefaultAvatarRes(operateBy4.isMale()));
                            // The nickname gets one of two suffixes. Type 154 takes the reply
                            // wording, and every other interaction type takes the comment wording.
                            if (mInteractBean.getType() == 154) {
                                tSnackbarView.setNickname(operateBy4.getNickname() + " 回复了你的评论");
                            } else {
                                tSnackbarView.setNickname(operateBy4.getNickname() + " 评论了你的动态");
                            }
                        }
                        tSnackbarView.setMessage(mInteractBean.getText());
                    } else if (msg instanceof MsgIMSystemBean) {
                        MsgIMSystemBean mSystemBean = (MsgIMSystemBean) msg;
                        mSystemBean.getOperate_by();
                        tSnackbarView.setAvatar("", R.drawable.common_icon_message_xitong);
                        tSnackbarView.setNickname("小秘书");
                        tSnackbarView.setMessage(mSystemBean.getText());
                    } else if (msg instanceof MsgIMLinkInviteBean) {
                        MsgIMLinkInviteBean mLinkInviteBean = (MsgIMLinkInviteBean) msg;
                        UserOperatorBean operateBy6 = mLinkInviteBean.getOperate_by();
                        if (operateBy6 != null) {
                            tSnackbarView.setAvatar(operateBy6.getAvatar(), UserManager.INSTANCE.getDefaultAvatarRes(operateBy6.isMale()));
                            tSnackbarView.setNickname(operateBy6.getNickname());
                        }
                        // is_voice picks between the voice and the video invitation text.
                        tSnackbarView.setMessage(mLinkInviteBean.is_voice().booleanValue() ? "邀请你语音聊天..." : "邀请你视频聊天...");
                    } else if (msg instanceof MsgIMTXBean) {
                        MsgIMTXBean txMsg = (MsgIMTXBean) msg;
                        UserOperatorBean operateBy7 = txMsg.getOperate_by();
                        if (operateBy7 != null) {
                            tSnackbarView.setAvatar(operateBy7.getAvatar(), UserManager.INSTANCE.getDefaultAvatarRes(operateBy7.isMale()));
                            tSnackbarView.setNickname(operateBy7.getNickname());
                        }
                        // For these messages, -4 shows the sound label and -7 the picture label.
                        // -6 shows the text element's text when both the message and its text
                        // element exist. Any other type, or -6 without text, leaves the message
                        // line unset.
                        int type = txMsg.getType();
                        if (type != -4) {
                            switch (type) {
                                case -7:
                                    tSnackbarView.setMessage(StringUtils.getString(R.string.conversation_pic));
                                    break;
                                case -6:
                                    if (!(txMsg.getTimMessage() == null || txMsg.getTimMessage().getTextElem() == null)) {
                                        tSnackbarView.setMessage(txMsg.getTimMessage().getTextElem().getText());
                                        break;
                                    }
                            }
                        } else {
                            tSnackbarView.setMessage(StringUtils.getString(R.string.conversation_sound));
                        }
                    }
                    // Tapping the body and tapping the action do the same thing: route through
                    // onMessageHeadClick, then dismiss the current banner.
                    tSnackbarView.setContentClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            SnackBarActivity.this.onMessageHeadClick(msg);
                            if (SnackBarActivity.this.currentSnackbar != null) {
                                SnackBarActivity.this.currentSnackbar.dismiss2();
                            }
                        }
                    });
                    this.currentSnackbar.setAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            SnackBarActivity.this.onMessageHeadClick(msg);
                            if (SnackBarActivity.this.currentSnackbar != null) {
                                SnackBarActivity.this.currentSnackbar.dismiss2();
                            }
                        }
                    });
                    // Passes shown and dismissed events to the overridable hooks so subclasses can
                    // react to IM banners.
                    this.currentSnackbar.setCallback(new TSnackbar.Callback() {
                        @Override
                        public void onDismissed(TSnackbar snackbar, int event) {
                            super.onDismissed(snackbar, event);
                            SnackBarActivity.this.onSnackDismissed();
                        }

                        @Override
                        public void onShown(TSnackbar sbar) {
                            super.onShown(sbar);
                            SnackBarActivity.this.onSnackShown();
                        }
                    });
                    this.currentSnackbar.show2();
                } else if (data instanceof MsgLinkInviteBean) {
                    // Reset for every new invite, so a tap recorded on an earlier banner does not
                    // count for this one.
                    this.isInviteClicked = false;
                    // Style 0 produces the TSnackbarView invite layout, which the cast below
                    // depends on.
                    this.currentSnackbar = TSnackbar.make(getApplicationContext(), this.snackContainer, bean.getDuration(), 0);
                    TSnackbarView tSnackbarView2 = (TSnackbarView) this.currentSnackbar.getView();
                    final MsgLinkInviteBean linkInviteBean = (MsgLinkInviteBean) data;
                    UserOperatorBean operatePrivilegeBean = linkInviteBean.getOperate_by();
                    if (operatePrivilegeBean != null) {
                        // Invite avatars fall back to getDefaultHeadRes, while IM banners use
                        // getDefaultAvatarRes.
                        tSnackbarView2.setAvatar(operatePrivilegeBean.getAvatar(), UserManager.INSTANCE.getDefaultHeadRes(operatePrivilegeBean.isMale()));
                    }
                    ImageView vipIcon = tSnackbarView2.getTypeIcon();
                    if (vipIcon != null) {
                        // Tags the type icon by the invite's live type when the layout has one.
                        LiveTypeUtilKt.bindExclusiveTag(vipIcon, linkInviteBean.getLive_type());
                    }
                    if (operatePrivilegeBean != null) {
                        tSnackbarView2.setNickname(operatePrivilegeBean.getNickname());
                    }
                    tSnackbarView2.setButtonVisible(true);
                    // Exclusive rooms get a 30-second join button. Male viewers also see a
                    // per-minute price: the voice price for the exclusive voice type, the video
                    // price for any other exclusive type. Non-exclusive invites get a plain chat
                    // button with no price and no countdown.
                    if (LiveTypeUtilKt.isExclusive(linkInviteBean.getLive_type())) {
                        boolean isMale = UserManager.INSTANCE.isMale();
                        tSnackbarView2.setButtonText("去上麦 30s");
                        if (isMale) {
                            tSnackbarView2.setPriceVisible(true);
                            tSnackbarView2.setPriceText(LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.getValue() == linkInviteBean.getLive_type() ? GlobalConfigService.Companion.getExclusiveVoicePrice() + "金币/分钟" : GlobalConfigService.Companion.getExclusiveVideoPrice() + "金币/分钟");
                        } else {
                            tSnackbarView2.setPriceVisible(false);
                        }
                        // The countdown rewrites this button's label every second and dismisses
                        // the banner when time runs out.
                        startCountDown(tSnackbarView2.getButtonTextView());
                    } else {
                        tSnackbarView2.setPriceVisible(false);
                        tSnackbarView2.setButtonText("去聊聊");
                    }
                    // The tap is marked first, so the dismissal that follows is not reported as an
                    // ignored invite. Then entry starts, and a join event is reported for
                    // exclusive rooms or an enter event for others. Finally the banner is
                    // dismissed and the countdown stopped.
                    this.currentSnackbar.setActionWithDismiss(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String appliedId;
                            Tracker.onClick(v);
                            SnackBarActivity.this.isInviteClicked = true;
                            SnackBarActivity.this.enterLiveFromInvite(linkInviteBean);
                            if (linkInviteBean.getOperate_by() != null) {
                                appliedId = linkInviteBean.getOperate_by().getUid();
                            } else {
                                appliedId = null;
                            }
                            if (LiveTypeUtilKt.isExclusive(linkInviteBean.getLive_type())) {
                                InviteEventManagerKt.reportMaidanInvitePopupLigature(linkInviteBean.getLive_type(), linkInviteBean.getSource(), appliedId);
                            } else {
                                InviteEventManagerKt.reportMaidanInvitePopupEnter(linkInviteBean.getLive_type(), linkInviteBean.getSource(), appliedId);
                            }
                            if (SnackBarActivity.this.currentSnackbar != null) {
                                SnackBarActivity.this.currentSnackbar.dismiss2();
                            }
                            if (SnackBarActivity.this.countDownTimer != null) {
                                SnackBarActivity.this.countDownTimer.cancel();
                            }
                        }
                    });
                    // LinkSnackCallback keeps the invite until dismissal. A dismissal without a
                    // tap reports the invite as closed. Then the held bean and the tap flag are
                    // both cleared.
                    this.currentSnackbar.setCallback(new LinkSnackCallback(linkInviteBean) {
                        @Override
                        public void onDismissed(TSnackbar snackbar, int event) {
                            super.onDismissed(snackbar, event);
                            MsgLinkInviteBean invite = getInviteBean();
                            // Dismissed without tapping the action: report the invite as ignored
                            if (!SnackBarActivity.this.isInviteClicked && invite != null) {
                                String appliedId = linkInviteBean.getOperate_by() != null ? linkInviteBean.getOperate_by().getUid() : null;
                                InviteEventManagerKt.reportCloseMaidanInvitePopup(invite.getLive_type(), invite.getSource(), appliedId);
                            }
                            setInviteBean(null);
                            SnackBarActivity.this.isInviteClicked = false;
                        }

                        @Override
                        public void onShown(TSnackbar snackbar) {
                            super.onShown(snackbar);
                        }
                    });
                    this.currentSnackbar.show2();
                    // The message text is set after show2 and turned into an endlessly repeating
                    // marquee. A single-line TextView only scrolls a marquee while it is selected,
                    // which is why selection and focus are set.
                    TextView tv_message = tSnackbarView2.getMessageTextView();
                    if (tv_message != null) {
                        tv_message.setText(linkInviteBean.getText());
                        tv_message.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        tv_message.setSelected(true);
                        tv_message.setFocusable(true);
                        tv_message.setFocusableInTouchMode(true);
                        tv_message.setMarqueeRepeatLimit(-1);
                    }
                } else if (data instanceof MsgToastBean) {
                    if (!TextUtils.isEmpty(((MsgToastBean) data).getText())) {
                        this.currentSnackbar = TSnackbar.make(getApplicationContext(), this.snackContainer, bean.getDuration(), 2);
                        ((TSnackbarToastView) this.currentSnackbar.getView()).setToastText(((MsgToastBean) data).getText());
                        this.currentSnackbar.show2();
                    }
                    dingShouldOperate = false;
                }
                // Sound and vibration at most once every 3 seconds
                if (dingShouldOperate) {
                    // Example: with the last alert at 10000 ms, a message at 12500 gives 2500, so
                    // there is no alert and the time stays at 10000. One at 13001 gives 3001,
                    // which alerts and moves the time to 13001. The time advances whenever the
                    // window passes, even if sound and vibration are both turned off.
                    long currentOperate = System.currentTimeMillis();
                    if (currentOperate - this.lastSoundTime > 3000) {
                        // Sound needs both the device state and the user setting. Vibration only
                        // checks its own setting.
                        if (DeviceState.INSTANCE.canPlaySound() && NewMsgViewModel.isSoundEnabled()) {
                            playPushSound();
                        }
                        if (NewMsgViewModel.isVibrateEnabled()) {
                            vibrate();
                        }
                        this.lastSoundTime = currentOperate;
                    }
                }
            }
        }
    }

    /**
     * EnterLiveHelper decides first whether entry is allowed, then checkCanEnterRoom must also
     * pass for the type. The matching ClosePlayEvent is posted before the room screen starts:
     * normal for exclusive and normal rooms, multi for the three multi-room types, meet for
     * meeting rooms. Other types launch nothing.
     */
    private void enterLiveFromInvite(final MsgLinkInviteBean bean) {
        new EnterLiveHelper(this).enterLive(bean.getLive_id(), bean.getLive_type(), new EnterLiveCallback() {
            @Override
            public void onResult(boolean canEnter) {
                if (!canEnter) {
                    return;
                }
                int liveType = bean.getLive_type();
                if (!LiveTypeUtilKt.checkCanEnterRoom(liveType)) {
                    return;
                }
                if (LiveTypeUtilKt.isExclusive(liveType)) {
                    EventBusManager.getInstance().getEventBus().post(new ClosePlayEvent(PlayEventType.TYPE_NORMAL.ordinal()));
                    // Exclusive rooms receive the whole invite bean, while the other kinds get
                    // only the live id and type.
                    WatchDetailActivity2.Companion.startFromInvite(SnackBarActivity.this, bean);
                } else if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
                    EventBusManager.getInstance().getEventBus().post(new ClosePlayEvent(PlayEventType.TYPE_NORMAL.ordinal()));
                    WatchDetailActivity2.Companion.start(SnackBarActivity.this, bean.getLive_id(), bean.getLive_type());
                } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue() || liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue() || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()) {
                    EventBusManager.getInstance().getEventBus().post(new ClosePlayEvent(PlayEventType.TYPE_MULTI.ordinal()));
                    ProomWatchActivity.start(SnackBarActivity.this, bean.getLive_id(), bean.getLive_type());
                } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
                    EventBusManager.getInstance().getEventBus().post(new ClosePlayEvent(PlayEventType.TYPE_MEET.ordinal()));
                    MeetRoomWatchActivity.start(SnackBarActivity.this, bean.getLive_id(), bean.getLive_type());
                }
            }
        });
    }

    /**
     * Runs a 30-second timer with one-second ticks, cancelling any previous one so only one timer
     * updates labels. The label shows whole seconds by integer division: 29400 ms left gives
     * "29s". Ticks at 1000 ms or less are skipped, so the label keeps its last value. onFinish
     * dismisses whatever banner is current.
     */
    private void startCountDown(final TextView textView) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > 1000 && textView != null) {
                    textView.setText("去上麦 " + (millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                if (SnackBarActivity.this.currentSnackbar != null) {
                    SnackBarActivity.this.currentSnackbar.dismiss2();
                }
            }
        };
        this.countDownTimer.start();
    }

    /**
     * The platform's content frame, which holds the layout set by setContentView. The overlay is
     * appended to it.
     */
    private static ViewGroup getContentRoot(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Chooses dialogs over full activities whenever ActivityConstants reports live mode.
     */
    private boolean isFragmentMode() {
        return ActivityConstants.isLiveMode();
    }

    /**
     * Compares the top activity of the first running task with this package and this class's
     * canonical name. A class with no canonical name, such as an anonymous one, never matches.
     * Neither does a nested class, whose canonical name uses dots where the platform's class name
     * uses "$".
     */
    private boolean isTopActivityThis() {
        if (!isTopActivity(getTopTask(), getPackageName(), getClass().getCanonicalName())) {
            return false;
        }
        LivingLog.debug("zs", getPackageName() + "  \n     SimpleName====" + getClass().getSimpleName() + "\n     name===" + getClass().getName());
        return true;
    }

    /**
     * Vibrates for 500 ms only after PermissionManager grants VIBRATE and the device has a
     * vibrator. A denial does nothing, and any exception is printed.
     */
    private void vibrate() {
        new PermissionManager().requestPermission(this, Manifest.permission.VIBRATE, new PermissionManager.PermissionRequstCallBack() {
            @Override
            public void onDenied() {
            }

            @Override
            public void onGranted() {
                try {
                    Vibrator vib = (Vibrator) SnackBarActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vib.hasVibrator()) {
                        vib.vibrate(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plays the bundled asset on the IO worker with a fresh MediaPlayer each time, so prepare()
     * blocks that worker and not the main thread. The asset descriptor is closed once the data
     * source is set. The player releases itself on completion. On an IOException the stack trace
     * is printed and no sound plays.
     */
    private void playPushSound() {
        JobWorker.submit_IO(new Runnable() {
            @Override
            public void run() {
                try {
                    final MediaPlayer mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor assetFileDescriptor = AppEnv.getContext().getResources().getAssets().openFd("im_push.mp3");
                    try {
                        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    } finally {
                        assetFileDescriptor.close();
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.release();
                        }
                    });
                    mediaPlayer.setLooping(false);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for at most one running task and returns null when none comes back. On newer platform
     * versions, getRunningTasks reports only the caller's own tasks.
     */
    public ActivityManager.RunningTaskInfo getTopTask() {
        List<ActivityManager.RunningTaskInfo> mRunningTaskInfos = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (mRunningTaskInfos == null || mRunningTaskInfos.isEmpty()) {
            return null;
        }
        return mRunningTaskInfos.get(0);
    }

    /**
     * Returns false for a null task. Otherwise it returns true only when both the package and the
     * class name of the task's top activity equal the given values.
     */
    public boolean isTopActivity(ActivityManager.RunningTaskInfo mRunningTaskInfo, String packageName, String className) {
        if (mRunningTaskInfo == null) {
            return false;
        }
        ComponentName cn = mRunningTaskInfo.topActivity;
        if (!cn.getPackageName().equals(packageName) || !cn.getClassName().equals(className)) {
            return false;
        }
        return true;
    }
}
