/*
 * Shows a bottom-anchored screen with the name and ID-card number from the held ban info, and
 * offers either logout or face verification. Submit shows a loading dialog and asks the view model
 * for face-ID parameters. Those parameters arrive through one LiveData and start the
 * face-verification SDK, and each callback path here ends by sending an order number back to the
 * view model. A second LiveData carries the server's verdict, which shows a toast and, on success,
 * closes the screen. A companion flag exposes whether an instance is between creation and
 * destruction.
 */
package com.alvevo.wedding.unban

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutUnbanDialogBinding
import com.alvevo.wedding.login.OneKeyLoginActivity
import com.alvevo.wedding.login.model.LoginService
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.TencentFaceIDBean
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

class UnBanActivity : BaseActivity() {

    private lateinit var viewModel: UnBanViewModel

    private lateinit var binding: LayoutUnbanDialogBinding

    /**
     * Created on the first submit and reused afterwards. It is null until then, so dismiss calls
     * made before any submit do nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is pinned to the bottom with a 347dp height. The root view is given the same
        // height, and the window the full width, after setContentView.
        val height = DisplayUtils.dp2px(347f)
        window.attributes.gravity = Gravity.BOTTOM
        window.attributes.height = height
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(UnBanViewModel::class.java)
        binding = LayoutUnbanDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the root has no layout params yet, the safe call skips this height change.
        binding.root.layoutParams?.height = height
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        setupListeners()
        initData()
        foregroundActive = true
    }

    override fun onDestroy() {
        super.onDestroy()
        foregroundActive = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance that receives a new intent marks itself active again.
        foregroundActive = true
    }

    private fun initData() {
        // Both observers are bound to this activity's lifecycle, so results that arrive after
        // destroy are not delivered here.
        viewModel.getFaceIdLiveData().observe(this, Observer {
            // A failure to get face-ID parameters hides the loader and shows the server message,
            // while success hands the parameters straight to the SDK.
            it.either({ failureCodeMsg: Failure.FailureCodeMsg ->
                dismissLoadingDialog()
                ToastUtils.show(AppEnv.context, failureCodeMsg.message)
            }, {
                openCloudFaceService(it)
            })
        })
        // This is the verdict for submitVerifyOrder. Success shows a toast and finishes, while
        // failure only shows a toast and leaves the screen open for another submit.
        viewModel.getUserDetailLiveData().observe(this, Observer {
            it.either({ failure: Failure.FailureCodeMsg ->
                dismissLoadingDialog()
                ToastUtils.show(AppEnv.context, failure.message)
            }, {
                dismissLoadingDialog()
                ToastUtils.show(AppEnv.context, "验证成功")
                finish()
            })
        })
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun setupListeners() {
        // Leaving this way clears the token cache, logs out, wipes user preferences and opens the
        // login screen before finishing, so the user comes back logged out.
        binding.unbanBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                STSTokenManager.clear()
                LoginService().logout()
                UserUtils.clearUserPreferences()
                OneKeyLoginActivity.start(this@UnBanActivity)
                finish()
            }
        })
        binding.unbanSubmit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The loader stays up until the face-ID request fails, the SDK login returns in
                // either direction, or the verdict arrives.
                showLoadingDialog()
                viewModel.resetFaceVerify()
            }
        })
        // These labels are filled once at creation from whatever ban info is held, and without ban
        // info they are left untouched.
        UserManager.banInfo?.let {
            binding.unbanName.text = "姓名：${it.name_verify}"
            binding.unbanId.text = "身份证号：${it.id_card}"
        }
    }


    private fun openCloudFaceService(faceBean: TencentFaceIDBean) {
        // Packs the server-issued parameters plus the current user id into the SDK input object
        // under the "inputData" key, initialises the SDK, and starts verification once the SDK
        // login succeeds.
        val bundle = Bundle()
        // 人脸核身核心输入参数对象
        val inputData = WbCloudFaceVerifySdk.InputData(
            faceBean.face_id, faceBean.order_id,
            faceBean.wb_app_id, faceBean.version,
            faceBean.nonce, UserUtils.getUserId(), faceBean.sign,
            FaceVerifyStatus.Mode.GRADE, faceBean.key_licence
        )
        bundle.putSerializable("inputData", inputData)
        // 初始化sdk
        WbCloudFaceVerifySdk.getInstance()
            .initSdk(this, bundle, object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    // The loader is dismissed before the SDK screen opens, so the later verdict
                    // request runs without it.
                    dismissLoadingDialog()
                    WbCloudFaceVerifySdk.getInstance()
                        .startWbFaceVerifySdk(this@UnBanActivity,
                            object : WbCloudFaceVerifyResultListener {
                                override fun onFinish(result: WbFaceVerifyResult?) {
                                    // A null result is still reported, using the order id from the
                                    // fetched parameters.
                                    if (result == null) {
                                        LogManager.getInstance().log(
                                            "UnBanActivity",
                                            "sdk返回结果为空！"
                                        )
                                        requestVerifyResult(faceBean.order_id)
                                        return
                                    }
                                    if (result.isSuccess) {
                                        // Only this success path uses the order number the SDK
                                        // returns, and every other path reuses faceBean.order_id.
                                        val orderNo = result.orderNo
                                        // 实名认证成功逻辑
                                        requestVerifyResult(orderNo)
                                    } else {
                                        // The elvis with a labelled return handles a null error:
                                        // it logs, reports the original order, then leaves
                                        // onFinish.
                                        val error = result.error ?: let {
                                            LogManager.getInstance()
                                                .log("UnBanActivity", "sdk返回error为空！")
                                            requestVerifyResult(faceBean.order_id)
                                            return@onFinish
                                        }
                                        LogManager.getInstance().log(
                                            "UnBanActivity",
                                            "刷脸失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason
                                        )
                                        // Compare-server errors also log the live rate and
                                        // similarity scores.
                                        if (error.domain == "WBFaceErrorDomainCompareServer") {
                                            LogManager.getInstance().log(
                                                "UnBanActivity",
                                                "对比失败，liveRate=" + result.liveRate + "; similarity=" + result.similarity
                                            )
                                        }
                                        requestVerifyResult(faceBean.order_id)
                                    }
                                }
                            })
                }

                override fun onLoginFailed(error: WbFaceError) {
                    LogManager.getInstance()
                        .log("UnBanActivity", "onLoginFailed!")
                    dismissLoadingDialog()
                    // Even a failed SDK login sends the order for server verification, and this
                    // happens before the error is logged and shown.
                    requestVerifyResult(faceBean.order_id)
                    LogManager.getInstance().log(
                        "UnBanActivity",
                        "登录失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason
                    )
                    // Parameter-domain errors get their own toast prefix, and all other domains
                    // share a generic one.
                    if (error.domain == "WBFaceErrorDomainParams") {
                        ToastUtils.show(
                            AppEnv.context,
                            "传入参数有误！" + error.desc
                        )
                    } else {
                        ToastUtils.show(
                            AppEnv.context,
                            "登录刷脸sdk失败！" + error.desc
                        )
                    }
                }
            })
    }

    private fun requestVerifyResult(orderNo: String) {
        // The outcome comes back through the observer on getUserDetailLiveData.
        viewModel.submitVerifyOrder(orderNo)
    }

    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun onBackPressed() {
        // Back only hides a showing loader and does not close the activity here, so leaving goes
        // through unbanBack or a successful verification.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    companion object {
        /**
         * This flag is true from onCreate, and again on onNewIntent, until onDestroy. Any code can
         * read it, but only this class writes it.
         */
        var foregroundActive = false
            private set

    }

}
