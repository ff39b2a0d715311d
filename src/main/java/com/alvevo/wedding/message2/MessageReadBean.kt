/*
 * Pairs a user id with a message id.
 */
package com.alvevo.wedding.message2

data class MessageReadBean(val uid: String, val msgId:String)
