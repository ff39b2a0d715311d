package com.alvevo.wedding.message2.model

import android.text.TextUtils
import com.alvevo.wedding.message.msgbean.MsgIMBean
import com.alvevo.wedding.message.msgbean.TXImageBean
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.UUID

/**
 * Message data object wrapping the IM message with its local send and display state
 */
class MessageInfo {

    var timMessage: V2TIMMessage? = null
    var imBean: MsgIMBean? = null
    var timestamp = 0L // Seconds
    var isSelf: Boolean = false
    var cloudData: String? = null // 消息下方的提示文字
    var extraText: String? = null
    var subType: Int? = null
    var extraData: String? = null
    /**
     * Random until sendWDMessage replaces it with the id returned by sendMessage. It also breaks
     * timestamp ties in MessageComparator.
     */
    var uuid: String = UUID.randomUUID().toString()
    var payload: Any? = null
    var localPath: String? = null // Local file path of the media
    var status = MessageStatus.Normal.ordinal // MessageStatus ordinal

    /**
     * Int.MIN_VALUE means no type has been assigned yet.
     */
    var type: Int = Int.MIN_VALUE
    var isVisible: Boolean = false

    var isPeerRead: Boolean = false // Read by the peer

    val isRead: Boolean
        get() = timMessage != null &&
                timMessage?.localCustomInt == LocalStatus.Read.ordinal

    /**
     * Converts an image message's payload into a TXImageBean
     */
    fun normalizeImageMessage() {
        // Only image messages are handled. For every other type the payload is left untouched.
        if (timMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            val imageBean = TXImageBean()
            // Sort the SDK images by type: 0 origin, 1 small, 2 big
            val list = timMessage?.imageElem?.imageList
            if (list != null) {
                for (item in list) {
                    if (item.type == 0) {
                        imageBean.origin = item
                    } else if (item.type == 1) {
                        imageBean.small = item
                    } else if (item.type == 2) {
                        imageBean.big = item
                    }
                }
            }

            // Keep the local path and size from the existing payload
            if (payload != null && payload is TXImageBean) {
                val tmp = payload as TXImageBean
                imageBean.path = tmp.path
                imageBean.width = tmp.width
                imageBean.height = tmp.height
            }
            if (TextUtils.isEmpty(imageBean.path)) {
                // Fall back to the SDK's local image path
                imageBean.path = timMessage?.imageElem?.path
            }
            // For image messages the payload is always replaced, even when the SDK image list is
            // null.
            payload = imageBean
        }
    }

    /**
     * Read state lives on the SDK message, so this does nothing while timMessage is null.
     */
    fun markRead() {
        timMessage?.localCustomInt = LocalStatus.Read.ordinal
    }
}
