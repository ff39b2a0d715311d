/*
 * Checks that the type is a WeChat one and that WeChat is installed. It then builds a WeChat
 * message from the ShareParam, parks the listener in WXApi and sends the request. Failures found
 * here reach the listener at once, while WeChat's own answer arrives later through
 * WXBaseActivity.onResp. The activity only supplies a context for WXApi.get.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares to a WeChat chat (WXSession) or to Moments (WXTimeLine) through the OpenSDK. WeChat
 * answers in WXEntryActivity (a WXBaseActivity), which hands the result to the listener set here.
 */
public class WXShareAPI implements IShareAPI {

    private final Activity activity;
    private final ShareSdk.ShareType type;
    private ShareCallBackListener listener;

    public WXShareAPI(Activity activity, ShareSdk.ShareType type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * QQ and QQZone fail this check, so for them isInstalled is false and share fails at once.
     */
    private boolean isWeChatType() {
        return type == ShareSdk.ShareType.WXSession || type == ShareSdk.ShareType.WXTimeLine;
    }

    @Override
    public void setShareListener(ShareCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isInstalled() {
        return isWeChatType() && WXApi.get(activity).isWXAppInstalled();
    }

    /**
     * There is no separate capability check: supported means a WeChat type with WeChat installed.
     */
    @Override
    public boolean isSupported() {
        return isInstalled();
    }

    @Override
    public void share(ShareParam param) {
        // Reported synchronously as FAILED, with one message for WeChat types and another for the
        // rest.
        if (!isSupported()) {
            if (listener != null) {
                listener.onShareResult(new ShareResult(ShareResult.FAILED, isWeChatType() ? "微信未安装" : "不支持"));
            }
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        // Type 3 sends imageData and type 1 sends text; anything else, including 2 and an unset 0,
        // sends webUrl as a web page.
        if (param.getMessageType() == ShareParam.TYPE_IMAGE) {
            message.mediaObject = new WXImageObject(param.getImageData());
        } else if (param.getMessageType() == ShareParam.TYPE_TEXT) {
            WXTextObject text = new WXTextObject();
            text.text = param.getText();
            message.mediaObject = text;
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = param.getWebUrl();
            message.mediaObject = page;
        }
        message.title = param.getTitle();
        message.description = param.getDescription();
        message.thumbData = param.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Moments for WXTimeLine, otherwise a chat.
        req.scene = type == ShareSdk.ShareType.WXTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Parked before sendReq so the answer can find it; the slot holds one listener, so this
        // replaces any earlier pending share.
        WXApi.pendingShare = listener;
        IWXAPI api = WXApi.get(activity);
        // A refused request is answered here and the slot cleared, since nothing was sent.
        if (!api.sendReq(req) && listener != null) {
            WXApi.pendingShare = null;
            listener.onShareResult(new ShareResult(ShareResult.FAILED, "分享失败"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // WeChat answers through WXEntryActivity, not through activity results
    }

    @Override
    public void onNewIntent(Intent intent) {
        // With no event handler given, nothing here receives the answer; it is handled in
        // WXBaseActivity.
        WXApi.get(activity).handleIntent(intent, null);
    }
}
