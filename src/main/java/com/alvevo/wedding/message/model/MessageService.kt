/*
 * Sends messages to a target over HTTP, each as a SendBarrageRequest posted as JSON through an
 * engine built fresh per call. The text, @-mention and emoji variants differ only in the keys of
 * their parameter map. All variants handle the response in the listener, and they hold no shared
 * state. Three are fire-and-forget and only toast on failure, while sendBarrageWithCallback also
 * reports the outcome to its caller.
 */
package com.alvevo.wedding.message.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.message.request.SendBarrageRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.ralratra.laiyu.R

class MessageService {
    private val tag = MessageService::class.java.simpleName//这里是做对于对应的发弹幕消息使用的Service

    //@某人的弹幕
    fun sendAtBarrage(
        target: String,
        text: String,
        uid: String,
        nickname: String,
    ) {
        // Values are typed Any rather than String because this map carries a nested map under
        // "point".
        val map = HashMap<String, Any>()
        map["target"] = target
        map["text"] = text
        val pointMap = HashMap<String, String>()
        pointMap["uid"] = uid
        pointMap["nick_name"] = nickname
        // The mentioned user goes as a nested object {uid, nick_name} beside target and text.
        map["point"] = pointMap
        val request = SendBarrageRequest(map)
        val engine = HttpEngineFactory.create()
        // Request and listener are both attached before postJson sends the request.
        engine.setRequest(request)
        // Only non-200 codes are acted on and success is silent. A FailureCodeMsg payload shows
        // its server message; any other payload falls back to the network_disabled string.
        engine.setRequestListener { _, resp ->
            if (resp.code != 200) {
                val data = resp.data
                if (data is Failure.FailureCodeMsg)
                    ToastUtils.show(AppEnv.getContext(), data.message)
                else
                    ToastUtils.show(AppEnv.getContext(), StringUtils.getString(R.string.network_disabled))
            }
        }
        engine.postJson()
    }


    //普通的弹幕，
    fun sendBarrage(target: String, text: String) {
        // Same flow as sendAtBarrage without the "point" entry.
        val map = HashMap<String, String>()
        map["target"] = target
        map["text"] = text
        val request = SendBarrageRequest(map)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener { _, resp ->
            if (resp.code != 200) {
                val data = resp.data
                if (data is Failure.FailureCodeMsg)
                    ToastUtils.show(AppEnv.getContext(), data.message)
                else
                    ToastUtils.show(AppEnv.getContext(), StringUtils.getString(R.string.network_disabled))
            }
        }
        engine.postJson()
    }

    //带回调的发送弹幕
    fun sendBarrageWithCallback(target: String, text: String, onResult: (success: Boolean) -> Unit) {
        val map = HashMap<String, String>()
        map["target"] = target
        map["text"] = text
        val request = SendBarrageRequest(map)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        // On 200 it calls onResult(true). Otherwise it shows a toast from toFailureCodeMsg and
        // then calls onResult(false), so the caller learns of a failure after the toast appears.
        engine.setRequestListener { _, resp ->
            if (resp.code == 200) {
                onResult(true)
            } else {
                // 请求失败，提示并回调失败
                val msg = resp.toFailureCodeMsg()
                ToastUtils.show(AppEnv.getContext(), msg.message)
                onResult(false)
            }
        }
        engine.postJson()
    }

    fun sendFaceBarrage(target: String, url: String) {
        val map = HashMap<String, String>()
        map["target"] = target
        // Sends the url under "emoji" instead of "text"; failure handling matches sendBarrage.
        map["emoji"] = url
        val request = SendBarrageRequest(map)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener { _, resp ->
            if (resp.code != 200) {
                val data = resp.data
                if (data is Failure.FailureCodeMsg)
                    ToastUtils.show(AppEnv.getContext(), data.message)
                else
                    ToastUtils.show(AppEnv.getContext(), StringUtils.getString(R.string.network_disabled))
            }
        }
        engine.postJson()
    }
}
