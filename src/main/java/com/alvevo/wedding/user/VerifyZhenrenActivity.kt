/*
 * Runs a screen that checks the user has an avatar and then walks them through face verification.
 * Each resume reloads the user's detail, and the userDetail observer sets hasAvatar and switches
 * the avatar views. Pressing submit shows a loading dialog and calls resetFaceVerify. A successful
 * tencentFaceResult then carries the SDK parameters into openCloudFaceService, which logs into the
 * SDK and starts capture. Every SDK outcome ends in submitOrder, and the faceIdResult observer
 * either opens the completion screen or shows a failure toast, while the optional from value only
 * tags analytics events.
 */
package com.alvevo.wedding.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.ActivityVerifyZhenrenBinding
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.user.model.TencentFaceIDBean
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.VerifyZhenrenViewModel
import com.alvevo.wedding.user.ui.DialogUploadAvatarFragment
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import kotlin.jvm.JvmStatic

class VerifyZhenrenActivity : SnackBarActivity() {
    private lateinit var binding: ActivityVerifyZhenrenBinding
    private lateinit var viewModel: VerifyZhenrenViewModel
    /**
     * Created lazily by showLoadingDialog and then reused, so it stays null until the first submit
     * or avatar-less flow needs it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Analytics source read from the key_from extra; while it is null, no enter or result events
     * are tracked.
     */
    private var from: String? = null

