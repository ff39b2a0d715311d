/*
 * Runs the screen that binds a phone number to a pending login, using a phone info bean, a ticket
 * id and a binding info bean passed as intent extras. The screen closes at once if any of the
 * three is missing. It shows the number and a tappable protocol link. The submit button only
 * proceeds once the user has agreed, either through the checkbox or a consent dialog, and then
 * asks the view model to bind. Results come back through two LiveData observers: bind success
 * routes to registration completion or the main screen, or offers to revoke a pending account
 * logoff, whose own result is routed the same way.
 */
package com.alvevo.wedding.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.SpannableStringUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.LayoutQuickBindPhoneBinding
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.login.model.QuickBindPhoneViewModel
import com.alvevo.wedding.privacy.LoginAgreePhoneDialog
import com.alvevo.wedding.user.model.UserDetailBean
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R

class QuickBindPhoneActivity : BaseActivity() {
    private lateinit var binding: LayoutQuickBindPhoneBinding
    private lateinit var viewModel: QuickBindPhoneViewModel
    private var loadingDialog: LoadingDialog? = null
    /**
     * These three are filled only from intent extras in onCreate, which finishes the activity when
     * any stays null, so later code runs only with all three set.
     */
    private var phoneInfo: PhoneInfoBean? = null
    private var ticketId: String? = null
    private var bindingInfo: BindingInfoBean? = null

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutQuickBindPhoneBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(QuickBindPhoneViewModel::class.java)
        if (intent.hasExtra("key_phone_info")) {
            intent.getParcelableExtra<PhoneInfoBean>("key_phone_info")?.let {
                phoneInfo = it
            }
        }
        if (intent.hasExtra("key_binding_info")) {
            intent.getParcelableExtra<BindingInfoBean>("key_binding_info")?.let {
                bindingInfo = it
            }
        }
        if (intent.hasExtra("key_ticket_id")) {
            // An empty ticket string is treated like a missing one, so it also ends the activity
            // at the check below.
            intent.getStringExtra("key_ticket_id").takeIf { !TextUtils.isEmpty(it) }?.let {
                ticketId = it
            }
        }
        // Finishing before setContentView means no views, click handlers or observers are ever set
        // up for bad input.
        if (phoneInfo == null || ticketId == null || bindingInfo == null) {
            LogManager.getInstance().log("QuickBindPhone", "params is error, $phoneInfo, $ticketId, $bindingInfo")
            finish()
            return
        }
        setContentView(binding.root)
        phoneInfo?.let { setupViews(it) }
        subscribeBind()
        subscribeLogoff()
    }

    private fun subscribeLogoff() {
        // A failed logoff revocation only hides the loading dialog, with no message. Success
        // continues as a login with a null type, so handleLoginSuccess reports no analytics event.
        viewModel.getLogoffLiveData().observe(this) { either ->
            either.either(
                {
                    hideLoading()
                },
                {
                    hideLoading()
                    handleLoginSuccess(it, null)
                }
            )
        }
    }

    private fun subscribeBind() {
        // Failures carrying a code and message show the server's message. Any other failure shows
        // the generic retry string. Both report a failed login event.
        viewModel.getEasyLoginLiveData().observe(this) { either: Either<Failure, UserDetailBean>? ->
            either?.either({
                hideLoading()
                when (it) {
                    is Failure.FailureCodeMsg -> {
                        LivingLog.error("QuickBindPhone", "---loginByPhoneToken--- errcode:" + it.code + ",errmsg:" + it.message)
                        ToastUtils.showToast(AppEnv.getContext(), it.message)
                        FinderEventManager.reportLoginResult("手机号", "注册", false, it.message ?: "网络错误")
                    }
                    else -> {
                        LivingLog.error("QuickBindPhone", "---loginByPhoneToken--- errmsg:$it")
                        FinderEventManager.reportLoginResult("手机号", "注册", false, "网络错误")
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            StringUtils.getString(R.string.network_request_failure_later_retry)
                        )
                    }
                }
            }, {
                LivingLog.debug("QuickBindPhone", "---loginByPhoneToken--- either:$either")
                hideLoading()
                // An account that is being logged off does not enter the app. The user is offered
                // revocation instead, and its result arrives through subscribeLogoff.
                if (it.isLogOffing) {
                    showLogoffDialog(it.uid)
                } else {
                    handleLoginSuccess(it, "微信")
                }
            })
        }
    }

    /**
     * An unspecified gender sends the user to CompleteRegInfoActivity2. Otherwise the main screen
     * opens as a new task. A null type suppresses the analytics report in both branches, and this
     * activity is not finished here.
     */
    private fun handleLoginSuccess(it: UserDetailBean, type: String?) {
        if (it.unSpecifiedGender()) {
            CompleteRegInfoActivity2.start(this, type)
            type?.let {
                FinderEventManager.reportEnterRegisterPage(it, "")
            }
        } else {
            MainActivity.startAsNewTask(this)
            type?.let {
                FinderEventManager.reportLoginResult(it, "注册", true, "")
            }
        }
    }

    private fun setupViews(phoneInfo: PhoneInfoBean) {
        binding.loginAgreeText.movementMethod = LinkMovementMethod.getInstance()
        binding.loginAgreeText.highlightColor = Color.TRANSPARENT
        binding.numberText.typeface = FontsManager.getTypeface()
        binding.numberText.text = phoneInfo.number

        // 满足配置条件时默认勾选协议
        var isChecked = false
        // Pre-checking happens only off the mainstream channel, and only when the config is
        // loaded, isShenhe is false and isEnabled is true. In every other case the box starts
        // unchecked.
        if (!AppEnv.isMainstreamChannel()) {
            val globalConfigService = GlobalConfigService
            if (globalConfigService.isConfigLoadedFlag && !globalConfigService.isShenhe && globalConfigService.isEnabled) {
                isChecked = true
            }
        }
        // The view model and checkbox get the same value so isAgreed matches what is shown. The
        // change listener is attached later, so this assignment does not fire it.
        viewModel.setAgreed(isChecked)
        binding.agreeCheckBox.isChecked = isChecked

        // The text is built as part1, then the protocol name in 《》 brackets as a red clickable
        // span, then part4. The LinkMovementMethod set above is what lets the span receive taps,
        // and the transparent highlight hides the press background.
        val loginAgreeTextBuilder = SpannableStringUtils.getBuilder(
            getString(
                R.string.quick_bind_agree_part1
            )
        )
            .append("《" + phoneInfo.protocolName + "》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    JumpUtils.H5Inner.url(phoneInfo.protocolUrl)
                        .setShareEnabled(false)
                        .setTitleVisible(true)
                        .setCacheEnabled(true)
                        .start()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(
                        this@QuickBindPhoneActivity,
                        R.color.color_red_ff4388
                    )
                }
            })
            .append(getString(R.string.quick_bind_agree_part4))
            .create()
        binding.loginAgreeText.text = loginAgreeTextBuilder


        binding.backIcon.setOnClickListener {
            FinderEventManager.reportLoginResult("微信", "注册", false, "未绑定手机");
            finish()
        }

        // checkAgreement returns true when the user has already agreed, so submission happens
        // immediately. When it returns false, a consent dialog is showing and submission waits for
        // its agree callback.
        binding.button.setOnClickListener {
            if (checkAgreement(object :OneKeyLoginActivity.LoginAgreeListener {
                override fun onAgreed() {
                    submitBind()
                }
            })) {
                submitBind()
            }
        }
        // Hands the binding's sourceID and tokenCode to the registration/login screen, which then
        // replaces this one.
        binding.otherText.setOnClickListener {
           val openId = bindingInfo?.sourceID
            startRegLogin(openId, bindingInfo?.tokenCode)
        }

        // After the initial state is set, this listener keeps the view model's agreement flag
        // following the user's taps.
        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setAgreed(isChecked)
        }

    }

    private fun showLogoffDialog(uid: String?) {
        // Confirming shows loading and requests logoff revocation. Cancelling does nothing, so the
        // user stays on this screen.
        val confirmDialog = ConfirmDialog(this, object : ConfirmDialogListener{
            override fun onSure() {
                showLoading()
                viewModel.cancelLogoff()
            }

            override fun onCancel() {
            }
        })
        confirmDialog.setContent("（" + uid + "）账号已申请注销，您已被登出"+ "\n"+ "仅有15个工作日可撤销申请，之后将自动注销");
        confirmDialog.setSureText("撤销注销申请")
        confirmDialog.show()
    }

    private fun submitBind() {
        // The null check keeps the !! below from throwing.
        if (ticketId != null && bindingInfo != null) {
            showLoading()
            viewModel.bindPhone(ticketId!!, bindingInfo!!)
        }
    }

    private fun checkAgreement(listener: OneKeyLoginActivity.LoginAgreeListener?): Boolean {
        val phoneInfo = phoneInfo
        // The dialog is shown only when agreement is missing and phone info exists. Rejecting or
        // dismissing leaves agreement false. Agreeing sets both the flag and the checkbox before
        // calling the listener.
        if (!viewModel.isAgreed() && phoneInfo != null) {
            val dialog = LoginAgreePhoneDialog(phoneInfo, this, false, true)
            dialog.setDismissListener(object : LoginAgreePhoneDialog.DismissListener {
                override fun onAgree() {
                    viewModel.setAgreed(true)
                    binding.agreeCheckBox.isChecked = true
                    listener?.onAgreed()
                }

                override fun onReject() {
                }

                override fun onDismiss(data: Any?) {
                }

            })
            dialog.show()
        }
        // Reports agreement as it stands at call time. While the dialog is still open this is
        // false.
        return viewModel.isAgreed()
    }

    private fun showLoading() {
        // The dialog is created on first use and reused for every later request.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setMessage(StringUtils.getString(R.string.album__loading))
        }
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.isShowing
        loadingDialog?.dismiss()
    }

    private fun startRegLogin(openId: String?, tokenCode: String?) {
        val intent = Intent(this, RegLoginActivity::class.java)
        openId?.let {
            intent.putExtra("openId", openId)
        }
        tokenCode?.let {
            intent.putExtra("accessToken", tokenCode)
        }
        // The reg_type is chosen by whether openId is present: null gives "手机号" and anything else
        // gives "微信". For example, a binding with sourceID "abc" sends openId "abc" and reg_type
        // "微信".
        if (openId == null) {
            intent.putExtra("reg_type", "手机号")
        } else {
            intent.putExtra("reg_type", "微信")
        }
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Entry point for this screen. The three extra keys must match those read in onCreate, or
         * the activity closes immediately.
         */
        fun start(context: Context, phoneInfo: PhoneInfoBean, ticketId: String, bindingInfo: BindingInfoBean) {
            val intent = Intent()
            intent.putExtra("key_phone_info", phoneInfo)
            intent.putExtra("key_ticket_id", ticketId)
            intent.putExtra("key_binding_info", bindingInfo)
            intent.setClass(context, QuickBindPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }
}
