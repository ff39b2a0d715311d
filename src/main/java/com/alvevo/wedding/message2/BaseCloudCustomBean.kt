/*
 * Base fields for custom cloud messages: sender, receiver and a string payload.
 */
package com.alvevo.wedding.message2

import com.alvevo.wedding.message.msgbean.UserOperatorBean

//自定义
open class BaseCloudCustomBean {

    var sender : UserOperatorBean? = null
    var receiver : UserOperatorBean? = null
    var data : String ? = null
}
