/*
 * Keeps process-wide static page state: the foreground activity's class name, a weak reference to
 * an activity, page source and title, a target key-value pair and several mode flags. Fixed lists
 * of class names sort activities into watch, live, chat, login, half-dialog and full-page groups,
 * and the isIn checks test the stored name against them. All flags start false and all strings
 * null until their setters run, and no field is synchronized. The name checks only work after
 * setCurrentActivityName has stored a fully qualified class name.
 */
package com.alvevo.wedding.constants;

import android.app.Activity;
import android.text.TextUtils;

import com.bralefen.env.AppEnv;
import com.alvevo.wedding.cp.DialogActivityCPInvite;
import com.alvevo.wedding.dispatch.HalfH5InnerActivity;
import com.alvevo.wedding.dispatch.PopupH5InnerActivity;
import com.alvevo.wedding.home.RelatedActivity;
import com.alvevo.wedding.home.ui.MainActivity;
import com.alvevo.wedding.live.LiveActivity;
import com.alvevo.wedding.login.CompleteRegInfoActivity2;
import com.alvevo.wedding.login.OneKeyLoginActivity;
import com.alvevo.wedding.login.RegLoginActivity;
import com.alvevo.wedding.meetroom.live.MeetRoomLiveActivity;
import com.alvevo.wedding.meetroom.watch.MeetRoomWatchActivity;
import com.alvevo.wedding.message.ui.ChatActivity;
import com.alvevo.wedding.message.ui.DialogActivitySweetUnlock;
import com.alvevo.wedding.message.ui.SystemMessageActivity;
import com.alvevo.wedding.proom.live.ProomLiveActivity;
import com.alvevo.wedding.proom.watch.ProomWatchActivity;
import com.alvevo.wedding.search.SearchActivity;
import com.alvevo.wedding.setting.HalfFeedbackActivity;
import com.alvevo.wedding.user.UserProfileActivity;
import com.alvevo.wedding.wallet.CPNoMoneyRechargeActivity;
import com.alvevo.wedding.wallet.FirstRechargeActivity;
import com.alvevo.wedding.wallet.FirstRechargeResultActivity;
import com.alvevo.wedding.wallet.HalfRechargeActivity;
import com.alvevo.wedding.watch.WatchDetailActivity2;
import com.alvevo.wedding.watch.ui.DialogActivityProomInvite;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityConstants {

    /**
     * Arrays.asList gives fixed-size lists, and contains compares by equals on full names from
     * getName.
     */
    private static List<String> watchActivities = Arrays.asList(new String[]{
            WatchDetailActivity2.class.getName(),
            ProomWatchActivity.class.getName()
    });
    private static List<String> liveActivities = Arrays.asList(new String[]{
            LiveActivity.class.getName(),
            ProomLiveActivity.class.getName()
    });
    /**
     * LiveActivity is listed here as well, so isInChatActivity is true in LiveActivity as well as
     * in ChatActivity.
     */
    private static List<String> chatActivities = Arrays.asList(
            new String[]{
                    LiveActivity.class.getName(),
                    ChatActivity.class.getName()
            });
    private static String mainActivity = MainActivity.class.getName();
    /**
     * DialogActivityCPInvite is also in halfDialogActivities, so it counts as both a login page
     * and a half dialog.
     */
    private static List<String> loginActivities = new ArrayList<>();

    static {
        loginActivities.add(RegLoginActivity.class.getName());
        loginActivities.add(OneKeyLoginActivity.class.getName());
        loginActivities.add(CompleteRegInfoActivity2.class.getName());
        loginActivities.add(DialogActivityCPInvite.class.getName());
    }

    private static List<String> halfDialogActivities = new ArrayList<>();

    static {
        halfDialogActivities.add(HalfH5InnerActivity.class.getName());
        halfDialogActivities.add(HalfRechargeActivity.class.getName());
        halfDialogActivities.add(HalfFeedbackActivity.class.getName());
        halfDialogActivities.add(PopupH5InnerActivity.class.getName());
        // These entries are plain strings rather than getName results, so renaming or moving those
        // classes leaves them behind.
        halfDialogActivities.add("com.alvevo.wedding.watch.ui.DialogActivityExclusiveApplyInvite");
        halfDialogActivities.add("com.alvevo.wedding.watch.ui.DialogActivityInvite");
        halfDialogActivities.add("com.alvevo.wedding.watch.ui.DialogExclusiveFinish");
        halfDialogActivities.add("com.alvevo.wedding.watch.ui.DialogExclusiveNotEnoughFinish");
        halfDialogActivities.add("com.alvevo.wedding.watch.ui.DialogActivityAnchorInvite");
        halfDialogActivities.add(DialogActivitySweetUnlock.class.getName());
        halfDialogActivities.add(DialogActivityProomInvite.class.getName());
        halfDialogActivities.add(FirstRechargeActivity.class.getName());
        halfDialogActivities.add(CPNoMoneyRechargeActivity.class.getName());
        halfDialogActivities.add(FirstRechargeResultActivity.class.getName());
        halfDialogActivities.add(DialogActivityCPInvite.class.getName());
    }

    /**
     * Overlaps with the other groups: MainActivity, the live and watch activities and ChatActivity
     * all appear here too.
     */
    private static List<String> fullPageActivities = new ArrayList<>();

    static {
        fullPageActivities.add(MainActivity.class.getName());
        fullPageActivities.add(LiveActivity.class.getName());
        fullPageActivities.add(WatchDetailActivity2.class.getName());
        fullPageActivities.add(SearchActivity.class.getName());
        fullPageActivities.add("com.alvevo.wedding.friends.FriendListActivity");
        fullPageActivities.add(RelatedActivity.class.getName());
        fullPageActivities.add(ChatActivity.class.getName());
        fullPageActivities.add(SystemMessageActivity.class.getName());
        fullPageActivities.add(UserProfileActivity.class.getName());
        fullPageActivities.add(ProomLiveActivity.class.getName());
        fullPageActivities.add(ProomWatchActivity.class.getName());
        fullPageActivities.add(MeetRoomLiveActivity.class.getName());
        fullPageActivities.add(MeetRoomWatchActivity.class.getName());
    }

    /**
     * A weak reference lets the garbage collector reclaim a finished activity while it is stored
     * here.
     */
    private static WeakReference<Activity> currentActivityRef;
    /**
     * Updated only by setCurrentActivityName; setCurrentActivity does not change it, so the two
     * can refer to different activities.
     */
    private static String currentActivityName;
    private static String pageSource;
    private static String pageTitle;
    /**
     * targetKey and targetValue are always set together by setTarget and read by checkTarget.
     */
    private static String targetKey;
    private static String targetValue;
    private static boolean isLiveMode;
    private static boolean isRechargeShowing;
    private static String liveId;
    private static boolean backgroundPlaying;
    private static boolean isBlocked;
    private static boolean isPopupShown;
    private static boolean isFirstLaunch;
    private static boolean isMeetRoomMode;

    public static void setBlocked(boolean x) {
        isBlocked = x;
    }

    public static void setPopupShown(boolean x) {
        isPopupShown = x;
    }

    public static void setFirstLaunch(boolean x) {
        isFirstLaunch = x;
    }

    public static void setMeetRoomMode(boolean x) {
        isMeetRoomMode = x;
    }

    public static void setCurrentActivity(Activity activity) {
        // A new reference is made on every call, including for a null activity.
        currentActivityRef = new WeakReference<>(activity);
    }

    public static String getPageSource() {
        return pageSource;
    }

    public static String getPageTitle() {
        return pageTitle;
    }

    public static String getTargetValue() {
        return targetValue;
    }

    /**
     * True only when key matches targetKey and a non-empty targetValue is set. TextUtils.equals
     * treats two nulls as equal, so a null key matches while no key is set. The result is a boxed
     * Boolean.
     */
    public static Boolean checkTarget(String key) {
        if (TextUtils.equals(key, targetKey)) {
            return !TextUtils.isEmpty(ActivityConstants.targetValue);
        }
        return false;
    }

    public static boolean isBackgroundPlaying() {
        return backgroundPlaying;
    }

    /**
     * The null check means that while no name is stored even a null filter returns false, although
     * TextUtils.equals(null, null) would be true.
     */
    public static boolean isCurrentActivity(String filter) {
        return (currentActivityName != null)
                && TextUtils.equals(currentActivityName, filter);
    }

    public static boolean isInChatActivity() {
        return (currentActivityName != null)
                && chatActivities.contains(currentActivityName);
    }

    public static boolean isInLiveActivity() {
        return (currentActivityName != null)
                && liveActivities.contains(currentActivityName);
    }

    public static boolean isInMainActivity() {
        return (currentActivityName != null)
                && TextUtils.equals(currentActivityName, mainActivity);
    }

    /**
     * Unlike the other checks, an empty name counts as no activity here. With name "",
     * isCurrentActivity("") is true, but this method returns false.
     */
    public static boolean isActivityPending() {
        return !AppEnv.isBackground() && !TextUtils.isEmpty(currentActivityName);
    }

    public static boolean isInWatchActivity() {
        return (currentActivityName != null)
                && watchActivities.contains(currentActivityName);
    }


    /**
     * Tests the given name, not the stored one, and needs an exact full class name; a null name
     * returns false because the list holds no null.
     */
    public static boolean isInHalfDialog(String activityName) {
        return halfDialogActivities.contains(activityName);
    }

    public static boolean isLiveMode() {
        return isLiveMode;
    }


    public static boolean isRechargeShowing() {
        return isRechargeShowing;
    }


    public static boolean isBlocked() {
        return isBlocked;
    }

    public static boolean isPopupShown() {
        return isPopupShown;
    }

    public static boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public static boolean isMeetRoomMode() {
        return isMeetRoomMode;
    }

    public static boolean isInLoginActivity() {
        return (currentActivityName != null)
                && loginActivities.contains(currentActivityName);
    }

    public static void setBackgroundPlaying(boolean x) {
        backgroundPlaying = x;
    }

    /**
     * Needs the getName form, e.g. "com.alvevo.wedding.home.ui.MainActivity"; a simple name like
     * "MainActivity" matches none of the lists.
     */
    public static void setCurrentActivityName(String name) {
        currentActivityName = name;
    }

    public static void setPageSource(String name) {
        pageSource = name;
    }

    public static void setPageTitle(String name) {
        pageTitle = name;
    }

    public static void setLiveMode(boolean x) {
        isLiveMode = x;
    }

    /**
     * The room the user hosts now, null when none.
     */
    public static void setLiveId(String id) {
        liveId = id;
    }

    public static void setRechargeShowing(boolean x) {
        isRechargeShowing = x;
    }

    /**
     * A null or empty value makes checkTarget false for every key. A null key with a non-empty
     * value makes checkTarget(null) true.
     */
    public static void setTarget(String key, String value) {
        targetKey = key;
        targetValue = value;
    }

}
