/*
 * Receives whether one-key authorization succeeded and the ticket it returned.
 */
package com.alvevo.wedding.login

interface PhoneLoginListener {
    fun onResult(isSuc: Boolean, ticketId: String)
}
