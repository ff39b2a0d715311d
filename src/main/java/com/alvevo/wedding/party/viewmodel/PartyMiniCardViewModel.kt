/*
 * Backs the user mini card in a party room. The card itself is loaded by UserService and read back
 * through miniCardData; the user's group role comes from a partyCall and lands in userRole. Mute,
 * unmute and kick-out requests report failures only, as a toast of the failure message, and do
 * nothing visible on success.
 */
package com.alvevo.wedding.party.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.party.model.ChatVipBean
import com.alvevo.wedding.party.model.PartyBlackService
import com.alvevo.wedding.party.model.partyCall
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.alvevo.wedding.user.model.UserService

/**
 * 派对里的用户名片：名片数据、对方在群里的角色，以及房主和管理员的禁言、踢出
 */
class PartyMiniCardViewModel : ViewModel() {

    private val userService = UserService()
    private val blackService = PartyBlackService()

    /**
     * A getter, so every read returns the service's LiveData; observe this and then call
     * fetchMiniCard.
     */
    val miniCardData: LiveData<Either<Failure, UserMiniCardBean>>
        get() = userService.getMiniCardLiveData()

    /**
     * Only written on success, so a failed lookup leaves the previous role in place.
     */
    val userRole = MutableLiveData<Int>()

    fun fetchMiniCard(uid: String, roomId: String) {
        userService.loadMiniCard(uid, roomId)
    }

    fun fetchUserRole(uid: String, roomId: String) {
        partyCall("member/info", mapOf("group_id" to roomId, "uid" to uid), ChatVipBean::class.java) { either ->
            either.either({}, { userRole.value = it.role })
        }
    }

    fun mute(uid: String, roomId: String) {
        silence(uid, roomId, true)
    }

    fun cancelMute(uid: String, roomId: String) {
        silence(uid, roomId, false)
    }

    /**
     * mute and cancelMute share this one request and differ only in the silence flag sent with it.
     */
    private fun silence(uid: String, roomId: String, silence: Boolean) {
        partyCall("member/silence", mapOf("group_id" to roomId, "uid" to uid, "silence" to silence), Any::class.java) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, {})
        }
    }

    fun kickOut(uid: String, roomId: String, type: Int) {
        // Note the argument order: roomId comes first here, unlike this method's own parameters.
        blackService.kickOut(roomId, uid, type) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.message) }, {})
        }
    }
}