    /**
     * Does nothing when the dialog was never created or is already hidden, so every result path
     * can call it without checking first.
     */
    private fun dismissLoading() {
        val loadingDialog = this.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    private fun initView() {
        binding.verifyZhenrenTopbar.setTitle(R.string.mine_verify_zhenren)
        binding.verifyZhenrenSubmit.setOnClickListener { view ->
            Tracker.onClick(view)
            // hasAvatar is true only after the userDetail observer found an avatar, either approved
            // or under review. Without one, the button sends the user to upload an avatar instead
            // of starting face verification.
            if (viewModel.hasAvatar) {
                showLoadingDialog()
                // Clearing isVerified before a new attempt means a later userDetail update hides
                // the overlay text and cover until a failure with code 1206 or 1207 sets the flag
                // again.
                viewModel.isVerified = false
                viewModel.resetFaceVerify()
            } else {
                showUploadAvatarDialog()
            }
        }
        // The avatar tap only reopens the upload dialog while canProceed is true. This class sets
        // it true when no avatar exists or on failure codes 1206 and 1207, and
        // NoDoubleClickListener filters repeated taps.
        binding.verifyAvatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (viewModel.canProceed.value == true) {
                    showUploadAvatarDialog()
                }
            }
        })
        // Runs on every userDetail update, and onResume triggers one through loadMyDetail. The
        // approved avatar wins and reviewing_avatar is the fallback, so an empty avatar with a
        // non-empty reviewing_avatar still counts as having an avatar and shows that image.
        viewModel.userDetail.observe(this, Observer<UserDetailBean> { userDetailBean ->
            val userAvatar = if (!TextUtils.isEmpty(userDetailBean.avatar)) {
                userDetailBean.avatar
            } else {
                userDetailBean.reviewing_avatar
            }
            if (!TextUtils.isEmpty(userAvatar)) {
                viewModel.hasAvatar = true
                // The submit button's selected state marks the missing-avatar case: false here and
                // true in the else branch.
                binding.verifyZhenrenSubmit.isSelected = false
                binding.verifyAvatar.visibility = View.VISIBLE
                // The overlay text and cover appear only once isVerified was set by a 1206 or 1207
                // failure, which keeps them consistent when the detail reloads after the result
                // observers showed them.
                if (viewModel.isVerified) {
                    binding.verifyAvatarText.visibility = View.VISIBLE
                    binding.verifyAvatarCover.visibility = View.VISIBLE
                } else {
                    binding.verifyAvatarText.visibility = View.GONE
                    binding.verifyAvatarCover.visibility = View.GONE
                }
                binding.verifyAvatarEmpty.visibility = View.GONE
                FrescoImageLoader.getInstance().load(binding.verifyAvatar, toLargeImageUrl(userAvatar), "")
            } else {
                viewModel.hasAvatar = false
                binding.verifyZhenrenSubmit.isSelected = true
                // Without an avatar, the avatar tap handler is unlocked so the upload dialog can
                // also be opened from there.
                viewModel.canProceed.value = true
                binding.verifyAvatar.visibility = View.GONE
                binding.verifyAvatarText.visibility = View.GONE
                binding.verifyAvatarCover.visibility = View.GONE
                binding.verifyAvatarEmpty.visibility = View.VISIBLE
            }
        })
        // On failure, codes 1206 and 1207 put the screen into the verified-overlay state and
        // unlock avatar taps. Every failure dismisses loading, toasts the server message and
        // tracks a failed result when from is set.
        viewModel.tencentFaceResult.observe(this, Observer<Either<Failure.FailureCodeMsg, TencentFaceIDBean>> { either ->
            either.either({ failureCodeMsg: Failure.FailureCodeMsg ->
                if (failureCodeMsg.code == 1206 || failureCodeMsg.code == 1207) {
                    viewModel.canProceed.value = true
                    viewModel.isVerified = true
                    binding.verifyAvatarText.visibility = View.VISIBLE
                    binding.verifyAvatarCover.visibility = View.VISIBLE
                    binding.verifyAvatarEmpty.visibility = View.GONE
                }
                dismissLoading()
                ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
                from?.let {
                    FinderEventManager.trackZhenrenResult(it, false, failureCodeMsg.message)
                } ?: Unit
            }, { tencentFaceIDBean: TencentFaceIDBean ->
                if (ActivityConstants.isBackgroundPlaying()) {
                    dismissLoading()
                    ToastUtils.showToastRes(AppEnv.getContext(), R.string.cp_ing_tip)
                } else {
                    openCloudFaceService(tencentFaceIDBean)
                }
            })
        })
        // Receives the verdict after submitOrder, and its failure handling matches
        // tencentFaceResult. On success only people_verified == true counts: a null bean or a
        // false flag is reported as a failed verification, and the user stays here to retry.
        viewModel.faceIdResult.observe(this, Observer<Either<Failure.FailureCodeMsg, UserDetailBean>> { either ->
            either.either({ failureCodeMsg: Failure.FailureCodeMsg ->
                if (failureCodeMsg.code == 1206 || failureCodeMsg.code == 1207) {
                    viewModel.canProceed.value = true
                    viewModel.isVerified = true
                    binding.verifyAvatarText.visibility = View.VISIBLE
                    binding.verifyAvatarCover.visibility = View.VISIBLE
                    binding.verifyAvatarEmpty.visibility = View.GONE
                }
                dismissLoading()
                ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
                from?.let {
                    FinderEventManager.trackZhenrenResult(it, false, failureCodeMsg.message)
                } ?: Unit
            }, { userDetailBean: UserDetailBean? ->
                dismissLoading()
                if (userDetailBean?.people_verified == true) {
                    from?.let {
                        FinderEventManager.trackZhenrenResult(it, true, null)
                    }
                    ToastUtils.showToast(AppEnv.getContext(), "真人认证成功")
                    // Calling finish removes this screen, so going back from the completion screen
                    // does not return here.
                    startActivity(Intent(this@VerifyZhenrenActivity, ZhenrenCompleteActivity::class.java))
                    finish()
                } else {
                    from?.let {
                        FinderEventManager.trackZhenrenResult(it, false, "真人认证失败")
                    }
                    ToastUtils.showToast(AppEnv.getContext(), "真人认证失败")
                }
            })
        })
    }

    /**
     * Packs the server-issued fields plus the local uid into InputData in the order its
     * constructor takes them, using GRADE mode. It then logs into the SDK, and capture only starts
     * from onLoginSuccess.
     */
    private fun openCloudFaceService(tencentFaceIDBean: TencentFaceIDBean) {
        val bundle = Bundle()
        bundle.putSerializable(
            "inputData",
            WbCloudFaceVerifySdk.InputData(
                tencentFaceIDBean.face_id,
                tencentFaceIDBean.order_id,
                tencentFaceIDBean.wb_app_id,
                tencentFaceIDBean.version,
                tencentFaceIDBean.nonce,
                UserUtils.getUid(),
                tencentFaceIDBean.sign,
                FaceVerifyStatus.Mode.GRADE,
                tencentFaceIDBean.key_licence
            )
        )
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginFailed(error: WbFaceError) {
                LogManager.getInstance().log("verify_zhenren", "onLoginFailed!")
                dismissLoading()
                // A failed login still submits the server-issued order_id, so faceIdResult reports
                // an outcome for this attempt. The toast text depends on whether the error domain
                // is WBFaceErrorDomainParams.
                submitOrder(tencentFaceIDBean.order_id)
                LogManager.getInstance().log(
                    "verify_zhenren",
                    "登录失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason
                )
                if (error.domain == "WBFaceErrorDomainParams") {
                    ToastUtils.showToast(AppEnv.getContext(), "传入参数有误！" + error.desc)
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), "登录刷脸sdk失败！" + error.desc)
                }
            }

            override fun onLoginSuccess() {
                // The loading dialog closes before the SDK's capture UI starts and is not reopened
                // while the order is being verified.
                dismissLoading()
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(this@VerifyZhenrenActivity, object : WbCloudFaceVerifyResultListener {
                    override fun onFinish(result: WbFaceVerifyResult?) {
                        // The order is submitted on failure too, so the server decides the final result
                        if (result != null) {
                            if (result.isSuccess) {
                                // Only a successful result submits the SDK's orderNo; every other
                                // path falls back to order_id from tencentFaceIDBean.
                                submitOrder(result.orderNo)
                            } else {
                                val error = result.error
                                if (error != null) {
                                    LogManager.getInstance().log(
                                        "verify_zhenren",
                                        "刷脸失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason
                                    )
                                    // Comparison-server failures also log liveRate and similarity,
                                    // so a rejected match can be diagnosed from the log.
                                    if (error.domain == "WBFaceErrorDomainCompareServer") {
                                        LogManager.getInstance().log(
                                            "verify_zhenren",
                                            "对比失败，liveRate=" + result.liveRate + "; similarity=" + result.similarity
                                        )
                                    }
                                } else {
                                    LogManager.getInstance().log("verify_zhenren", "sdk返回error为空！")
                                }
                                submitOrder(tencentFaceIDBean.order_id)
                            }
                        } else {
                            LogManager.getInstance().log("verify_zhenren", "sdk返回结果为空！")
                            submitOrder(tencentFaceIDBean.order_id)
                        }
                    }
                })
            }
        })
    }

    /**
     * Every SDK outcome passes through here to the view model, and its result arrives on
     * faceIdResult.
     */
    private fun submitOrder(orderNo: String) {
        viewModel.verifyFaceId(orderNo)
    }

    private fun showLoadingDialog() {
        // Keeps one LoadingDialog per activity instance, which dismissLoading later reuses.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    /**
     * Always shows the upload prompt toast first. Any existing select_avatar fragment is removed
     * in the same transaction that shows the new one, so repeated taps do not stack dialogs.
     */
    private fun showUploadAvatarDialog() {
        ToastUtils.showToast(AppEnv.getContext(), "请上传本人头像才能开启认证哦~")
        val dialogFragment: DialogFragment = DialogUploadAvatarFragment()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val previous = fragmentManager.findFragmentByTag("select_avatar")
        if (previous != null) {
            transaction.remove(previous)
        }
        dialogFragment.show(transaction, "select_avatar")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields must be assigned before initView, because the listeners and
        // observers it registers read binding and viewModel.
        binding = ActivityVerifyZhenrenBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(VerifyZhenrenViewModel::class.java)
        // from stays null when the extra is absent, and trackZhenrenEnter is then skipped.
        if (intent.hasExtra("key_from")) {
            from = intent.getStringExtra("key_from")
        }
        from?.let {
            FinderEventManager.trackZhenrenEnter(it)
        }
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume re-runs the userDetail observer, so the avatar state is
        // refreshed after returning from the upload dialog flow.
        viewModel.loadMyDetail()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, from: String?) {
            val intent = Intent()
            // Only adds key_from for a non-null from, which matches the hasExtra check in
            // onCreate.
            if (from != null) {
                intent.putExtra("key_from", from)
            }
            intent.setClass(context, VerifyZhenrenActivity::class.java)
            context.startActivity(intent)
        }
    }
}
