/*
 * Builds and fires navigation intents from a URL. A chain starts with any static factory, collects
 * query parameters and display flags, and ends in buildIntent, usually through start or one of its
 * aliases. An http or https URL gets its parameters appended, optionally with the app's common
 * ones, and opens one of four H5 screens chosen from the flags. Any other scheme goes unchanged to
 * the scheme dispatch screen. Screens are addressed by class-name strings through setClassName.
 */
package com.bralefen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bralefen.env.AppEnv;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens a page: an http(s) URL in the app's H5 screen (H5InnerActivity, or its half-screen,
 * full-screen and share variants), any other scheme through SchemeDispatchActivity. The builder is
 * reached under the many names callers use; every setter of one meaning shares one body. The
 * screens are named by class name, so this package does not depend on the app's classes.
 */
public class JumpUtils {

    /**
     * These are plain class names: if a screen is renamed or moved, these strings must change with
     * it, since nothing checks them at compile time.
     */
    static final String H5_ACTIVITY = "com.alvevo.wedding.dispatch.H5InnerActivity";
    static final String HALF_H5_ACTIVITY = "com.alvevo.wedding.dispatch.HalfH5InnerActivity";
    static final String FULL_H5_ACTIVITY = "com.alvevo.wedding.dispatch.FullH5InnerActivity";
    static final String SHARE_H5_ACTIVITY = "com.alvevo.wedding.dispatch.H5InnerShareActivity";
    static final String SCHEME_ACTIVITY = "com.alvevo.wedding.dispatch.SchemeDispatchActivity";

    /**
     * The twelve static factories below all delegate here. Despite their names, none of them
     * inspects the URL or its scheme; that is decided only in buildIntent.
     */
    public static H5Inner build(String url) {
        return new H5Inner(url);
    }

    public static H5Inner create(String url) {
        return build(url);
    }

    public static H5Inner builder(String url) {
        return build(url);
    }

    public static H5Inner newBuilder(String url) {
        return build(url);
    }

    public static H5Inner from(String url) {
        return build(url);
    }

    public static H5Inner fromSchema(String url) {
        return build(url);
    }

    public static H5Inner forSchema(String url) {
        return build(url);
    }

    public static H5Inner forUrl(String url) {
        return build(url);
    }

    public static H5Inner h5(String url) {
        return build(url);
    }

    public static H5Inner h5Inner(String url) {
        return build(url);
    }

    public static H5Inner h5Builder(String url) {
        return build(url);
    }

    public static H5Inner newH5(String url) {
        return build(url);
    }

    public static H5Inner createH5Inner(String url) {
        return build(url);
    }

