/*
 * Wraps a list of online users; the list may be null.
 */
package com.alvevo.wedding.message.model

import com.alvevo.wedding.message.msgbean.UserOperatorBean

data class OnlineUserListBean(val list:List<UserOperatorBean>?)
