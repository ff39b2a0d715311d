/*
 * Runs a three-panel flow for changing the bound phone number: confirm the masked current number,
 * enter a code sent to it, then enter the new number and that number's code. User actions are
 * passed to VerifyPhoneViewModel, and its LiveData drives the screen: step picks the visible
 * panel, the unbind result flags move step forward, and the load, resend and update results show
 * toasts or close the activity. onCreate must set up binding and viewModel before initView, and
 * loadMobile runs last so its result observer already exists. The new-number field is reformatted
 * to "xxx xxxx xxxx" on each edit, and code sending is allowed only once the field holds 13
 * characters.
 */
package com.alvevo.wedding.user

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityVerifyPhoneBinding
import com.alvevo.wedding.login.CountDownTimerUtils
import com.alvevo.wedding.login.VerifyCodeListener
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.VerifyPhoneViewModel
import com.ralratra.laiyu.R
import com.wynsbin.vciv.VerificationCodeInputView

@SuppressLint("SetTextI18n")
class VerifyPhoneActivity : SnackBarActivity() {
    private lateinit var binding: ActivityVerifyPhoneBinding
    private lateinit var viewModel: VerifyPhoneViewModel

    /**
     * Created lazily on the first entry to step two, and cancelled and cleared in onDestroy.
     */
    private var countDownTimerUtils: CountDownTimerUtils? = null

    /**
     * Called whenever phoneBound or codeVerified changes, so the view model has the final say over
     * the submit button's state.
     */
    private fun updateStepThreeCommit(){
        binding.stepThreeCommit.isEnabled = viewModel.canSubmit()
    }

    private fun getPhoneInput():String{
        // Removes the spaces the formatter inserts, so "138 1234 5678" is sent as "13812345678".
        return binding.stepThreeEdit.text.toString().replace(" ","")
    }

