package com.alvevo.wedding.live.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

/**
 * The host invites a viewer of the room to a seat; the answer lands in resultLiveData.
 */
class LinkInviteService {

    private val result = MutableLiveData<Either<Failure, LinkInviteResultBean>>()

    fun resultLiveData(): MutableLiveData<Either<Failure, LinkInviteResultBean>> = result

    fun invite(roomId: String, roomType: Int?, uid: String?, seatId: Int?, giftId: Int?, isCocoStyle: Boolean) {
        LiveService().link("invite", mapOf("live_id" to roomId, "uid" to uid, "seat_id" to seatId), LinkInviteResultBean::class.java) { either ->
            either.either({ result.value = Either.Left(it) }, { result.value = Either.Right(it.copy(uid = uid)) })
        }
    }
}
