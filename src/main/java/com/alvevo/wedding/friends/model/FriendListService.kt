/*
 * Wraps two HTTP calls for friends: a paged fetch whose outcome goes to a callback, and an
 * unfollow whose outcome is published on the cancelResult LiveData. Both build a parameter map,
 * wrap it in a request object and hand it to a fresh engine from HttpEngineFactory along with a
 * listener. The fetch is sent with get() and the unfollow with postJson(). In both, a response
 * code of 200 counts as success and any other code is converted with toFailureCodeMsg into a
 * FailureCodeMsg.
 */
package com.alvevo.wedding.friends.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contact.request.FollowCancelRequest
import com.alvevo.wedding.friends.request.FriendListRequest
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class FriendListService {

    /**
     * Outcome of cancelFollow: Right(true) on code 200, otherwise Left with the converted failure.
     * It is assigned through value, which Android allows only on the main thread.
     */
    val cancelResult = MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>>()

    /**
     * 获取好友列表
     */
    fun getFriendList(offset: String, onResult: (Either<Failure.FailureCodeMsg, FriendListBean>) -> Unit) {
        val params = HashMap<String, String>()
        params["offset"] = offset
        // Page size is fixed at ten. The caller passes the next value from the previous page as
        // offset, or "0" to start over.
        params["count"] = "10"
        val apiRequest = FriendListRequest(params)
        HttpEngineFactory.create().also {
            it.setRequest(apiRequest)
            it.setRequestListener(object : RequestListener {
                override fun onResponse(httpRequest: IRequest?, response: IResponse) {
                    LivingLog.log("", "---getFriendList---httpCode:" + response.code + ",httpData:" + response.data)
                    if (response.code == 200) {
                        // response.data is cast straight to FriendListBean with no type check.
                        onResult(Either.Right(response.data as FriendListBean))
                    } else { 
                        // On failure the caller receives the Left, and a toast also shows its
                        // message.
                        response.toFailureCodeMsg().also {
                            onResult(Either.Left(it))
                            ToastUtils.show(AppEnv.getContext(), it.message)
                        }
                    }
                }
            })
        }.get()
    }

    fun cancelFollow(uids: List<String>) {
        val params = HashMap<String, Any>()
        // The map holds Any rather than String because the whole uid list goes into a single
        // identities field of the JSON body.
        params["identities"] = uids

        val apiRequest = FollowCancelRequest(params)
        HttpEngineFactory.create().also {
            it.setRequest(apiRequest)
            it.setRequestListener(object : RequestListener {
                override fun onResponse(httpRequest: IRequest?, response: IResponse) {
                    if (response.code == 200) {
                        cancelResult.value = Either.Right(true)
                        //取消关注成功，删除好友会话
                        val toId = uids[0]
                        WDConversationManager.deleteConversation2("c2c_$toId") { success ->
                            LogManager.getInstance().write("follow", "friend delete, uid:$toId, success:$success")
                        }

                    } else {
                        cancelResult.value = Either.Left(response.toFailureCodeMsg())
                    }
                }
            })
        }.postJson()
    }
}
