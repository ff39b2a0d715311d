/*
 * Runs the say-hello flow for a target uid and reports the outcome through a callback. Non-male
 * users are first checked for an avatar and for name and people verification; a miss opens the
 * upload dialog or the verification page and returns without calling back. A server check then
 * decides the path: empty content sends the greeting at once, otherwise a confirm dialog shows the
 * content and sends only on confirm. The activity is held weakly, so dialogs and the recharge
 * screen are skipped once it is gone.
 */
package com.alvevo.wedding.cp

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.cp.model.CPHelloCheckBean
import com.alvevo.wedding.cp.model.CPSayHelloService
import com.alvevo.wedding.cp.model.SayHelloResultBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.ui.DialogUploadAvatarFragment
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.ralratra.laiyu.R
import java.lang.ref.WeakReference

/**
 * 打招呼 帮助类
 */
class CPSayHelloHelper( activity: FragmentActivity) {
    private val service = CPSayHelloService()
    private val activityRef = WeakReference(activity)


    /**
     * 打招呼
     */
    fun checkAndSayHello( uid: String, from: String, onResult: (SayHelloHelperResultBean?) -> Unit) {
        if (!UserManager.isMale()) {
            // 女性需要设置头像和实名
            if (TextUtils.isEmpty(UserUtils.getAvatar()) && TextUtils.isEmpty(UserUtils.getReviewingAvatar())) {
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    "上传正脸照设为头像后才能发消息哦"
                )
                showAvatarUploadDialog()
                return
            }

            if (!UserUtils.isNameVerified() || !UserUtils.isPeopleVerified()) {
                JumpUtils.h5(H5UrlConstants.VERIFY).userId(UserUtils.getUid())
                    .flag(true).start()
                return
            }
        }

        // Either routes the failure to CheckAndSayHelloFailure and the bean to
        // CheckAndSayHelloSuccess; a failed check reports false with no toast.
        service.sayHelloCheck(uid) { either: Either<Failure.FailureCodeMsg, CPHelloCheckBean> ->
            either.either(
                CheckAndSayHelloFailure(onResult),
                CheckAndSayHelloSuccess(this, onResult, uid, from)
            )
        }
    }

    /**
     * Carries the helper and request data so the check result can continue into doSayHello or
     * showConfirmDialog.
     */
    private class CheckAndSayHelloSuccess(
        private val helper: CPSayHelloHelper,
        public val onResult: (SayHelloHelperResultBean?) -> Unit,
        public val uid : String,
        public val from : String
    ) : (CPHelloCheckBean)-> Unit {
        override fun invoke(cpHelloCheckBean: CPHelloCheckBean) {
            if (TextUtils.isEmpty(cpHelloCheckBean.content)) {
                helper.doSayHello(uid, from, onResult)
            } else {
                helper.showConfirmDialog(cpHelloCheckBean, uid, from, onResult)

            }
        }
    }


    private class CheckAndSayHelloFailure(
        private val onResult: (SayHelloHelperResultBean?) -> Unit
    ): (Failure.FailureCodeMsg)-> Unit {
        override fun invoke(failure: Failure.FailureCodeMsg) {
            onResult.invoke(SayHelloHelperResultBean(false))
        }

    }

    private fun doSayHello(
        uid: String,
        from: String,
        onResult: (SayHelloHelperResultBean?) -> Unit
    ) {
        service.sayHello(
            uid,
            false,
            from
        ) { result: Either<Failure.FailureCodeMsg, SayHelloResultBean> ->
            result.either({
                // Code 104 reports false and, if the activity still exists, opens
                // HalfRechargeActivity with the recharge title; code 133 reports true even though
                // the call failed; any other code reports false. In every failure case the server
                // message is toasted afterwards.
                if (it.code == 104) {
                    onResult.invoke(SayHelloHelperResultBean(false))
                    activityRef.get()?.let {
                        val title = StringUtils.getString(R.string.recharge_title_im)
                        HalfRechargeActivity.start(it, from, title, false, null, uid)
                    }
                } else if (it.code == 133) {
                    onResult.invoke(SayHelloHelperResultBean(true))
                } else {
                    onResult.invoke(SayHelloHelperResultBean(false))
                }
                ToastUtils.showToast(AppEnv.getContext(), it.message)
            }, { bean ->
                onResult.invoke(SayHelloHelperResultBean(true, bean.gift_icon))

                if (!UserManager.isMale()) {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        "打招呼消息已发送，等待回复"
                    )
                }

            })

        }
    }

    private fun showConfirmDialog(
        bean: CPHelloCheckBean,
        uid: String,
        from: String,
        onResult: (SayHelloHelperResultBean?) -> Unit
    ) {
        // If the activity is gone, no dialog appears and onResult is never called.
        activityRef.get()?.let {
            val dialog = ConfirmDialog(it, object : ConfirmDialogListener {
                override fun onConfirm() {
                    doSayHello(uid, from, onResult)
                }

                override fun onCancel() {
                    onResult.invoke(SayHelloHelperResultBean(false))
                }

            })
            dialog.setTitleText("通知")
            // Null fields fall back to fixed text.
            dialog.setContent(bean.content ?: "提示")
            dialog.setSureText(bean.button ?: "发送")
            dialog.show()
        }
    }


    private fun showAvatarUploadDialog() {
        val dialog = DialogUploadAvatarFragment()
        activityRef.get()?.let {
            val fm = it.supportFragmentManager
            val ft = fm.beginTransaction()
            // An earlier dialog with the same tag is removed in the same transaction, so repeated
            // calls leave a single dialog.
            val prev = fm.findFragmentByTag("say_hello_select_avatar")
            if (prev != null) {
                ft.remove(prev)
            }
            dialog.show(ft, "say_hello_select_avatar")
        }
    }
}
