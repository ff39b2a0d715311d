/*
 * Creates registered WeChat handles and holds, in two static slots, the one share and the one
 * login awaiting WeChat's answer.
 */
package com.bralefen.lib.share.weixin;

import android.content.Context;

import com.alvevo.wedding.AppConstants;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.base.IOAuthAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat OpenSDK handle, and the share or login waiting for WeChat's answer.
 */
public class WXApi {

    /**
     * Set by WXShareAPI before sending, then read and cleared by WXBaseActivity; a newer share
     * replaces an older one.
     */
    static ShareCallBackListener pendingShare;
    static IOAuthAPI.OauthListener<ShareResult> pendingOauth;

    public static IWXAPI get(Context context) {
        // Uses the application context, so the handle keeps no activity alive.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConstants.wxAppId, true);
        api.registerApp(AppConstants.wxAppId);
        return api;
    }

    public static void setPendingOauth(IOAuthAPI.OauthListener<ShareResult> listener) {
        pendingOauth = listener;
    }
}
