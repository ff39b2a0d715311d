package com.alvevo.wedding.watch

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean

/**
 * Gets each room message as its bean.
 */
interface WatchMessageListener {
    fun onMessage(bean: BaseCustomMsgBean)
}