    private fun hideKeyboard(){
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null if the window has no decor view yet, so the keyboard is
        // hidden only when there is a window token.
        var view = window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    private fun loadMobile(){
        viewModel.loadMobile()
    }

    private fun initView() {

        binding.stepTwoTopbar.setTitle("更换手机号")
        // Stays disabled until showMaskedMobile runs after the current number loads.
        binding.stepOneCommit.isEnabled = false

        binding.stepTwoTopbar.setBackClickListener {
            handleBack()
        }
        binding.stepOneCommit.setOnClickListener {
            viewModel.requestUnbindCode()
        }
        binding.authCode.setListener(object : VerifyCodeListener {
            override fun onCodeIncomplete() {
                // 必须：再次获取验证码后，禁用下一步
                binding.stepThreeCommit.isEnabled = false
            }

            override fun onSendCodeClick() {
                viewModel.requestRebindCode(getPhoneInput())
                startAuthCodeCountDown()
            }

            override fun onCodeComplete(code: String) {
                // A complete code enables submit, even if phoneBound or codeVerified later disable
                // it again.
                binding.stepThreeCommit.isEnabled = true
            }
        })
        binding.stepThreePhoneClear.setOnClickListener {
            binding.stepThreeEdit.setText("")
        }
        binding.stepThreeCommit.setOnClickListener {
            // Disabled on click so repeated taps do not send another update while this one is
            // pending.
            it.isEnabled = false
            viewModel.updateMobile(getPhoneInput(),binding.authCode.getCode())
        }
        binding.stepThreeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An empty field turns off code sending and skips formatting; afterTextChanged
                // still runs and hides the clear button.
                if (s.isEmpty()) {
                    binding.authCode.setRetryEnabled(false)
                    return
                }
                // 格式化为 "xxx xxxx xxxx"
                val sb = StringBuilder()
                // Spaces are dropped except at indexes 3 and 8, and a space is inserted before the
                // 4th and 9th characters. For example, "13812345678" becomes "138 1234 5678".
                for (i in s.indices) {
                    if (i != 3 && i != 8 && s[i] == ' ') {
                        continue
                    } else {
                        sb.append(s[i])
                        if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
                // The cursor goes after the edited character. If a space now sits at that spot,
                // typing moves it one further and deleting moves it one back. For example, typing
                // "1" after "138" gives start 3, sb "138 1" and sb[3] a space, so the cursor lands
                // at 5.
                var anchorTo = start + 1
                if (sb.toString() != s.toString()) {
                    if (start < sb.length && sb[start] == ' ') {
                        if (before == 0) {
                            anchorTo++
                        } else {//删除
                            anchorTo--
                        }
                    } else {
                        if (before == 1) {
                            anchorTo--
                        }
                    }
                    // setText calls onTextChanged again, but the text is already formatted then,
                    // so sb equals s and it is not set a second time.
                    binding.stepThreeEdit.setText(sb.toString())
                    // coerceAtMost keeps the cursor within the new text when characters were
                    // dropped.
                    binding.stepThreeEdit.setSelection(anchorTo.coerceAtMost(sb.length))
                }
                // 13 characters is 11 digits plus the two inserted spaces.
                val phoneSuccess = sb.length == 13
                binding.authCode.setRetryEnabled(phoneSuccess)
            }

            override fun afterTextChanged(s: Editable?) {
                binding.stepThreePhoneClear.visibility =
                    if (s != null && s.toString().length > 0) View.VISIBLE else View.GONE
            }
        })
        // step (1, 2 or 3) drives which panel is shown; handleBack walks it backwards.
        viewModel.step.observe(this){
            when (it) {
                1 -> showPhoneStep()
                2 -> showCodeStep()
                3 -> showAuthStep()
                else -> { }
            }

        }
        // A successful unbind-code request moves to the code panel, and a successful code check
        // moves to the new-number panel.
        viewModel.unbindCodeResult.observe(this){
            if (it) {
                viewModel.step.value = 2
            }
        }
        viewModel.unbindVerifyResult.observe(this){
            if (it) {
                viewModel.step.value = 3
            }
        }
        viewModel.phoneBound.observe(this){
            updateStepThreeCommit()
        }
        viewModel.codeVerified.observe(this){
            updateStepThreeCommit()
        }
        viewModel.phoneResult.observe(this){
            // If the current number fails to load, a toast is shown and the activity closes. On
            // success, both the masked step-one label and the step-two prompt are filled.
            it.either( { t ->
                if (t is Failure.FailureCodeMsg){
                    ToastUtils.show(AppEnv.getContext(), t.message)
                }else {
                    ToastUtils.show(
                        AppEnv.getContext(), StringUtils.getString(R.string.network_request_failure_later_retry))
                }
                finish()
            }, { m ->
                val mobile = m.mobile
                showMaskedMobile(mobile)
                showSentMobile(mobile)
            })
        }

        viewModel.rebindCodeResult.observe(this){
            it.either( { t ->
                binding.authCode.setRetryEnabled(true)
                if (t is Failure.FailureCodeMsg){
                    ToastUtils.show(AppEnv.getContext(), t.message)
                }else {
                    ToastUtils.show(
                        AppEnv.getContext(), StringUtils.getString(R.string.network_request_failure_later_retry))
                }
            }, { })
        }

        viewModel.updateMobileResult.observe(this){
            it.either( { t ->
                if (t is Failure.FailureCodeMsg){
                    ToastUtils.show(AppEnv.getContext(), t.message)
                }else {
                    ToastUtils.show(
                        AppEnv.getContext(), StringUtils.getString(R.string.network_request_failure_later_retry))
                }
            }, {
                // On success the keyboard is hidden before finish, and the tracking event fires
                // after finish is called.
                DisplayUtils.hideSoftInput(binding.stepThreeEdit)
                ToastUtils.show(AppEnv.getContext(), "手机更换成功")
                finish()
                EventManager.trackSexEvent("phone_attestation_pass")
            })
        }
        viewModel.step.value = 1
    }

