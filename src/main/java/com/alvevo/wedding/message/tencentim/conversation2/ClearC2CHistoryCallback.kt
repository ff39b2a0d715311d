/*
 * Adapts the IM SDK's completion callback for clearing a one-to-one chat's history into a Boolean
 * callback: true on success, false on error.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.tencent.imsdk.v2.V2TIMCallback

internal class ClearC2CHistoryCallback(
    private val userId: String,
    private val callback: (Boolean) -> Unit
) : V2TIMCallback {
    override fun onSuccess() {
        callback(true)
    }

    /**
     * Failure is reported to the callback with false.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        callback(false)
    }
}
