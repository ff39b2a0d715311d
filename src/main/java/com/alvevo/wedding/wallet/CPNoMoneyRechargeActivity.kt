/*
 * Shows a bottom-anchored recharge sheet that lists up to three recharge packets, lets the user
 * pick one and pays for it through WeChat or Alipay. On create, the view model is asked for
 * packets, and the packetsResult observer trims them, fills the grid adapter and preselects the
 * server's default packet. Tapping submit either hands off to a mini program or creates an order,
 * whose result is routed by payment type to the matching SDK. The Alipay result returns through
 * the WeakHandler as message 1001, and the WeChat result arrives as an EventBus event matched on
 * prepay id. Both success paths call confirmOrder, after which checkResult refreshes the wallet,
 * reports and closes the page.
 */
package com.alvevo.wedding.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.constants.HttpConstants
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.databinding.ActivityCpNomoneyRechargeBinding
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.wallet.model.ChargeOrderResultBean
import com.alvevo.wedding.wallet.model.PayResult
import com.alvevo.wedding.wallet.model.WXPayResultBean
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * <p>
 * 余额不足时从底部弹出的充值页面
 */
class CPNoMoneyRechargeActivity : BaseActivity(), WeakHandler.IHandler {

    /**
     * Inflated in onCreate before any view access; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityCpNomoneyRechargeBinding

    /**
     * Created on first show and reused, so dismissLoading does nothing until something has shown
     * it.
     */
    private var loadingDialog: LoadingDialog? = null
    private var adapter: NoMoneyRechargeAdapter? = null
    private var wxApi: IWXAPI? = null
    /**
     * Kept after sending so onEventMainThread can compare an incoming prepay id with the request
     * this page sent; results for other requests are ignored.
     */
    private var payReq: PayReq? = null
    private var uid: String? = null

    /**
     * Written only in submitRecharge, and only when from is non-empty, for the price tracking
     * event.
     */
    private var rmbAmount: Long = 0
    private val logTag: String = "first-payment"
    private lateinit var viewModel: RechargeViewModel

    /**
     * Holds the trimmed packet list handed to the adapter; it is cleared and refilled on every
     * packetsResult emission.
     */
    private val packetItems: MutableList<RechargeItemBean> = mutableListOf()
    /**
     * Filled from the "from" extra in onCreate; when it stays empty, submitRecharge tracks no
     * popup click event.
     */
    private var from: String = ""
    /**
     * Receives the Alipay result posted from the background payment thread; handleMessage
     * processes it.
     */
    private val weakHandler = WeakHandler(this)
    /**
     * Only moves the adapter's selection; payment starts from the submit button, not from tapping
     * an item.
     */
    private val selectListener = object : RechargeSelectListener {
        override fun onSelect(position: Int) {
            adapter?.updateSelectedIndex(position)
        }
    }


    /**
     * Needs an order on the view model: it returns silently when order or its rmb is null, so
     * failures before an order exists are not reported. Payment type falls back to WeChat when
     * unset.
     */
    private fun reportPayment(success: Boolean) {
        val order = viewModel.order
        val rmb = order?.rmb ?: return
        FinderEventManager.reportPaymentSuccess(
            from,
            "",
            uid,
            rmb,
            viewModel.paymentType.value ?: AppConstants.TYPE_WX,
            FirstRechargeActivity.getReportSource(),
            success
        )
    }

    private fun showLoading() {
        val loadingMessage = StringUtils.getString(R.string.album__loading)
        showLoadingMessage(loadingMessage)
    }

