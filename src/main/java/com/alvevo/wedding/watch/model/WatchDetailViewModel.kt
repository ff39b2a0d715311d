/*
 * Holds a viewer's room session. init stores the room id, the room type and the slide flag, and
 * each room call below returns at once while the id is unset. LiveService answers come back
 * through callbacks that post into the MutableLiveData fields for observers to read. Apart from
 * those fields, the class keeps only the room id, the room type, the auto-accept flag and the last
 * seated uids. It registers with FreeCardService on creation so the free card count stays current,
 * and unregisters in onCleared.
 */
package com.alvevo.wedding.watch.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.contribution.model.ContributionsBean
import com.alvevo.wedding.contribution.model.GetLinkContributionService
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.LiveResultBean
import com.alvevo.wedding.live.model.LiveService
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.model.PKInfoBean
import com.alvevo.wedding.message.msgbean.MsgLinkSyncBean
import com.alvevo.wedding.message.msgbean.MsgSwitchLiveTypeBean
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.alvevo.wedding.watch.LinkWatchStatus
import com.alvevo.wedding.watch.bean.LinkIdBean
import com.alvevo.wedding.watch.bean.LinkStreamBean
import com.alvevo.wedding.watch.bean.LinkTicketBean
import com.alvevo.wedding.watch.bean.LiveBannerBean

/**
 * A viewer's room: entering and leaving it, its banner, and the link calls of the viewer (apply,
 * accept an invite, take the seat, mute, leave the seat). Each answer lands in its LiveData for
 * the screen and LinkWatchManager.
 */
class WatchDetailViewModel : ViewModel(), FreeCardListener {

    private val liveService = LiveService()

    private var liveId: String? = null
    /**
     * Starts as the normal room type. enterRoom's answer replaces it when that answer carries a
     * type, and getLiveType still prefers the live info itself.
     */
    private var liveType = LiveTypeBean.LIVE_TYPE_NORMAL.value
    private var slideMask = false
    private var autoAccept = false
    private var linkSeats: List<LinkSeat>? = null
    /**
     * The uids last passed to updateLinkUids, kept so the same list does not trigger a second
     * contributions fetch.
     */
    private var linkUids: List<String> = emptyList()

    val observableLiveInfo = MutableLiveData<LiveInfoBean>()
    val observableEnterResult = MutableLiveData<Either<Failure, LiveInfoBean>>()
    val observableBanner = MutableLiveData<LiveBannerBean?>()
    val observablePkInfo = MutableLiveData<PKInfoBean?>()
    val observableLinkSync = MutableLiveData<MsgLinkSyncBean>()
    val observableLinkStatus = MutableLiveData<LinkWatchStatus>()
    val observableSeatStatus = MutableLiveData<Map<String, Boolean>>()
    val observableContributions = MutableLiveData<ContributionsBean>()
    val observableLinkApply = MutableLiveData<Either<Failure, LinkTicketBean>>()
    val observableLinkTicket = MutableLiveData<LinkTicketBean>()
    val observableLinkAccept = MutableLiveData<Either<Failure, LinkStreamBean>>()
    val observableLinkStream = MutableLiveData<LinkStreamBean>()
    val observableLinkCancel = MutableLiveData<Either<Failure, LiveResultBean>>()
    val observableLinkConnect = MutableLiveData<Either<Failure, LiveInfoBean>>()
    val observableLinkId = MutableLiveData<LinkIdBean>()
    val observableLinkStop = MutableLiveData<Either<Failure, LiveResultBean>>()
    val observableLinkRefuse = MutableLiveData<Either<Failure, LiveResultBean>>()
    val observableBeautyData = MutableLiveData<Map<String, Float>>()
    val observableMuteState = MutableLiveData<Boolean?>()
    val observableMuteVideoState = MutableLiveData<Boolean>()
    val observableSwitchLiveType = MutableLiveData<MsgSwitchLiveTypeBean>()
    val observableLiveTypeChanged = MutableLiveData<MsgSwitchLiveTypeBean>()
    val observableSeatAction = MutableLiveData<Int>()
    val freecardNumber = MutableLiveData<Int>()

    /**
     * Registers first, then seeds freecardNumber, so observers see a count before the first change
     * is reported.
     */
    init {
        FreeCardService.addListener(this)
        freecardNumber.value = FreeCardService.getCount()
    }

    /**
     * Must run before the room calls below; each of them reads liveId and does nothing while it is
     * null.
     */
    fun init(liveId: String, liveType: Int, slideMask: Boolean) {
        this.liveId = liveId
        this.liveType = liveType
        this.slideMask = slideMask
    }

    /**
     * Joins the room on the server, which lets the room's messages reach this viewer.
     */
    fun enterRoom() {
        val id = liveId ?: return
        // On success, the answer's room type replaces the stored one (which is kept if the answer
        // has none) and the info is posted. The whole result then goes to observableEnterResult,
        // so on success its observers can rely on observableLiveInfo already being set.
        liveService.enterLive(id) { either ->
            either.either({}, {
                liveType = it.live_type ?: liveType
                observableLiveInfo.value = it
            })
            observableEnterResult.value = either
        }
        // The free card count is requested again on every entry, not only at creation.
        FreeCardService.getFreeCard()
    }

    fun exitRoom() {
        liveId?.let { liveService.exitLive(it) }
    }

    fun fetchBanner() {
        val id = liveId ?: return
        // A failure posts null, so observers clear a banner left from earlier instead of keeping
        // it.
        LiveBannerService().getBannerWithCallback(id) { either ->
            either.either({ observableBanner.value = null }, { observableBanner.value = it })
        }
    }

