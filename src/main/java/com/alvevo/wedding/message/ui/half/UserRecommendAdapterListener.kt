package com.alvevo.wedding.message.ui.half

import com.alvevo.wedding.message.msgbean.UserOperatorBean

/**
 * What the recommend list asks of its page: open the chat with a user.
 */
interface UserRecommendAdapterListener {
    fun onOperatorClick(userTarget: UserOperatorBean)
}
