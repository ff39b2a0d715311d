/*
 * Lets a room screen load a user's mini card and run host actions on that user. The card loads
 * through UserService, and miniCardData returns that service's LiveData. Silence, unsilence and
 * kick go to RoomService, and none of them returns a result here.
 */
package com.alvevo.wedding.user.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

/**
 * A user's mini card in a room, and the host's manage actions on that user.
 */
class MiniCardViewModel : ViewModel() {

    private val userService = UserService()
    private val roomService = RoomService()

    val miniCardData: LiveData<Either<Failure, UserMiniCardBean>>
        get() = userService.getMiniCardLiveData()

    fun requestMiniCard(uid: String, roomId: String?) {
        userService.loadMiniCard(uid, roomId)
    }

    fun silence(uid: String, roomId: String) {
        roomService.silence(uid, roomId)
    }

    fun cancelSilence(uid: String, roomId: String) {
        roomService.cancelSilence(uid, roomId)
    }

    fun kickOut(uid: String, roomId: String) {
        roomService.kickFromRoom(uid, roomId)
    }
}
