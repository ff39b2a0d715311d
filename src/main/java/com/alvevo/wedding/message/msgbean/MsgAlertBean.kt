/*
 * Holds an alert message's title, content and button text, with a validity check on the first two.
 */
package com.alvevo.wedding.message.msgbean

import android.text.TextUtils

data class MsgAlertBean(
    var title: String?, // 标题
    val content: String?, // 内容
    val button: String?,  //按钮
): BaseCustomMsgBean() {
    // 标题和内容都不为空才有效
    val isValid: Boolean
        get() {
            // Null and empty strings both count as missing; the button text is not checked.
            val isTitleValid = !TextUtils.isEmpty(title)
            val isContentValid = !TextUtils.isEmpty(content)
            return isTitleValid && isContentValid
        }

}
