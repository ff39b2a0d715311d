/*
 * Receives whether fetching phone info succeeded, plus its JSON text.
 */
package com.alvevo.wedding.login

interface GetPhoneInfoListener {
    fun onResult(isSuc: Boolean, json: String?)
}
