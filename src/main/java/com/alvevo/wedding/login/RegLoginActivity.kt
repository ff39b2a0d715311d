/*
 * Runs the phone-number and SMS-code sign-in screen: the user types a number, which is shown in
 * 3-4-4 groups with spaces, requests a code through the code input, and logs in once the code is
 * complete or tvFetchAuthCode is tapped. Requests go to LoginViewModel, and results come back
 * through three LiveData observers registered in onCreate: sending the code, logging in, and
 * cancelling a pending logoff. A successful login leads to CompleteRegInfoActivity2 when no gender
 * is set, or to MainActivity otherwise; an account pending logoff first gets a dialog offering to
 * cancel it. The view model's codeErrorCount is shared by the observers and both login triggers.
 */
package com.alvevo.wedding.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.applyWindowInsetsMargin
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.ActivityRegLoginBinding
import com.alvevo.wedding.home.model.ActiveDotService
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.login.model.LoginViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R

/**
 * 登录注册界面
 */
class RegLoginActivity : BaseActivity() {
    val logTag = RegLoginActivity::class.java.simpleName
    private lateinit var binding: ActivityRegLoginBinding
    private lateinit var viewModel: LoginViewModel
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays null when the intent has no reg_type extra; the login-result and register-page reports
     * are then skipped, while the code-request reports fall back to the label 手机号.
     */
    private var regType: String? = null

    /**
     * 显示软键盘
     */
    private fun showSoftInput(view: View) {
        // If showSoftInput reports that the request was not taken (for example because the view is
        // not focused yet), the following toggle still forces the keyboard open.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is forced open through showSoftInput, with a toggle only when that request is not taken.
        if (!inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * 隐藏软键盘
     */
    protected fun hideSoftInput() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView can return null before the window content exists, so hiding is skipped in
        // that case rather than reading a window token from null.
        val view = this.window.peekDecorView()
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true,true, 0)
    }

    override fun onBackPressed() {
        //logon_phone_return 登录注册手机号页返回
        EventManager.trackSexEvent("logon_phone_return")
        // Hides the keyboard before the activity closes, so it does not stay over the previous
        // screen.
        hideSoftInput()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // initViews runs before viewModel is assigned; this works because initViews only registers
        // callbacks that read viewModel later, on user input.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Either extra may be missing, leaving openId or accessToken null on the view model.
        viewModel.openId = intent.getStringExtra("openId")
        viewModel.accessToken = intent.getStringExtra("accessToken")
        if (intent.hasExtra("reg_type")) {
            regType = intent.getStringExtra("reg_type")
        }

        subscribeGetAuthCode(viewModel.getAuthCodeLiveData())
        checkLoginByAuthCode(viewModel.getLoginByCodeLiveData())
        subscribeCancelLogoff()

        // Only when both openId and accessToken are non-empty does the screen swap its title image
        // and hint text; with either one missing, the default layout stays.
        if (!TextUtils.isEmpty(viewModel.openId)) {
            if (!TextUtils.isEmpty(viewModel.accessToken)) {
                binding.regTitle.setImageResource(R.drawable.login_biaoyu_bangdingshouijhao)
                binding.tvNeverBlabPhoneNum.text = "打死也不会泄露你的号码"
            }
        }
        (ActiveDotService()).report("reglogin")
    }

    private fun hideLoadingDialog() {
        // hide rather than dismiss keeps the dialog instance, so showLoadingDialog can show it
        // again without creating a new one.
        loadingDialog?.hide()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
        // Stops the code input's countdown so its timer does not keep running after the screen is
        // gone.
        binding.authCode.cancelTimer()
    }

