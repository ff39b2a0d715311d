/*
 * Acts on the server's bind check before a gift is sent. A failure toasts its message. A
 * toast-type result shows its content. A confirm-type result either asks the user in a dialog or
 * goes straight to checkSendGiftStatic. Any other type is only logged. The gift id passed on is
 * re_gift_id when present, else the gift's own id.
 */
package com.alvevo.wedding.message.ui

import android.text.TextUtils
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.gift.model.BindCheckBean
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.bindCheckConfirmType
import com.alvevo.wedding.gift.model.bindCheckToastType
import com.alvevo.wedding.user.model.UserInfoBean

class SendGiftBindCheckAction(
    private val userInfo: UserInfoBean,
    private val fragment: ChatFragment,
    private val gift: GiftBean,
    private val source: String
) : Function1<Either<Failure.FailureCodeMsg, BindCheckBean>, Unit> {
    override fun invoke(either: Either<Failure.FailureCodeMsg, BindCheckBean>) {
        either.either(SendErrorHandler) { resultBean ->
            // 仅提示文案
            if (resultBean.type == bindCheckToastType()) {
                // Empty content shows nothing and sends nothing.
                if (!TextUtils.isEmpty(resultBean.content)) {
                    ToastUtils.showToast(AppEnv.getAppContext(), resultBean.content)
                }
            }
            // 确认框弹窗
            else if (resultBean.type == bindCheckConfirmType()) {
                if (!TextUtils.isEmpty(resultBean.content)) {
                    // Example: a null or empty re_gift_id uses gift.gift_id; otherwise the
                    // server's re_gift_id is used.
                    val giftId = if (TextUtils.isEmpty(resultBean.re_gift_id)) gift.gift_id else resultBean.re_gift_id!!
                    // The fragment must be attached here, since activity!! throws otherwise.
                    val dialog = ConfirmDialog(fragment.activity!!,
                        object : ConfirmDialogListener {
                            // Only confirming proceeds; cancelling does nothing, so no gift is
                            // sent.
                            override fun onConfirm() {
                                ChatFragment.checkSendGiftStatic(fragment, giftId, userInfo, gift, source)
                            }

                            override fun onCancel() {
                            }

                        }
                    )
                    dialog.setTitleText("确认赠送")
                    dialog.setCancelText("再想想")
                    dialog.setSureText("确认")
                    dialog.setContent(resultBean.content!!)
                    dialog.show()
                }
                // 无文案点击赠送
                else {
                    // With no content there is no dialog: the check runs at once with the same id
                    // choice.
                    val giftId = if (TextUtils.isEmpty(resultBean.re_gift_id)) gift.gift_id else resultBean.re_gift_id!!
                    ChatFragment.checkSendGiftStatic(fragment, giftId, userInfo, gift, source)
                }
            }
            else {
                // Unknown types send nothing.
                LogManager.getInstance().log("gift-send", "im check failed, type: ${resultBean.type}")
            }
        }
    }
}
