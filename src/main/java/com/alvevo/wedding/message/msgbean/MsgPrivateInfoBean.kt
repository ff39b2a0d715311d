/*
 * Carries a private-info message, and isValid rejects it when text is null or empty.
 */
package com.alvevo.wedding.message.msgbean

import android.text.TextUtils

data class MsgPrivateInfoBean(
    val live_id: String?,
    val text: String?,
    val action: Int?,
    val target_id: String?,
    val duration: Int?,
): BaseCustomMsgBean() {
    fun isValid() : Boolean {
        return !TextUtils.isEmpty(text)
    }
}