    /**
     * The dialog is cancelable, so the user can close it while a request is still running; results
     * still arrive through the observers.
     */
    private fun showLoadingMessage(str: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setLoadingCancelable(true)
        }
        loadingDialog?.setLoadingText(str)
        loadingDialog?.show()
    }

    /**
     * With no selection the page just closes. Otherwise the default pay type is stored on the view
     * model before reporting, so dispatchPayment later reads the same type.
     */
    private fun submitRecharge() {
        val item = adapter?.getSelectedItem()
        if (item != null) {
            if (!TextUtils.isEmpty(from)) {
                rmbAmount = item.chargePacketBean.rmb
                EventManager.trackEventFromPrice("1v1_invest_popup_click", from, rmbAmount.toString())
            }
            val rechargeType = RechargeActivity.getDefaultPayType()
            viewModel.paymentType.value = rechargeType
            // 支付按钮点击
            FinderEventManager.reportRechargeButtonClick(
                from,
                "",
                uid,
                item.chargePacketBean.rmb,
                viewModel.paymentType.value
                    ?: AppConstants.TYPE_WX,
                FirstRechargeActivity.getReportSource()
            )

            // The mini program path is taken only for WeChat when hlbInfo is valid and
            // openMiniProgram returns true; then no order is created and nothing else happens
            // here. Any false check falls through to a normal order.
            if(viewModel.paymentType.value == AppConstants.TYPE_WX
                && viewModel.hlbInfo?.isValid() == true &&
                viewModel.openMiniProgram(item.chargePacketBean)){

            } else {
                // Loading stays up until orderResult arrives; the pay methods dismiss it.
                showLoading()
                // 创建订单
                viewModel.createOrder(item.chargePacketBean.pack_id, item.chargePacketBean.rmb.toString(), rechargeType)
            }

        } else {
            LogManager.getInstance().log(logTag, "no item select")
            finish()
        }
    }


    /**
     * Sets packetSource and maxItems before queryOrder runs, so both the request and the trimming
     * below use them.
     */
    private fun observeViewModel() {
        viewModel.packetSource = "2"
        viewModel.maxItems = 3
        // 选项卡查询
        viewModel.packetsResult.observe(this, Observer { result ->
            result.either({ failure ->
                dismissLoading()
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
                finish()
            }) { data ->
                if (data.packets != null) {
                    val packets = data.packets
                    val packetItemList: MutableList<RechargeItemBean> = packets.mapIndexed { index,
                                                                                             packet ->
                        RechargeItemBean(packet, index)
                    }.toMutableList()

                    packetItems.clear()

                    // 限制最多显示的选项数量
                    if (viewModel.maxItems> 0) {
                        // Example: five packets with maxItems 3 keep indices 0 to 2. Each
                        // RechargeItemBean index comes from the full list, which equals its
                        // position for the kept items. A maxItems of zero or less keeps every
                        // packet.
                        if (packetItemList.size > viewModel.maxItems) {
                            packetItems.addAll(packetItemList.subList(0, viewModel.maxItems))
                        } else {
                            packetItems.addAll(packetItemList)
                        }
                    } else {
                        packetItems.addAll(packetItemList)
                    }

                    val defaultPacket = data.default_packet ?: ""
                    val hasDefault = !TextUtils.isEmpty(defaultPacket)

                    // Falls back to the first item when no default is given or the default pack_id
                    // is not among the kept items, for example a default at original index 4
                    // trimmed away with maxItems 3.
                    var initialIndex = 0
                    if (hasDefault) {
                        for (i in packetItems.indices) {
                            val item = packetItems[i]
                            if (TextUtils.equals(item.chargePacketBean.pack_id, defaultPacket)) {
                                initialIndex = i
                                break
                            }
                        }
                    }
                    adapter?.setItems(packetItems, initialIndex)
                    dismissLoading()
                } else {
                    dismissLoading()
                    ToastUtils.showToast(AppEnv.getContext(), "")
                    finish()
                }
            }
        })
        // Fires the packet request; the order and check observers below can only receive results
        // after a click creates an order.
        viewModel.queryOrder()

        // An order failure reports a failed payment, but only when an order already exists on the
        // view model.
        viewModel.orderResult.observe(this, Observer { result ->
            result.either(fnL = { failure ->
                dismissLoading()
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
                reportPayment(false)
            }, fnR = { data ->
                dispatchPayment(data)
            })
        })

        // checkResult is driven by confirmOrder. On success the wallet is refreshed with
        // getWallet(true), success is reported and the sheet closes.
        viewModel.checkResult.observe(this, Observer { result ->
            result.either(fnL = { failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
                dismissLoading()
                reportPayment(false)
            }, fnR = { data ->
                dismissLoading()
                ToastUtils.showToast(AppEnv.getContext(), "")
                viewModel.getWallet(true)
                reportPayment(true)
                finish()
            })
        })

    }
    private fun initRecyclerView() {
        adapter = NoMoneyRechargeAdapter(selectListener)
        // Three columns match maxItems 3, so the trimmed list fills a single row.
        binding.packageRecycleView.layoutManager = GridLayoutManager(this, 3)
        binding.packageRecycleView.addItemDecoration(RechargeItemDecoration())
        binding.packageRecycleView.adapter = adapter
        binding.rechargeSubmit.setOnClickListener {
            submitRecharge()
        }
    }

    /**
     * Routes the order's cdo to the SDK for the stored payment type; the value 51 goes to Alipay.
     */
    private fun dispatchPayment(orderResult: ChargeOrderResultBean) {
        when (viewModel.paymentType.value) {
            AppConstants.TYPE_WX -> payWithWeixin(orderResult.charge_order.cdo)
            51 -> payWithAlipay(orderResult.charge_order.cdo)
        }
    }

    /**
     * payV2 blocks, so it runs on a new thread, and the result map is posted back as message 1001
     * for handleMessage. An empty cdo shows a toast and stops before any thread starts.
     */
    private fun payWithAlipay(cdo: String?) {
        dismissLoading()
        if (TextUtils.isEmpty(cdo)) {
            ToastUtils.showToast(AppEnv.getContext(), "")
            LogManager.getInstance().log(logTag, "payForAli, cdo is empty")
            return
        }
        val payRunnable = Runnable {
            val aliPay = PayTask(this)
            val result = aliPay.payV2(cdo, true)
            LivingLog.e("", result.toString())
            val msg = Message()
            msg.what = 1001
            msg.obj = result
            weakHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * cdo is parsed as JSON whose keys fill PayReq; a null or malformed cdo throws inside the try
     * and is only logged. If WeChat is not installed, a toast is shown and no request is sent. The
     * result arrives later as a WXPayResultBean event.
     */
    private fun payWithWeixin(cdo: String?) {
        dismissLoading()
        try {
            val json = JSONObject(cdo)
            payReq = PayReq()
            payReq?.run {
                appId = json.optString("appid")
                partnerId = json.optString("partnerid")
                prepayId = json.optString("prepayid")
                packageValue = json.optString("package")
                nonceStr = json.optString("noncestr")
                timeStamp = json.optString("timestamp")
                sign = json.optString("sign")
            }
            // 在支付之前，如果应用没有注册到微信，应该先调用 IWXMsg.registerApp 将应用注册到微信
            wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, false)
            wxApi?.registerApp(AppConstants.wxAppId)
            if (wxApi?.isWXAppInstalled == false) {
                ToastUtils.showToast(AppEnv.getContext(), getString(R.string.share_wx_app_not_installed))
                LogManager.getInstance().log(logTag, "weixin pay not installed")
                return
            }
            wxApi?.sendReq(payReq)
        } catch (e: Exception) {
            LogManager.getInstance().log(logTag, "weixin pay error:${e.message}")
        }
    }

    /**
     * Both pay paths call this with true after client-side success; the server's answer comes back
     * through checkResult.
     */
    private fun queryRechargeResult(showLoading: Boolean) {
        if (showLoading) {
            showLoadingMessage(StringUtils.getString(R.string.payment_get_recharge_result))
        }
        viewModel.confirmOrder(from)
    }


    private fun dismissLoading() {
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * The cast relies on message 1001 carrying the map from payV2, which only the Alipay runnable
     * posts. Only status 9000 leads to server confirmation; every other status shows a toast and
     * leaves the sheet open.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            1001 -> {
                val payResult = PayResult(msg?.obj as Map<String?, String?>)
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                val resultInfo: String = payResult.getResult()
                val resultStatus: String = payResult.getResultStatus()
                LogManager.getInstance().log(logTag, "ali pay result: ${payResult.toString()}")
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功，查询服务器交易结果
                    queryRechargeResult(true)
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 判断resultStatus 为“8000”则代表支付结果有可能已经成功了，需要等待服务器通知结果
                    ToastUtils.showToast(this, StringUtils.getString(R.string.payment_recharge_make_sure))
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 判断resultStatus 为“6001”则代表用户取消
                    ToastUtils.showToast(this, StringUtils.getString(R.string.payment_user_cancel_recharge))
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    ToastUtils.showToast(this, StringUtils.getString(R.string.payment_recharge_fail))
                }
                LogManager.getInstance().log(logTag, "ali pay result: $resultStatus")
            }
        }
    }

    /**
     * Window flags, dim amount and bottom gravity are set before super.onCreate and setContentView
     * so the activity appears as a bottom sheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setDimAmount(0.3f)
        window.attributes.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        overridePendingTransition(
            R.anim.mini_push_up_in,
            R.anim.mini_push_up_out
        )

        super.onCreate(savedInstanceState)

        binding = ActivityCpNomoneyRechargeBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(RechargeViewModel::class.java)

        setContentView(binding.root)
        // Example: a 1080 px wide screen gives top = 1080 × 66 / 375 = 190.08, truncated to 190,
        // and the root height is 190 plus 228 dp converted to pixels.
        val top = (DisplayUtils.getScreenWidth() * 66f / 375).toInt()
        binding.root.layoutParams.height = top + DisplayUtils.dip2px(228f)
        binding.rechargeTop.layoutParams.height = top

        initRecyclerView()
        observeViewModel()
        // The check keeps register from being called twice for this instance.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
        // Missing extras leave from empty and uid null; both are passed as they are to the
        // reports.
        if (intent.hasExtra("from")) {
            from = intent.getStringExtra("from") ?: ""
        }
        if (intent.hasExtra("uid")) {
            uid = intent.getStringExtra("uid")
        }
        FinderEventManager.reportClickPayment(from, "", uid)

    }

    /**
     * Releases the WeChat API created in payWithWeixin and unregisters from EventBus so pay events
     * no longer reach a destroyed page.
     */
    override fun onDestroy() {
        super.onDestroy()
        wxApi?.run {
            unregisterApp()
            detach()
        }
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
    }

    /**
     * Runs on the main thread. Events are ignored when the page is finishing, when no request was
     * sent here, or when the prepay id differs. ERR_OK confirms with the server; a cancel shows a
     * toast and, in a debug environment, still refreshes the wallet; other codes show the event
     * message or a generic failure text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBean: WXPayResultBean?) {
        if (isFinishing) {
            return
        }
        if (eventBean != null && payReq != null && TextUtils.equals(eventBean.prepayId, payReq?.prepayId)) {
            if (eventBean.code == BaseResp.ErrCode.ERR_OK) {
                queryRechargeResult(true)
            } else if (eventBean.code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.payment_user_cancel_recharge))
                if (HttpConstants.isEnvDebug) {
                    viewModel.getWallet(true)
                }
            } else {
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    if (TextUtils.isEmpty(eventBean.msg)) {
                        StringUtils.getString(R.string.payment_recharge_fail)
                    } else {
                        eventBean.msg

                    }
                )
            }
            LogManager.getInstance().log(logTag, "wx pay result: ${eventBean.toString()}")
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use CPNoMoneyRechargeActivity.start directly. The uid extra
         * is added only when non-null, which matches the hasExtra check in onCreate.
         */
        @JvmStatic
        fun start(context: Context, from: String, uid: String?) {
            val intent = Intent(context, CPNoMoneyRechargeActivity::class.java)
            intent.putExtra("from", from)
            uid?.let {
                intent.putExtra("uid", uid)
            }
            context.startActivity(intent)
        }
    }

}
