/*
 * Runs the room's plugin page in a full-size web view added to the container given to attach.
 * attach must come first: without a container init returns at once, and the page's setTips goes to
 * the listener registered there. init creates the view once and reloads the page on every call.
 * The page talks back by logging JSON to the console, which feeds the bridge, while room messages
 * and app results go in through callJs.
 */
package com.alvevo.wedding.h5plugin

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.bralefen.constants.H5UrlConstants
import com.alvevo.wedding.h5.CommonWebView
import com.alvevo.wedding.h5.IJSBridgeMethod
import com.alvevo.wedding.h5.JSBridge
import com.alvevo.wedding.h5.JSBridgeUtil
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.wallet.model.WXPayResultBean
import org.json.JSONObject

/**
 * The room's H5 plugin: a page over the host's room that gets the room's pass-through messages
 * and the results of what it asked the app for (authorization, a picture, a payment), and sets
 * the tips line through the bridge. Messages that carry "tips" set the line themselves.
 */
class H5PluginManager {

    private var container: ViewGroup? = null
    private var listener: H5PluginListener? = null
    private var webView: CommonWebView? = null
    private val bridge = JSBridge()

    fun attach(container: ViewGroup, listener: H5PluginListener) {
        this.container = container
        this.listener = listener
        // Registering under the same name replaces the earlier handler, so calling attach again
        // keeps only one.
        bridge.registerMethod("setTips", object : IJSBridgeMethod {
            override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
                this@H5PluginManager.listener?.onTipsChanged(params?.optString("text"))
            }
        })
    }

    /**
     * Loads the plugin page of the room once the room is open.
     */
    fun init(uid: String, liveId: String) {
        val container = container ?: return
        val view = webView ?: CommonWebView(container.context).also {
            it.settings.javaScriptEnabled = true
            it.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.message()?.let { msg -> bridge.dispatch(msg) }
                    // Returning true marks the message as handled, so WebView does not also write
                    // bridge messages to the system log.
                    return true
                }
            }
            bridge.bindWebView(it)
            container.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            webView = it
        }
        // For uid 1 and liveId 2 the page is loaded with "?uid=1&live_id=2" appended.
        view.loadUrl(Uri.parse(H5UrlConstants.INNER_URL_PREFIX + "sweet/live/plugin.html").buildUpon()
            .appendQueryParameter("uid", uid).appendQueryParameter("live_id", liveId).build().toString())
    }

    fun handleMsg(msg: BaseCustomMsgBean) {
        val data = msg.data ?: return
        val json = try {
            JSONObject(data)
        } catch (e: Exception) {
            // Data that is not a JSON object is dropped before it reaches the listener or the
            // page.
            return
        }
        if (json.has("tips")) {
            listener?.onTipsChanged(json.optString("tips"))
        }
        // The whole parsed message, tips included, still goes to the page.
        webView?.callJs("onRoomMessage", json.toString())
    }

    fun onAuthorizeResult(granted: Boolean) {
        result("onAuthorizeResult", JSONObject().put("granted", granted))
    }

    fun onChooseResult(resultCode: Int, data: Intent?) {
        // org.json drops a key put with null, so with no Intent or no Uri the reply holds only
        // "code".
        result("onChooseResult", JSONObject().put("code", resultCode).put("uri", data?.data?.toString()))
    }

    fun onPayResult(success: Boolean) {
        result("onPayResult", JSONObject().put("success", success))
    }

    fun onWxPayResult(bean: WXPayResultBean?) {
        bean ?: return
        result("onWxPayResult", JSONObject().put("code", bean.code).put("msg", bean.msg))
    }

    private fun result(name: String, data: JSONObject) {
        // Each result is sent with code 0 and an empty msg; the outcome is in data, e.g.
        // {"granted":false}.
        webView?.callJs(name, JSBridgeUtil.buildResponse(0, "", data))
    }
}