    private fun initViews() {
        binding.regImmerseHolder.applyWindowInsetsMargin()
        // Records the same logon_phone_return event as onBackPressed, so both ways of leaving are
        // tracked alike.
        binding.regBack.setOnClickListener {
            Tracker.onClick(it)
            //logon_phone_return 登录注册手机号页返回
            EventManager.trackSexEvent("logon_phone_return")
            hideSoftInput()
            finish()
        }
        binding.tvFetchAuthCode.setOnClickListener(object : NoDoubleClickListener(2000) {
            override fun onNoDoubleClick(v: View?) {
                // codeErrorCount counts failed code attempts. It goes up on error 1001 and is reset to
                // 0 when a new code is sent. At 10 or more, login is refused until a fresh code
                // arrives.
                if (viewModel.codeErrorCount < 10) {
                    // Spaces from the 3-4-4 display format are stripped before sending. Unlike
                    // onCodeComplete, this path does not check for 11 digits and passes whatever
                    // getCode returns.
                    val phone = binding.etTypePhoneNum.text.toString().replace(" ", "")
                    showLoadingDialog()
                    viewModel.login(phone, binding.authCode.getCode())
                } else {
                    ToastUtils.show(AppEnv.getContext(), "验证码错误次数超限")
                }
            }
        })
        val verifyCodeInput = binding.authCode
        verifyCodeInput.clearCode()
        // The 600 ms delay gives the layout time to attach before the keyboard is forced open on
        // the phone field, which gets focus right away below.
        binding.etTypePhoneNum.postDelayed({
            showSoftInput(binding.etTypePhoneNum)
        }, 600)
        binding.etTypePhoneNum.requestFocus()
        binding.etTypePhoneNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the field holds text.
                binding.ivClearPhoneNum.visibility =
                    if (s?.toString()?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty field disables sending the code and skips the formatting below.
                if (s.isEmpty()) {
                    binding.authCode.setRetryEnabled(false)
                    return
                }
                // Rebuilds the text from scratch. Spaces are kept only at positions 3 and 8, and a
                // space is inserted before a character that would otherwise land at position 3 or
                // 8. Example: typing the fourth digit of 1381 appends 1 at index 3, making sb 1381
                // with length 4, so a space goes in at index 3, giving 138 1.
                val sb = StringBuilder()
                // 按 3-4-4 的格式在手机号中插入空格
                for (i in s.indices) {
                    if (i == 3 || i == 8 || s[i] != ' ') {
                        sb.append(s[i])
                        if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
                // setText below fires this watcher again. On that second pass the text is already
                // formatted, this comparison is false, and the recursion stops.
                if (sb.toString() != s.toString()) {
                    // The cursor starts just after the edited character and is moved one step to
                    // get past an inserted or removed space. Example: typing 1 into 138 gives
                    // start 3 and before 0; sb is 138 1 with a space at index 3, so index goes
                    // from 4 to 5, after the new digit.
                    var index = start + 1
                    if (start < sb.length && sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        // A single deleted character with no space at that spot moves the cursor
                        // back one place, onto the deletion point.
                        if (before == 1) {
                            index--
                        }
                    }
                    binding.etTypePhoneNum.setText(sb.toString())
                    // Set cursor to current edit position
                    binding.etTypePhoneNum.setSelection(index.coerceAtMost(sb.length))
                }
                // Length 13 means 11 digits plus the two inserted spaces; only then may a code be
                // requested.
                binding.authCode.setRetryEnabled(sb.toString().length == 13)
            }
        })
        binding.ivClearPhoneNum.setOnClickListener {
            Tracker.onClick(it)
            binding.etTypePhoneNum.text.clear()
        }
        verifyCodeInput.setListener(object : VerifyCodeListener {
            override fun onCodeIncomplete() {
                binding.tvFetchAuthCode.isEnabled = false
            }

            override fun onSendCodeClick() {
                // The code request and the countdown start together; the countdown is not undone
                // if the request later fails in subscribeGetAuthCode.
                submitPhoneNumber()
                verifyCodeInput.startCountDown()
            }

            override fun onCodeComplete(code: String) {
                LivingLog.debug(logTag, "------onComplete-------")
                if (viewModel.codeErrorCount < 10) {
                    // Re-enables the button that onCodeIncomplete disabled.
                    binding.tvFetchAuthCode.isEnabled = true
                    val phone = binding.etTypePhoneNum.text.toString().replace(" ", "")
                    // Login is attempted only for a full 11-digit number; a shorter number leaves
                    // the completed code waiting for tvFetchAuthCode.
                    if (phone.length == 11) {
                        showLoadingDialog()
                        viewModel.login(phone, code)
                    }
                } else {
                    ToastUtils.show(AppEnv.getContext(), "验证码错误次数超限")
                }
            }
        })
    }

    /**
     * 获取验证码成功后触发：
     * 1、提示文案中显示带空格的手机号码
     * 2、聚焦验证码输入框并弹出软键盘
     */
    private fun showPhoneNumber() {
        val nonSpacePhone = binding.etTypePhoneNum.text.toString().replace(" ", "")
        // The displayed number is grouped 3-4-rest only when it has more than 8 digits, e.g.
        // 13812345678 becomes 138 1234 5678; shorter input is shown unspaced.
        val phone = if (nonSpacePhone.length > 8) {
            nonSpacePhone.substring(0, 3) + " " +
                    nonSpacePhone.substring(3, 7) + " " +
                    nonSpacePhone.substring(7)
        } else  {
            nonSpacePhone
        }
        binding.tvNeverBlabPhoneNum.text = StringUtils.getString(R.string.sent_your_phone, phone)
        binding.authCode.requestFocus()
        // Clears any old code and moves focus and the keyboard to the code input, ready for the
        // code that was just sent.
        binding.authCode.clearCode()
        showSoftInput(binding.authCode.getCodeInput())
    }

    /**
     * 登录成功的处理，可能需要去注册
     */
    private fun proceedAfterLogin(userInfo: UserDetailBean, regType: String?) {
        hideSoftInput()
        // 如果未选择性别，需要去完善注册信息，否则进入主界面
        if (userInfo.unSpecifiedGender()) {
            CompleteRegInfoActivity2.start(this, regType)
            regType?.let {
                FinderEventManager.reportEnterRegisterPage(it, "")
            }
        } else {
            MainActivity.startAsNewTask(this)
            regType?.let {
                FinderEventManager.reportLoginResult(it, "登录", true, "")
            }
        }
    }

