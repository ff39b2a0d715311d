@file:JvmName("BaseCustomMsgBeanKt")

package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.message.MsgUtil

fun toMsgIMBean(baseBean: BaseCustomMsgBean): MsgIMBean? {
    return when (baseBean.type) {
        // Types 151 and 153 to 156 become interact beans; any other type falls back to text.
        151,
        153,
        154,
        155,
        156 -> MsgUtil.instance.convertMsgBean(
            baseBean,
            MsgIMInteractBean::class.java
        )
        else -> MsgUtil.instance.convertMsgBean(baseBean, MsgIMTextBean::class.java)
    }
}
