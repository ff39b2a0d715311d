package com.alvevo.wedding.gift.ui

import com.alvevo.wedding.message.msgbean.MsgGiftBean

/**
 * A combo waiting for a free repeat view. Gifts of one sender to one receiver, of one gift and one
 * combo (repeatId), share a key and so count up together.
 */
class RepeatGiftInfo(val bean: MsgGiftBean) {
    val key: String = "${bean.sender?.uid}_${bean.receiver?.uid}_${bean.gift.gift_id}_${bean.repeatId}"

    var count: Int = 1
        private set

    fun updateCount(count: Int) {
        this.count = count
    }
}
