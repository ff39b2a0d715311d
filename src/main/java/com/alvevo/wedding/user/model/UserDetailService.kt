/*
 * Fetches and edits user details over the network and keeps the current user's cached detail in
 * step with the server. Every method builds a request map, hands it to a fresh engine from
 * HttpEngineFactory and treats only code 200 as success. getUserDetail and updateDetail report
 * through an Either callback, while updateNotDisturb wraps updateDetail and turns failures into
 * toasts. updateChatBoth sends its own ModifyUserInfoRequest and reports only by toast.
 */
package com.alvevo.wedding.user.model

import android.text.TextUtils
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.cp.model.CPChatType
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.request.ModifyUserInfoRequest
import com.alvevo.wedding.user.request.UserDetailRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class UserDetailService {

    // 获取用户详情
    fun getUserDetail(uid: String, onResult: (Either<Failure.FailureCodeMsg, UserDetailBean>) -> Unit) {
        val data = HashMap<String, String>()
        // The server takes the uid under the key identity.
        data["identity"] = uid
        val request = UserDetailRequest(data)
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if(response.code == 200) {
                        val data = response.data as UserDetailBean
                        // TextUtils.equals treats two nulls as equal. For any other user the
                        // result is returned but the cache is left alone, so viewing another
                        // profile never overwrites the logged-in user's detail.
                        if (TextUtils.equals(uid, UserUtils.getUid())) {
                            // 主动拉取当前用户详情，也需要更新缓存
                            UserManager.instance.saveUserDetail(data, response.body)
                        }
                        onResult(Either.Right(data))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            get()
        }
    }

    // 更新用户信息
    fun updateDetail(params: HashMap<String, Any>,
                     onResult: (Either<Failure.FailureCodeMsg, UserDetailBean>) -> Unit
    ) {
        // Sent as a JSON POST, so params may hold nested maps such as chat_setting.
        val request = ModifyUserInfoRequest(params)
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if(response.code == 200) {
                        val data = response.data as UserDetailBean
                        // 更新用户信息后，需要更新缓存
                        UserManager.instance.saveUserDetail(data, response.body)
                        onResult(Either.Right(data))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            postJson()
        }
    }

    // 更新勿扰
    fun updateNotDisturb(notDisturb: Boolean, onResult: (UserDetailBean) -> Unit) {
        // With notDisturb true, this produces the body {"chat_setting": {"not_disturb": true}}.
        val chat_setting = HashMap<String, Any>()
        chat_setting["not_disturb"] = notDisturb
        val params = HashMap<String, Any>()
        params["chat_setting"] = chat_setting
        updateDetail(params) {
            // On failure the server message is toasted and onResult is never called. On success
            // onResult runs first, then a toast tells whether do-not-disturb is now on or off.
            it.either({
                ToastUtils.showToast(AppEnv.getContext(), it.message)
            }, {
                onResult(it)
                if (notDisturb) {
                    ToastUtils.showToast(AppEnv.getContext(), "勿扰已开启\n无法接听拨打视频和语音通话")
                }else{
                    ToastUtils.showToast(AppEnv.getContext(), "勿扰模式已关闭")
                }
            })
        }
    }

    // 接听类型设为同时支持视频和语音
    fun updateChatBoth() {
        val chat_setting = HashMap<String, Any>()
        // Uses the same nested shape as updateNotDisturb, with chat_type set to
        // CPChatType.Both.value.
        chat_setting["chat_type"] = CPChatType.Both.value
        val params = HashMap<String, Any>()
        params["chat_setting"] = chat_setting

        val request = ModifyUserInfoRequest(params)
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if(response.code == 200) {
                        val data = response.data as UserDetailBean
                        // 更新用户信息后，需要更新缓存
                        UserManager.instance.saveUserDetail(data, response.body)
                        ToastUtils.showToast(AppEnv.getContext(),"接听类型设置为支持视频和语音")
                    } else {
                        // Failures only show the message and there is no callback, so callers see
                        // the outcome only through the toast and, on success, the updated cache.
                        var msg = toFailureCodeMsg(response)
                        ToastUtils.showToast(AppEnv.getContext(),msg.message)

                    }
                }
            })
            postJson()
        }
    }

}
