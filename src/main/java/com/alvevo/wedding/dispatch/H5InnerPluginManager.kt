/*
 * Connects a web page shown in a CommonWebView to native features of the app. Raw JS messages
 * enter through dispatchBridgeMessage, and JSBridge routes them by name to the handler objects
 * that registerBridgeMethods installs. Each handler answers by passing the page's callback id and
 * a JSON payload to sendToWebPage. attach has to run first, because it sets the weak activity
 * reference, the web view and the view model, starts the recharge observers and registers the
 * handlers. Slower flows such as WeChat binding, sharing, avatar upload, real-name checks and
 * recharge store the page's callback id in a field and answer through it later. Recharge moves
 * from a pre-check to order creation, then through the WeChat or Alipay SDK and a server query,
 * and ends with a result sent to the page.
 */
package com.alvevo.wedding.dispatch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alipay.sdk.app.PayTask
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.getInsetsTop
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.constants.HttpConstants
import com.bralefen.env.AppEnv
import com.bralefen.finder.Finder
import com.bralefen.kotlin.Failure
import com.bralefen.lib.share.base.ShareCallBackListener
import com.bralefen.lib.share.base.ShareResult
import com.bralefen.lib.user.UserSDK
import com.bralefen.lib.user.base.IOAuthAPI
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.HttpUtils
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.MediaStoreCompat
import com.bralefen.utils.NotificationUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.dispatch.model.BindWeChatPayResult
import com.alvevo.wedding.dispatch.model.BindWeChatPayService
import com.alvevo.wedding.dispatch.model.DispatchNotificationEvent
import com.alvevo.wedding.dispatch.model.H5InnerPluginViewModel
import com.alvevo.wedding.dispatch.model.RefreshWebDataEvent
import com.alvevo.wedding.h5.CommonWebView
import com.alvevo.wedding.h5.IJSBridgeMethod
import com.alvevo.wedding.h5.JSBridge
import com.alvevo.wedding.h5.JSBridgeUtil
import com.alvevo.wedding.home.ui.IMFloatRecommendView
import com.alvevo.wedding.home.ui.IMRecommendCountEvent
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.setting.PushSettingConfirmActivity
import com.alvevo.wedding.share.ShareClickListener
import com.alvevo.wedding.share.ShareContentBean
import com.alvevo.wedding.share.ShareDialog
import com.alvevo.wedding.share.ShareUtil
import com.alvevo.wedding.share.WDShareType
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.VerifyRealNameActivity
import com.alvevo.wedding.user.ui.DialogUploadAvatarFragment
import com.alvevo.wedding.utils.RiskReportType
import com.alvevo.wedding.utils.YiDunUtils
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.RechargeActivity
import com.alvevo.wedding.wallet.RechargeResultBean
import com.alvevo.wedding.wallet.model.ChargeOrderResultBean
import com.alvevo.wedding.wallet.model.FirstChargeCheckService
import com.alvevo.wedding.wallet.model.PayResult
import com.alvevo.wedding.wallet.model.WXPayResultBean
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference

/**
 * Implements WeakHandler.IHandler so the Alipay worker thread can post its result back through
 * handler into handleMessage. The class is open so subclasses can override canClosePage and add
 * their own bridge methods.
 */
open class H5InnerPluginManager : WeakHandler.IHandler {

    val jsBridge = JSBridge()
    /**
     * Held weakly so the manager does not keep a finished activity alive. Every handler that needs
     * a UI context reads it and quietly does nothing once it has been cleared.
     */
    var activityRef: WeakReference<FragmentActivity>? = null
        private set
    /**
     * Every reply to the page goes through this view. While it is null, sendToWebPage does nothing
     * and replies are dropped.
     */
    var webView: CommonWebView? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Each flow keeps one pending callback id. A second call of the same bridge method overwrites
     * the id, so only the latest caller is answered. Most of these ids are cleared after one
     * reply.
     */
    private var bindWeChatCallback: String? = null
    private var shareCallback: String? = null
    private var uploadAvatarCallback: String? = null
    private var refreshCallback: String? = null
    private var rechargeCallback: String? = null
    private var authCallback: String? = null

    // 是否需要刷新数据
    private var needRefresh = false

    private var closing = false

    /**
     * Set to true by sendRechargeResult when a successful result passes through. The shown code
     * never resets it, so it stays true for the rest of this manager's life.
     */
    private var rechargeSucceeded = false

    /**
     * Labels for the share report sent in shareResultListener. Link and poster shares set them
     * before sharing. Text shares (type 1) leave them unchanged, so the report reuses the previous
     * values.
     */
    private var shareTitle = "分享链接"
    private var shareChannel = "微信"

    private var wxApi: IWXAPI? = null
    /**
     * The request is kept so onWeChatPayResult can match an incoming result's prepayId against
     * this manager's own order and ignore any other payment.
     */
    private var payReq: PayReq? = null

    /**
     * Obtained in attach and scoped to the activity. It holds the chosen payType, the current
     * rechargeOrder and the LiveData that observeRechargeResults watches.
     */
    private var viewModel: H5InnerPluginViewModel? = null

    /**
     * Only one room is tracked. Joining another room overwrites this value, and leaving clears it.
     * onRoomMessage and leaveJoinedRoom both depend on it.
     */
    private var joinedLiveId: String? = null

    private val handler = WeakHandler(this)