    private fun submitPhoneNumber() {
        val phone = binding.etTypePhoneNum.text.toString().replace(" ", "")
        viewModel.sendAuthCode(phone)
    }

    private fun subscribeGetAuthCode(liveData: LiveData<Either<Failure, Any>>?) {
        liveData?.observe(this) { result: Either<Failure, Any>? ->
            result?.either({
                // FailureCodeMsg carries the server's code and message, which are shown to the
                // user. Any other failure is shown and reported as a network error.
                if (it is Failure.FailureCodeMsg) {
                    LivingLog.error(logTag, "---subscribeGetAuthCode--- errcode:${it.code},errmsg:${it.message}")
                    ToastUtils.show(this, it.message)

                    val mobile = viewModel.mobile
                    if (mobile != null) {
                        FinderEventManager.reportConfirmCodeGet(regType ?: "手机号", mobile, false, it.message)
                    }
                } else {
                    LivingLog.error(logTag, "---subscribeGetAuthCode--- errmsg:$it")
                    ToastUtils.show(this, StringUtils.getString(R.string.network_request_failure_later_retry))

                    val mobile = viewModel.mobile
                    if (mobile != null) {
                        FinderEventManager.reportConfirmCodeGet(regType ?: "手机号", mobile, false, "网络错误")
                    }
                }
            }, {
                    LivingLog.error(logTag, "---subscribeGetAuthCode--- either:$result")
                    // A freshly sent code resets the error count, which lifts the 10-attempt block
                    // that both login triggers check.
                    viewModel.codeErrorCount = 0

                    showPhoneNumber()

                    val mobile = viewModel.mobile
                    if (mobile != null) {
                        FinderEventManager.reportConfirmCodeGet(regType ?: "手机号", mobile, true, null)
                    }
                }
            )
        }
    }

    private fun checkLoginByAuthCode(liveData: LiveData<Either<Failure, UserDetailBean>>?) {
        liveData?.observe(this) { result: Either<Failure, UserDetailBean>? ->
            result?.either({
                // The loading dialog is hidden on every result, success or failure, so it never
                // stays up after a login attempt.
                hideLoadingDialog()
                if (it is Failure.FailureCodeMsg) {
                    LivingLog.error(logTag, "---checkLoginByAuthCode--- errcode:${it.code},errmsg:${it.message}")
                    ToastUtils.show(this, it.message)

                    // Only error code 1001 adds to codeErrorCount; other server errors show their
                    // message without counting.
                    if (it.code == 1001) {
                        viewModel.codeErrorCount++
                    }
                    // A null message from the server is reported as 网络错误.
                    regType?.let { regTypeStr ->
                        FinderEventManager.reportLoginResult(regTypeStr,
                            "登录",
                            false, it.message ?: "网络错误")
                    }
                } else {
                    LivingLog.error(logTag, "---checkLoginByAuthCode--- errmsg:$it")
                    ToastUtils.show(this, StringUtils.getString(R.string.network_request_failure_later_retry))

                    regType?.let { regTypeStr ->
                        FinderEventManager.reportLoginResult(regTypeStr,
                            "登录",
                            false, "网络错误")
                    }
                }
            }, {
                    LivingLog.debug(logTag, "---checkLoginByAuthCode--- either:$result")
                    hideLoadingDialog()
                    // An account pending logoff is stopped here. Confirming the dialog calls
                    // cancelLogoff, and its result arrives through the logoff LiveData in
                    // subscribeCancelLogoff.
                    if (it.isLogOffing) {
                        showCancelLogoff(it.uid)
                    } else {
                        proceedAfterLogin(it, regType)
                    }
                }
            )
        }
    }

    private fun subscribeCancelLogoff() {
        viewModel.getLogoffLiveData().observe(this) { result ->
            result.either({
                hideLoadingDialog()
            }, {
                hideLoadingDialog()
                // regType is passed as null here, so proceedAfterLogin reports nothing to Finder
                // after a logoff is cancelled.
                proceedAfterLogin(it, null)
            })
        }
    }

    private fun showLoadingDialog() {
        // The dialog is created lazily once and reused for the loading steps that follow;
        // onDestroy dismisses it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setLoadingText(StringUtils.getString(R.string.album__loading))
        }
        loadingDialog?.show()
    }

    private fun showCancelLogoff(uid: String?) {
        ConfirmDialog(this, object : ConfirmDialogListener {
            override fun onConfirm() {
                showLoadingDialog()
                viewModel.cancelLogoff()
            }

            // Cancelling does nothing, which leaves the user on this screen, signed out, with the
            // loading dialog already hidden.
            override fun onCancel() {}
        }).apply {
            // The uid is written into the message as is, so a null uid shows up as the text null.
            setContent("（${uid}）账号已申请注销，您已被登出\n仅有15个工作日可撤销申请，之后将自动注销")
            setSureText("撤销注销申请")
            show()
        }
    }

}
