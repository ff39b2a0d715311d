/*
 * Runs a coin recharge screen: the user picks a listed package or types a custom yuan amount,
 * chooses one of two payment types, and pays through the WeChat or Alipay SDK. onCreate builds the
 * views in initView, then onDataReady subscribes to the RechargeViewModel LiveData and calls
 * queryOrder. A pre-order check may show a tip dialog before createOrder runs. The order's cdo
 * string goes to the SDK chosen by paymentType, and its outcome returns either as handler message
 * 1001 or as an EventBus WXPayResultBean; on success the view model is asked to confirm the order.
 * The companion stores the last pack id and payment type in preferences and builds the launch
 * intents.
 */
package com.alvevo.wedding.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.constants.H5UrlConstants
import com.bralefen.constants.HttpConstants
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.ActivityRechargeBinding
import com.alvevo.wedding.dispatch.model.RechargeQuitEvent
import com.alvevo.wedding.wallet.model.ChargeOrderResultBean
import com.alvevo.wedding.wallet.model.ChargePacketBean
import com.alvevo.wedding.wallet.model.PayResult
import com.alvevo.wedding.wallet.model.RechargeSuccessEvent
import com.alvevo.wedding.wallet.model.WXPayResultBean
import com.alvevo.wedding.wallet.ui.RechargeBannerAdapter
import com.alvevo.wedding.wallet.ui.OnRechargeBannerClickListener
import com.alvevo.wedding.xpack.MainActivityPack
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements WeakHandler.IHandler so the Alipay worker thread can hand its result back through
 * handleMessage. Subclasses can override saveSelectedPack, lastRechargeId, isBannerEnabled and
 * onDataReady.
 */
open class RechargeActivity : SnackBarActivity(), WeakHandler.IHandler {
    protected lateinit var binding: ActivityRechargeBinding
    protected lateinit var viewModel: RechargeViewModel
    private val paymentTag: String = "payment"
    /**
     * payWithAlipay posts message 1001 to this handler from its background thread.
     */
    private val handler = WeakHandler(this)
    /**
     * Packages shown in the grid, in adapter order. selectListener indexes into this list, so it
     * must be refilled together with adapter.setItems in the packetsResult observer.
     */
    private val packetItems: MutableList<RechargeItemBean> = mutableListOf()
    private var adapter: RechargeAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    private var wxApi: IWXAPI? = null
    /**
     * Kept after sendReq so onEventMainThread can match the incoming WXPayResultBean by prepayId.
     * While it is null, WeChat events are only logged.
     */
    private var payReq: PayReq? = null
    /**
     * Filled from the req_for_result extra. When true, the back button and a failed package load
     * end through cancelAndFinish (result code 2), and a confirmed recharge ends through
     * finishWithSuccess (result code 1).
     */
    private var reqForResult = false
    private var from = ""
    private var uid: String? = null

    private var chargeRetain = false
    private var autoClose = false
    /**
     * Chooses only the page label passed to FinderEventManager: the full-screen label when true,
     * the half-screen label when false.
     */
    private var isFull = true
    /**
     * Lets onResume fetch the wallet at once on the first resume, and after delayMs on every later
     * resume.
     */
    private var firstResume = true
    private var flagB = true
    /**
     * Set at the start of each startRecharge call, even when the call stops at the minimum-amount
     * check.
     */
    private var rechargeStarted: Boolean = false
    private var payResultCode = 0
    /**
     * Set once the observed balance rises above viewModel.balanceCache. finish posts
     * RechargeQuitEvent only while this is false and autoClose is set.
     */
    private var paid: Boolean = false
    private val delayMs = 500L
    private val maxItems = 5


    /**
     * The default writes the shared last_recharge_id preference, which lastRechargeId reads back
     * to preselect the package next time.
     */
    protected open fun saveSelectedPack(packId: String) {
        saveLastRechargeId(packId)
    }

    fun setRechargeFlag(b: Boolean) {
        flagB = b
    }

