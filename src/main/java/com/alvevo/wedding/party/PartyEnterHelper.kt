package com.alvevo.wedding.party

import android.app.Activity
import android.content.Intent
import com.bralefen.env.AppEnv
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.party.model.JoinedChatBean
import com.alvevo.wedding.party.model.partyCall
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 进入嗨聊派对：服务端放行（被踢、被禁止参与的人会被拒绝）后加入派对的 IM 群，再打开房间；
 * callback 告诉调用方是否进入了
 */
class PartyEnterHelper(private val activity: Activity) {

    fun enter(groupId: String, from: String, callback: (Boolean) -> Unit) {
        partyCall("enter", mapOf("group_id" to groupId, "from" to from), JoinedChatBean::class.java) { either ->
            either.either({
                ToastUtils.showToast(AppEnv.getContext(), it.message)
                callback(false)
            }, { joined ->
                V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
                    override fun onSuccess() {
                        val intent = Intent(activity, PartyActivity::class.java)
                        activity.startActivity(intent.putExtra(KEY_JOINED, JSONUtils.toJson(joined)))
                        callback(true)
                    }

                    override fun onError(code: Int, desc: String?) {
                        ToastUtils.showToast(AppEnv.getContext(), desc)
                        callback(false)
                    }
                })
            })
        }
    }

    fun enterGroupChat(groupId: String, from: String, callback: (Boolean) -> Unit) = enter(groupId, from, callback)

    fun enterParty(groupId: String, from: String, callback: (Boolean) -> Unit) = enter(groupId, from, callback)

    companion object {
        const val KEY_JOINED = "key_joined"
    }
}
