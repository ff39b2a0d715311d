/*
 * Holds a system message whose sub_type decides which message type it reports to callers.
 */
package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.message2.model.MessageSubType
import com.alvevo.wedding.notice.TextElementBean

data class MsgIMSystemBean (
        var text: String?,
        var sub_type: Int?,
        var content: List<TextElementBean>?,
        var title: String?,
        var action: String?,
        var pic: String?,
        var product: String?
):MsgIMBean(){
        /**
         * Matches sub_type against the ordinal positions of IMSystemSubType entries, so reordering
         * that enum changes the mapping; any other value, or a null sub_type, falls back to the
         * stored type.
         */
        override fun getMsgType(): Int {
                return when(sub_type) {
                        IMSystemSubType.RICH_TEXT.ordinal -> {
                                MessageSubType.RICH_TEXT.value
                        }
                        IMSystemSubType.TEXT_MINI_PIC.ordinal -> {
                                MessageSubType.TEXT_MINI_PIC.value
                        }
                        IMSystemSubType.TEXT_PIC.ordinal -> {
                                MessageSubType.TEXT_PIC.value
                        }
                        else -> {
                                type
                        }
                }
        }
        /**
         * A null sub_type is reported as 0.
         */
        fun getSubType(): Int {
                return sub_type ?: 0
        }
}
