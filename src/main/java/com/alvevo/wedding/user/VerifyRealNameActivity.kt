/*
 * Collects a name and an ID number, submits them through VerifyRealNameViewModel and reacts to the
 * result. Text watchers copy each edit into the view model and ask it to recompute submitEnabled,
 * whose observed value drives the submit button. A submit tap disables the button and shows a
 * loading dialog until realNameResult emits. On success the screen finishes; on failure it
 * restores the button from submitEnabled. When opened through startForResult, the screen returns
 * RESULT_CODE_REGISTER or RESULT_CODE_EXIT, and a non-null from value tags every report sent to
 * FinderEventManager.
 */
package com.alvevo.wedding.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Observer

import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityVerifyRealNameBinding
import com.alvevo.wedding.user.model.VerifyRealNameViewModel
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R

class VerifyRealNameActivity : SnackBarActivity() {

    companion object {
        /**
         * Request code passed by startForResult, so the caller can match this screen's result in
         * onActivityResult.
         */
        const val REQUEST_CODE = 3001
        const val EXTRA_REQ_FOR_RESULT = "req_for_result"

        /** 实名认证来源（来自哪个入口） */
        const val EXTRA_FROM = "key_from"

        /**
         * Result codes set only in for-result mode: 1 when verification succeeded, 2 otherwise.
         */
        const val RESULT_CODE_REGISTER = 1
        const val RESULT_CODE_EXIT = 2

        @JvmStatic
        fun start(context: Context, from: String?) {
            context.startActivity(Intent(context, VerifyRealNameActivity::class.java).apply {
                if (from != null) putExtra(EXTRA_FROM, from)
            })
        }

        @JvmStatic
        fun startForResult(activity: Activity, from: String?) {
            // Only this entry point sets EXTRA_REQ_FOR_RESULT, so a screen opened through start
            // never calls setResult.
            activity.startActivityForResult(Intent(activity, VerifyRealNameActivity::class.java).apply {
                putExtra(EXTRA_REQ_FOR_RESULT, true)
                if (from != null) putExtra(EXTRA_FROM, from)
            }, REQUEST_CODE)
        }
    }

    private lateinit var binding: ActivityVerifyRealNameBinding
    private lateinit var viewModel: VerifyRealNameViewModel
    private var loadingDialog: LoadingDialog? = null
    private var reqForResult: Boolean = false
    /**
     * Stays null when the intent carries no EXTRA_FROM, and then no attestation event is reported.
     */
    private var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyRealNameBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(VerifyRealNameViewModel::class.java)
        // reqForResult keeps its false default unless the extra is present.
        if (intent.hasExtra(EXTRA_REQ_FOR_RESULT)) {
            reqForResult = intent.getBooleanExtra(EXTRA_REQ_FOR_RESULT, false)
        }
        if (intent.hasExtra(EXTRA_FROM)) {
            from = intent.getStringExtra(EXTRA_FROM)
        }
        setContentView(binding.root)
        initView()
    }

    override fun onBackPressed() {
        // setResult has to run before super.onBackPressed, which finishes the activity.
        // viewModel.verified is set by finishWithResult.
        if (reqForResult) setResult(if (viewModel.verified) RESULT_CODE_REGISTER else RESULT_CODE_EXIT)
        super.onBackPressed()
    }

    private fun initView() {
        binding.verifyRealnameTopbar.setTitle(R.string.mine_verify_shiming)
        binding.verifyRealnameNickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as null. checkSubmitEnabled then recomputes
                // submitEnabled from both fields.
                viewModel.username.value = s?.toString()
                viewModel.checkSubmitEnabled()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        binding.verifyRealnameIdNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.idNumber.value = s?.toString()
                viewModel.checkSubmitEnabled()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        binding.onlineService.setOnClickListener {
            Tracker.onClick(it)
            JumpUtils.build(H5UrlConstants.ONLINE_SERVICE).withUid(UserUtils.getUid())
                .withFlag(true).start(this@VerifyRealNameActivity)
        }
        binding.verifyRealnameSubmit.setOnClickListener {
            Tracker.onClick(it)
            // The button is disabled at once so repeat taps cannot start a second request while
            // one is pending.
            binding.verifyRealnameSubmit.isEnabled = false
            showLoading()
            viewModel.submitRealName()
        }
        viewModel.submitEnabled.observe(this, Observer { isEnabled ->
            binding.verifyRealnameSubmit.isEnabled = isEnabled
        })
        viewModel.realNameResult.observe(this, Observer {
            // The first lambda handles a failed request. The second handles a returned user
            // detail.
            it.either({ error ->
                dismissLoading()
                // The click handler disabled the button, so its state is restored from
                // submitEnabled; a null value counts as false.
                binding.verifyRealnameSubmit.isEnabled = viewModel.submitEnabled.value ?: false
                ToastUtils.show(AppEnv.getContext(), error.message)
                from?.let { it1 -> FinderEventManager.reportRealnameAttestation(it1, false, error.message) } ?: Unit
            }, { userDetailBean ->
                dismissLoading()
                // A name_verified value of false or null counts as a rejection, and the user stays
                // on the screen to correct the input.
                if (userDetailBean.name_verified == true) {
                    from?.let { it1 -> FinderEventManager.reportRealnameAttestation(it1, true, null) }
                    ToastUtils.show(AppEnv.getContext(), "实名认证成功")
                    finishWithResult(true)
                } else {
                    from?.let { it1 -> FinderEventManager.reportRealnameAttestation(it1, false, "身份证信息有误") }
                    ToastUtils.show(AppEnv.getContext(), "身份证信息有误")
                    binding.verifyRealnameSubmit.isEnabled = viewModel.submitEnabled.value ?: false
                }
            })
        })
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun showLoading() {
        // The dialog is created on first use and reused on later submits.
        loadingDialog ?: LoadingDialog(this).let {
            loadingDialog = it
        }
        loadingDialog?.show()
    }

    private fun finishWithResult(isSuccess: Boolean) {
        // Stored in the view model so that onBackPressed can report the same outcome.
        viewModel.verified = isSuccess
        if (reqForResult) setResult(if (isSuccess) RESULT_CODE_REGISTER else RESULT_CODE_EXIT)
        finish()
    }
}
