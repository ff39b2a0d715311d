package com.alvevo.wedding.party.ui

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean

/**
 * One row of a room or call chat list: type picks the row layout (negative types are local tips),
 * msgBean the IM message it came from, content the text after the sender's spans (preSpan).
 */
class ChatMsgBean(
    val type: Int,
    val msgBean: BaseCustomMsgBean?,
    var content: CharSequence? = null
) {
    var msg_id: Long? = null
    var uid: String? = null
    var from: String? = null
    var preSpan: CharSequence? = null
    var bgRes: Int = 0
    var bgUrl: String? = null
    var displayed: Boolean? = null
}
