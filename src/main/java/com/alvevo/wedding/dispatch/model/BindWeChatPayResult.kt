/*
 * Callback receiving true when the bind request returned code 200.
 */
package com.alvevo.wedding.dispatch.model

interface BindWeChatPayResult {
    fun onResult(bResult: Boolean)
}