    private val closePageMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            // canClosePage lets a subclass refuse the close. When it allows it, closing is set
            // before finish so the state is already updated while the activity shuts down.
            if (canClosePage()) {
                closing = true
                activityRef?.get()?.finish()
            }
        }
    }

    private val immerseMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String, params: JSONObject?) {
            val json = JSONObject()
            try {
                // Gives the page the top inset from getInsetsTop so it can pad its content under
                // the status bar in immersive layouts.
                json.put("insetsTop", getInsetsTop())
                sendToWebPage(callbackId, json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private val httpHeaderMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String, params: JSONObject?) {
            // Copies each entry of the native HTTP header map into one flat JSON object, so the
            // page can send the same headers on its own requests.
            val headers = HttpUtils.getHeaderMap()
            val json = JSONObject()
            try {
                val entries = headers.entries
                for (ent in entries) {
                    json.put(ent.key, ent.value)
                }
                sendToWebPage(callbackId, json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }

    // 绑定微信
    private val bindWeChatMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            // Without a callback id the result could never be reported, so the binding flow is not
            // started at all.
            if (TextUtils.isEmpty(callbackId)) {
                return
            }
            bindWeChatCallback = callbackId
            bindWeChatPay()
        }
    }

    // 打开聊天
    private val callChatMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            if (params == null) {
                return
            }
            // The whole params object is parsed as a UserOperatorBean. If parsing fails nothing
            // opens. A null nickname is passed on as an empty string, and the source is always
            // tagged "h5".
            val userOperatorBean = JSONUtils.fromJson(UserOperatorBean::class.java, params.toString())
            if (null != userOperatorBean) {
                openChatActivity(userOperatorBean.uid,
                        userOperatorBean.nickname ?: "",
                        userOperatorBean, "h5")
            }
        }
    }

    // 打开分享
    private val callShareMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            shareCallback = callbackId
            val activity = activityRef?.get() ?: return
            // shareTo defaults to "all", and values other than "all", "wx" and "wxGroup" share
            // nothing. The integer "type" selects the content: 1 for text, 2 for a link card and 3
            // for an image. Any other value shares nothing.
            val shareType = params!!.optString("shareTo", "all")
            val shareImageStr = params.optString("imageStr")
            val shareTitle = params.optString("title")
            val shareContent = params.optString("content")
            val shareSchema = params.optString("schema")
            val sharePhoto = params.optString("photo")
            val jump2Page = params.optInt("type")

            if ("all" == shareType) {
                val shareClickListener = object : ShareClickListener {
                    override fun onShareClick(shareType: WDShareType) {
                        // Only the two WeChat targets are handled here. Any other choice made in
                        // the dialog is ignored.
                        if (shareType == WDShareType.WX) {
                            // 微信好友
                            shareByWeChat(jump2Page, shareTitle, shareContent, sharePhoto,
                                    shareSchema, shareImageStr)
                        } else if (shareType == WDShareType.WX_GROUP) {
                            // 朋友圈
                            shareByWeChatMoments(jump2Page, shareTitle, shareContent, sharePhoto,
                                    shareSchema, shareImageStr)
                        }
                    }
                }
                ShareDialog(activity, shareClickListener).show()
            } else if ("wx" == shareType) {
                shareByWeChat(jump2Page, shareTitle, shareContent, sharePhoto,
                        shareSchema, shareImageStr)
            } else if ("wxGroup" == shareType) {
                shareByWeChatMoments(jump2Page, shareTitle, shareContent, sharePhoto,
                        shareSchema, shareImageStr)
            }
        }
    }

    // 充值下单
    private val rechargeMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            val packId: String?
            val rmb: Long
            val type: Int
            if (params != null) {
                packId = params.optString("pack_id")
                rmb = params.optLong("rmb")
                type = params.optInt("type")
                var from = params.optString("from")
                // An order needs a positive type and either a positive amount or a pack id. For
                // example, {type:1, rmb:0, pack_id:""} is rejected, while {type:1, pack_id:"p1"}
                // or {type:2, rmb:600} goes ahead.
                if ((type > 0) && (rmb > 0 || !TextUtils.isEmpty(packId))) {
                    if (TextUtils.isEmpty(from)) {
                        from = "h5"
                    }
                    val finalFrom = from
                    // checkRechargeThenRun may first show a confirmation tip, and the order is
                    // created only after the user confirms. payType is stored before the order
                    // because handleChargeOrder reads it to pick the payment SDK.
                    checkRechargeThenRun(packId, rmb, type) {
                        // 记录支付方式
                        viewModel?.payType?.value = type
                        showAlbumLoading()
                        viewModel?.createChargeOrder(packId, rmb, type, finalFrom)
                        needRefresh = true
                    }
                }
            }
            // This id is answered later, and then cleared, by sendRechargeResult. That happens
            // when payment ends or when onActivityRechargeResult reports back.
            rechargeCallback = callbackId
        }

    }

    // 是否已实名认证
    private val authenticationMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            // A user who is not logged in (empty uid) gets false at once. A user who is already
            // verified gets true at once. Anyone else is sent to VerifyRealNameActivity, and the
            // answer arrives later when the host calls sendAuthResult.
            authCallback = callbackId
            val uid = UserUtils.getUid()
            if (!TextUtils.isEmpty(uid)) {
                // 已实名认证则直接把结果回调给H5，无需进入后续流程
                if (UserUtils.isNameVerified()) {
                    ToastUtils.showToast(AppEnv.getContext(), "已经实名认证")
                    sendAuthResult(true)
                } else {
                    var from = params?.optString("from")
                    if (TextUtils.isEmpty(from)) {
                        from = "h5"
                    }
                    val activity = activityRef?.get() ?: return
                    // 打开实名认证
                    VerifyRealNameActivity.start(activity, from)
                }
            } else {
                sendAuthResult(false)
            }
        }

    }

    // 通知
    private val notificationMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            if (params != null) {
                // Each known name posts a DispatchNotificationEvent with a fixed code from 1 to 6,
                // or a dedicated event, on the shared event bus. Unknown names and a null params
                // object are ignored.
                val name = params.optString("name")
                if (TextUtils.equals(name, "refreshFreeLinkmicCard")) {
                    // 刷新免费连麦卡
                    EventBusManager.getInstance().bus.post(DispatchNotificationEvent(1))
                } else if (TextUtils.equals(name, "refreshWallet")) {
                    // 刷新钱包数据
                    EventBusManager.getInstance().bus.post(DispatchNotificationEvent(2))
                } else if (TextUtils.equals(name, "refreshMine")) {
                    // 刷新我页面
                    EventBusManager.getInstance().bus.post(DispatchNotificationEvent(3))
                } else if (TextUtils.equals(name, "refreshProfile")) {
                    // 刷新个人主页
                    EventBusManager.getInstance().bus.post(DispatchNotificationEvent(4))
                } else if (TextUtils.equals(name, "recommendColdTime")) {
                    // 推荐冷却时间
                    val coldTime = params.optLong("cold_time")
                    LogManager.getInstance().log("im_rec", "h5, cold_time:$coldTime")
                    // A missing or zero cold_time reads as 0, so neither the view nor the bus is
                    // updated.
                    if (coldTime > 0) {
                        IMFloatRecommendView.setColdTime(coldTime)
                        EventBusManager.getInstance().bus.post(IMRecommendCountEvent(coldTime))
                    }
                } else if (TextUtils.equals(name, "refreshRecommend")) {
                    // 刷新推荐页
                    EventBusManager.getInstance().bus.post(DispatchNotificationEvent(5))
                } else if (TextUtils.equals(name, "refreshAllWebView")) {
                    // 刷新数据
                    val data = params.optString("data")
                    // This event only spreads the data across the app. Pages that registered
                    // through the refreshAllWebView bridge method receive it when sendDataToWeb is
                    // called.
                    if (!TextUtils.isEmpty(data)) {
                        EventBusManager.getInstance().bus.post(RefreshWebDataEvent(data))
                    }
                } else if (TextUtils.equals(name, "refreshSignIn")) {
                    // 签到后页面(H5)刷新数据
                    EventBusManager.getInstance().bus.post(DispatchNotificationEvent(6))
                }
            }
        }

    }

    // 刷新数据
    private val refreshWebViewMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            // The id is only remembered here and never cleared. This lets sendDataToWeb push data
            // to the page any number of times.
            if (!TextUtils.isEmpty(callbackId)) {
                refreshCallback = callbackId
            }
        }

    }

    // 日志
    private val nativeLogMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
        }
    }

    // 数据统计
    private val qdasMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            if (params != null) {
                val key = params.optString("key")
                if (!TextUtils.isEmpty(key)) {
                    // The key is required. The value is passed as given, and optJSONObject yields
                    // null when "value" is missing or is not an object.
                    Finder.onEventWithParams(key, params.optJSONObject("value"))
                }
            }
        }
    }

    // 消息推送是否打开
    private val checkPushMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            // A reply is the only effect of this method, so a call without a callback id is
            // skipped.
            if (TextUtils.isEmpty(callbackId)) {
                return
            }
            val isOpen = NotificationUtils.isNotificationEnabled()
            val json = JSONObject()
            try {
                json.put("is_open", isOpen)
                sendToWebPage(callbackId!!, json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    // 消息推送设置
    private val pushSettingMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            activityRef?.get()?.let {
                PushSettingConfirmActivity.start(it)
            }
        }
    }

    // 申请连线
    private val linkApplyMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
        }
    }

    private val saveImageMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            if (params != null) {
                val activity = activityRef?.get() ?: return
                // Nothing is saved unless storage permission is granted, and a refusal is silent.
                // Entries in "images" that are not strings are skipped. Each string's array index
                // goes into its file name, so images saved in the same millisecond still get
                // distinct names.
                PermissionManager().requestStoragePermission(activity, object : PermissionManager.PermissionRequstCallBack {
                    override fun onFail() {}

                    override fun onSuccess() {
                        val images = params.optJSONArray("images")
                        if (images != null) {
                            for (i in 0 until images.length()) {
                                val image = images.get(i)
                                if (image is String) {
                                    saveBase64Image(image, i)
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    private val getYdTokenMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            // 获取易盾token，在主线程回调给H5
            YiDunUtils.fetchToken(RiskReportType.RISK_REPORT_TYPE_H5) {
                ThreadUtils.runOnUiThread {
                    val value = JSONObject()
                    try {
                        value.put("ydToken", AppEnv.getExtraInfo())
                        sendToWebPage(callbackId!!, value)
                        AppEnv.setExtraInfo("")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private val joinRoomMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            if (params != null) {
                // A type of 0 joins the room and a type of 1 leaves it. Any other type, and an
                // empty live_id, are ignored. joinedLiveId is set before the join completes, so
                // room messages are routed even if the join later fails.
                val type = params.optInt("type")
                val liveId = params.optString("live_id")
                if (!TextUtils.isEmpty(liveId)) {
                    if (type == 0) {
                        // 加入直播间
                        joinedLiveId = liveId
                        joinIMRoom(liveId, callbackId)
                    } else if (type == 1) {
                        // 离开直播间
                        quitIMRoom(liveId, callbackId)
                        joinedLiveId = null
                    }
                }
            }
        }

    }

    // H5上传头像
    private val callUploadAvatarMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            // The dialog does the upload itself. The host reports the outcome through
            // sendUploadAvatarResult, which answers this id.
            uploadAvatarCallback = callbackId
            openUploadAvatarDialog()
        }

    }

    // H5充值
    private val callRechargeMethod: IJSBridgeMethod = object : IJSBridgeMethod {
        override fun handle(method: String?, callbackId: String?, params: JSONObject?) {
            // A type of "1" opens the full-screen recharge page, and anything else opens the
            // half-screen one. from falls back to "h5". The outcome comes back through
            // onActivityRechargeResult.
            rechargeCallback = callbackId
            var from = params?.optString("from", "") ?: ""
            if (TextUtils.isEmpty(from)) {
                from = "h5"
            }
            val reason = params?.optString("reason", "") ?: ""
            val type = params?.optString("type", "") ?: ""
            // 大厅充值界面（默认是弹窗式）
            openRechargePage(from, reason, "1" == type)
            // This is marked before any result is known, so the host sees a refresh request even
            // if the user closes the recharge page without paying.
            needRefresh = true
        }

    }

    /**
     * Authorizes through the WeChat session OAuth API and then calls the bind service with the
     * returned credentials. Every ending, including an unsupported API or a failed authorization,
     * answers the pending bindWeChatCallback exactly once.
     */
    private fun bindWeChatPay() {
        val activity = activityRef?.get() ?: return
        val oAuthAPI = UserSDK.getOAuthAPI(activity, UserSDK.UserType.WXSESSION)
        if (null == oAuthAPI) {
            ToastUtils.showToast(AppEnv.getContext(), "暂时不支持此种认证方式")
            sendBindWeChatCallback(false)
            return
        }
        if (!oAuthAPI.isSupported()) {
            ToastUtils.showToast(AppEnv.getContext(), "暂时不支持此种认证方式")
            sendBindWeChatCallback(false)
            return
        }

        oAuthAPI.setOauthListener(object : IOAuthAPI.OauthListener<ShareResult> {
            override fun onResult(result: ShareResult) {
                if (0 == result.code) {
                    // 成功，调用绑定接口
                    val bindService = BindWeChatPayService()
                    // oauthInfo's openID and accessTocken are passed to the bind service in this
                    // order. The service's boolean result is relayed to the page unchanged.
                    val weChatBindCode = result.oauthInfo.openID
                    val weChatBindUnionId = result.oauthInfo.accessTocken
                    bindService.bind(
                            11, weChatBindCode, weChatBindUnionId,
                            object : BindWeChatPayResult {
                                override fun onResult(bResult: Boolean) {
                                    sendBindWeChatCallback(bResult)
                                }

                            }
                    )
                } else {
                    sendBindWeChatCallback(false)
                    ToastUtils.showToast(AppEnv.getContext(), result.msg)
                    LogManager.getInstance().log("h5_inner_plugin",
                            "bindWeChatPay failed, code:" + result.code + ", msg:" + result.msg)
                }
            }

        })
        oAuthAPI.authorize()
    }

    /**
     * Safe to call when no dialog was ever created or when it is already hidden.
     */
    private fun dismissLoading() {
        val loading = loadingDialog
        if (null != loading) {
            if (loading.isShowing) {
                loading.dismiss()
            }
        }
    }

    /**
     * Joins the IM group whose id equals the live id, with an empty join message. Failures are
     * always logged. The page hears about success or failure only when a callback id was given.
     */
    private fun joinIMRoom(liveId: String, callbackId: String?) {
        V2TIMManager.getInstance().joinGroup(liveId, "", object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                if (null != callbackId) {
                    sendLiveResult(callbackId, liveId, false, "join, code = $code, desc = $desc")
                }
                LogManager.getInstance().log("h5_inner_plugin", "h5 join err liveId = $liveId, code = $code, desc = $desc")
            }

            override fun onSuccess() {
                LivingLog.e("h5_inner_plugin", "h5 join success, liveId = $liveId")
                if (null != callbackId) {
                    sendLiveResult(callbackId, liveId, true, "join")
                }
            }
        })
    }

    /**
     * Shared reply format for both join and quit: live_id, success, and a message that carries the
     * error code and description on failure.
     */
    private fun sendLiveResult(callbackId: String, liveId: String, success: Boolean, msg: String) {
        val retObj = JSONObject()
        try {
            retObj.put("live_id", liveId)
            retObj.put("success", success)
            retObj.put("message", msg)
            sendToWebPage(callbackId, retObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps data in a bridge response with status 0 and an empty message, then calls the page-side
     * callback named by callbackId.
     */
    private fun sendToWebPage(callbackId: String, data: JSONObject?) {
        webView?.callJs(callbackId, JSBridgeUtil.buildResponse(0, "", data))
    }

    /**
     * Observes with the activity as lifecycle owner, so updates stop when it is destroyed. Order
     * creation leads to handleChargeOrder. The charge query leads to onRechargeSuccess or
     * onRechargeFailed. Both failure paths hide the loading dialog and answer the page.
     */
    private fun observeRechargeResults() {
        val activity = activityRef?.get() ?: return
        viewModel?.chargeOrderResult?.observe(activity, Observer {
            it.either(fun(error: Failure.FailureCodeMsg) {
                // 创建订单失败
                dismissLoading()
                ToastUtils.showToast(AppEnv.getContext(), error.message)
                onRechargeFailed()
            }, fun(result: ChargeOrderResultBean) {
                // 创建订单成功
                handleChargeOrder(result)
            })
        })
        viewModel?.chargeQueryResult?.observe(activity, Observer {
            it.either(fun(error: Failure.FailureCodeMsg) {
                // 订单查询失败
                ToastUtils.showToast(AppEnv.getContext(), error.message)
                dismissLoading()
                onRechargeFailed()
            }, fun(success: Boolean) {
                // 订单查询成功
                dismissLoading()
                ToastUtils.showToast(AppEnv.getContext(), "充值成功")
                onRechargeSuccess()
            })
        })
    }


    /**
     * Answers the pending bind request once and clears it. A second call with no pending id does
     * nothing.
     */
    private fun sendBindWeChatCallback(bResult: Boolean) {
        val callback = bindWeChatCallback ?: return
        val json = JSONObject()
        try {
            json.put("success", bResult)
            sendToWebPage(callback, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        bindWeChatCallback = null
    }

    // 从H5打开充值
    private fun openRechargePage(from: String, reason: String, full: Boolean) {
        val activity = activityRef?.get() ?: return
        if (full) {
            // 大厅充值界面（全屏式）
            RechargeActivity.start(activity, from, reason)
        } else {
            // 弹窗支付（默认方式）
            HalfRechargeActivity.start(activity, from, reason)
        }
    }

    /**
     * The dialog is created lazily on first use and then reused, with its text replaced on each
     * call. If the activity is gone when the dialog would be created, nothing is shown.
     */
    private fun showLoading(loadingText: String) {
        if (null == loadingDialog) {
            val activity = activityRef?.get() ?: return
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.setTextVisible(true)
        }
        loadingDialog?.setText(loadingText)
        loadingDialog?.show()
    }

    private fun showAlbumLoading() {
        val loadingText = StringUtils.getString(R.string.album__loading)
        showLoading(loadingText)
    }

    /**
     * Asks the view model whether this recharge needs a warning. An empty tip runs the callback at
     * once. A non-empty tip shows a dialog that cannot be dismissed, and the callback runs only on
     * confirm. Cancel drops the recharge, and so does a missing activity when a tip exists.
     */
    private fun checkRechargeThenRun(packId: String?, rmb: Long, type: Int, callback: () -> Unit) {
        viewModel?.checkCharge(packId, rmb, type) {
            if (!TextUtils.isEmpty(it?.tip)) {
                activityRef?.get()?.let { activity ->
                    val dialog = CustomDialogNew(activity)
                    dialog.setTitleText("温馨提示")
                    dialog.setContent(it?.tip)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.setDismissListener(object : CustomDialogNew.DismissListener {
                        override fun trigger(`object`: Any?) {}

                        override fun onConfirm() {
                            callback.invoke()
                        }

                        override fun onCancel() {}

                    })
                    dialog.show()
                }
            } else {
                callback.invoke()
            }
        }
    }

    /**
     * The success flag is recorded even when no page is waiting. The bean is serialized with
     * JSONUtils and re-parsed into a JSONObject, so the page receives the same field names the
     * bean serializes to.
     */
    private fun sendRechargeResult(rechargeResult: RechargeResultBean) {
        if (rechargeResult.success) {
            rechargeSucceeded = true
        }
        val callback = rechargeCallback ?: return
        try {
            val resultStr = JSONUtils.toJson(rechargeResult)
            val resultObj = JSONObject(resultStr)
            sendToWebPage(callback, resultObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        rechargeCallback = null
    }

    /**
     * Reuses the id registered by refreshAllWebView and keeps it for later pushes. Does nothing if
     * the page never registered.
     */
    fun sendDataToWeb(data: String) {
        refreshCallback?.let {
            val json = JSONObject()
            try {
                json.put("data", data)
                sendToWebPage(it, json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Public so that subclasses and hosts can add their own handlers on the same bridge.
     */
    fun registerBridgeMethod(name: String, method: IJSBridgeMethod) {
        jsBridge.registerMethod(name, method)
    }

    /**
     * These strings are the method names the page uses in its bridge messages.
     */
    private fun registerBridgeMethods() {
        registerBridgeMethod("closePage", closePageMethod)
        registerBridgeMethod("getImmerse", immerseMethod)
        registerBridgeMethod("getHttpHeader", httpHeaderMethod)
        registerBridgeMethod("bindWeChatPay", bindWeChatMethod)
        registerBridgeMethod("callChat", callChatMethod)
        registerBridgeMethod("callShare", callShareMethod)
        registerBridgeMethod("callUploadAvatar", callUploadAvatarMethod)
        registerBridgeMethod("callRecharge", callRechargeMethod)
        registerBridgeMethod("recharge", rechargeMethod)
        registerBridgeMethod("authentication", authenticationMethod)
        registerBridgeMethod("notification", notificationMethod)
        registerBridgeMethod("nativeLog", nativeLogMethod)
        registerBridgeMethod("qdas", qdasMethod)
        registerBridgeMethod("checkPush", checkPushMethod)
        registerBridgeMethod("pushSetting", pushSettingMethod)
        registerBridgeMethod("linkApply", linkApplyMethod)
        registerBridgeMethod("saveImage", saveImageMethod)
        registerBridgeMethod("getYDToken", getYdTokenMethod)
        registerBridgeMethod("joinRoom", joinRoomMethod)
        registerBridgeMethod("refreshAllWebView", refreshWebViewMethod)
    }

    /**
     * Unlike the other replies, this one targets the fixed JS callback "roomMessage" instead of a
     * callback id. The message data string is parsed into a nested object, and a parse failure is
     * swallowed.
     */
    private fun sendRoomMessage(msgBean: BaseCustomMsgBean) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", msgBean.type)
            jsonObject.put("timestamp", msgBean.timestamp)
            jsonObject.put("data", JSONObject(msgBean.data))
            webView?.callJs("roomMessage", JSBridgeUtil.buildResponse(0, "", jsonObject))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the Base64 text into a bitmap, and input that does not decode to a bitmap saves
     * nothing. The file is named h5image_<millis>_<index>.jpg and written as a JPEG at quality 100
     * into the pictures collection, for example h5image_1700000000000_2.jpg for the third image.
     */
    private fun saveBase64Image(base64Str: String, sequence: Int) {
        val decode = Base64.decode(base64Str, Base64.DEFAULT)
        val decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        if (decodeByteArray != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val mImageName = "h5image_" + currentTimeMillis + "_" + sequence + ".jpg"

            val uri = MediaStoreCompat.saveBitmap(
                MediaStoreCompat.DIR_TYPE.PICTURE,
                mImageName, decodeByteArray, Bitmap.CompressFormat.JPEG, 100,true
            )

            if (uri != null) {
                var mCurrentPath = uri.path
                if ("content" == uri.scheme) {
                    mCurrentPath = "/sdcard/DCIM/" + FileUtils.APP_DIR_NAME + File.separator + mImageName
                }
                ThreadUtils.runOnUiThread {
                }
            } else {
                ThreadUtils.runOnUiThread {
                }
            }

        }
    }

    /**
     * jump2Page picks the WeChat friend share. 1 sends plain text, but only when content is
     * non-empty. 2 sends a link card built from title, content, icon and schema. 3 sends the image
     * string, but only when it is non-empty. Other values do nothing.
     */
    private fun shareByWeChat(
            jump2Page: Int, title: String, content: String, icon: String,
            schema: String, imageStr: String
    ) {
        val activity = activityRef?.get() ?: return
        when (jump2Page) {
            1 -> if (!TextUtils.isEmpty(content)) {
                ShareUtil.instance.shareTextToSession(activity, content, shareResultListener)
            }
            2 -> {
                shareTitle = "分享链接"
                shareChannel = "微信"
                ShareUtil.instance.shareContentToSession(activity, ShareContentBean(title, content, icon, schema),
                        shareResultListener)
            }
            3 -> {
                shareTitle = "分享海报"
                shareChannel = "微信"
                if (!TextUtils.isEmpty(imageStr)) {
                    ShareUtil.instance.shareImageToSession(activity, imageStr, shareResultListener)
                }
            }
        }
    }

    /**
     * Same dispatch as shareByWeChat, but posting to Moments, and link and poster shares record
     * the Moments channel for the report.
     */
    private fun shareByWeChatMoments(
            jump2Page: Int, title: String, content: String, icon: String,
            schema: String, imageStr: String
    ) {
        val activity = activityRef?.get() ?: return
        when (jump2Page) {
            1 -> if (!TextUtils.isEmpty(content)) {
                ShareUtil.instance.shareTextToTimeline(activity, content, shareResultListener)
            }
            2 -> {
                shareTitle = "分享链接"
                shareChannel = "朋友圈"
                ShareUtil.instance.shareContentToTimeline(activity, ShareContentBean(title, content, icon, schema),
                        shareResultListener)
            }
            3 -> {
                shareTitle = "分享海报"
                shareChannel = "朋友圈"
                if (!TextUtils.isEmpty(imageStr)) {
                    ShareUtil.instance.shareImageToTimeline(activity, imageStr, shareResultListener)
                }
            }
        }
    }

    /**
     * Declared after the share methods but initialized with the instance, so it already exists
     * when they run. A result code of 0 counts as success for the report. The page gets an empty
     * object whatever the outcome, and shareCallback is kept for later shares.
     */
    private val shareResultListener = object : ShareCallBackListener {
        override fun onShareResult(shareResult: ShareResult) {
            LivingLog.e("h5_inner_plugin", "shareresult: " + shareResult
                    + ", shareResultCallback:" + shareCallback)
            if (shareResult.code == 0) {
                FinderEventManager.reportShareActivity(shareTitle, shareChannel, true)
            } else {
                FinderEventManager.reportShareActivity(shareTitle, shareChannel, false)
            }
            shareCallback?.let {
                sendToWebPage(it, JSONObject())
            }
        }
    }

    /**
     * Removes any existing "select_avatar" fragment in the same transaction that shows the new
     * one, so two avatar dialogs are never stacked.
     */
    private fun openUploadAvatarDialog() {
        val activity = activityRef?.get()?: return
        val dialogFragment = DialogUploadAvatarFragment()
        val supportFragmentManager = activity.supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        val findFragmentByTag = supportFragmentManager.findFragmentByTag("select_avatar")
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag)
        }
        dialogFragment.show(beginTransaction, "select_avatar")
        EventManager.trackValueEvent("upload_pic_click", "h5_pic_icon")
    }

    /**
     * One-shot reply for callUploadAvatar. It is ignored when no request is pending.
     */
    fun sendUploadAvatarResult(bResult: Boolean) {
        val callback = uploadAvatarCallback ?: return
        val data = JSONObject()
        try {
            data.put("success", bResult)
            sendToWebPage(callback, data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        uploadAvatarCallback = null
    }

    /**
     * One-shot reply for authentication. It is called internally for immediate answers and by the
     * host after the verification screen closes.
     */
    fun sendAuthResult(bResult: Boolean) {
        val callback = authCallback ?: return
        val json = JSONObject()
        try {
            json.put("success", bResult)
            sendToWebPage(callback, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        authCallback = null
    }

    /**
     * Payment SDK success is not trusted on its own. The server is queried, and the answer arrives
     * through chargeQueryResult. sync only decides whether a loading dialog is shown while
     * waiting.
     */
    private fun onPaySuccess(sync: Boolean) {
        if (sync) {
            val loadingText = StringUtils.getString(R.string.payment_get_recharge_result)
            showLoading(loadingText)
        }
        viewModel?.queryChargeResult()
    }

    /**
     * Reports success only when the view model still holds the order; otherwise no result is sent.
     * The order is cleared afterwards so a late duplicate result cannot report it twice.
     */
    private fun onRechargeSuccess() {
        val rechargeInfo = viewModel?.rechargeOrder
        if (rechargeInfo != null) {
            sendRechargeResult(RechargeResultBean(true,
                    rechargeInfo.pack_id, rechargeInfo.rmb, rechargeInfo.type))
            // 充值成功的话，做下首充检测
            FirstChargeCheckService().check()
        }
        viewModel?.rechargeOrder = null
    }

    /**
     * When no order is held, the page still gets a failure with a null pack id, amount "0" and
     * type 0. The order is cleared the same way as on success.
     */
    private fun onRechargeFailed() {
        val rechargeInfo = viewModel?.rechargeOrder
        var resultBean: RechargeResultBean? = null
        if (rechargeInfo != null) {
            resultBean = RechargeResultBean(false, rechargeInfo.pack_id, rechargeInfo.rmb, rechargeInfo.type)
        }
        if (resultBean == null) {
            resultBean = RechargeResultBean(false, null, "0", 0)
        }
        sendRechargeResult(resultBean)
        // 检测一下首充状态
        if (HttpConstants.isEnvDebug) {
            FirstChargeCheckService().check()
        }
        viewModel?.rechargeOrder = null
    }


    /**
     * The SDK is chosen from the payType stored by rechargeMethod. AppConstants.TYPE_WX goes to
     * WeChat and 51 goes to Alipay. Other values start no payment. The cdo string carries the
     * SDK-specific order payload.
     */
    private fun handleChargeOrder(chargeOrder: ChargeOrderResultBean) {
        val orderCdo = chargeOrder.charge_order.cdo
        when (viewModel?.payType?.value) {
            AppConstants.TYPE_WX -> {
                payWithWeChat(orderCdo)
            }
            51 -> {
                payWithAlipay(orderCdo)
            }
        }
    }

    /**
     * Maps the fields of the cdo JSON onto a PayReq and sends it through a registered WeChat API.
     * A missing WeChat app reports failure at once. Otherwise the result arrives through
     * onWeChatPayResult. A malformed cdo is only logged.
     */
    private fun payWithWeChat(orderCdo: String?) {
        val activity = activityRef?.get() ?: return
        dismissLoading()
        try {
            val jsonObj = JSONObject(orderCdo)
            payReq = PayReq()
            payReq?.appId = jsonObj.optString("appid")
            payReq?.partnerId = jsonObj.optString("partnerid")
            payReq?.prepayId = jsonObj.optString("prepayid")
            payReq?.packageValue = jsonObj.optString("package")
            payReq?.nonceStr = jsonObj.optString("noncestr")
            payReq?.timeStamp = jsonObj.optString("timestamp")
            payReq?.sign = jsonObj.optString("sign")

            wxApi = WXAPIFactory.createWXAPI(activity, AppConstants.wxAppId, false)
            wxApi?.registerApp(AppConstants.wxAppId)

            // 没有安装微信
            if (null != wxApi && !wxApi!!.isWXAppInstalled) {
                ToastUtils.showToast(AppEnv.getContext(), AppEnv.getContext().getString(R.string.share_wx_app_not_installed))
                LogManager.getInstance().log("h5_inner_plugin", "h5 weixin pay not installed")
                onRechargeFailed()
                return
            }
            wxApi?.sendReq(payReq)
        } catch (e: Exception) {
            LogManager.getInstance().log("h5_inner_plugin", "h5 weixin pay error: ${e.message}")
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted through handler with what = 1001, and handleMessage picks it up. An empty cdo
     * shows a toast and starts nothing.
     */
    private fun payWithAlipay(orderCdo: String?) {
        val activity = activityRef?.get() ?: return
        dismissLoading()
        if (TextUtils.isEmpty(orderCdo)) {
            ToastUtils.showToast(AppEnv.getContext(), "支付宝充值失败")
            return
        }
        val payRunnable = Runnable {
            val aliPay = PayTask(activity)
            val result = aliPay.payV2(orderCdo, true)
            LivingLog.e("msp", result.toString())
            val msg = Message()
            msg.what = 1001
            msg.obj = result
            handler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Only what = 1001, the Alipay result, is handled. Status "9000" starts the server query.
     * "8000" and "6001" each show their own toast and report failure. Any other status shows the
     * generic failure toast and reports failure.
     */
    override fun handleMessage(msg: Message?) {
        if (null != msg) {
            if (msg.what == 1001) {
                @Suppress("UNCHECKED_CAST")
                val map = msg.obj as Map<String?, String?>
                val payResult = PayResult(map)
                payResult.result
                val resultInfo = payResult.resultStatus
                LogManager.getInstance().log("h5_inner_plugin", "ali pay result: $payResult")
                if (TextUtils.equals(resultInfo, "9000")) {
                    onPaySuccess(true)
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.payment_recharge_make_sure))
                    onRechargeFailed()
                } else if (TextUtils.equals(resultInfo, "6001")) {
                    ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.payment_user_cancel_recharge))
                    onRechargeFailed()
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.payment_recharge_fail))
                    onRechargeFailed()
                }
                LogManager.getInstance().log("h5_inner_plugin", "h5 ali pay result: $resultInfo")
            }
        }
    }

    /**
     * 退出IM直播间
     */
    private fun quitIMRoom(liveId: String, callbackId: String?) {
        // 退出聊天组
        V2TIMManager.getInstance().quitGroup(liveId, object : V2TIMCallback {
            // Mirrors joinIMRoom: failures are always logged, and the page gets a "quit" result
            // only when a callback id was supplied.
            override fun onError(code: Int, desc: String?) {
                if (null != callbackId) {
                    sendLiveResult(callbackId, liveId, false, "quit, code = $code, desc = $desc")
                }
                LogManager.getInstance().log("h5_inner_plugin", "h5 quitIMRoom error, $code, $desc, liveId:$liveId")
            }

            override fun onSuccess() {
                if (null != callbackId) {
                    sendLiveResult(callbackId, liveId, true, "quit")
                }
                LivingLog.e("h5_inner_plugin", "h5 quitIMRoom success, liveId:$liveId")
            }
        })
    }

    /**
     * Must be called before any bridge traffic arrives. Handlers are registered only when a web
     * view is given. Each call adds another set of LiveData observers for the activity.
     */
    fun attach(activity: FragmentActivity, webView: CommonWebView?) {
        activityRef = WeakReference(activity)
        this.webView = webView
        viewModel = ViewModelProviders.of(activity).get(H5InnerPluginViewModel::class.java)
        observeRechargeResults()
        this.webView?.let {
            jsBridge.bindWebView(it)
            registerBridgeMethods()
        }
    }


    /**
     * Only strings whose first character is "{" and last is "}" reach the bridge. For example, "
     * {...}" with a leading space, or a JSON array, is dropped.
     */
    fun dispatchBridgeMessage(msg: String?) {
        if (null == msg) {
            return
        }
        if (msg.startsWith("{") && msg.endsWith("}")) {
            jsBridge.dispatch(msg)
        }
    }

    /**
     * Hook for subclasses. Returning false makes the closePage bridge call do nothing.
     */
    open fun canClosePage(): Boolean {
        return true
    }

    /**
     * Becomes true once a recharge page was opened or an order was started. The shown code never
     * resets it.
     */
    fun isNeedRefresh(): Boolean {
        return needRefresh
    }

    fun isRechargeSucceeded(): Boolean {
        return rechargeSucceeded
    }

    /**
     * Quits the tracked room without telling the page. joinedLiveId is not cleared here.
     */
    fun leaveJoinedRoom() {
        joinedLiveId?.let {
            quitIMRoom(it, null)
        }
    }

    /**
     * Forwards a custom IM message only while a room is joined, and only if the live_id inside the
     * message's data matches that room. Events with null data are dropped.
     */
    fun onRoomMessage(event: BaseCustomMsgBean?) {
        if (TextUtils.isEmpty(joinedLiveId)) {
            return
        }
        event?.let {
            val data = it.data
            if (null != data) {
                val jsonObject = JSONObject(data)
                val liveId = jsonObject.optString("live_id")
                if (TextUtils.equals(liveId, joinedLiveId)) {
                    sendRoomMessage(it)
                }
            }
        }
    }

    /**
     * The result is read from the "recharge_result" extra. A missing intent or extra is reported
     * as a failure with a null pack id, amount "0" and type 0. resultCode does not affect the
     * outcome.
     */
    fun onActivityRechargeResult(resultCode: Int, data: Intent?) {
        var result: RechargeResultBean? = null
        if (data != null && data.hasExtra("recharge_result")) {
            result = data.getParcelableExtra("recharge_result")
        }
        if (result == null) {
            result = RechargeResultBean(false, null, "0", 0)
        }
        sendRechargeResult(result)
    }

    /**
     * Ignored once the activity is gone or destroyed, or when the prepayId does not match this
     * manager's request. Code 0 starts the server query, and -2 reports a user cancel. Any other
     * code reports failure with the event's message, or the default text when that is empty.
     */
    fun onWeChatPayResult(event: WXPayResultBean?) {
        val activity = activityRef?.get()?: return
        if (activity.isDestroyed) {
            return
        }
        event?.let {
            if (payReq != null && TextUtils.equals(it.prepayId, payReq?.prepayId)) {
                if (it.code == 0) {
                    // 支付成功
                    onPaySuccess(true)
                } else if (it.code == -2) {
                    ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.payment_user_cancel_recharge))
                    onRechargeFailed()
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), if (TextUtils.isEmpty(it.msg)) StringUtils.getString(R.string.payment_recharge_fail) else it.msg)
                    onRechargeFailed()
                }
                LogManager.getInstance().log("h5_inner_plugin", "h5 wx pay result: $it")
            }
        }
    }

    companion object

}
