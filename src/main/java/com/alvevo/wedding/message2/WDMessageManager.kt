/*
 * Builds IM SDK messages wrapped in MessageInfo, parses the JSON held in a message's cloud custom
 * data, and sends messages to one peer. The create functions give each wrapper a local type code
 * (-6 text, -4 sound, -7 image), which toMessageElemType and getMessageTypeName also use.
 * sendWDMessage marks the message Sending, and the SDK callback later moves it to Success or
 * Failed, posts a MessageSendBean on the event bus and notifies the listener. Cloud data is read
 * in two steps: a generic parent bean keeps the nested "data" object as text, then that text is
 * parsed into a concrete subclass that takes the parent's sender and receiver.
 */
package com.alvevo.wedding.message2

import android.text.TextUtils
import com.google.gson.Gson
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.message.IMCache
import com.alvevo.wedding.message.msgbean.TXImageBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.message.tencentim.OfflineMessageBean
import com.alvevo.wedding.message.tencentim.OfflineMessageContainerBean
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.message2.model.MessageStatus
import com.talmetia.ketang.finder.FinderEventManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import org.json.JSONObject

fun createTextMessageInfo(text: String): MessageInfo {
    val timMessage = V2TIMManager.getMessageManager().createTextMessage(text)
    timMessage.setNeedReadReceipt(true)
    val msg = MessageInfo()
    msg.type = -6
    msg.timMessage = timMessage
    return msg
}

fun createSoundMessageInfo(recordPath: String, duration: Int, cloudData: String): MessageInfo {
    val timMessage = V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration)
    timMessage.setNeedReadReceipt(true)
    // This is the same cloud custom data field that parsePointCloudMsg reads back from received
    // messages.
    timMessage.cloudCustomData = cloudData
    val msg = MessageInfo()
    msg.type = -4
    msg.timMessage = timMessage
    msg.localPath = recordPath
    return msg
}

/**
 * Creates an image MessageInfo whose payload carries the local path and size
 */
fun createImageMessageInfo(imagePath: String, width: Int?, height: Int?): MessageInfo {
    val timMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath)
    timMessage.setNeedReadReceipt(true)
    val messageInfo = MessageInfo()
    messageInfo.type = -7
    messageInfo.timMessage = timMessage
    val imageBean = TXImageBean()
    imageBean.path = imagePath
    imageBean.width = width
    imageBean.height = height
    // normalizeImageMessage later replaces this payload with a TXImageBean built from the SDK
    // image list, keeping this path and size.
    messageInfo.payload = imageBean
    return messageInfo
}

/**
 * Returns null for null or empty data and for text that is not a JSON object. The caught exception
 * is logged, not rethrown. If "data" is missing or is not an object, the bean is still returned
 * with data left unset.
 */
private fun parseCloudCustomBean(data: String?, isLog: Boolean): BaseCloudCustomBean? {
    if (TextUtils.isEmpty(data)) {
        return null
    }
    try {
        if (isLog) {
            LogManager.getInstance().log("wed-msg", "---parseCustomCloudC2CMsg---str:$data")
        }
        val parentBean = BaseCloudCustomBean()
        // The JSONObject constructor throws on malformed input, and the catch below turns that
        // into null.
        val jsonObject = JSONObject(data)
        val dataObject = jsonObject.optJSONObject("data")
        parentBean.sender = (
            JSONUtils.fromJson(
                UserOperatorBean::class.java,
                jsonObject.optString("sender")
            )
        )
        parentBean.receiver = (
            JSONUtils.fromJson(
                UserOperatorBean::class.java,
                jsonObject.optString("receiver")
            )
        )
        if (dataObject != null) {
            parentBean.data = dataObject.toString()
        }
        return parentBean
    } catch (e: Exception) {
        LivingLog.error("c2c_msg", "--parseCustomC2CMsg--parse json error" + e.message)
    }
    return null
}

/**
 * Returns null when the parent has no data text. Otherwise it parses that text into the token
 * class and copies sender and receiver from the parent, replacing any values parsed from the
 * nested data.
 */
private fun <T : BaseCloudCustomBean> copyCloudDataBean(
    parentBean: BaseCloudCustomBean,
    token: Class<T>
): T? {
    if (TextUtils.isEmpty(parentBean.data)) {
        return null
    }
    val bean = JSONUtils.fromJson(token, parentBean.data)
    bean?.sender = parentBean.sender
    bean?.receiver = parentBean.receiver
    return bean
}

fun parsePointCloudMsg(
    msg: V2TIMMessage,
    isLog: Boolean,
    needSaveToIMCache: Boolean
): BaseCloudCustomBean? {
    // A null at either stage ends the parse with null.
    val parent: BaseCloudCustomBean = parseCloudCustomBean(msg.cloudCustomData, isLog) ?: return null
    val bean = copyCloudDataBean(parent, PointCloudBean::class.java) ?: return null
    // Example: with needSaveToIMCache true, cloud data
    // {"data":{"need_reflect":true,"msg_key":"k"}} and a non-empty msgID, the msgID is bound to
    // "k". A false or missing need_reflect skips the binding.
    if (needSaveToIMCache && bean.need_reflect == true && !TextUtils.isEmpty(bean.msg_key) && !TextUtils.isEmpty(
            msg.msgID
        )
    ) {
        // Bind the message's msgID to the msg_key carried in its cloud data
        IMCache.bind(msg.msgID, bean.msg_key!!)
    }
    return bean
}

