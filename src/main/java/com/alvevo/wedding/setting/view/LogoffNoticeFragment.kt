/*
 * Shows the logoff notice web page and a single bottom button whose label and action depend on the
 * user's status. initView registers observers on the shared LogoffViewModel's step and
 * cancelResult, then seeds step from UserUtils.getStatus(), configures the WebView and loads the
 * notice URL. When step is 1 the button reads 申请注销 and stays disabled until a 15 s CountDownTimer
 * finishes and sets cancelEnabled, which the activity-scoped view model keeps. Other steps show
 * 取消注销, enabled at once. A click calls cancelLogoff or opens the confirm fragment depending on
 * UserManager.isLogOffing(), not on step, and a true cancelResult finishes the activity.
 */
package com.alvevo.wedding.setting.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseFragment
import com.bralefen.constants.H5UrlConstants
import com.bralefen.utils.LivingLog
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.FragmentLogoffNoticeBinding
import com.alvevo.wedding.setting.model.LogoffViewModel
import com.alvevo.wedding.user.UserManager

/**
 * 注销须知页：
 * - 展示《注销须知》H5；
 * - 根据 `viewModel.step` 更新底部主按钮：
 *   - 步骤为 1 -> “申请注销”；
 *   - 其他 -> “取消注销”；
 * - 申请注销有 15s 倒计时，倒计时结束后按钮可用；
 * - `viewModel.cancelResult` 为 true 时结束页面。
 */
class LogoffNoticeFragment : BaseFragment() {

    private lateinit var viewModel: LogoffViewModel
    private var binding: FragmentLogoffNoticeBinding? = null

    /**
     * At most one timer exists: startCountdown cancels any previous one, and onDestroyView and
     * onDestroy both cancel it, so no tick fires after teardown.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun startCountdown() {
        cancelCountdown()
        // 15000 ms total with 1000 ms ticks; the label uses integer division, so a tick at 14998
        // ms left shows 申请注销(14s).
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks with under 500 ms left are skipped, because 499 / 1000 would show 0s just
                // before onFinish sets the final label.
                if (millisUntilFinished > 500) {
                    binding?.logoffBtn?.text = "申请注销(${millisUntilFinished / 1000}s)"
                }
            }

            override fun onFinish() {
                binding?.logoffBtn?.text = "申请注销"
                binding?.logoffBtn?.isEnabled = true
                // Stored in the view model, so the step observer enables the button straight away
                // on a later emission instead of starting another wait.
                viewModel.cancelEnabled.value = true
            }
        }
        countDownTimer?.start()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun initView() {
        binding?.logoffTopbar?.setTitle("注销须知")

        binding?.logoffBtn?.setOnClickListener {
            Tracker.onClick(it)
            // Both labels use this same click path. Users already logging off call cancelLogoff
            // directly, and all others open the confirm fragment first.
            if (UserManager.instance.isLogOffing()) {
                viewModel.cancelLogoff()
            } else {
                showConfirmDialog()
            }
        }

        // Only step 1 gates the button behind the countdown; every other value enables 取消注销
        // immediately.
        viewModel.step.observe(this) { step ->
            if (step != 1) {
                binding?.logoffBtn?.text = "取消注销"
                binding?.logoffBtn?.isEnabled = true
            } else {
                binding?.logoffBtn?.text = "申请注销"
                // True means a countdown already finished during this view model's lifetime, so no
                // new wait starts.
                if (viewModel.cancelEnabled.value == true) {
                    binding?.logoffBtn?.isEnabled = true
                } else {
                    binding?.logoffBtn?.isEnabled = false
                    // Because startCountdown cancels first, each step-1 emission before the wait
                    // ends restarts the full 15 s.
                    startCountdown()
                }
            }
        }

        viewModel.cancelResult.observe(this) {
            if (it) {
                activity?.finish()
            }
        }

        // Seeds step from the stored user status; the observer registered above turns it into the
        // button's label and state.
        viewModel.step.value = UserUtils.getStatus()

        // Settings and the chrome client are applied before loadUrl, so the first page load
        // already uses them.
        initWebSettings()
        initWebChromeClient()
        binding?.logoffWebview?.let { Tracker.loadUrl(it, H5UrlConstants.LOGOFF_NOTICE_URL) }
    }

    // 初始化 WebChromeClient
    private fun initWebChromeClient() {
        val chromeClient = object : WebChromeClient() {
            // Only logs the page title; the top bar keeps its fixed title.
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                LivingLog.d(TAG, "onReceivedTitle---TITLE=", title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                Tracker.onProgressChanged(this, view, newProgress)
                super.onProgressChanged(view, newProgress)
            }
        }

        binding?.logoffWebview?.webChromeClient = chromeClient
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        binding?.logoffWebview?.let {
            it.settings.let { settings ->
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                settings.allowFileAccess = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                settings.setAppCacheEnabled(true)
                settings.mediaPlaybackRequiresUserGesture = false
                settings.standardFontFamily = "sans-serif"
                settings.fixedFontFamily = "monospace"
                settings.sansSerifFontFamily = "sans-serif"
                settings.serifFontFamily = "sans-serif"
                settings.cursiveFontFamily = "cursive"
                settings.fantasyFontFamily = "fantasy"
                // textZoom 100 keeps the page's text at its own size instead of scaling it by a
                // zoom factor.
                settings.textZoom = 100
                settings.minimumFontSize = 8
                settings.defaultFontSize = 16
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                settings.loadsImagesAutomatically = false
                settings.defaultTextEncodingName = "UTF-8"
                settings.setNeedInitialFocus(true)
                settings.setGeolocationEnabled(false)
                settings.blockNetworkLoads = false

            }
        }
    }

    /**
     * Navigation is delegated to the view model, passing its confirmFragment instance and the tag
     * confirm_frag.
     */
    private fun showConfirmDialog() {
        viewModel.showFragment(
            requireFragmentManager(), viewModel.confirmFragment,
            "confirm_frag"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped, so this fragment and the confirm fragment read and write the same step,
        // cancelEnabled and cancelResult.
        viewModel = ViewModelProviders.of(activity!!).get(LogoffViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLogoffNoticeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calling cancelCountdown again here does nothing if onDestroyView already cleared the
        // timer, since it handles a null timer.
        cancelCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelCountdown()
        // Cleared after the timer is cancelled, so no pending tick reaches a view that is gone.
        binding = null
    }

    companion object {
        private const val TAG = "LogoffNoticeFragment"
    }
}
