package com.alvevo.wedding.message.im

import com.bralefen.manager.LogManager
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.tencent.imsdk.v2.V2TIMManager

/**
 * Puts a line from operator into this device's chat with uid; nothing is sent to anyone.
 */
fun sendLocalChatMessage(uid: String, nickname: String, operator: UserOperatorBean, text: String?) {
    val message = V2TIMManager.getMessageManager().createTextMessage(text ?: "")
    V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, uid, operator.uid, null)
    LogManager.getInstance().log("cp_activity", "local message in the chat with $nickname($uid): $text")
}