    public static String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(key);
    }

    public static class HalfH5Inner {
        /**
         * The only difference from the plain factories is that halfScreen starts as true, and
         * buildIntent ranks that flag above every other screen flag.
         */
        public static H5Inner newHalfBuilder(String url) {
            return new H5Inner(url).setHalfScreen(true);
        }
    }

    public static class H5Inner {
        private final String url;
        /**
         * Insertion-ordered, so appended parameters follow the order of the setter calls. Setting
         * the same key twice keeps the last value in the first position. That order is lost when
         * addCommonParams sends the parameters through buildUrl's HashMap.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private boolean addCommonParams;
        private boolean needLogin;
        /**
         * Defaults to true, so the top bar shows unless a caller hides it; the other flags start
         * false.
         */
        private boolean showTitle = true;
        private boolean showShare;
        private boolean fullScreen;
        private boolean halfScreen;
        private boolean immersive;
        private boolean closeSelf;

        /**
         * Package-private; callers outside the package get instances through the static factories.
         */
        H5Inner(String url) {
            this.url = url;
        }

        /**
         * The nested factories below all come here and behave the same as JumpUtils.build.
         */
        public static H5Inner url(String url) {
            return new H5Inner(url);
        }

        public static H5Inner create(String url) {
            return url(url);
        }

        public static H5Inner from(String url) {
            return url(url);
        }

        public static H5Inner with(String url) {
            return url(url);
        }

        public static H5Inner builder(String url) {
            return url(url);
        }

        public static H5Inner newBuilder(String url) {
            return url(url);
        }

        /**
         * Adds the given query parameters, keeping any the URL already has.
         */
        public static String urlAppendParms(String url, Map<String, String> params) {
            // Null params or an empty URL returns the URL unchanged, without parsing it.
            if (TextUtils.isEmpty(url) || params == null) {
                return url;
            }
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null && uri.getQueryParameter(entry.getKey()) == null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return builder.build().toString();
        }

        /**
         * The URL with the given parameters and the app's common ones (uid, version, channel,
         * platform).
         */
        public static String buildUrl(String url, Map<String, String> params) {
            // The copy leaves the caller's map unchanged. params must not be null here, and the
            // parameter order is not kept.
            Map<String, String> all = new HashMap<>(params);
            // A uid set with setUid wins over the logged-in one. If neither exists, the null value
            // is later skipped by urlAppendParms, so no uid is added.
            all.put("uid", params.get("uid") != null ? params.get("uid") : UserUtils.getUid());
            // version, channel and platform overwrite any builder parameters of the same name, but
            // they still lose to values already in the URL.
            all.put("version", String.valueOf(AppEnv.getAppVersion()));
            all.put("channel", AppEnv.loadChannel());
            all.put("platform", "android");
            return urlAppendParms(url, all);
        }

        /**
         * Opens the URL outside the app, in the system's browser.
         */
        public static void openUrl(Context context, String url) {
            // This bypasses the builder entirely; the system picks whichever activity handles
            // viewing the URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context, such as the application, start the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LivingLog.e("JumpUtils", "openUrl " + url, e.getMessage());
            }
        }

        /**
         * Storing null is allowed and overrides an earlier value for the key. urlAppendParms then
         * skips it, so that parameter is not sent.
         */
        private H5Inner param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public H5Inner setUid(String uid) {
            return param("uid", uid);
        }

        public H5Inner setUserId(String uid) {
            return setUid(uid);
        }

        public H5Inner userId(String uid) {
            return setUid(uid);
        }

        public H5Inner withUid(String uid) {
            return setUid(uid);
        }

        public H5Inner setTargetUid(String uid) {
            return param("target_uid", uid);
        }

        public H5Inner targetUid(String uid) {
            return setTargetUid(uid);
        }

        public H5Inner setHostUid(String uid) {
            return param("host_uid", uid);
        }

        public H5Inner withHostUid(String uid) {
            return setHostUid(uid);
        }

        public H5Inner relatedUid(String uid) {
            return param("related_uid", uid);
        }

        public H5Inner setSelectUid(String uid) {
            return param("select_uid", uid);
        }

        public H5Inner setExtraId(String id) {
            return param("extra_id", id);
        }

        public H5Inner setLiveId(String liveId) {
            return param("liveId", liveId);
        }

        public H5Inner liveId(String liveId) {
            return setLiveId(liveId);
        }

        public H5Inner withLiveId(String liveId) {
            return setLiveId(liveId);
        }

        public H5Inner setRoomId(String roomId) {
            return param("room_id", roomId);
        }

        public H5Inner setAuthorId(String authorId) {
            return param("authorId", authorId);
        }

        public H5Inner setNickname(String nickname) {
            return param("nickname", nickname);
        }

        public H5Inner withNickname(String nickname) {
            return setNickname(nickname);
        }

        public H5Inner setFrom(String from) {
            return param("fromWhere", from);
        }

        /**
         * Booleans are sent as the strings "true" or "false".
         */
        public H5Inner setFromChat(boolean fromChat) {
            return param("from_chat", String.valueOf(fromChat));
        }

        public H5Inner withTransparent(boolean transparent) {
            return param("transparent", String.valueOf(transparent));
        }

        /**
         * This only switches whether getUrl and buildIntent add the common parameters through
         * buildUrl.
         */
        public H5Inner setFlag(boolean addCommonParams) {
            this.addCommonParams = addCommonParams;
            return this;
        }

        public H5Inner flag(boolean addCommonParams) {
            return setFlag(addCommonParams);
        }

        public H5Inner withFlag(boolean addCommonParams) {
            return setFlag(addCommonParams);
        }

        public H5Inner setAddCommonParams(boolean addCommonParams) {
            return setFlag(addCommonParams);
        }

        public H5Inner setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
            return this;
        }

        public H5Inner needLogin(boolean needLogin) {
            return setNeedLogin(needLogin);
        }

        public H5Inner setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public H5Inner showTitle(boolean showTitle) {
            return setShowTitle(showTitle);
        }

        public H5Inner showTitleBar(boolean showTitle) {
            return setShowTitle(showTitle);
        }

        public H5Inner setShowTitleBar(boolean showTitle) {
            return setShowTitle(showTitle);
        }

        public H5Inner showTopBar(boolean showTitle) {
            return setShowTitle(showTitle);
        }

        public H5Inner setTitleVisible(boolean showTitle) {
            return setShowTitle(showTitle);
        }

        public H5Inner setTitleEnabled(boolean showTitle) {
            return setShowTitle(showTitle);
        }

        /**
         * The value is inverted: setNoTitle(true) is setShowTitle(false), which buildIntent sends
         * as hideTopbar true.
         */
        public H5Inner setNoTitle(boolean noTitle) {
            return setShowTitle(!noTitle);
        }

        public H5Inner setShowShare(boolean showShare) {
            this.showShare = showShare;
            return this;
        }

        public H5Inner showShare(boolean showShare) {
            return setShowShare(showShare);
        }

        public H5Inner setShareEnabled(boolean showShare) {
            return setShowShare(showShare);
        }

        public H5Inner setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public H5Inner fullScreen(boolean fullScreen) {
            return setFullScreen(fullScreen);
        }

        public H5Inner withFullScreen(boolean fullScreen) {
            return setFullScreen(fullScreen);
        }

        public H5Inner setHalfScreen(boolean halfScreen) {
            this.halfScreen = halfScreen;
            return this;
        }

        public H5Inner halfScreen(boolean halfScreen) {
            return setHalfScreen(halfScreen);
        }

        public H5Inner setDialogMode(boolean dialogMode) {
            return setHalfScreen(dialogMode);
        }

        public H5Inner setImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        public H5Inner setCloseSelf(boolean closeSelf) {
            this.closeSelf = closeSelf;
            return this;
        }

        /**
         * Only the web view's own cache is used, so this keeps the default.
         */
        public H5Inner setCacheEnabled(boolean cacheEnabled) {
            return this;
        }

        /**
         * Pages outside the app's hosts are told apart by H5InnerActivity itself.
         */
        public H5Inner setExternalPage(boolean externalPage) {
            return this;
        }

        /**
         * The URL the page opens with, its parameters added.
         */
        public String getUrl() {
            // getUrl uses the raw URL, whereas buildIntent trims it first, and it applies
            // parameters whatever the scheme.
            return addCommonParams ? buildUrl(url, params) : urlAppendParms(url, params);
        }

        /**
         * The intent this builder stands for, or null when the URL is empty or a login is needed
         * and nobody is logged in.
         */
        public Intent buildIntent(Context context) {
            // This check comes before anything else, so a needLogin page with no logged-in uid
            // yields null and start does nothing.
            if (TextUtils.isEmpty(url) || (needLogin && TextUtils.isEmpty(UserUtils.getUid()))) {
                return null;
            }
            String target = url.trim();
            Intent intent = new Intent();
            if (!target.startsWith("http://") && !target.startsWith("https://")) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(target));
                intent.setClassName(context, SCHEME_ACTIVITY);
                return intent;
            }
            target = addCommonParams ? buildUrl(target, params) : urlAppendParms(target, params);
            // The priority is half-screen, then full-screen, then share. With both halfScreen and
            // showShare set, the half-screen activity opens and showShare has no effect.
            String activity = halfScreen ? HALF_H5_ACTIVITY : fullScreen ? FULL_H5_ACTIVITY : showShare ? SHARE_H5_ACTIVITY : H5_ACTIVITY;
            intent.setClassName(context, activity);
            intent.putExtra("URL", target);
            // The screen expects the inverse flag, so the default showTitle of true sends
            // hideTopbar false.
            intent.putExtra("hideTopbar", !showTitle);
            intent.putExtra("immerse", immersive);
            return intent;
        }

        public void start(Context context) {
            // A null context, as passed by the no-argument overloads, falls back to the app
            // context.
            Context ctx = context != null ? context : AppEnv.getContext();
            Intent intent = buildIntent(ctx);
            if (intent == null) {
                return;
            }
            // Starting an activity from a non-activity context requires NEW_TASK, or the platform
            // throws.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            // closeSelf is honoured only for an activity context; with the app context nothing is
            // finished.
            if (closeSelf && ctx instanceof Activity) {
                ((Activity) ctx).finish();
            }
        }

        /**
         * All start, launch, jump, open and startActivity overloads funnel into start(Context).
         */
        public void start() {
            start(null);
        }

        public void launch(Context context) {
            start(context);
        }

        public void launch() {
            start(null);
        }

        public void jump(Context context) {
            start(context);
        }

        public void jump() {
            start(null);
        }

        public void open(Context context) {
            start(context);
        }

        public void open() {
            start(null);
        }

        public void startActivity(Context context) {
            start(context);
        }
    }
}
