/*
 * Wraps an SDK message object together with its parsed cloud custom data.
 */
package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.message2.BaseCloudCustomBean
import com.tencent.imsdk.v2.V2TIMMessage

data class MsgIMTXBean(
        var timMessage:V2TIMMessage?,
        var cloudBean: BaseCloudCustomBean?,
): MsgIMBean(){

}