    private fun handleBack() {
        // Back goes from 3 to 2 and from 2 to 1. Any other value, including null, closes the
        // activity.
        val current = viewModel.step.value
        if (current == 3){
            // 第三个界面返回到第二个页面
            viewModel.step.value = 2
        }else if (current == 2){
            // 第二个界面返回到第一个页面
            viewModel.step.value = 1

        }else{
            finish()
        }
    }

    private fun showPhoneStep() {
        binding.stepTwoTopbar.setTitle("更换手机号")
        binding.stepOne.visibility = View.VISIBLE
        binding.stepTwo.visibility = View.GONE
        binding.stepThree.visibility = View.GONE
        hideKeyboard()
    }

    private fun showAuthStep(){
        binding.stepTwoTopbar.setTitle("手机认证")
        binding.stepOne.visibility = View.GONE
        binding.stepTwo.visibility = View.GONE
        binding.stepThree.visibility = View.VISIBLE
        // 进入时清空验证码输入内容
        binding.authCode.clearCode()
        binding.stepThreeEdit.requestFocus()
        DisplayUtils.showSoftInput(binding.stepThreeEdit)
    }

    private fun showCodeStep() {
        binding.stepTwoTopbar.setTitle("更换手机号")
        binding.stepOne.visibility = View.GONE
        binding.stepTwo.visibility = View.VISIBLE
        binding.stepThree.visibility = View.GONE

        // 进入时清空验证码输入内容
        binding.stepTwoAuthCode.clearCode()

        binding.stepTwoAuthCode.requestFocus()

        binding.stepTwoAuthCode.clearCode()
        // The listener is replaced each time step two is shown. A complete code calls
        // verifyUnbindCode, and its success comes back through unbindVerifyResult to set step 3.
        binding.stepTwoAuthCode.setOnInputListener(object :
            VerificationCodeInputView.OnInputListener {
            override fun onInput() {

            }

            override fun onComplete(code: String) {
                viewModel.verifyUnbindCode(code)
            }
        })
        DisplayUtils.showSoftInput(binding.stepTwoAuthCode)
        // Because of the canResend check, coming back to step two while the countdown runs does
        // not restart it.
        startCountDown()
    }

    private fun startAuthCodeCountDown(){
        binding.authCode.startCountDown()
    }

    private fun startCountDown() {
        if (countDownTimerUtils == null) {
            // 60 * 1000L is a 60 000 ms countdown that ticks every 1000 ms, shown on
            // stepTwoConfirm.
            countDownTimerUtils = CountDownTimerUtils(
                binding.stepTwoConfirm,
                60 * 1000L, 1000)
        }
        countDownTimerUtils?.let {
            if (it.canResend()) {
                it.disableResend()
                it.start()
            }
        }
    }

    /**
     * Keeps the first three characters and everything from index 7, so "13812345678" is shown as
     * "138****5678". mobile needs at least 7 characters, or substring throws.
     */
    private fun showMaskedMobile(mobile: String) {
        if (mobile.length == 11) {
        }
        binding.verifyPhoneStepOneNumber.setText(
            (mobile.substring(0, 3) + "****" + mobile.substring(7)))
        binding.stepOneCommit.isEnabled = true
    }

    /**
     * Splits the number 3-4-rest, so "13812345678" is shown as "138 1234 5678" in the
     * sent_your_phone string.
     */
    private fun showSentMobile(mobile: String) {
        val start = mobile.substring(0, 3)
        val middle = mobile.substring(3, 7)
        val end = mobile.substring(7)
        val headString = start + " " + middle + " " + end
        binding.stepTwoTitle.setText(
            StringUtils.getString(R.string.sent_your_phone, headString)
        )
    }

    /**
     * Hardware back uses the same step-by-step logic as the top bar back button.
     */
    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyPhoneBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this)[VerifyPhoneViewModel::class.java]
        setContentView(binding.root)
        initView()
        loadMobile()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both countdowns, the step-two timer and the one inside authCode, so neither keeps
        // ticking after the activity is destroyed.
        countDownTimerUtils?.cancel()
        countDownTimerUtils = null
        binding.authCode.cancelTimer()
    }
}
