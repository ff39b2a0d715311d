package com.alvevo.wedding.h5;

import android.text.TextUtils;

import com.bralefen.utils.LivingLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages call native methods by logging {"method":name,"callbackId":id,"params":{...}} to the
 * console; the answer goes back through CommonWebView.callJs(callbackId, response). A call without
 * a callbackId hands the method an empty one.
 */
public class JSBridge {
    private static final String TAG = "js_bridge";

    private final Map<String, IJSBridgeMethod> methods = new HashMap<>();
    private CommonWebView webView;

    public void registerMethod(String name, IJSBridgeMethod method) {
        methods.put(name, method);
    }

    public void bindWebView(CommonWebView webView) {
        this.webView = webView;
    }

    public void dispatch(String msg) {
        JSONObject json;
        try {
            json = new JSONObject(msg);
        } catch (Exception e) {
            LivingLog.e(TAG, "not a bridge message: " + msg);
            return;
        }
        String name = json.optString("method");
        String callbackId = json.optString("callbackId", "");
        IJSBridgeMethod method = methods.get(name);
        if (method == null) {
            if (webView != null && !TextUtils.isEmpty(callbackId)) {
                webView.callJs(callbackId, JSBridgeUtil.buildResponse(-1, "unknown method: " + name, null));
            }
            return;
        }
        method.handle(name, callbackId, json.optJSONObject("params"));
    }
}
