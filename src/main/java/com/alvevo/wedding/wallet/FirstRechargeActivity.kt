/*
 * Shows the first-recharge offer with two packs, creates an order for the selected pack and sends
 * its payment parameters to WeChat. The WeChat result comes back as a WXPayResultBean over the
 * event bus. A success whose prepay id matches the current request asks the server to confirm the
 * order, passing the entry source. A confirmed order clears the offer flag, posts
 * FirstRechargeSuccessEvent, refreshes the wallet and opens the result screen for the chosen pack.
 * The companion keeps the offer flags in preferences and the last status bean in memory.
 */
package com.alvevo.wedding.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.baseui.BaseDialogActivity
import com.alvevo.wedding.databinding.ActivityFirstRechargeBinding
import com.alvevo.wedding.wallet.model.FirstChargeCheckBean
import com.alvevo.wedding.wallet.model.FirstRechargeSuccessEvent
import com.alvevo.wedding.wallet.model.FirstRechargeViewModel
import com.alvevo.wedding.wallet.model.WXPayResultBean
import com.ralratra.laiyu.R
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * First-recharge offer: two packs paid through WeChat. A paid order is confirmed by the server,
 * then the offer is used up and the result popup shows.
 */
class FirstRechargeActivity : BaseDialogActivity() {
    private lateinit var binding: ActivityFirstRechargeBinding
    private lateinit var viewModel: FirstRechargeViewModel
    private var wxApi: IWXAPI? = null
    private var payReq: PayReq? = null
    /**
     * The entry source read from the intent and passed to confirmOrder; it is empty when the extra
     * is absent.
     */
    private var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirstRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(FirstRechargeViewModel::class.java)
        from = intent.getStringExtra("from") ?: ""
        // Opening this screen marks the offer as shown, which makes needShowFirstCharge return
        // false afterwards.
        setFirstRechargeShown(true)

        binding.item1Layout.setOnClickListener { viewModel.selectIndex.value = 0 }
        binding.item2Layout.setOnClickListener { viewModel.selectIndex.value = 1 }
        viewModel.selectIndex.observe(this) {
            binding.firstItem1Selected.visibility = if (it == 0) View.VISIBLE else View.GONE
            binding.firstItem2Selected.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
        // Selects the first pack by default, so a submit without any tap orders pack 0.
        viewModel.selectIndex.value = 0
        binding.submitButton.setOnClickListener { viewModel.createOrder() }

        // A failure shows its message; a created order passes its cdo on to WeChat pay.
        viewModel.getChargeOrderResult().observe(this) { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, { order ->
                payWithWeixin(order.charge_order.cdo)
            })
        }
        viewModel.getChargeCheckResult().observe(this) { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, {
                setFirstCharge(false)
                EventBusManager.getInstance().getEventBus().post(FirstRechargeSuccessEvent())
                viewModel.fetchWallet(true)
                FirstRechargeResultActivity.start(this, viewModel.selectIndex.value ?: 0)
                finish()
            })
        }
        // Registration is needed to receive WXPayResultBean, and onDestroy unregisters it.
        EventBusManager.getInstance().getEventBus().register(this)
    }

    private fun payWithWeixin(cdo: String?) {
        try {
            // A null cdo becomes an empty string, which JSONObject rejects. That exception, like
            // any other in this block, is only logged.
            val json = JSONObject(cdo ?: "")
            // payReq is kept so that the returned result can be matched to this request by its
            // prepayId.
            payReq = PayReq().apply {
                appId = json.optString("appid")
                partnerId = json.optString("partnerid")
                prepayId = json.optString("prepayid")
                packageValue = json.optString("package")
                nonceStr = json.optString("noncestr")
                timeStamp = json.optString("timestamp")
                sign = json.optString("sign")
            }
            // A new API instance is created for each payment, and onDestroy unregisters and
            // detaches only the most recent one.
            wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, false)
            wxApi?.registerApp(AppConstants.wxAppId)
            if (wxApi?.isWXAppInstalled == false) {
                ToastUtils.showToast(AppEnv.getContext(), getString(R.string.share_wx_app_not_installed))
                return
            }
            wxApi?.sendReq(payReq)
        } catch (e: Exception) {
            LogManager.getInstance().log("first-payment", "weixin pay error:${e.message}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBean: WXPayResultBean?) {
        // Results for another payment, or results that arrive while the screen is finishing, are
        // dropped.
        if (isFinishing || eventBean == null || !TextUtils.equals(eventBean.prepayId, payReq?.prepayId)) {
            return
        }
        if (eventBean.code == 0) {
            // 是否真实到账以服务器确认为准
            viewModel.confirmOrder(from)
        } else {
            // An empty message falls back to the generic recharge-failure text.
            ToastUtils.showToast(
                AppEnv.getContext(),
                if (TextUtils.isEmpty(eventBean.msg)) StringUtils.getString(R.string.payment_recharge_fail) else eventBean.msg
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        wxApi?.run {
            unregisterApp()
            detach()
        }
        EventBusManager.getInstance().getEventBus().unregister(this)
    }

    companion object companion {
        /**
         * Held in memory only, so the image getters return null until setCheckBean has run in this
         * process.
         */
        private var checkBean: FirstChargeCheckBean? = null

        @JvmStatic
        fun start(context: Context, from: String) {
            val intent = Intent(context, FirstRechargeActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        /**
         * Set from my_status; a confirmed recharge uses the offer up.
         */
        @JvmStatic
        fun setFirstCharge(isFirstCharge: Boolean) {
            PreferenceManager.setBoolean("key_first_charge", isFirstCharge)
        }

        @JvmStatic
        fun isFirstRechargeAvailable(): Boolean = PreferenceManager.getBoolean("key_first_charge", false)

        /**
         * isAvailable, getFirstRechargeState and getReportSource all return this same preference
         * flag.
         */
        @JvmStatic
        fun isAvailable(): Boolean = isFirstRechargeAvailable()

        @JvmStatic
        fun getFirstRechargeState(): Boolean = isFirstRechargeAvailable()

        @JvmStatic
        fun setFirstRechargeState(isFirstCharge: Boolean) = setFirstCharge(isFirstCharge)

        @JvmStatic
        fun getReportSource(): Boolean = isFirstRechargeAvailable()

        @JvmStatic
        fun setFirstRechargeShown(shown: Boolean) {
            PreferenceManager.setBoolean("key_first_charge_shown", shown)
        }

        /**
         * The live-room entry shows while the offer is open and has not been shown since login.
         */
        @JvmStatic
        fun needShowFirstCharge(): Boolean =
            isFirstRechargeAvailable() && !PreferenceManager.getBoolean("key_first_charge_shown", false)

        @JvmStatic
        fun setCheckBean(bean: FirstChargeCheckBean) {
            checkBean = bean
        }

        @JvmStatic
        fun getResultImageUrl(): String? = checkBean?.result_image

        @JvmStatic
        fun getTypeOneResultImageUrl(): String? = checkBean?.type_one_result_image
    }
}
