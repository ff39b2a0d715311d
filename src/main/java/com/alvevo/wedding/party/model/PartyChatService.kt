/*
 * Wraps the party chat endpoints of the server. Each method sends group_id plus its own fields
 * through partyCall and passes the decoded JsonObject, or the failure, straight to onResult.
 * sendWelcome is the exception: it reduces the reply to a Boolean.
 */
package com.alvevo.wedding.party.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.google.gson.JsonObject

/**
 * 派对聊天：发言、欢迎新人、删除消息；结果经 IM 群消息回到每个成员
 */
class PartyChatService {

    fun sendChat(groupId: String, text: String, onResult: (Either<Failure.FailureCodeMsg, JsonObject>) -> Unit) {
        partyCall("chat/send", mapOf("group_id" to groupId, "text" to text), JsonObject::class.java, onResult)
    }

    /** A sticker of the face panel: the party sees its picture as the line. */
    fun sendFace(groupId: String, uri: String, onResult: (Either<Failure.FailureCodeMsg, JsonObject>) -> Unit) {
        // This uses the same chat/send path as sendChat; the server tells a sticker from text
        // because the params carry emoji instead of text.
        partyCall("chat/send", mapOf("group_id" to groupId, "emoji" to uri), JsonObject::class.java, onResult)
    }

    fun sendWelcome(groupId: String, uid: String, onResult: (Either<Failure.FailureCodeMsg, Boolean>) -> Unit) {
        // A reply that has no result field, or a result that is not true, gives Right(false); only
        // a failed call reaches Left.
        partyCall("chat/welcome", mapOf("group_id" to groupId, "uid" to uid), JsonObject::class.java) { either ->
            either.either({ onResult(Either.Left(it)) }, { onResult(Either.Right(it.get("result")?.asBoolean == true)) })
        }
    }

    /**
     * The msg_id is put into the params as a Long, not as a string.
     */
    fun deleteChatMsg(groupId: String, msgId: Long, onResult: (Either<Failure.FailureCodeMsg, JsonObject>) -> Unit) {
        partyCall("chat/delete", mapOf("group_id" to groupId, "msg_id" to msgId), JsonObject::class.java, onResult)
    }
}
