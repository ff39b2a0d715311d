/*
 * Builds login clients and runs the WeChat authorization flow. createOAuthApi gives a WXOAuthAPI
 * for every UserType; the non-WeChat types are turned away at isSupported. authorize either
 * reports a FAILED ShareResult straight to the listener, or parks the listener on WXApi and sends
 * a SendAuth request. The grant then arrives outside this class, and onNewIntent passes intents on
 * to WXApi so it can be handled.
 */
package com.bralefen.lib.user;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.weixin.WXApi;
import com.bralefen.lib.user.base.IOAuthAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Third-party login. Only WeChat is wired (its SDK is in the app); the other types report
 * themselves unsupported. A WeChat grant comes back through WXEntryActivity with the auth code in
 * oauthInfo.openID.
 */
public class UserSDK {

    public enum UserType {
        WXSESSION,
        QQ,
        QIHOO,
        CMIC,
        CUCC
    }

    /**
     * No switch on type: QQ, QIHOO, CMIC and CUCC also get a WXOAuthAPI, and its isSupported
     * returns false for them.
     */
    public static IOAuthAPI<ShareResult> createOAuthApi(Activity activity, UserType type) {
        return new WXOAuthAPI(activity, type);
    }

    /**
     * Builds a new instance on each call, so a listener set on an earlier instance is not carried
     * over.
     */
    public static IOAuthAPI<ShareResult> getOAuthAPI(Activity activity, UserType type) {
        return createOAuthApi(activity, type);
    }

    static class WXOAuthAPI implements IOAuthAPI<ShareResult> {
        private final Activity activity;
        private final UserType type;
        /**
         * May stay null; authorize checks for that before each failure report, so set it before
         * authorize to get any result.
         */
        private OauthListener<ShareResult> listener;

        WXOAuthAPI(Activity activity, UserType type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public boolean isSupported() {
            // Both must hold: the type is WXSESSION and the WeChat app is installed on the device.
            return type == UserType.WXSESSION && WXApi.get(activity).isWXAppInstalled();
        }

        @Override
        public void setOauthListener(OauthListener<ShareResult> listener) {
            this.listener = listener;
        }

        @Override
        public void authorize() {
            if (!isSupported()) {
                if (listener != null) {
                    // A WXSESSION client gets the not-installed message; any other type gets the
                    // unsupported one.
                    listener.onResult(new ShareResult(ShareResult.FAILED, type == UserType.WXSESSION ? "微信未安装" : "不支持"));
                }
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // "login" followed by the current millis, a new value on each call.
            req.state = "login" + System.currentTimeMillis();
            // Parked before sendReq so the answer can find it, and cleared when sending fails so
            // no stale listener stays pending.
            WXApi.setPendingOauth(listener);
            if (!WXApi.get(activity).sendReq(req)) {
                WXApi.setPendingOauth(null);
                if (listener != null) {
                    listener.onResult(new ShareResult(ShareResult.FAILED, "发送失败"));
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // WeChat answers through WXEntryActivity, not through activity results
        }

        @Override
        public void onNewIntent(Intent intent) {
            // Passes a null handler, so the answer goes through WXApi's own handling and the
            // pending listener.
            WXApi.get(activity).handleIntent(intent, null);
        }
    }
}
