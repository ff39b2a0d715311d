/*
 * Drives the phone check before account deletion: the user types a number, requests a code through
 * the authCode view, enters it and confirms. The LogoffViewModel is scoped to the activity, so its
 * flags and results are shared with other fragments of that activity. Text edits set phoneValid
 * and code entry sets codeEntered, and both observers re-evaluate the confirm button. Confirming
 * calls deleteAccount, and a true cancelResult clears local login state and returns to login.
 */
package com.alvevo.wedding.setting.view

import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bralefen.baseui.base.BaseFragment
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.SpannableStringUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.wedding.databinding.FragmentLogoffPhoneBinding
import com.alvevo.wedding.login.OneKeyLoginActivity
import com.alvevo.wedding.login.VerifyCodeListener
import com.alvevo.wedding.login.model.LoginService
import com.alvevo.wedding.privacy.LoginAgreeDialog
import com.alvevo.wedding.setting.model.LogoffViewModel
import com.ralratra.laiyu.R

class LogoffPhoneFragment : BaseFragment() {

    private lateinit var viewModel: LogoffViewModel
    /**
     * Set only between onCreateView and onDestroyView; every use goes through ?. so callbacks that
     * arrive after the view is gone do nothing.
     */
    private var binding: FragmentLogoffPhoneBinding? = null
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(LogoffViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLogoffPhoneBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown is stopped before the binding is dropped, because the view cannot be
        // reached afterwards.
        binding?.authCode?.cancelTimer()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding?.logoffPhoneTopbar?.setTitle("手机号码验证")
        binding?.logoffPhoneTopbar?.setBackClickListener { viewModel.goBack(requireFragmentManager()) }

        // Starts ticked, so the agreement dialog appears only if the user unticks the box.
        binding?.logoffPhoneCheckbox?.isChecked = true
        binding?.logoffPhoneNotice?.setOnClickListener {
            JumpUtils.H5Inner.url(H5UrlConstants.LOGOFF_AGREEMENT)
                .start()
        }
        binding?.logoffPhoneClear?.setOnClickListener { binding?.logoffPhoneEt?.setText("") }
        binding?.logoffPhoneBtn?.setOnClickListener {
            val agree = binding?.logoffPhoneCheckbox?.isChecked ?: true
            if (!agree) {
                showLogoffAgreementDialog()
                return@setOnClickListener
            }
            showLoadingDialog()
            viewModel.deleteAccount(
                getPhoneText(),
                binding?.authCode?.getCode() ?: ""
            )
        }

        // Keeps the field in 3-4-4 form with spaces and derives phoneValid from it.
        binding?.logoffPhoneEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding?.logoffPhoneClear?.visibility =
                    if (s != null && s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field skips the formatting below and disables sending.
                if (s == null || s.isEmpty()) {
                    binding?.authCode?.setRetryEnabled(false)
                    viewModel.phoneValid.value = false
                    return
                }
                // 按 3-4-4 的格式插入空格
                val sb = StringBuilder()
                for (i in s.indices) {
                    // Spaces survive only at index 3 and 8, the slots the format reserves. When sb
                    // reaches length 4 or 9 ending in a digit, a space goes before that digit.
                    // Example: typing a fourth digit gives s "1381"; at i = 3, sb is "1381"
                    // (length 4), which becomes "138 1".
                    if (i == 3 || i == 8 || s[i] != ' ') {
                        sb.append(s[i])
                        if (sb.length == 4 || sb.length == 9) {
                            if (sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                }
                // setText fires this watcher again; on that pass sb equals s, so no further
                // setText happens.
                if (sb.toString() != s.toString()) {
                    // 根据插入或删除调整光标位置
                    var index = start + 1
                    if (start < sb.length && sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    binding?.logoffPhoneEt?.setText(sb.toString())
                    binding?.logoffPhoneEt?.setSelection(minOf(index, sb.length))
                }

                // 13 characters means 11 digits plus the two inserted spaces; only then can a code
                // be requested.
                val checked = sb.toString().length == 13
                binding?.authCode?.setRetryEnabled(checked)
                viewModel.phoneValid.value = checked
            }

        })

        binding?.authCode?.setListener(object : VerifyCodeListener {
            override fun onCodeIncomplete() {
                viewModel.codeEntered.value = false
            }

            // Asks for a code for the unspaced number and starts the resend countdown at once.
            override fun onSendCodeClick() {
                viewModel.requestLogoffCode(getPhoneText())
                resetVerifyCode()
            }

            override fun onCodeComplete(code: String) {
                viewModel.codeEntered.value = true
            }
        })

        viewModel.codeEntered.observe(this, Observer { updateConfirmButton() })
        viewModel.phoneValid.observe(this, Observer { updateConfirmButton() })

        // On failure, sending is re-enabled for a retry and a toast shows the failure's own
        // message for FailureCodeMsg or a generic network error otherwise. On success, the
        // countdown is started.
        viewModel.codeResult.observe(this, Observer { result ->
            result.either({
                dismissLoadingDialog()
                binding?.authCode?.setRetryEnabled(true)
                if (it is Failure.FailureCodeMsg) {
                    ToastUtils.showToast(AppEnv.context, it.message)
                } else {
                    ToastUtils.showToast(
                        AppEnv.context,
                        StringUtils.getString(R.string.network_request_failure_later_retry)
                    )
                }
            }, {
                dismissLoadingDialog()
                resetVerifyCode()
            })
        })

        // A false result only hides the loading dialog. A true one clears STS tokens, the login
        // session and user preferences, then opens one-key login and finishes this activity.
        viewModel.cancelResult.observe(this, Observer {
            dismissLoadingDialog()
            if (it) {
                activity?.let {
                    STSTokenManager.clear()
                    val loginService = LoginService()
                    loginService.logout()
                    UserUtils.clearUserPreferences()
                    OneKeyLoginActivity.start(it)
                    it.finish()
                }
            }
        })
    }

    private fun showLogoffAgreementDialog() {
        // Shown when confirm is tapped with the box unticked; the message ends with a blue link to
        // the same agreement page as the notice.
        val dialog = LoginAgreeDialog(activity, false,true)
        dialog.setContent(
            SpannableStringUtils.getBuilder(
                context!!.getString(
                    R.string.login_agree_dlg_msg
                )
            )
                .append("《注销协议》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        JumpUtils.H5Inner.url(H5UrlConstants.LOGOFF_AGREEMENT).start()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = context!!.resources.getColor(R.color.color_blue_4497f7)
                    }

                }).create()
        )
        dialog.setDismissListener(object : LoginAgreeDialog.DismissListener {
            override fun onDismiss(t: Any?) {

            }

            // Agreeing ticks the box and runs the same deletion as the confirm button; dismissing
            // or rejecting does nothing.
            override fun onAgree() {
                binding?.logoffPhoneCheckbox?.isChecked = true
                showLoadingDialog()
                viewModel.deleteAccount(
                    getPhoneText(),
                    binding?.authCode?.getCode() ?: ""
                )
            }

            override fun onReject() {

            }

        })
        dialog.show()
    }

    private fun updateConfirmButton() {
        // The enabled state comes wholly from the view model, so phone validity and code
        // completion must both be reported there.
        binding?.logoffPhoneBtn?.isEnabled = viewModel.isReadyToLogoff()
    }

    private fun getPhoneText(): String {
        // Strips the formatting spaces, so the view model receives digits only.
        return binding?.logoffPhoneEt?.text.toString().replace(" ", "")
    }

    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity!!)
        }
        loadingDialog?.show()

    }

    private fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun resetVerifyCode() {
        binding?.authCode?.startCountDown()
    }
}
