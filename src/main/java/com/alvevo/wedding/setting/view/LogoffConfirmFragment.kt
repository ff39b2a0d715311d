/*
 * Shows the account balances a user still holds before logoff and gates the next step behind a
 * checkbox. onCreate fetches the activity-scoped LogoffViewModel, and onCreateView inflates the
 * binding. onViewCreated wires the listeners and then asks the view model to load the pre-cancel
 * user info, and the observer turns each result into three texts with their number colored red.
 * The binding is nulled in onDestroyView, so every view access goes through safe calls. The bottom
 * button hands navigation to the view model's showFragment with its phone fragment.
 */
package com.alvevo.wedding.setting.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseFragment
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.StringUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.FragmentLogoffConfirmBinding
import com.alvevo.wedding.setting.model.LogoffViewModel
import com.alvevo.wedding.setting.model.UserInfoBeforeCancelBean
import com.ralratra.laiyu.R

/**
 * 注销确认页：
 * - 顶部标题为“申请注销账号”，点击返回交给 `LogoffViewModel.goBack`；
 * - 展示当前账户平台币、钻石、背包数量，数字以红色标出；
 * - 勾选复选框后才能点击底部按钮；
 * - 点击底部按钮进入手机号页。
 */
class LogoffConfirmFragment : BaseFragment() {

    /**
     * Obtained from the host activity in onCreate, so the notice fragment shares the same
     * instance; initView relies on onCreate having run first.
     */
    private lateinit var viewModel: LogoffViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; every use is a safe call, so callbacks
     * arriving outside that window change nothing.
     */
    private var binding: FragmentLogoffConfirmBinding? = null

    private fun initView() {
        binding?.logoffConfirmTopbar?.setTitle("申请注销账号")
        binding?.logoffConfirmTopbar?.setBackClickListener {
            Tracker.onClick(it)
            viewModel.goBack(requireFragmentManager())
        }

        binding?.logoffConfirmCheckbox?.setOnCheckedChangeListener { button, isChecked ->
            Tracker.onCheckedChanged(button, isChecked)
            // The button's enabled state follows the checkbox exactly, so unchecking disables it
            // again.
            binding?.logoffConfirmBtn?.isEnabled = isChecked
        }

        binding?.logoffConfirmNotice?.setOnClickListener {
            Tracker.onClick(it)
            JumpUtils.H5Inner.with(H5UrlConstants.LOGOFF_CONFIRM_URL).start()
        }

        binding?.logoffConfirmBtn?.setOnClickListener {
            Tracker.onClick(it)
            // 下一步：进入手机号输入页
            viewModel.showFragment(requireFragmentManager(), viewModel.phoneFragment, "phone_frag")
        }

        // Tied to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view does not pile up observers from earlier views.
        viewModel.userInfoBeforeCancel.observe(viewLifecycleOwner) { data: UserInfoBeforeCancelBean ->
            // 将 full 中首次出现的 number 标红
            fun spannableCount(full: String, number: String): SpannableStringBuilder {
                val color = AppEnv.getContext().resources.getColor(R.color.color_red_f53f3f)
                val spannable = SpannableStringBuilder(full)
                // The span covers the first occurrence of the number's text; for example, if the
                // formatted text were "X 120" and number "120", index is 2 and the span covers
                // characters 2 to 5.
                val index = full.indexOf(number)
                spannable.setSpan(ForegroundColorSpan(color), index, index + number.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                return spannable
            }

            // A null count is shown as 0, so the template and the red span always receive a number
            // string.
            val coins = (data.coins ?: 0L).toString()
            binding?.logoffConfirmBalance?.text = spannableCount(StringUtils.getString(R.string.logoff_confirm_coins, coins), coins)
            val diamonds = (data.diamonds ?: 0L).toString()
            binding?.logoffConfirmBalanceP?.text = spannableCount(StringUtils.getString(R.string.logoff_confirm_diamonds, diamonds), diamonds)
            val backpack = (data.backpack ?: 0L).toString()
            binding?.logoffConfirmBackpack?.text = spannableCount(StringUtils.getString(R.string.logoff_confirm_backpack, backpack), backpack)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(LogoffViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLogoffConfirmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs on every view creation, so coming back to this page requests the counts again.
        viewModel.loadUserInfoBeforeCancel()
    }
}
