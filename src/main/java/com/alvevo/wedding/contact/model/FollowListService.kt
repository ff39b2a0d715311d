/*
 * Wraps three follow-related network calls: fetching a page of the follow list, cancelling a
 * follow and following a user. Each call builds a parameter map, sends it through a fresh HTTP
 * client and branches on response code 200. The list result goes back through a caller-supplied
 * callback. Cancel and follow outcomes are published on the two LiveData fields for observers.
 */
package com.alvevo.wedding.contact.model

import androidx.lifecycle.MutableLiveData

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contact.request.FollowCancelRequest
import com.alvevo.wedding.contact.request.FollowListRequest
import com.alvevo.wedding.contact.request.StarRequest
import com.alvevo.wedding.friends.model.FriendListBean
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class FollowListService {

    /**
     * Assigned with .value inside the response listener, which LiveData allows only on the main
     * thread; holds the uid on success or the converted failure.
     */
    val cancelResult = MutableLiveData<Either<Failure.FailureCodeMsg, String>>()
    /**
     * Set only on success, with the followed uid; a failed follow leaves the previous value in
     * place.
     */
    val followResult = MutableLiveData<Either<Failure.FailureCodeMsg, String>>()


    //获取关注列表，分页
    fun getFollowList(offset: String, onResult: (Either<Failure.FailureCodeMsg, FriendListBean>) -> Unit) {
        val params = HashMap<String, String>()
        params["offset"] = offset
        // Page size is fixed at ten entries whatever the caller asks for.
        params["count"] = "10"
        val request = FollowListRequest(params)
        val httpClient = HttpEngineFactory.create()
        httpClient.setRequest(request)
        httpClient.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    val apiData = response.data as FriendListBean
                    onResult(Either.Right(apiData))
                } else {
                    val response = toFailureCodeMsg(response)
                    onResult(Either.Left(response))

                    // Failures are both handed to the caller and shown as a toast, so callers need
                    // not display the message again.
                    ToastUtils.show(AppEnv.getAppContext(), response.message)

                }
            }
        })
        httpClient.get()

    }


    fun cancelFollow(uid: String) {
        val params = HashMap<String, Any>()
        // The request takes a list of identities, but only the single uid is sent.
        params["identities"] = listOf(uid)
        val request = FollowCancelRequest(params)
        val httpClient = HttpEngineFactory.create()
        httpClient.setRequest(request)
        httpClient.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    cancelResult.value = Either.Right(uid)
                    // After a successful cancel, the one-to-one conversation keyed by the prefixed
                    // uid is deleted. Its outcome is only logged, and cancelResult is already set
                    // before the deletion finishes.
                    WDConversationManager.deleteConversation2("c2c_" + uid) { success ->
                        LogManager.getInstance().log("follow", "delete result, uid:$uid, success:$success")
                    }
                } else {
                    cancelResult.value = Either.Left(toFailureCodeMsg(response))
                }
            }
        })
        httpClient.postJson()

    }

    fun follow(uid: String) {
        val params = HashMap<String, String>()
        params["target"] = uid
        val request = StarRequest(params)
        val httpClient = HttpEngineFactory.create()
        httpClient.setRequest(request)
        httpClient.setRequestListener(object : RequestListener {

            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    followResult.value = Either.Right(uid)
                    ToastUtils.show(AppEnv.getAppContext(), "已成功关注")
                } else {
                    // On failure the message is only shown as a toast; followResult is not
                    // updated, so its observers see nothing.
                    val response = toFailureCodeMsg(response)
                    ToastUtils.show(AppEnv.getAppContext(), response.message)
                }
            }

        })
        httpClient.postJson()
    }


}
