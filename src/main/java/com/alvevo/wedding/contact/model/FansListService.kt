/*
 * Wraps three backend calls, each built on a fresh engine from HttpEngineFactory with a listener
 * that treats code 200 as success. backStar and cancel post JSON bodies built from one uid and
 * report only success through their Boolean callback, toasting the server message on failure.
 * getFansList issues a GET and passes either the FriendListBean or the failure to its callback.
 */
package com.alvevo.wedding.contact.model

import androidx.lifecycle.MutableLiveData

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contact.request.BackStarRequest
import com.alvevo.wedding.contact.request.FansListRequest
import com.alvevo.wedding.contact.request.FollowCancelRequest
import com.alvevo.wedding.friends.model.FriendListBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class FansListService {
    private val resultLiveData = MutableLiveData<Either<Failure.FailureCodeMsg, String>>()

    fun backStar(uid: String, onResult: (Boolean) -> Unit) {
        val param = hashMapOf("target" to uid)
        val req = BackStarRequest(param)

        HttpEngineFactory.create().let { httpEngine ->
            httpEngine.setRequest(req)
            httpEngine.setRequestListener(object : RequestListener {
                override fun onResponse(
                    request: IRequest,
                    response: IResponse
                ) {
                    // On success the callback runs before the fixed confirmation toast. On any
                    // other code the callback is never invoked, so callers hear only about
                    // success.
                    if (response.getCode() == 200) {
                        onResult.invoke(true)
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            "已互为好友 发消息免费"
                        )
                    } else {
                        val result = response.toFailureCodeMsg()
                        ToastUtils.showToast(AppEnv.getContext(), result.message)
                    }
                }
            })
            httpEngine.postJson()
        }
    }

    fun cancel(uid: String, onResult: (Boolean) -> Unit) {
        // Unlike backStar, the uid is wrapped in a one-element list under "identities" rather than
        // sent as a plain value under "target".
        val param = hashMapOf("identities" to listOf(uid))
        val req = FollowCancelRequest(param)

        HttpEngineFactory.create().let { httpEngine ->
            httpEngine.setRequest(req)
            httpEngine.setRequestListener(object : RequestListener {
                override fun onResponse(
                    request: IRequest,
                    response: IResponse
                ) {
                    // No toast is shown on success here. A failure shows the server message and
                    // leaves onResult uncalled.
                    if (response.getCode() == 200) {
                        onResult.invoke(true)
                    } else {
                        val result = response.toFailureCodeMsg()
                        ToastUtils.showToast(AppEnv.getContext(), result.message)
                    }
                }
            })
            httpEngine.postJson()
        }
    }

    fun getFansList(offset: String, onResult: (Either<Failure.FailureCodeMsg, FriendListBean>) -> Unit) {
        // Both the offset and the fixed page size of 10 are sent as strings. The offset is the
        // cursor the view model kept from the previous page.
        val param = hashMapOf(
            "offset" to offset,
            "count" to "10"
        )
        val req = FansListRequest(param)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(req)
        httpEngine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.getCode() == 200) {
                    // The data is cast to FriendListBean rather than decoded here, so on success
                    // the engine must already hold a parsed FriendListBean.
                    val data = response.getData() as FriendListBean
                    onResult.invoke(Either.Right(data))
                } else {
                    val result = response.toFailureCodeMsg()
                    // The failure reaches the callback as Either.Left before the toast, so paging
                    // callers still get a result on error, unlike callers of backStar and cancel.
                    onResult.invoke(Either.Left(result))
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        result.message
                    )
                }
            }
        })
        httpEngine.get()
    }
}