/**
 * Sends [message] to [userID] with offline push info.
 * sofaKey: when set, the send result is reported through FinderEventManager
 */
fun sendWDMessage(
    message: MessageInfo,
    userID: String,
    nickname: String,
    silent: Boolean,
    sofaKey: String?,
    listener: MessageSendListener?
) {
    LogManager.getInstance()
        .log("wd-manager", "sendWDMessage, uid:$userID, status:${message.status}, ${message.timMessage?.msgID}")
    // A message already in Sending returns without sending, so a second call made while a send is
    // in flight does not send it again.
    if (message.status == MessageStatus.Sending.ordinal) {
        return
    }

    message.isSelf = true
    val bean = OfflineMessageContainerBean()
    val entity = OfflineMessageBean()
    entity.sender = UserUtils.getUserUid()
    entity.nickname = nickname
    bean.entity = entity
    val info = V2TIMOfflinePushInfo()
    // The offline push ext is the UTF-8 JSON of a container that holds the sender's uid and
    // nickname.
    val extStr = Gson().toJson(bean).toByteArray(Charsets.UTF_8)
    info.setExt(extStr)
    info.setAndroidOPPOChannelID("ralratra")

    val timMessage = message.timMessage
    // The null group ID makes this a one-to-one send to userID. The call returns an ID at once,
    // and the callbacks below run later.
    val uuid = V2TIMManager.getMessageManager().sendMessage(
        timMessage,
        userID,
        null,
        0,
        false,
        info,
        object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                message.isVisible = true
                message.status = MessageStatus.Success.ordinal
                // The timestamp comes from the message the server returns, or 0 if none is
                // returned.
                message.timestamp = v2TIMMessage?.timestamp ?: 0L
                if (v2TIMMessage != null) {
                    message.timMessage = v2TIMMessage
                }
                // The conversation list marks its last message sent.
                EventBusManager.getInstance().eventBus.post(
                    MessageSendBean(userID, message.timMessage?.msgID ?: "", V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC)
                )
                // Listeners see the updated message first, then the success signal.
                listener?.onMessageAdded(message)
                listener?.onSendSuccess()
                sofaKey?.let {
                    FinderEventManager.reportMessageSend(
                        sofaKey,
                        UserUtils.getUserUid(),
                        userID,
                        getMessageTypeName(message.type),
                        true,
                        null
                    )
                }
            }

            override fun onError(code: Int, desc: String) {
                LogManager.getInstance().log("wd-manager", "sendMessage fail:$code=$desc")
                message.status = MessageStatus.Failed.ordinal
                message.isVisible = false
                EventBusManager.getInstance().eventBus.post(
                    MessageSendBean(userID, timMessage?.msgID ?: "", V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL)
                )
                listener?.onMessageAdded(message)
                // desc is split as "code|text". For "104|text", errorCode becomes 104,
                // onSendFailed(104) is called and "text" is shown as a toast. A desc without "|"
                // gives one part, so neither happens. A non-numeric code parses to 0.
                val errorList = desc.split("|")
                if (errorList.size > 1) {
                    val errorCode = NumberUtils.parseInt(errorList[0], 0)
                    if (errorCode == 104 || errorCode == 118) {
                        listener?.onSendFailed(errorCode)
                    }
                    ToastUtils.showToast(AppEnv.getContext(), errorList[1])
                }
                sofaKey?.let {
                    FinderEventManager.reportMessageSend(
                        sofaKey,
                        UserUtils.getUserUid(),
                        userID,
                        getMessageTypeName(message.type),
                        false,
                        desc
                    )
                }
            }

            override fun onProgress(progress: Int) {
            }
        }
    )

    // The uuid is replaced by the SDK's returned ID. MessageComparator uses uuid to order messages
    // with equal timestamps.
    message.uuid = uuid
    message.status = MessageStatus.Sending.ordinal
    // The timestamp is in seconds. It falls back to the current time divided by 1000 when there is
    // no message.
    message.timestamp = timMessage?.timestamp ?: (System.currentTimeMillis() / 1000)
    // A silent send is reported through onMessageRecalled instead of onSendStart.
    if (silent) {
        listener?.onMessageRecalled(message)
    } else {
        listener?.onSendStart(message)
    }
    listener?.onProgressChanged(message.type)
}

/**
 * Maps the SDK's text, image and sound elem types to the local codes -6, -7 and -4 used by the
 * create functions and getMessageTypeName. Any other type becomes -5.
 */
fun toMessageElemType(type: Int): Int {
    return when (type) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> -6
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> -7
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> -4
        else -> -5
    }
}

/**
 * Gives the label for codes -4, -6 and -7 that is passed to FinderEventManager reports. Any other
 * code, including -5, gives an empty string.
 */
fun getMessageTypeName(messageType: Int): String {
    return when (messageType) {
        -4 -> {
            "语音"
        }
        -6 -> {
            "文字"
        }
        -7 -> {
            "图片"
        }
        else -> {
            ""
        }
    }
}
