/*
 * Handles messages that WeChat shows in the app and routes the schema carried in the message's
 * extInfo. onShowMessageFromWX reads the WXAppExtendObject and starts MainActivity through
 * openMainActivity. It then either opens the schema right away with JumpUtils, or stores it in
 * OfflineDispatchManager under a path segment so it can be dispatched later. The lifecycle
 * overrides wrap the superclass calls in ActivityAgent trace markers.
 */
package com.ralratra.laiyu.wxapi;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bralefen.env.AppEnv;
import com.bralefen.lib.share.weixin.WXBaseActivity;
import com.bralefen.manager.LogManager;
import com.bralefen.utils.JumpUtils;
import com.alvevo.wedding.dispatch.OfflineDispatchManager;
import com.alvevo.wedding.home.ui.MainActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WXEntryActivity extends WXBaseActivity {

    @Override
    protected void onGetMessageFromWX() {
        super.onGetMessageFromWX();
    }

    /**
     * MainActivity is started in both branches; the return value depends only on debug mode. It is
     * true in debug mode, so the caller jumps to the schema at once, and false otherwise, so the
     * caller saves it for later.
     */
    private boolean openMainActivity(){
        if(!AppEnv.isDebugMode()){
            MainActivity.start2(this);
            LogManager.getInstance().log("wx_entry","mainactivity is not in task");
            return false;
        }else {
            MainActivity.start2(this);
            return true;
        }
    }

    @Override
    protected void onShowMessageFromWX(ShowMessageFromWX.Req req) {
        super.onShowMessageFromWX(req);
        // 从微信页面跳转过来
        WXMediaMessage wxMsg = req.message;
        // The cast assumes the message carries an app-extend object; any other media type throws
        // ClassCastException here.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer();
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);
        // The schema is the extInfo string, and every later branch depends on it.
        final String schema = obj.extInfo;
        if(openMainActivity()){
            JumpUtils.fromSchema(schema).start(this);
        }else { //如果MainActivity不在栈中的话，就把schema保存下来
            final Uri uri = Uri.parse(schema);
            if(uri!=null){
                final String funcName = uri.getPath();
                if(TextUtils.isEmpty(funcName))
                    return;
                // A path such as "/pay/detail" splits into ["", "pay", "detail"], so index 2 is
                // the second path segment. Paths with fewer than three pieces return without
                // storing anything.
                final String actions[] = funcName.split("/");
                if(actions.length<=2)
                    return;
                // The whole Uri is kept, keyed by the second path segment, for
                // OfflineDispatchManager to use later.
                OfflineDispatchManager.setPendingSchema(actions[2], uri);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The true and false trace calls bracket super.onCreate, so the tracer records how long
        // the superclass call takes.
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXEntryActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