    fun sendChatMsg(content: String) {
        val id = liveId ?: return
        // Only failures show anything, as a toast; the cast takes the failure to carry a code and
        // message.
        liveService.sendChat(id, content) { either -> either.either({ ShowFailureToastHandler(it as Failure.FailureCodeMsg) }, {}) }
    }

    /**
     * Live info from the server wins; the stored type covers the time before enterRoom answers.
     */
    fun getLiveType(): Int = observableLiveInfo.value?.live_type ?: liveType

    fun isExclusive(): Boolean = isExclusiveLiveType(getLiveType())

    fun isLinked(): Boolean = observableLinkStatus.value == LinkWatchStatus.CONNECT

    /**
     * The invite answered was one the viewer asked for (an apply) or the host sent to be taken at
     * once, so no toast tells of it.
     */
    fun isAutoAccept(): Boolean = autoAccept

    /**
     * Whether the room was reached by sliding between rooms, as the events report it.
     */
    fun getSlideMaskState(): String = if (slideMask) "1" else "0"

    fun applyLink() {
        val id = liveId ?: return
        // The answer goes to observableLinkApply unchanged; any status change is left to its
        // observers.
        liveService.link("apply", mapOf("live_id" to id), LinkTicketBean::class.java) { observableLinkApply.value = it }
    }

    /**
     * Applies for a seat in a room the viewer is not watching (an exclusive room from the finish
     * page).
     */
    fun applyLinkTicket(liveId: String, onResult: (Either<Failure.FailureCodeMsg, LinkTicketBean>) -> Unit) {
        // Uses the given room id, not the stored one, and reports to the caller's callback instead
        // of any LiveData. The Left side is cast to the code-and-message failure.
        liveService.link("apply", mapOf("live_id" to liveId), LinkTicketBean::class.java) { either ->
            either.either({ onResult(Either.Left(it as Failure.FailureCodeMsg)) }, { onResult(Either.Right(it)) })
        }
    }

    fun acceptLinkInvite(liveId: String?, ticketId: String?) {
        // An explicit room id wins over the stored one; with neither, nothing is sent.
        val id = liveId ?: this.liveId ?: return
        // Set from the status at call time, before the answer arrives. An accept made from IDLE
        // sets it false.
        autoAccept = observableLinkStatus.value == LinkWatchStatus.APPLY
        liveService.link("accept", mapOf("live_id" to id, "ticket_id" to ticketId), LinkStreamBean::class.java) {
            observableLinkAccept.value = it
        }
    }

    /**
     * The viewer has joined the host's room with its stream: the server seats it.
     */
    fun connectLink() {
        val id = liveId ?: return
        // Needs a stream posted earlier to observableLinkStream by a previous accept; without one
        // the call is dropped. The server receives that stream's ticket id.
        val stream = observableLinkStream.value ?: return
        liveService.link("connect", mapOf("live_id" to id, "ticket_id" to stream.ticket_id), LiveInfoBean::class.java) {
            observableLinkConnect.value = it
        }
    }

    fun refuseLinkInvite(liveId: String?, ticketId: String?, auto: Boolean) {
        val id = liveId ?: this.liveId ?: return
        // auto is passed to the server as given.
        liveService.link("refuse", mapOf("live_id" to id, "ticket_id" to ticketId, "auto" to auto), LiveResultBean::class.java) {
            observableLinkRefuse.value = it
        }
    }

    fun cancelApply() {
        val id = liveId ?: return
        liveService.link("cancel", mapOf("live_id" to id), LiveResultBean::class.java) { observableLinkCancel.value = it }
    }

    fun stopLink() {
        val id = liveId ?: return
        liveService.link("stop", mapOf("live_id" to id), LiveResultBean::class.java) { observableLinkStop.value = it }
    }

    fun updateSeatMute(seat: LinkSeat, mute: Boolean) {
        val id = liveId ?: return
        liveService.link("mute", mapOf("live_id" to id, "seat_id" to seat.seat_id, "muted" to mute), LiveResultBean::class.java) { either ->
            either.either({ ShowFailureToastHandler(it as Failure.FailureCodeMsg) }, {
                // The seat object is changed in place only after the server agrees, so a failed
                // request leaves its muted flag as it was.
                seat.muted = mute
                observableMuteState.value = mute
            })
        }
    }

    fun updateLinkSeats(seats: List<LinkSeat>?) {
        linkSeats = seats
    }

    /**
     * The seated users changed: their gift rankings are read again.
     */
    fun updateLinkUids(uids: List<String>) {
        val id = liveId ?: return
        // Refetches only for a non-empty list that differs from the last one; equal lists (same
        // uids in the same order) are skipped. An empty list is still stored, so going from [a] to
        // [] and back to [a] fetches again.
        if (uids.isNotEmpty() && uids != linkUids) {
            GetLinkContributionService().fetchLinkContributions(id, uids.toMutableList()) { observableContributions.value = it }
        }
        linkUids = uids
    }

    /**
     * The action button of the viewer's own seat: the screen opens the emotion panel.
     */
    fun handleSeatAction() {
        // A counter rather than a flag, so each tap posts a new value: unset or 0 becomes 1, then
        // 2, and so on.
        observableSeatAction.value = (observableSeatAction.value ?: 0) + 1
    }

    override fun onFreeCardChanged(count: Int) {
        freecardNumber.value = count
    }

    /**
     * Drops the listener so FreeCardService stops calling this model once the screen is gone.
     */
    override fun onCleared() {
        FreeCardService.removeListener(this)
        super.onCleared()
    }
}
