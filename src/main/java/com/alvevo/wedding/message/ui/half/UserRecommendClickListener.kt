package com.alvevo.wedding.message.ui.half

import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.user.model.UserItemBean

/**
 * A tap on a recommended user's row (its profile) or on its action (the chat).
 */
interface UserRecommendClickListener {
    fun onUserClick(bean: UserItemBean?)

    fun onOperatorClick(userTarget: UserOperatorBean)
}
