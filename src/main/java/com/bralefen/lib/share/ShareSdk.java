package com.bralefen.lib.share;

import android.app.Activity;

import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.share.weixin.WXShareAPI;

/**
 * Hands out the share API of a platform. Only WeChat is wired (its SDK is in the app); the QQ
 * types report themselves unsupported.
 */
public class ShareSdk {

    public enum ShareType {
        WXSession,
        WXTimeLine,
        QQ,
        QQZone
    }

    public static IShareAPI getShareAPI(ShareType type, Activity activity) {
        return new WXShareAPI(activity, type);
    }

    public static IShareAPI getShareApi(ShareType type, Activity activity) {
        return getShareAPI(type, activity);
    }
}
