/*
 * Receives WeChat's callbacks: every launch or new intent goes through the OpenSDK, which hands
 * requests from WeChat to onReq and answers to onResp. onResp turns the answer into a ShareResult,
 * clears the matching slot in WXApi, and hands the result to the waiting listener. Subclasses
 * override the two message hooks.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.base.IOAuthAPI;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat calls back (the app's wxapi.WXEntryActivity extends it): requests from WeChat
 * go to onShowMessageFromWX / onGetMessageFromWX, answers to a share or login go to the waiting
 * listener. It closes itself after each answer.
 */
public class WXBaseActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest call from WeChat.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // False means the OpenSDK couldn't handle the intent, so the screen closes at once.
        if (!WXApi.get(this).handleIntent(intent, this)) {
            finish();
        }
    }

    protected void onGetMessageFromWX() {
        finish();
    }

    protected void onShowMessageFromWX(ShowMessageFromWX.Req req) {
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests other than these two close the screen without a reply.
        if (req.getType() == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
            onGetMessageFromWX();
        } else if (req instanceof ShowMessageFromWX.Req) {
            onShowMessageFromWX((ShowMessageFromWX.Req) req);
        } else {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // ERR_OK is 0 and ERR_USER_CANCEL is -2, equal to SUCCESS and CANCELLED; other codes pass
        // through raw, so ERR_COMM (-1) reads as FAILED.
        int code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ShareResult.SUCCESS
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? ShareResult.CANCELLED : resp.errCode;
        ShareResult result = new ShareResult(code, resp.errStr);
        if (resp instanceof SendAuth.Resp) {
            // The slot is cleared before the callback, so a listener that starts another login
            // doesn't have it wiped.
            IOAuthAPI.OauthListener<ShareResult> listener = WXApi.pendingOauth;
            WXApi.pendingOauth = null;
            // Only a successful login carries OauthInfo; otherwise oauthInfo stays null.
            if (code == ShareResult.SUCCESS) {
                result.oauthInfo = new OauthInfo();
                result.oauthInfo.openID = ((SendAuth.Resp) resp).code;
                result.oauthInfo.accessTocken = ((SendAuth.Resp) resp).state;
            }
            if (listener != null) {
                listener.onResult(result);
            }
        } else {
            // Every answer that isn't a login answer is taken as a share answer.
            ShareCallBackListener listener = WXApi.pendingShare;
            WXApi.pendingShare = null;
            if (listener != null) {
                listener.onShareResult(result);
            }
        }
        finish();
    }
}
