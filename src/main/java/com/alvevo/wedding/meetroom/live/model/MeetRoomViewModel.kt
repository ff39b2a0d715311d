/*
 * Keeps one room's game state in gameData, fed both by answers to its own requests and by game
 * messages of type 601 from WedChatManager. init must come first: it stores liveId, then registers
 * for messages and asks for the current state. Every request answer passes through onResult, and
 * onCleared drops the message registration.
 */
package com.alvevo.wedding.meetroom.live.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean

/**
 * The meet room's game for the host and the viewers: its state from the server's answers and from
 * the room's game message (type 601), and the calls that move it on.
 */
class MeetRoomViewModel : ViewModel(), WedChatListener {

    private val service = MeetRoomService()
    private var liveId: String? = null

    val gameData = MutableLiveData<MeetRoomGameData>()

    fun init(liveId: String) {
        this.liveId = liveId
        WedChatManager.register(this)
        service.getGame(liveId, ::onResult)
    }

    fun startGame() = step("start")

    fun nextStep() = step("next")

    fun finishGame() = step("finish")

    private fun step(action: String) {
        // liveId is null until init, so steps, choices and notices asked for earlier are dropped
        // without a request.
        val id = liveId ?: return
        service.stepGame(id, action, ::onResult)
    }

    fun choose(uid: String) {
        val id = liveId ?: return
        service.choose(id, uid, ::onResult)
    }

    fun setNotice(notice: String) {
        val id = liveId ?: return
        service.setNotice(id, notice, ::onResult)
    }

    private fun onResult(either: Either<Failure, MeetRoomGameData>) {
        // A failure other than FailureCodeMsg passes null as the toast text. A success replaces
        // gameData through setValue, so answers must arrive on the main thread.
        either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, { gameData.value = it })
    }

    override fun onCustomMsg(bean: BaseCustomMsgBean) {
        if (bean.type == MSG_MEET_GAME) {
            MsgUtil.convertMsgBean(bean, MeetRoomGameData::class.java)?.let {
                // Registration comes after liveId is set, so here liveId is the room's id and
                // messages for other rooms are ignored.
                if (it.live_id == liveId) {
                    gameData.value = it
                }
            }
        }
    }

    override fun onCleared() {
        WedChatManager.unregister(this)
        super.onCleared()
    }

    companion object {
        const val MSG_MEET_GAME = 601
    }
}
