/*
 * Drives a login screen that first asks the carrier SDK for the device's phone number and, once
 * both lookup steps succeed, offers one-key login with that number; otherwise both login buttons
 * lead to RegLoginActivity. Clicks pass through checkAgreement, which may show an agreement dialog
 * and run the action later from its callback. The actions then go to OneKeyLoginViewModel, whose
 * LiveData results come back to the observers registered in onCreate. Successful results either
 * open a log-off dialog, whose confirm calls cancelLogoff and whose result lands in the log-off
 * observer, or go to routeAfterLogin. The agreement flag lives in viewModel.isAgreed and is
 * mirrored to the checkbox and the "key_is_yinsi_agree" preference.
 */
package com.alvevo.wedding.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.lib.share.base.ShareResult
import com.bralefen.lib.user.base.IOAuthAPI
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.SpannableStringUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.config.ConfigGetEvent
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.ActivityOneKeyLoginBinding
import com.alvevo.wedding.home.model.ActiveDotService
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.login.model.OneKeyLoginViewModel
import com.alvevo.wedding.privacy.LoginAgreeDialog
import com.alvevo.wedding.setting.LogModeActivity
import com.alvevo.wedding.user.model.UserDetailBean
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一键登录
 */
class OneKeyLoginActivity : BaseActivity(), WeakHandler.IHandler {
    /**
     * Holds this activity as its IHandler; the only message posted is the delayed one that resets
     * clickCount in handleMessage.
     */
    private val handler = WeakHandler(this)
    /**
     * Tuning for the log-mode gesture: taps at most 500 ms apart form a streak, 5 taps in a streak
     * trigger it, and the streak is cleared 2000 ms after the last tap.
     */
    private val clickIntervalMillis = 500L
    private val maxClickCount = 5
    private val resetDelayMillis = 2000
    private lateinit var binding: ActivityOneKeyLoginBinding
    private val permissionManager = PermissionManager()
    /**
     * Calls to it are null-safe, so forwarding results or intents does nothing while it is null.
     */
    private var authApi: IOAuthAPI<ShareResult>? = null
    /**
     * Read only by onEventMainThread.
     */
    private var showWeixin = false
    private var loadingDialog: LoadingDialog? = null
    private lateinit var viewModel: OneKeyLoginViewModel
    /**
     * Streak state for the log-mode gesture; logModeEnabled is never set back to false here, so
     * the gesture opens LogModeActivity at most once per activity instance.
     */
    private var clickCount = 0
    private var lastClickTime = 0L
    private var logModeEnabled = false
    val logTag = "onekey-login"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, OneKeyLoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * Persists the agreement choice; called whenever viewModel.isAgreed changes from the
         * checkbox, the holder tap or the agreement dialog.
         */
        fun setYinsiAgree(agree: Boolean) {
            PreferenceManager.putBoolean("key_is_yinsi_agree", agree)
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, true, 0)
    }

    /**
     * Forwards activity results to the OAuth API so its SDK can complete its own flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        authApi?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        authApi?.onNewIntent(intent)
    }

    /**
     * Every message resets the streak without checking what, since only message 0 is ever sent.
     */
    override fun handleMessage(msg: Message?) {
        clickCount = 0
    }

    private var lastBackPressTime = 0L

    /**
     * Double-press to exit: the first press only records the time and shows a toast, and a second
     * press within AppConstants.timeoutMillis lets the activity finish. A later press counts as a
     * new first press, so its time is recorded again and the toast repeats.
     */
    override fun onBackPressed() {
        if (lastBackPressTime == 0L) {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showToastWithDuration(
                this.applicationContext,
                StringUtils.getString(R.string.click_again_to_exit),
                true
            )
        } else if (System.currentTimeMillis() - lastBackPressTime < AppConstants.timeoutMillis) {
            super.onBackPressed()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showToastWithDuration(
                this.applicationContext,
                StringUtils.getString(R.string.click_again_to_exit),
                true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
        MainActivity.setFirstLogin(false)
        binding = ActivityOneKeyLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView runs before viewModel is assigned; its listeners read viewModel only when
        // clicked, which happens after onCreate finishes.
        initView()
        viewModel = ViewModelProviders
            .of(this)
            .get(OneKeyLoginViewModel::class.java)
        // Both login results are observed before initOneKeyLogin or any click can start a request.
        observeLoginByAuth(viewModel.getLoginByAuthLiveData())
        observeLoginByPhoneToken(viewModel.getEasyLoginLiveData())
        // Result of cancelLogoff from the log-off dialog: a failure only closes the loading
        // dialog, while on success the restored user is routed with a null type, so
        // routeAfterLogin reports no analytics.
        viewModel.getLogoffLiveData().observe(this, Observer {
            it.either({
                hideLoadingDialog()
            }, {
                hideLoadingDialog()
                routeAfterLogin(it, null)
            })
        })
        // Fires once the carrier steps succeed (see requestPhoneInfo): shows the number, reveals
        // the other-phone link, relabels the main button, and replaces the agreement text from
        // initView with one that also links the carrier's protocol.
        viewModel.phoneInfoLiveData.observe(this, Observer {
            it?.let {
                binding.tvPhoneNum.visibility = View.VISIBLE
                binding.tvOtherPhoneLogin.visibility = View.VISIBLE
                binding.tvPhoneNum.text = it.number
                binding.tvLoginReg.text = StringUtils.getString(R.string.cellphone_one_key_login)
                val loginProtocolText = SpannableStringUtils.getBuilder(getString(R.string.login_agree_part1))
                    .append(" " + it.protocolName + " ").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The carrier protocol page is opened with setExternalPage(true),
                            // unlike the user agreement and privacy links.
                            JumpUtils.H5Inner.url(it.protocolUrl).setShareEnabled(false).setTitleEnabled(true).setExternalPage(true).start()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(
                                this@OneKeyLoginActivity,
                                R.color.color_blue_4497f7
                            )
                        }
                    }).append(
                        "和"
                    ).append(getString(R.string.app_name)).append("\n")
                    .append(getString(R.string.login_agree_part2))
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            JumpUtils.H5Inner.url(H5UrlConstants.USER_AGREEMENT).setShareEnabled(false).setTitleEnabled(true).start()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(
                                this@OneKeyLoginActivity,
                                R.color.color_blue_4497f7
                            )
                        }
                    }).append(" ")
                    .append(getString(R.string.login_agree_part4)).setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            JumpUtils.H5Inner.url(H5UrlConstants.PRIVACY_POLICY).setShareEnabled(false).setTitleEnabled(true).start()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(
                                this@OneKeyLoginActivity,
                                R.color.color_blue_4497f7
                            )
                        }
                    }).append(" ").append(getString(R.string.login_agree_part5)).create()

                // The spans are clickable because initView already set LinkMovementMethod on this
                // view.
                binding.tvLoginAgree.text = loginProtocolText
            }
        })
        // 默认不勾选
        viewModel.isAgreed = false
        // If the checkbox was checked, this change fires the listener from initView, which also
        // writes false to the preference.
        binding.cbAgree.isChecked = false

        // Prefetches the number right away so it may be ready before the user taps the main
        // button.
        initOneKeyLogin()
        // Reported 1.5 s after the screen is created, outside the creation path.
        ThreadUtils.postDelayed(Runnable {
            ActiveDotService().report("onekeylogin")
        }, 1500)

    }

    private fun setupSecretLogModeTrigger() {
        binding.logMode.setOnClickListener {
            // Trace: lastClickTime starts at 0, so the first tap takes the else branch and sets
            // clickCount to 1. Four more taps, each within 500 ms of the previous one, raise it to
            // 2, 3, 4 and 5, and the fifth enables log mode. Any gap over 500 ms restarts the
            // count at 1.
            val now = System.currentTimeMillis()
            // 检查是否在连续点击间隔内
            if (now - lastClickTime <= clickIntervalMillis) {
                clickCount++

                // 达到最大点击次数且未开启日志模式时
                if (clickCount >= maxClickCount && !logModeEnabled) {
                    // 设置日志模式开启状态
                    logModeEnabled = true
                    // 显示提示信息
                    ToastUtils.showToastWithDuration(AppEnv.context, "已开启日志模式", false)
                    // 使用PreferenceManager保存日志模式状态
                    PreferenceManager.putBoolean("key_zip_log_mode", true)
                    // 跳转到日志设置页面
                    val intent = Intent(this, LogModeActivity::class.java)
                    startActivity(intent)
                }
            } else {
                // 重置点击计数
                clickCount = 1
            }

            // 重置清除计数的延时
            handler.removeMessages(0)
            // Removing the pending message first moves the reset to 2000 ms after the latest tap
            // instead of after the first.
            handler.sendEmptyMessageDelayed(0, resetDelayMillis.toLong())

            // 更新最后点击时间
            lastClickTime = now
        }
    }

    private fun initView() {
        val topBgLayoutParams = binding.loginTopBg.layoutParams
        if (topBgLayoutParams != null) {
            // Keeps the 375:480 width-to-height ratio of the top background; for example, a 1080
            // px wide screen gives 480 × 1080 / 375 = 1382.4, truncated to 1382.
            topBgLayoutParams.height = (480f * DisplayUtils.getScreenWidth() / 375).toInt()
        }

        binding.tvLoginReg.setOnClickListener {
            // Without consent, checkAgreement shows a dialog and returns false, so the click stops
            // here and the same action runs from onAgreed once the user agrees. With consent
            // already given, the action runs directly below.
            if (!checkAgreement(object : LoginAgreeListener {
                    override fun onAgreed() {
                        performOneKeyLogin()
                    }
                })) {
                return@setOnClickListener
            }

            performOneKeyLogin()
        }

        binding.tvPhoneNum.typeface = FontsManager.getTypeface()

        // Follows the same consent pattern as the main button, but always leads to the
        // phone-number page.
        binding.tvOtherPhoneLogin.setOnClickListener {
            if (!checkAgreement(object : LoginAgreeListener {
                    override fun onAgreed() {
                        openRegLogin(null, null)
                        FinderEventManager.reportSubmitLogin("手机号")
                    }
                })) {
                return@setOnClickListener
            }

            openRegLogin(null, null)
            FinderEventManager.reportSubmitLogin("手机号")
        }

        val blueColor = ContextCompat.getColor(this, R.color.color_blue_4497f7)
        // Default agreement text with user agreement and privacy policy links, used until the
        // carrier number arrives.
        val loginProtocolText = SpannableStringUtils.getBuilder(getString(R.string.login_agree_part1))
            .append(getString(R.string.login_agree_zhuce)).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    JumpUtils.H5Inner.url(H5UrlConstants.USER_AGREEMENT).setShareEnabled(false).setTitleEnabled(true).start()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = blueColor
                }
            })
            .append(getString(R.string.login_agree_part3))
            .append(getString(R.string.login_agree_yinsi)).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    JumpUtils.H5Inner.url(H5UrlConstants.PRIVACY_POLICY).setShareEnabled(false).setTitleEnabled(true).start()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = blueColor
                }
            }).create()

        binding.tvLoginAgree.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tap background that LinkMovementMethod draws over a
        // clicked span.
        binding.tvLoginAgree.highlightColor = Color.TRANSPARENT
        binding.tvLoginAgree.text = loginProtocolText

        // Keeps the checkbox, viewModel.isAgreed and the preference in step.
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isAgreed = isChecked
            setYinsiAgree(isChecked)
        }
        // Tapping the surrounding holder flips the flag and then sets the checkbox, which fires
        // the listener above with the same value.
        binding.agreeHolder.setOnClickListener {
            viewModel.isAgreed = !viewModel.isAgreed
            setYinsiAgree(viewModel.isAgreed)
            binding.cbAgree.isChecked = viewModel.isAgreed
        }

        // 调用设置日志模式触发点的方法
        setupSecretLogModeTrigger()
    }

    private fun observeLoginByAuth(liveData: LiveData<Either<Failure, UserDetailBean>>?) {
        liveData?.observe(this, Observer {
            // Null emissions are ignored; failures close the loading dialog, log and report, while
            // success checks isLogOffing before routing.
            it?.let { result ->
                result.either({
                    hideLoadingDialog()
                    when (it) {
                        is Failure.FailureCodeMsg -> {
                            LivingLog.error(
                                logTag,
                                "---loginByAuth--- errcode:${it.code},errmsg:${it.message}"
                            )
                            // On 2201 the WeChat login has an openId but needs a phone. The
                            // quick-bind screen is used only when the carrier number, ticket id and
                            // openId are all present; otherwise RegLoginActivity gets the WeChat
                            // credentials.
                            if (it.code == 2201) {
                                if (viewModel.ticketId != null && viewModel.phoneInfoLiveData.value != null && viewModel.openId != null) {
                                    QuickBindPhoneActivity.start(
                                        this,
                                        viewModel.phoneInfoLiveData.value!!,
                                        viewModel.ticketId!!,
                                        BindingInfoBean(
                                            3,
                                            viewModel.openId!!,
                                            viewModel.accessToken
                                        )
                                    )
                                } else {
                                    openRegLogin(viewModel.openId, viewModel.accessToken)
                                }
                            } else {
                                ToastUtils.showToast(this, it.message)
                                FinderEventManager.reportLoginResult(
                                    "微信",
                                    "登录",
                                    false,
                                    it.message ?: "网络错误"
                                )
                            }
                        }
                        else -> {
                            // Failures other than FailureCodeMsg carry no server message, so a
                            // generic network text is shown and reported.
                            FinderEventManager.reportLoginResult(
                                "微信",
                                "登录",
                                false,
                                "网络错误"
                            )
                            LivingLog.error(logTag, "---loginByAuth--- errmsg:$it")
                            ToastUtils.showToast(
                                this,
                                StringUtils.getString(R.string.network_request_failure_later_retry)
                            )
                        }
                    }
                }, {
                    LivingLog.debug(logTag, "---loginByAuth--- either:$result")
                    hideLoadingDialog()
                    // An account pending log-off is not routed; the dialog offers to cancel the
                    // request instead.
                    if (it.isLogOffing) {
                        showLogOffDialog(it.uid)
                    } else {
                        // 微信登陆
                        routeAfterLogin(it, "微信")
                    }
                })
            }
        })
    }

    private fun observeLoginByPhoneToken(liveData: LiveData<Either<Failure, UserDetailBean>>?) {
        liveData?.observe(this, Observer {
            it?.let { result ->
                result.either({
                    hideLoadingDialog()
                    when (it) {
                        is Failure.FailureCodeMsg -> {
                            LivingLog.error(
                                logTag,
                                "---loginByPhoneToken--- errcode:${it.code},errmsg:${it.message}"
                            )
                            ToastUtils.showToast(this, it.message)
                            // After the toast, code 2101 also opens the phone-number page; other
                            // codes leave the user on this screen.
                            if (it.code == 2101) {
                                openRegLogin(null, null)
                            }
                            FinderEventManager.reportLoginResult(
                                "一键登录",
                                "登录",
                                false,
                                it.message ?: "网络错误"
                            )
                        }
                        else -> {
                            LivingLog.error(logTag, "---loginByPhoneToken--- errmsg:$it")
                            FinderEventManager.reportLoginResult(
                                "一键登录",
                                "登录",
                                false,
                                "网络错误"
                            )
                            ToastUtils.showToast(
                                this,
                                StringUtils.getString(R.string.network_request_failure_later_retry)
                            )
                        }
                    }
                }, {
                    LivingLog.debug(logTag, "---loginByPhoneToken--- either:$result")
                    hideLoadingDialog()
                    if (it.isLogOffing) {
                        showLogOffDialog(it.uid)
                    } else {
                        // 一键登陆
                        routeAfterLogin(it, "一键登录")
                    }
                })
            }
        })
    }

    /**
     * The null-safe dismiss lets this run before any loading dialog exists, as on the first
     * failure.
     */
    private fun hideLoadingDialog() {
        loadingDialog?.isShowing
        loadingDialog?.dismiss()
    }

    /**
     * Extras are added only when non-null, and reg_type depends on openId alone:
     * openRegLogin(null, null) gives "手机号", while a WeChat fallback with an openId gives "微信" even
     * if accessToken is null.
     */
    private fun openRegLogin(openId: String?, accessToken: String?) {
        val intent = Intent(this@OneKeyLoginActivity, RegLoginActivity::class.java)
        if (openId != null) {
            intent.putExtra("openId", openId)
        }
        if (accessToken != null) {
            intent.putExtra("accessToken", accessToken)
        }
        if (openId == null) {
            intent.putExtra("reg_type", "手机号")
        } else {
            intent.putExtra("reg_type", "微信")
        }
        startActivity(intent)
    }

    /**
     * The number is shown only after both carrier steps succeed. If either step fails,
     * phoneInfoLiveData and ticketId stay null and performOneKeyLogin falls back to the
     * phone-number page.
     */
    private fun requestPhoneInfo() {
        FinderEventManager.reportLoginPhoneObtain()
        TXOneKeyLoginManager.getPhoneInfo(object : GetPhoneInfoListener {
            override fun onResult(isSuc: Boolean, json: String?) {
                if (isSuc) {
                    // The posted block captures this parsed bean and stores it only if loginAuth
                    // also succeeds.
                    val bean = JSONUtils.fromJson(PhoneInfoBean::class.java, json)
                    // Posted because LiveData.value must be set on the main thread, and loginAuth
                    // runs from the getPhoneInfo callback.
                    ThreadUtils.post(Runnable {
                        TXOneKeyLoginManager.loginAuth(object : PhoneLoginListener {
                            override fun onResult(isSuc: Boolean, ticketId: String) {
                                if (isSuc) {
                                    FinderEventManager.reportLoginPhoneSuccess()
                                    // Triggers the observer registered in onCreate, which fills in
                                    // the number and the carrier protocol link.
                                    viewModel.phoneInfoLiveData.value = bean
                                    viewModel.ticketId = ticketId
                                }
                            }
                        })
                    })
                }
            }
        })
    }

    /**
     * Returns true when consent was already given. Otherwise it shows LoginAgreeDialog and returns
     * viewModel.isAgreed at once; because show does not block, this is still false, so callers
     * return and rely on onAgree to run the listener after the flag, checkbox and preference are
     * set.
     */
    private fun checkAgreement(listener: LoginAgreeListener?): Boolean {
        if (!viewModel.isAgreed) {
            var dialog = LoginAgreeDialog(this, false, true)
            dialog.setDismissListener(object : LoginAgreeDialog.DismissListener {
                override fun onAgree() {
                    viewModel.isAgreed = true
                    binding.cbAgree.isChecked = true
                    setYinsiAgree(true)
                    listener?.onAgreed()
                }

                override fun onDismiss(data: Any?) {
                }

                override fun onReject() {
                }
            })
            // If the dialog cannot be shown, the exception is logged and a toast asks for consent
            // instead; the method still returns false.
            try {
                dialog.show()
            } catch (ex: Throwable) {
                LogManager.getInstance().logException(logTag, ex)
                ToastUtils.showToast(AppEnv.context, "请选择同意用户注册协议和隐私协议")
            }

            return viewModel.isAgreed
        }
        return true
    }

    private fun initOneKeyLogin() {
        requestPhoneInfo()

    }

    /**
     * One-key login needs both the prefetched number and the ticket id. If either is missing, the
     * button behaves like "other phone login".
     */
    private fun performOneKeyLogin() {
        if (viewModel.phoneInfoLiveData.value == null || viewModel.ticketId == null) {
            openRegLogin(null, null)
            FinderEventManager.reportSubmitLogin("手机号")
            return
        }

        // ticketId is a mutable property, so Kotlin cannot smart-cast it; the cast holds because
        // of the null check above.
        val ticketId = viewModel.ticketId as String
        // The result arrives in the observer set up by observeLoginByPhoneToken.
        viewModel.easyLogin(ticketId)
        FinderEventManager.reportSubmitLogin("一键登录")
    }

    private fun routeAfterLogin(it: UserDetailBean, type: String?) {
        // Users without a specified gender go to CompleteRegInfoActivity2 first, and others open
        // MainActivity as a new task. A null type, as from the log-off path, skips both analytics
        // events.
        if (it.unSpecifiedGender()) {
            CompleteRegInfoActivity2.start(this@OneKeyLoginActivity, type)
            if (type != null) {
                FinderEventManager.reportEnterRegisterPage(type, "")
            }
        } else {
            MainActivity.startAsNewTask(this@OneKeyLoginActivity)
            if (type != null) {
                FinderEventManager.reportLoginResult(type, "登录", true, "")
            }
        }
    }

    /**
     * The dialog is created once and reused, so hideLoadingDialog always dismisses the same
     * instance.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.setMessage(StringUtils.getString(R.string.album__loading))
        }

        loadingDialog!!.show()
    }

    private fun showLogOffDialog(uid: String?) {
        // Confirming shows the loading dialog and calls cancelLogoff; the log-off observer in
        // onCreate handles the result and hides the dialog again. Cancel leaves the user on this
        // screen, still logged out.
        val dialog = ConfirmDialog(this, object : ConfirmDialogListener {
            override fun onConfirm() {
                showLoadingDialog()
                viewModel.cancelLogoff()
            }

            override fun onCancel() {

            }
        })
        dialog.setContent("（$uid）账号已申请注销，您已被登出\n仅有15个工作日可撤销申请，之后将自动注销")
        dialog.setSureText("撤销注销申请")
        dialog.show()
    }

    /**
     * Callback that checkAgreement runs once the user accepts in the dialog.
     */
    interface LoginAgreeListener {
        fun onAgreed()
    }

    /**
     * EventBus delivers each ConfigGetEvent here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ConfigGetEvent) {
        if (!GlobalConfigService.isShenhe) {
            if (showWeixin && binding.ivWeixin.visibility != View.VISIBLE) {

            }
        }

        // Pre-checks the agreement when the channel is not mainstream, isShenhe is false and the
        // global config is enabled; setting the checkbox also fires its listener, which writes the
        // preference.
        if (!AppEnv.isMainstreamChannel() && !GlobalConfigService.isShenhe && GlobalConfigService.isEnabled) {
            binding.cbAgree.isChecked = true
            viewModel.isAgreed = true
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        LivingLog.info(logTag, "one key onlogin, ondestroy")

        // Pairs with the registration in onCreate, so the bus keeps no reference to the destroyed
        // activity.
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this)
        }
    }
}
