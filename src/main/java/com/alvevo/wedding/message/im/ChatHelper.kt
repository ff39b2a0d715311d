/*
 * Top-level helpers for one-to-one chats built on the Tencent IM SDK. The two openers build the
 * same ChatInfo2: the given target bean, the uid as id, the nickname as chat name and type 1. One
 * then starts ChatActivity in a new task from the application context, and the other shows a
 * bottom half-screen ChatDialogFragment through the caller's FragmentManager.
 * markC2CMessageAsRead2 does not wait for a result: the SDK answers asynchronously and both
 * outcomes are only logged.
 */
package com.alvevo.wedding.message.im

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.message.ui.ChatActivity
import com.alvevo.wedding.message.ui.half.ChatDialogFragment
import com.alvevo.wedding.user.UserManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 将与该用户的单聊消息标记为已读，清除掉未读数。
 */
fun markC2CMessageAsRead2(uid: String) {
    V2TIMManager.getMessageManager()
        .markC2CMessageAsRead(
            uid,
            object : V2TIMCallback {
                override fun onSuccess() {
                    LogManager.getInstance().log("ChatHelper", "addMessage() markC2CMessageAsRead success")
                }

                // Failures are logged with the uid so the affected conversation can be found;
                // nothing is retried and the caller is never told.
                override fun onError(code: Int, desc: String) {
                    LogManager.getInstance().log(
                        "ChatHelper",
                        "addMessage() markC2CMessageAsRead failed, code = $code, desc = $desc, uid:$uid"
                    )
                }
            })
}


fun openChatActivity(
    uid: String,
    nickname: String,
    userTarget: UserOperatorBean,
    from: String? = null,
    saveSend: Boolean? = null
) {
    UserManager.createCurrentUserDetail().toOperatorBean()
    val info = ChatInfo2().apply {
        this.userTarget = userTarget
        this.id = uid
        this.chatName = nickname
        this.type = 1
    }
    val intent = Intent(AppEnv.getContext(), ChatActivity::class.java).apply {
        putExtra(AppConstants.chatInfoKey, info)
        // Optional extras are put only when given, so ChatActivity finds them absent rather than
        // set to null.
        if (from != null) {
            putExtra("key_from", from)
        }
        if (saveSend != null) {
            putExtra("key_save_send", saveSend)
        }
    }
    // Starting an activity from the application context, which is not an activity, requires
    // FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    AppEnv.getContext().startActivity(intent)

}


/**
 * 打开半屏聊天弹窗，不新建 Activity
 */
fun showChatDialog(
    uid: String,
    nickname: String,
    userTarget: UserOperatorBean,
    fm: FragmentManager
) {
    UserManager.createCurrentUserDetail().toOperatorBean()
    val info = ChatInfo2().apply {
        this.userTarget = userTarget
        this.id = uid
        this.chatName = nickname
        this.type = 1
    }
    val transaction = fm.beginTransaction()
    // Any chat dialog already shown under this tag is removed in the same transaction that adds
    // the new one, so at most one stays attached; show() then commits the transaction.
    fm.findFragmentByTag("dialog_im_chat")?.let {
        transaction.remove(it)
    }
    ChatDialogFragment.newBottomInstance(info, true).show(transaction, "dialog_im_chat")
}
