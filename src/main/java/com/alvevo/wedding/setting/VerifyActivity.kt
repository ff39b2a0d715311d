/*
 * Shows the verification settings screen with phone, real-name and real-person indicators, and
 * sends a tap on each one to its verification flow. On each onResume the activity asks VerifyModel
 * to load the user detail. An observer on userDetailLiveData keeps the real-name and real-person
 * indicators in step with name_verified and people_verified, while the phone indicator is set to
 * verified once. The click handlers read the same LiveData value, so real-name verification opens
 * only once real-person verification is recorded; otherwise a dialog leads to the real-person
 * flow. The optional source string given to start is passed on to both flows.
 */
package com.alvevo.wedding.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.ActivityVerifySettingBinding
import com.alvevo.wedding.setting.model.VerifyModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.VerifyPhoneActivity
import com.alvevo.wedding.user.VerifyRealNameActivity
import com.alvevo.wedding.user.VerifyZhenrenActivity
import com.alvevo.wedding.user.model.UserDetailBean
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralratra.laiyu.R

class VerifyActivity : SnackBarActivity() {
    private lateinit var binding: ActivityVerifySettingBinding
    private lateinit var viewModel: VerifyModel
    /**
     * Optional caller tag that start stores under "key_from". It stays null when the extra is
     * absent and is passed unchanged to the real-name and real-person activities.
     */
    private var sourceFrom: String? = null

    companion object {
        @JvmStatic
        fun start(context: Context, from: String?) {
            val intent = Intent()
            // The extra is added only for a non-null from, which is why onCreate checks hasExtra
            // before reading it.
            from?.let {
                intent.putExtra("key_from", from)
            }
            intent.setClass(context, VerifyActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun startPhoneVerify() {
        val intent = Intent(this, VerifyPhoneActivity::class.java)
        startActivity(intent)
        EventManager.trackSexEvent("phone_attestation_click")
    }


    /**
     * 1.如果已实名认证则提示已认证
     * 2.如果未实名认证
     *      如果有人像认证，则跳到实名认证
     *      如果无人像认证，则弹出框，跳到人像认证
     */
    private fun startRealNameVerify() {
        // If no detail has arrived yet, value is null and the comparison is false, so the user is
        // treated as unverified and falls through to the checks below.
        if (viewModel.userDetailLiveData?.value?.name_verified == true) {
            ToastUtils.showToast(AppEnv.getContext(), "已认证")
        } else {
            // This background-playing guard applies only to the real-name path; tapping the
            // real-person indicator directly skips it.
            if (ActivityConstants.isBackgroundPlaying()) {
                ToastUtils.showToastRes(AppEnv.getContext(), R.string.cp_ing_tip)
                return
            }
            if (viewModel.userDetailLiveData?.value?.people_verified == true) {
                VerifyRealNameActivity.start(this, sourceFrom)
            } else {
                val dialog = CustomDialogNew(this)
                dialog.setTitleText("温馨提示")
                dialog.setContentText("通过真人认证后才能进行实名认证")
                dialog.setConfirmText("立即真人认证")
                dialog.setCancelText("暂不")
                dialog.setDismissListener(object : CustomDialogNew.DismissListener {
                    override fun onDismiss(obj: Any?) {
                    }

                    override fun onCancel() {
                    }

                    // Confirming goes through startZhenrenVerify, which repeats the
                    // people_verified check before opening the real-person activity.
                    override fun onConfirm() {
                        startZhenrenVerify()
                    }
                })
                dialog.show()
            }
        }
    }

    private fun startZhenrenVerify() {
        if (viewModel.userDetailLiveData?.value?.people_verified == true) {
            ToastUtils.showToast(AppEnv.getContext(), "已认证")
        } else {
            VerifyZhenrenActivity.start(this, sourceFrom)
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifySettingBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(VerifyModel::class.java)
        setContentView(binding.root)
        if (intent.hasExtra("key_from")) {
            sourceFrom = intent.getStringExtra("key_from")
        }
        //顶部留出状态栏高度
        val statusHeight = QMUIStatusBarHelper.getStatusbarHeight(AppEnv.getContext())
        // Pushes the content below the status bar only when the params support margins; otherwise
        // the top view keeps its layout unchanged.
        if (binding.immerseTop.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginParams = binding.immerseTop.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.topMargin = statusHeight
        }
        //设置返回图标
        binding.verifySettingTopbar.setBackIcon(R.drawable.common_icon_nav_white_back)
        //设置高度
        val params: ViewGroup.LayoutParams = binding.verifyTopBg.getLayoutParams()
        if (params != null) {
            // Keeps the header background at a 375:224 width-to-height ratio. For a screen 1080 px
            // wide, 1080 * 224 / 375 = 645.12, which is truncated to 645 px.
            params.height = (DisplayUtils.getScreenWidth() * 224f / 375).toInt()
        }
        //手机认证显示为已认证
        binding.verifyPhone.setVerified(true)
        // Comparing with true means a null flag shows as unverified.
        viewModel.userDetailLiveData.observe(this, object : Observer<UserDetailBean> {
            override fun onChanged(t: UserDetailBean) {
                binding.verifyShiming.setVerified(t.name_verified == true)
                binding.verifyZhenren.setVerified(t.people_verified == true)
            }
        })
        binding.verifyPhone.setIndicatorClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                Tracker.onClick(v)
                startPhoneVerify()
            }
        })
        binding.verifyShiming.setIndicatorClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                Tracker.onClick(v)
                startRealNameVerify()
            }
        })
        binding.verifyZhenren.setIndicatorClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                Tracker.onClick(v)
                startZhenrenVerify()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Requests the user detail each time the screen returns to the foreground, including after
        // coming back from a verification flow; the observer set in onCreate applies whatever the
        // model then posts.
        viewModel.loadMyDetail()
    }
}