    /**
     * RechargeAdapter calls this on a tap. Only when updateSelectedIndex reports a change does it
     * clear the custom inputs, publish that package's rmb as paymentValue and hide the keyboard.
     */
    private val selectListener: RechargeSelectListener = object : RechargeSelectListener {
        override fun onSelect(index: Int) {
            // 如果选择新的充值项，清除自定义充值金额输入框中的值
            adapter?.let {
                if (it.updateSelectedIndex(index)) {
                    clearCustomInputs()
                    viewModel.paymentValue.value = packetItems[index].chargePacketBean.rmb
                    toggleKeyboard(false)
                }
            }
        }
    }

    /**
     * With show true, it acts only when the custom amount field has focus. With false, it hides
     * the soft input through the field's window token, whether or not the field has focus.
     */
    private fun toggleKeyboard(show: Boolean) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            if (binding.customYuanInput.isFocused) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                binding.customYuanInput.invalidate()
            }
        } else {
            imm.hideSoftInputFromWindow(binding.customYuanInput.windowToken, 0);
        }
    }


    private fun showLoadingDialog() {
        showLoadingDialogWithText(StringUtils.getString(R.string.album__loading))
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, so later calls only replace the
     * message. The user can cancel the dialog.
     */
    private fun showLoadingDialogWithText(text: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setCancelEnabled(true)
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    /**
     * Uses the selected package when there is one. Otherwise it uses the custom amount held in
     * paymentValue, which is charged with an empty pack id. Both paths go through
     * checkRechargeThenRun before any order is created.
     */
    private fun startRecharge() {
        rechargeStarted = true
        val selectedItem = adapter?.getSelectedItem()
        if (selectedItem == null) {
            val amount = viewModel.paymentValue.value ?: 0L
            // Custom amounts are whole yuan. For example, 17 stops here with a toast, while 18
            // goes on to the check and to createOrder("", "18", type).
            if (amount < 18) {
                ToastUtils.showToast(AppEnv.getContext(), "最低充值18元哦~")
                return
            } else {

                checkRechargeThenRun(
                    "",
                    amount,
                    viewModel.paymentType.value ?: 0
                ) {
                    showLoadingDialog()
                    // Set before ordering so that a later successful checkResult calls queryOrder
                    // again.
                    viewModel.pendingCheck = true
                    viewModel.createOrder(
                        "",
                        amount.toString(),
                        viewModel.paymentType.value ?: 0
                    )
                }

                return
            }
        }
        // The click report is sent only for a listed package, before the check runs. Custom
        // amounts are not reported here.
        FinderEventManager.reportRechargeClick(
            from, if (isFull) "全屏充值页" else "半屏充值页", uid, selectedItem.chargePacketBean.rmb,
            viewModel.paymentType.value ?: AppConstants.TYPE_WX, FirstRechargeActivity.getFirstRechargeState()
        )
        checkRechargeThenRun(
            selectedItem.chargePacketBean.pack_id,
            selectedItem.chargePacketBean.rmb,
            viewModel.paymentType.value ?: 0
        ) {
            saveSelectedPack(selectedItem.chargePacketBean.pack_id)
            // Stored in the companion preference so the next launch starts on the same payment
            // type through onDataReady.
            lastRechargeType = viewModel.paymentType.value ?: AppConstants.TYPE_WX //微信

            viewModel.pendingCheck = true

            // The mini-program route applies only to WeChat with valid hlbInfo. If openMiniProgram
            // returns true, no order is created here.
            if (viewModel.paymentType.value == AppConstants.TYPE_WX // 微信
                && viewModel.hlbInfo?.isValid() == true
            ) {
                //拉取小程序支付
                if (viewModel.openMiniProgram(selectedItem.chargePacketBean)) {
                    return@checkRechargeThenRun
                }
            }
            // Reached for the other payment type, for invalid hlbInfo, or when openMiniProgram
            // returned false.
            showLoadingDialog()
            viewModel.createOrder(
                selectedItem.chargePacketBean.pack_id,
                selectedItem.chargePacketBean.rmb.toString(),
                viewModel.paymentType.value ?: 0
            )
        }
    }


    private fun clearCustomInputs() {
        binding.customYuanInput.setText("")
        binding.customBi.setText("")
    }

    /**
     * Switching to custom mode deselects the packages by passing index -1 and publishes the typed
     * amount. An empty or unparsable field publishes 0.
     */
    private fun syncCustomAmount() {
        // 清除充值项中的选中状态，使用自定义充值金额
        adapter?.updateSelectedIndex(-1)
        viewModel.paymentValue.value =
            NumberUtils.parseLong(binding.customYuanInput.text?.toString(), 0)
    }

    /**
     * Does nothing when no dialog was ever created or it is not showing.
     */
    private fun hideLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
    }

    private fun initView() {
        MainActivityPack.setupView(binding.topBg)

        binding.topBar.setTitle("我的金币")
        // Matches onBackPressed, so a caller waiting for a result gets code 2 instead of a bare
        // finish.
        binding.topBar.setBackClickListener {
            if (reqForResult) {
                cancelAndFinish()
            } else {
                finish()
            }
        }
        binding.topBar.setRightTextWithColor(R.string.recharge_record, R.color.color_black_272928)
        binding.topBar.setRightClickListener {
            JumpUtils.H5Inner
                .url(H5UrlConstants.RECHARGE_RECORD)
                .showTitleBar(true)
                .userId(UserUtils.getUid())
                .fullScreen(false)
                .start()
        }

        binding.freeCard.setOnClickListener {
            JumpUtils.H5Inner
                .url(H5UrlConstants.FREE_CARD)
                .showTitleBar(true)
                .userId(UserUtils.getUid())
                .fullScreen(false)
                .start()
        }

        // The two payment buttons only set paymentType. The paymentType observer in onDataReady
        // updates the selection UI.
        binding.typeWx.setOnClickListener {
            viewModel.paymentType.value = AppConstants.TYPE_WX
        }

        binding.typeAli.setOnClickListener {
            // Type 51 is the value that handleOrderResult sends to payWithAlipay and that the
            // paymentType observer shows as the second choice.
            viewModel.paymentType.value = 51
        }

        binding.submit.setOnClickListener {
            // No check or order starts unless the agreement box is ticked.
            if (binding.agreeCheckBox.isChecked()) {
                startRecharge()
            } else {
                ToastUtils.showToast(AppEnv.getContext(), "请先勾选充值协议")
            }
        }
        // Lays the packages out three per row.
        binding.packageRecycleView.layoutManager = GridLayoutManager(this, 3)
        binding.packageRecycleView.addItemDecoration(RechargeItemDecoration())
        adapter = RechargeAdapter(selectListener)
        binding.packageRecycleView.adapter = adapter
        binding.agreementText.setOnClickListener {
            JumpUtils.H5Inner
                .url(H5UrlConstants.RECHARGE_AGREEMENT)
                .userId(UserUtils.getUid())
                .fullScreen(false)
                .start()
        }

        // Tapping the container, tapping the field or focusing the field all switch to custom mode
        // through syncCustomAmount.
        binding.customContainer.setOnClickListener {
            toggleKeyboard(true)
            syncCustomAmount()
        }
        binding.customYuanInput.setOnClickListener {
            syncCustomAmount()
        }
        binding.customYuanInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                syncCustomAmount()
            }
        }
        binding.customYuanInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit recomputes the coin preview at 10 coins per yuan and publishes the amount.
            // For example, 30 shows "300", while 0 or unparsable text clears the coin field and
            // publishes 0.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val amount: Long = NumberUtils.parseLong(it.toString(), 0)
                    if (amount == 0L) {
                        binding.customBi.setText("")
                    } else {
                        //自定义充值换算
                        binding.customBi.setText((amount * 10).toString())
                    }
                    viewModel.paymentValue.value = amount
                }
            }
        })
        // The listener is attached before setChecked(true), so agreementChecked also starts at
        // true.
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.agreementChecked.value = isChecked
        }
        binding.agreeCheckBox.setChecked(true)
        // This dialog stays up until the packetsResult observer hides it.
        showLoadingDialog()

        emptyHookPrivate()
    }

    /**
     * Picks the SDK from the current paymentType, not from the order. Any other type value does
     * nothing.
     */
    private fun handleOrderResult(result: ChargeOrderResultBean) {
        when (viewModel.paymentType.value) {
            AppConstants.TYPE_WX -> {
                payWithWeixin(result.charge_order.cdo)
            }
            51 -> {
                payWithAlipay(result.charge_order.cdo)
            }
        }
    }

    /**
     * An empty cdo ends with a toast and a log line, and no SDK call is made.
     */
    private fun payWithAlipay(cdo: String?) {
        hideLoadingDialog()
        if (TextUtils.isEmpty(cdo)) {
            ToastUtils.showToast(AppEnv.getContext(), "支付宝充值失败")
            LogManager.getInstance().log(paymentTag, "payForAli, cdo is empty")
            return
        }

        // payV2 blocks until the Alipay flow returns. Its result map is wrapped in message 1001
        // and handled by handleMessage.
        val payRunnable = Runnable {
            val alipay = PayTask(this@RechargeActivity)
            val result = alipay.payV2(cdo, true)
            LivingLog.e("msp", result.toString())

            val msg = Message()
            msg.what = 1001
            msg.obj = result
            handler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * cdo must be a JSON object. Missing keys become empty strings through optString, and
     * malformed JSON is only logged in the catch block.
     */
    private fun payWithWeixin(cdo: String?) {
        hideLoadingDialog()
        try {
            val req = JSONObject(cdo)
            payReq = PayReq().apply {
                appId = req.optString("appid")
                partnerId = req.optString("partnerid")
                prepayId = req.optString("prepayid")
                packageValue = req.optString("package")
                nonceStr = req.optString("noncestr")
                timeStamp = req.optString("timestamp")
                sign = req.optString("sign")
            }
            // 将该app注册到微信
            wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, false)
            wxApi?.registerApp(AppConstants.wxAppId)
            // When WeChat is missing, only a toast and a log line result, and payReq keeps the new
            // request.
            if (wxApi != null && !wxApi!!.isWXAppInstalled) {
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    getString(R.string.share_wx_app_not_installed)
                )
                LogManager.getInstance().log(paymentTag, "weixin pay not installed")
            } else {
                wxApi?.sendReq(payReq)
            }
        } catch (e: Exception) {
            LogManager.getInstance().log(paymentTag, "weixin pay error:" + e.message)
        }
    }

    /**
     * Passes the entry source to confirmOrder. With showLoading set, the reused loading dialog
     * first switches to the result-query text.
     */
    private fun queryRechargeResult(showLoading: Boolean) {
        if (showLoading) {
            showLoadingDialogWithText(StringUtils.getString(R.string.payment_get_recharge_result))
        }
        viewModel.confirmOrder(from)
    }

    /**
     * Runs c immediately when the check bean is null or has no tip. Otherwise a dialog that cannot
     * be dismissed by touch shows the tip, and only its confirm button runs c, so cancel drops the
     * recharge.
     */
    private fun checkRechargeThenRun(
        packId: String,
        rmb: Long,
        type: Int,
        c: () -> Unit
    ) {
        viewModel.checkOrder(packId, rmb, type) { bean ->
            if (!TextUtils.isEmpty(bean?.tip)) {
                val dialog = CustomDialogNew(this@RechargeActivity)
                dialog.setTitleText("温馨提示")

                dialog.setContentText(bean?.tip)

                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setDismissListener(object : CustomDialogNew.DismissListener {
                    override fun onResult(result: Any?) {

                    }

                    override fun onConfirm() {
                        c.invoke()
                    }

                    override fun onCancel() {

                    }
                })
                dialog.show()

            } else {
                c.invoke()
            }
        }
    }

    /**
     * Reports only when viewModel.order carries an rmb value. The payment type reported is the
     * current selection, with TYPE_WX as the fallback when it is null.
     */
    private fun reportRechargeResult(success: Boolean) {
        var amount: String? = null
        var bean = viewModel.order
        bean?.rmb?.run {
            amount = this
        }
        amount?.let {
            FinderEventManager.reportRechargeResult(
                from, if (isFull) "全屏充值页" else "半屏充值页", uid, it,
                viewModel.paymentType.value ?: AppConstants.TYPE_WX, FirstRechargeActivity.getFirstRechargeState(), success
            )
        }
    }

    /**
     * Returns result code 2 with success false. The recharge_result extra is added only when an
     * order exists.
     */
    private fun cancelAndFinish() {
        val intent = Intent()
        val bean = viewModel.order
        bean?.let {
            val resultBean = RechargeResultBean(
                success = false,
                pack_id = bean.pack_id,
                rmb = bean.rmb,
                type = bean.type
            )
            intent.putExtra("recharge_result", resultBean)
        }
        setResult(2, intent)
        finish()
    }

    /**
     * Returns result code 1 with success true, built from viewModel.order in the same way as
     * cancelAndFinish.
     */
    private fun finishWithSuccess() {
        val intent = Intent()
        val bean = viewModel.order
        bean?.let {
            val resultBean = RechargeResultBean(
                success = true,
                pack_id = bean.pack_id,
                rmb = bean.rmb,
                type = bean.type
            )
            intent.putExtra("recharge_result", resultBean)
        }
        setResult(1, intent)
        finish()
    }


    fun getRechargeStarted(): Boolean {
        return rechargeStarted
    }

    protected fun getChargeRetain(): Boolean {
        return chargeRetain
    }

    protected fun getAutoClose(): Boolean {
        return autoClose
    }

    /**
     * Protected readers for subclasses, because the backing fields are private.
     */
    protected fun getFrom2(): String {
        return from
    }

    protected fun getUid2(): String? {
        return uid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(RechargeViewModel::class.java)
        // Paired with setRechargeShowing(false) in onDestroy.
        ActivityConstants.setRechargeShowing(true)
        setContentView(binding.root)
        // initView must run before onDataReady, because the observers write into the adapter and
        // the views it creates.
        initView()
        onDataReady()
        // The isRegistered check keeps a second register call from reaching EventBus, which
        // rejects a subscriber registered twice.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
        // Extras are read after onDataReady, so anything onDataReady reads synchronously still
        // sees the field defaults.
        if (intent.hasExtra("req_for_result")) {
            this.reqForResult = intent.getBooleanExtra("req_for_result", false)

        }
        if (intent.hasExtra("from")) {
            this.from = intent.getStringExtra("from") ?: ""

        }

        if (intent.hasExtra("charge_retain")) {
            this.chargeRetain = intent.getBooleanExtra("charge_retain", false)

        }

        if (intent.hasExtra("auto_close")) {
            this.autoClose = intent.getBooleanExtra("auto_close", false)
        }
        if (intent.hasExtra("uid")) {
            this.uid = intent.getStringExtra("uid")
        }

        if (intent.hasExtra("is_full")) {
            this.isFull = intent.getBooleanExtra("is_full", true)
        }
        FinderEventManager.reportRechargePageShow(from, if (isFull) "全屏充值页" else "半屏充值页", uid)
    }

    override fun finish() {
        super.finish()
        // Runs on every finish path, including the automatic close after a rise in balance, but
        // posts only when no payment was seen.
        if (!this.paid && autoClose) {
            EventBusManager.getInstance().getEventBus().post(RechargeQuitEvent())
        }
    }


    /**
     * Message 1001 comes from payWithAlipay. Besides 9000, status 8000 and status 6001 each show
     * their own toast, and every other status shows the failure text. 3001 only resets
     * payResultCode.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            1001 -> {
                // payV2 returns a Map<String, String>, which payWithAlipay put into msg.obj.
                val result = PayResult(msg?.obj as Map<String, String>)
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                result.getResult()
                val resultStatus = result.getResultStatus()

                LogManager.getInstance().log(paymentTag, "ali pay result: $result")
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    val showLoading = true
                    queryRechargeResult(showLoading)
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showToast(
                        this@RechargeActivity,
                        StringUtils.getString(R.string.payment_recharge_make_sure)
                    )
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showToast(this, StringUtils.getString(R.string.payment_user_cancel_recharge))
                    // Only in debug builds does a cancelled payment also reset the first-recharge
                    // state.
                    if (HttpConstants.isEnvDebug) {
                        FirstRechargeActivity.setFirstRechargeState(false)
                    }
                } else {
                    ToastUtils.showToast(this, StringUtils.getString(R.string.payment_recharge_fail))
                }
                LogManager.getInstance().log(paymentTag, "ali pay result: $resultStatus")
            }
            3001 -> {
                payResultCode = 0
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityConstants.setRechargeShowing(false)
        wxApi?.run {
            unregisterApp()
            detach()
        }
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBean: WXPayResultBean?) {
        // Events that arrive while finishing are ignored, and nothing is logged for them.
        if (isFinishing) {
            return
        }
        if (eventBean != null && payReq != null) {
            // Only the event for the request this screen sent is acted on. Code 0 leads to the
            // result query, -2 shows the cancel toast, and any other code shows the event's
            // message or the default failure text.
            if (TextUtils.equals(eventBean.prepayId, payReq?.prepayId)) {
                if (eventBean.code == 0) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    val showLoading = true
                    queryRechargeResult(showLoading)
                } else if (eventBean.code == -2) {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        StringUtils.getString(R.string.payment_user_cancel_recharge)
                    )
                    if (HttpConstants.isEnvDebug) {
                        FirstRechargeActivity.setFirstRechargeState(false)
                    }
                } else {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        if (TextUtils.isEmpty(eventBean.msg)) StringUtils.getString(R.string.payment_recharge_fail) else eventBean.msg
                    )
                }
            }
        }
        LogManager.getInstance()
            .log(paymentTag, "wx pay result: $eventBean, payId:${payReq?.prepayId}")
    }

    /**
     * Refreshes the wallet on return from another screen, for example from the payment app. The
     * first resume fetches at once; later resumes wait delayMs.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            viewModel.getWallet(false)
            firstResume = false
        } else {
            ThreadUtils.postDelayed({
                viewModel.getWallet(false)
            }, delayMs)
        }
    }

    /**
     * Subclasses can point this at a different preference key. The default reads last_recharge_id.
     */
    protected open val lastRechargeId: String
        get() {
            return companion.lastRechargeId
        }

    private fun emptyHookPrivate() {
    }

    /**
     * Returning true lets the packetsResult observer show the banner when the server sends one.
     */
    open fun isBannerEnabled(): Boolean {
        return false
    }


    protected open fun onDataReady() {
        viewModel.balance.observe(this) { balance ->
            binding.balanceText.setText("金币余额： ${balance.toString()}币")
            binding.halfValue.setText("金币余额： ${balance.toString()}币")
            // For example, with balanceCache 100 an update to 180 marks the page paid. With
            // autoClose, finish is called, and the event is still posted once after it because the
            // lambda keeps running.
            if (balance > viewModel.balanceCache) {
                paid = true
                if (autoClose) {
                    finish()

                    // getAndSet(true) lets only the first rise in balance post
                    // RechargeSuccessEvent for this view model.
                    if (!viewModel.successNotified.getAndSet(true)) {
                        EventBusManager.getInstance().getEventBus().post(RechargeSuccessEvent())
                    }
                }
            }
        }
        viewModel.paymentType.observe(this) {
            when (it) {
                AppConstants.TYPE_WX -> {
                    binding.typeWx.setSelected(true)
                    binding.typeAli.setSelected(false)
                    binding.wxSelectIcon.visibility = View.VISIBLE
                    binding.aliSelectIcon.visibility = View.GONE
                }
                51 -> {
                    binding.typeWx.setSelected(false)
                    binding.typeAli.setSelected(true)
                    binding.wxSelectIcon.visibility = View.GONE
                    binding.aliSelectIcon.visibility = View.VISIBLE
                }
            }
        }

        viewModel.paymentValue.observe(this) {
        }

        viewModel.agreementChecked.observe(this) {
        }
        viewModel.packetsResult.observe(this) { result ->

            result.either({ failureCodeMsg ->
                hideLoadingDialog()
                ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
                // A failed load closes the screen, with result code 2 for result callers.
                if (reqForResult) {
                    cancelAndFinish()
                } else {
                    finish()
                }
            }, { chargePackets ->
                if (!chargePackets.packets.isNullOrEmpty()) {
                    viewModel.hlbInfo = chargePackets.hlb_wechat_pay
                    val list: List<ChargePacketBean> = chargePackets.packets
                    val finalList: MutableList<RechargeItemBean> = mutableListOf()

                    list.forEachIndexed { index, item ->
                        val rechargeItemBean = RechargeItemBean(item, index)
                        finalList.add(rechargeItemBean)
                    }
                    // The list is replaced, not appended to, on every delivery.
                    packetItems.clear()
                    // A maxItems of 0 or less means no limit. For example, 8 packets with a
                    // limit of 6 show the first 6.
                    if (viewModel.maxItems > 0) {
                        if (finalList.size > viewModel.maxItems) {
                            packetItems.addAll(finalList.subList(0, viewModel.maxItems))
                        } else {
                            packetItems.addAll(finalList)
                        }
                    } else {
                        packetItems.addAll(finalList)
                    }

                    // Selection order is the remembered pack id, then default_packet, then index
                    // 0. For example, with no remembered id and default_packet at index 1, index 1
                    // is chosen. A remembered id cut off by maxItems falls back to 0.
                    var recentPackId: String? = lastRechargeId
                    if (TextUtils.isEmpty(recentPackId)) {
                        recentPackId = chargePackets.default_packet ?: ""
                    }

                    var initialIndex = -1
                    if (!TextUtils.isEmpty(recentPackId)) {
                        for (i in packetItems.indices) {
                            val rechargeItemBean = packetItems[i]
                            if (TextUtils.equals(
                                    rechargeItemBean.chargePacketBean.pack_id,
                                    recentPackId
                                )
                            ) {
                                initialIndex = i
                                break
                            }
                        }
                    }
                    if (initialIndex == -1) {
                        initialIndex = 0
                    }
                    adapter?.setItems(packetItems, initialIndex)
                    // Safe to index here because the list is non-empty and a positive maxItems
                    // keeps at least one item.
                    viewModel.paymentValue.value = packetItems[initialIndex].chargePacketBean.rmb
                    // The banner click listener does nothing.
                    if (isBannerEnabled() && chargePackets.banner?.size ?: 0 > 0) {
                        binding.bannerContainer.visibility = View.VISIBLE
                        binding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                            .setAdapter(
                                RechargeBannerAdapter(
                                    chargePackets.banner,
                                    object : OnRechargeBannerClickListener {
                                        override fun onBannerClick(text: String?) {
                                        }
                                    })
                            )
                            .setIndicator(CircleIndicator(this))
                    }
                    hideLoadingDialog()
                } else {
                    // An empty package list closes the screen with a toast and no result code set.
                    hideLoadingDialog()
                    ToastUtils.showToast(AppEnv.getContext(), "充值包为空!")
                    finish()
                }
            })
        }
        // On success the order goes straight to the SDK. On failure the loading dialog is hidden
        // and a failed result is reported.
        viewModel.orderResult.observe(this) { result ->
            result.either({ failureCodeMsg ->
                hideLoadingDialog()
                ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
                reportRechargeResult(false)
            }, { orderResult ->
                handleOrderResult(orderResult)
            })
        }

        // Success hides the dialog, reports success, refreshes the wallet (passing false when
        // autoClose is set) and clears the first-recharge state. Result callers then get code 1.
        viewModel.checkResult.observe(this) { result ->
            result.either({ failureCodeMsg ->
                ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
                hideLoadingDialog()
                reportRechargeResult(false)
            }, { chargeResult ->
                hideLoadingDialog()

                ToastUtils.showToast(AppEnv.getContext(), "充值成功")

                reportRechargeResult(true)

                // When pendingCheck is set, a confirmed recharge triggers another queryOrder.
                if (viewModel.pendingCheck) {
                    viewModel.queryOrder()
                }

                viewModel.getWallet(!autoClose)
                FirstRechargeActivity.setFirstRechargeState(false)

                if (reqForResult) {
                    finishWithSuccess()
                }
            })
        }

        // Restores the last used payment type so the paymentType observer marks it at once.
        viewModel.paymentType.value = lastRechargeType
        //清除历史数据
        packetItems.clear()

        viewModel.queryOrder()
    }

    override fun onBackPressed() {
        if (reqForResult) {
            cancelAndFinish()
        } else {
            super.onBackPressed()
        }
    }

    protected fun setAutoClose(b: Boolean) {
        this.autoClose = b
    }

    /**
     * Named companion, so Kotlin callers refer to it by that name as well as through the class.
     */
    companion object companion {
        private const val timeoutMs = 2000

        /**
         * The half-screen flow keeps its own pack id under a separate key from last_recharge_id.
         */
        fun getLastHalfRechargeId(): String {
            return PreferenceManager.getString("last_HALF_recharge_id")
        }

        fun saveLastHalfRechargeId(packId: String) {
            PreferenceManager.setString("last_HALF_recharge_id", packId)
        }

        val lastRechargeId: String
            get() {
                return PreferenceManager.getString("last_recharge_id")
            }

        fun saveLastRechargeId(packId: String) {
            PreferenceManager.setString("last_recharge_id", packId)
        }

        fun getDefaultPayType(): Int = lastRechargeType

        /**
         * Falls back to TYPE_WX when the preference was never written.
         */
        var lastRechargeType: Int
            get() {
                return PreferenceManager.getInt("last_recharge_type", AppConstants.TYPE_WX)
            }
            set(value) {
                PreferenceManager.setInt("last_recharge_type", value)
            }

        /**
         * Always opens the full-screen page. auto_close and uid are added only when non-null, so
         * the activity otherwise keeps false and null.
         */
        fun startRecharge(
            context: Context, from: String, autoClose: Boolean? = null,
            uid: String? = null
        ) {
            val intent = Intent(context, RechargeActivity::class.java)

            intent.putExtra("from", from)

            if (autoClose != null) {
                intent.putExtra("auto_close", autoClose)
            }

            if (uid != null) {
                intent.putExtra("uid", uid)
            }

            intent.putExtra("is_full", true)

            context.startActivity(intent)
        }


        @JvmStatic
        @JvmOverloads
        fun start(context: Context, from: String, autoClose: Boolean? = null, uid: String? = null) =
            startRecharge(context, from, autoClose, uid)

        /**
         * The full screen shows no reason title, so only from is handed on.
         */
        fun start(context: Context, from: String, title: String) = startRecharge(context, from)

        /**
         * Uses request code 2001. The caller's onActivityResult receives 1 after a confirmed
         * recharge or 2 after cancelling, each with a recharge_result extra when an order exists.
         */
        fun startRechargeForResult(context: Activity, from: String, title: String) {
            val intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("req_for_result", true)
            intent.putExtra("from", from)
            intent.putExtra("title", title)

            intent.putExtra("is_full", true)
            context.startActivityForResult(intent, 2001)
        }


    }

}
