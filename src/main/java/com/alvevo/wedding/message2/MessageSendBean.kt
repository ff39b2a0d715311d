/*
 * Pairs a user id and message id with an integer status.
 */
package com.alvevo.wedding.message2

data class MessageSendBean(val uid: String, val msgId: String, val status:Int)
