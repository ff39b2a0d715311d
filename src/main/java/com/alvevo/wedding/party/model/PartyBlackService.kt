package com.alvevo.wedding.party.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

/**
 * 派对的踢出与禁止参与名单：kickOut 的 type 1 为踢出 30 分钟，2 为禁止参与；名单的 status 2 为移出名单
 */
class PartyBlackService {

    private val unkickResult = MutableLiveData<Either<Failure, String>>()

    fun getUnkickResult(): MutableLiveData<Either<Failure, String>> = unkickResult

    fun requestBlackList(groupId: String, next: String?, count: String, onResult: (Either<Failure, PartyBlackBean>) -> Unit) {
        partyCall("black/list", mapOf("group_id" to groupId, "next" to next, "count" to count), PartyBlackBean::class.java, onResult)
    }

    fun updateBlackStatus(groupId: String, uid: String, status: Int) {
        partyCall("black/update", mapOf("group_id" to groupId, "uid" to uid, "status" to status), Any::class.java) { either ->
            either.either({ unkickResult.value = Either.Left(it) }, { unkickResult.value = Either.Right(uid) })
        }
    }

    fun kickOut(groupId: String, uid: String, type: Int, onResult: (Either<Failure.FailureCodeMsg, Any>) -> Unit) {
        partyCall("member/kick", mapOf("group_id" to groupId, "uid" to uid, "type" to type), Any::class.java, onResult)
    }
}
