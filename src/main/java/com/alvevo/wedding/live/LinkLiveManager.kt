/*
 * Drives the three-seat link area of a live room from LiveViewModel LiveData and from clicks on
 * the seat views. Each new seat list goes through updateSeatList. That method diffs the list
 * against seatMap, updates or releases each LiveLinkView, and starts or stops TRTC remote video by
 * uid. It also rebuilds the uid-to-view map that the volume animation and emotion display use.
 * Live type changes switch between the normal and exclusive layouts and can turn voice-only mode
 * on or off on the engine. Clicks on seat views are resolved through seatMap and turned into
 * view-model calls or dialogs on the weakly held activity.
 */
package com.alvevo.wedding.live

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.faceunity.nama.repo.FaceBeautySource
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.tencent.TRTCCallback
import com.bralefen.video_render.tencent.TXLiveCloudEngine
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.contribution.model.ContributionsBean
import com.alvevo.wedding.contribution.ui.ContributionWrapperFragment
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.live.ui.HonoredGuestWrapperFragment
import com.alvevo.wedding.live.ui.LinkViewConfig
import com.alvevo.wedding.live.ui.LiveLinkView
import com.alvevo.wedding.live.ui.LiveLinkViewListener
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.ralratra.laiyu.R
import com.tencent.trtc.TRTCCloudDef
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class LinkLiveManager(
    private val rootView: View,
    txLiveCloudEngine: TXLiveCloudEngine
) : LiveLinkViewListener,
    TRTCCallback {
    /**
     * The same engine is exposed through trtcEngine and drives remote views, local mute and
     * voice-only mode here.
     */
    private val engine: TXLiveCloudEngine = txLiveCloudEngine

    /**
     * Indexed by seat id: 0, 1 and 2 map to link_live_view_0..2. Index 0 is the view that gets
     * matchmaker level, beauty params, camera switching and the sound/link resets.
     */
    private val linkViews = ArrayList<LiveLinkView>()
    /**
     * All views below are looked up once at construction, so every one of these ids must exist in
     * rootView's layout.
     */
    private val linkApplyView: View =
        rootView.findViewById(R.id.live_link_apply_container)
    private val linkApplyTitleView: TextView =
        rootView.findViewById(R.id.live_link_apply_title)
    private val exclusiveBorderView: View =
        rootView.findViewById(R.id.live_link_zhuanshu_border)
    private val normalBottomView: View =
        rootView.findViewById(R.id.normal_bottom_container)
    private val exclusiveBottomView: View =
        rootView.findViewById(R.id.exclusive_bottom_container)
    private val exclusiveTimeView: TextView =
        rootView.findViewById(R.id.live_exclusive_time)
    private val exclusiveIconView: ImageView =
        rootView.findViewById(R.id.live_exclusive_icon)
    private val exclusiveTitleView: TextView =
        rootView.findViewById(R.id.live_exclusive_title)
    private val leftLinkDownView: View =
        rootView.findViewById(R.id.link_down_left)
    private val rightLinkDownView: View =
        rootView.findViewById(R.id.link_down_right)
    /**
     * Obtained from the activity scope, so it is shared with other components that ask the same
     * activity for LiveViewModel.
     */
    private val viewModel: LiveViewModel
    /**
     * Last value from liveInfoData. isMatchmaker reads it, so it is null and matches nobody until
     * the first emission.
     */
    private var liveInfo: LiveInfoBean? = null
    /**
     * Seat id to seat from the latest seat list. updateSeatList diffs against it, and every click
     * handler resolves seat ids through it.
     */
    private val seatMap = HashMap<Int, LinkSeat>()
    /**
     * Rebuilt on each seat update, and only for seats 0..2 whose occupant has a uid. Users not in
     * it get no voice animation or emotion.
     */
    private val uidViewMap = HashMap<String, LiveLinkView>()
    private val myUid = UserUtils.getUid()
    /**
     * The current user's seat in the latest list, or null when not seated. While it is null,
     * toggleMute does nothing.
     */
    private var mySeat: LinkSeat? = null
    /**
     * Held weakly so the manager does not keep the activity reachable; dialogs are silently
     * skipped once it is gone.
     */
    private val activityRef: WeakReference<FragmentActivity>
    /**
     * Last type from liveTypeData. It stays UNSPECIFIED until the first emission, which lets the
     * first value be recorded without switching voice-only mode.
     */
    private var liveType = LiveTypeBean.LIVE_TYPE_UNSPECIFIED.value
    private val clickListener: ClickUserListener

    init {
        // rootView.context must be a FragmentActivity; any other context makes these casts throw
        // ClassCastException.
        viewModel =
            ViewModelProviders.of(rootView.context as FragmentActivity).get(
                LiveViewModel::class.java
            )
        activityRef = WeakReference(rootView.context as FragmentActivity)
        linkViews.add(rootView.findViewById(R.id.link_live_view_0))
        linkViews.add(rootView.findViewById(R.id.link_live_view_1))
        linkViews.add(rootView.findViewById(R.id.link_live_view_2))

        val linkContainerView =
            rootView.findViewById<ViewGroup>(R.id.link_live_user_container)
        // Rounds the seat container's corners by 8dp and clips the video textures to that outline.
        linkContainerView.outlineProvider = TextureVideoViewOutlineProvider(
            DisplayUtils.dip2px(8f).toFloat()
        )
        linkContainerView.clipToOutline = true

        //专属边框高度：半屏宽按220:180的比例计算，再加上边距
        val dp16 = DisplayUtils.dip2px(16f)
        // Example: at a 1080px screen width and 3x density, dp16 is 48. canvasWidth is (1080-48)/2
        // = 516 and canvasHeight is 516*220/180 ≈ 630. listHeight is then 630+36 = 666px.
        val canvasWidth = (DisplayUtils.getScreenWidth() - dp16) / 2
        val canvasHeight = (canvasWidth * 220 / 180f).toInt()
        val listHeight = canvasHeight + DisplayUtils.dip2px(12f)
        val embelleParams = exclusiveBorderView.layoutParams
        if (embelleParams != null) {
            embelleParams.height = listHeight
        }

        var isMale = UserManager.isMale()
        linkViews[0].setupLink(LinkViewConfig(true, 0, isMale), true, false, this)
        linkViews[1].setupLink(LinkViewConfig(true, 1, isMale), false, true, this)
        linkViews[2].setupLink(LinkViewConfig(true, 2, isMale), false, false, this)
        // Full live info replaces everything: the stored liveInfo, the type and layout of all
        // three views, the seat list and the matchmaker level. viewModel is notified only after
        // all of these are applied. A null live_type is treated as the normal type.
        viewModel.liveInfoData().observe(
            (rootView.context as FragmentActivity),
            object : Observer<LiveInfoBean> {
                override fun onChanged(it: LiveInfoBean) {
                    liveInfo = it
                    val type = it.live_type?:LiveTypeBean.LIVE_TYPE_NORMAL.value
                    linkViews.forEach { view ->
                        view.setLiveType(type)
                        view.updateLayoutForLiveType()
                    }
                    // Exclusive rooms show the invite state on seats 1 and 2 without tips. They
                    // also swap the normal bottom bar for the exclusive one and show the exclusive
                    // border.
                    if(isExclusiveLiveType(it.live_type)){
                        linkViews[1].showInviteStateNoTips()
                        linkViews[2].showInviteStateNoTips()
                        exclusiveBorderView.visibility = View.VISIBLE
                        exclusiveBottomView.visibility = View.VISIBLE
                        normalBottomView.visibility = View.GONE
                    }else{
                        linkViews[1].showInviteState()
                        linkViews[2].showInviteState()
                        exclusiveBorderView.visibility = View.GONE
                        exclusiveBottomView.visibility = View.GONE
                        normalBottomView.visibility = View.VISIBLE
                    }
                    updateSeatList(it.seats)
                    val matchmakerBean = it.matchmaker_info
                    if (matchmakerBean != null) {
                        linkViews[0].setMatchmakerLevel(matchmakerBean.matchmaker_level, matchmakerBean.isMale)
                    }
                    viewModel.onLinkViewsUpdated()
                }
            })
        // A type-only update re-lays out the views and the exclusive/normal chrome, but leaves the
        // seats alone.
        viewModel.liveTypeData().observe(
            (rootView.context as FragmentActivity), {
                val type = it ?: LiveTypeBean.LIVE_TYPE_NORMAL.value
                linkViews.forEach { view ->
                    view.setLiveType(type)
                    view.updateLayoutForLiveType()
                }
                // Voice-only mode is switched only on a real change after the first type is known.
                // Example: going from normal to EXCLUSIVE_VOICE sets voice-only to true, and going
                // back to any other type sets it to false. Re-sending the same type does nothing.
                if (liveType != LiveTypeBean.LIVE_TYPE_UNSPECIFIED.value && liveType != type) {
                    val silent = type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value
                    engine.setVoiceOnly(silent)
                    viewModel.onVoiceOnlyChanged(silent)
                }
                liveType = type
                if(isExclusiveLiveType(it)){
                    linkViews[1].showInviteStateNoTips()
                    linkViews[2].showInviteStateNoTips()
                    exclusiveBorderView.visibility = View.VISIBLE
                    exclusiveBottomView.visibility = View.VISIBLE
                    normalBottomView.visibility = View.GONE
                }else{
                    linkViews[1].showInviteState()
                    linkViews[2].showInviteState()
                    exclusiveBorderView.visibility = View.GONE
                    exclusiveBottomView.visibility = View.GONE
                    normalBottomView.visibility = View.VISIBLE
                }
            })
        // Seat sync messages replace only the seat list, through the same diff as full live info.
        viewModel.linkSyncData().observe(
            (rootView.context as FragmentActivity),
            { it -> updateSeatList(it.seats) })
        viewModel.applyCountData().observe(
            rootView.context as FragmentActivity, {
                // A null count counts as zero. Example: 3 gives the title "3人申请" with both apply
                // entries selected. 0 restores the default invite title and deselects them.
                val count = it ?: 0
                if (count > 0) {
                    val title = it.toString() + "人申请"
                    linkApplyView.isSelected = true
                    linkApplyTitleView.text = title
                    exclusiveIconView.isSelected = true
                    exclusiveTitleView.text = title
                } else {
                    val title = StringUtils.getString(R.string.link_invite_title)
                    linkApplyView.isSelected = false
                    linkApplyTitleView.text = title
                    exclusiveIconView.isSelected = false
                    exclusiveTitleView.text = title
                }
            })
        // The failure side goes to LinkDisconnectHandler; the Boolean mute state goes to
        // LinkAudioToggleHandler for its toast.
        viewModel.muteResultData().observe(
            rootView.context as FragmentActivity,
            { it.either(LinkDisconnectHandler, LinkAudioToggleHandler) })
        // Switch states apply to the two guest seats only, never to seat 0.
        viewModel.switchStatesData().observe(
            rootView.context as FragmentActivity, {
                linkViews[1].handleStatusMap(it)
                linkViews[2].handleStatusMap(it)
            })
        viewModel.effectParamsData().observe(
            rootView.context as FragmentActivity,
            { linkViews[0].updateEffectParams(it) })
        viewModel.leftSeatStatusData().observe(
            rootView.context as FragmentActivity,
            { linkViews[1].handleStatus(it) })
        viewModel.rightSeatStatusData().observe(
            rootView.context as FragmentActivity,
            { linkViews[2].handleStatus(it) })
        viewModel.contributionsData().observe(
            rootView.context as FragmentActivity
        ) { applyContributionsToViews(it) }
        // Seeds both guest seats with status true. The observers registered just above deliver
        // this value to views 1 and 2 once the activity is active.
        viewModel.leftSeatStatusData().value = true
        viewModel.rightSeatStatusData().value = true
        // Handed to the honored-guest dialog so that a user clicked there is routed to
        // viewModel.onUserClick.
        clickListener = object : ClickUserListener {
            override fun onUserClicked(uid: String) {
                viewModel.onUserClick(uid)
            }
        }
    }

    private fun isMatchmaker(uid: String): Boolean {
        // False when liveInfo or its matchmaker info is still missing, because the null uid never
        // equals the given one.
        return TextUtils.equals(liveInfo?.matchmaker_info?.uid, uid)
    }

    private fun isMySeat(linkSeat: LinkSeat): Boolean {
        // A seat with no user_info never counts as the current user's.
        return TextUtils.equals(linkSeat.user_info?.uid, myUid)
    }

    private fun showContributionDialog(infoBean: UserInfoBean, matchmaker: Boolean) {
        // A user without a uid gets no dialog. liveId may still be null and is passed through as
        // is.
        if (TextUtils.isEmpty(infoBean.uid)) {
            return
        }
        val liveId = viewModel.liveInfoData().value?.live_id
        val dialog = ContributionWrapperFragment(
            infoBean.uid,
            infoBean.nickname,
            infoBean.gender,
            liveId, matchmaker
        )
        val fragmentManager = activityRef.get()?.supportFragmentManager
        val ft = fragmentManager?.beginTransaction()
        // Any dialog already shown under the same tag is removed in the same transaction, so only
        // one contribution dialog exists. Without a live activity, ft is null and nothing is
        // shown.
        val oldFragment = fragmentManager?.findFragmentByTag("dialog_contribution_wrapper")
        if (oldFragment != null) {
            ft?.remove(oldFragment)
        }
        ft?.let {
            dialog.show(it, "dialog_contribution_wrapper")
        }
    }

    private fun updateSeatView(linkSeat: LinkSeat?, seatId: Int) {
        // Only seats 0..2 have views; any other seat id is ignored here, including its video and
        // kick button.
        if (seatId > 2 || seatId < 0) {
            return
        }
        val linkView = linkViews[seatId]
        linkView.updateLinkSeat(linkSeat, myUid)
        // Another user's seat starts remote video into its player view. The current user's own
        // seat instead publishes its muted flag and becomes mySeat, which toggleMute uses.
        if (linkSeat != null) {
            if (!isMySeat(
                    linkSeat
                )
            ) {
                if (linkSeat.user_info?.uid != null) {
                    engine.startRemoteView(
                        linkSeat.user_info?.uid
                            ?: "", linkViews[seatId].getPlayerView()
                    )
                }
            } else {
                viewModel.myMutedData().value = linkSeat.muted
                mySeat = linkSeat
            }
        }
        // Only guest seats 1 and 2 have a kick-off button. It is hidden when the seat is empty.
        // Otherwise its listener is replaced on each update, so it always kicks the occupant from
        // the latest seat data.
        when (seatId) {
            1 -> {
                if (linkSeat == null) {
                    leftLinkDownView.visibility = View.GONE
                } else {
                    leftLinkDownView.visibility = View.VISIBLE
                    leftLinkDownView.setOnClickListener {
                        EventManager.onEvent("seven_baoxiamai__click", "3人房")
                        linkSeat.user_info?.toInfoBean()?.let {   viewModel.kickOffSeat(it) }}
                }
            }
            2 -> {
                if (linkSeat == null) {
                    rightLinkDownView.visibility = View.GONE
                } else {
                    rightLinkDownView.visibility = View.VISIBLE
                    rightLinkDownView.setOnClickListener {
                        EventManager.onEvent("seven_baoxiamai__click", "3人房")
                        linkSeat.user_info?.toInfoBean()?.let {   viewModel.kickOffSeat(it) }}
                }
            }
        }
    }

    private fun applyContributionsToViews(bean: ContributionsBean) {
        // Each view receives the same bean.
        linkViews[0].updateContributions(bean)
        linkViews[1].updateContributions(bean)
        linkViews[2].updateContributions(bean)
    }

    private fun updateSeatList(seats: List<LinkSeat>?) {
        // Cleared up front so that uids from the previous list cannot point at views after this
        // update.
        uidViewMap.clear()
        // A null list means no seats at all. All three views are emptied, every known seat is
        // released, mySeat and seatMap are cleared and hasGuest becomes false.
        if (seats == null) {
            //结束所有seat
            for (i in 0..2) {
                updateSeatView(null, i)
            }
            mySeat = null
            for (seat in seatMap.values) {
                releaseSeat(seat)
            }
            seatMap.clear()
            viewModel.hasGuestData().value = (false)
        } else {
            // Starts as every previously known seat. Seats whose id appears in the new list are
            // taken out, so the rest are released below.
            var offlineSeats = ArrayList<LinkSeat>()
            offlineSeats.addAll(seatMap.values)
            // Reset before the loop; updateSeatView sets it again only if the current user still
            // has a seat.
            mySeat = null
            for (i in seats.indices) {
                val id = seats[i].seat_id
                updateSeatView(seats[i], id)
                if (seatMap.containsKey(id)) {
                    val oldUid = seatMap[id]?.user_info?.uid
                    // The old occupant's video is stopped only if that uid is gone from the whole
                    // new list. A user who just moved to another seat keeps their stream, and
                    // updateSeatView has already restarted it into the new view.
                    if (oldUid != null && seats.none { TextUtils.equals(oldUid, it.user_info?.uid) }) {
                        engine.stopRemoteView(oldUid)
                    }
                    offlineSeats.remove(seatMap[id])
                }
                seatMap[id] = seats[i]
                // Example: old {0:A, 1:B} and new [0:A', 2:C]. Seat 0 is kept and updated, seat 2
                // is added, and B's seat 1 stays in offlineSeats, so it is released and its view
                // emptied. hasGuest ends up true.
                if (id > -1 && id < 3) {
                    val uid = seats[i].user_info?.uid
                    if (uid != null) {
                        uidViewMap[uid] = linkViews[id]
                    }
                }
            }
            //释放更新后已不在列表中的seat
            for (seat in offlineSeats) {
                seatMap.remove(seat.seat_id)
                releaseSeat(seat)
            }
            // True when the list holds two or more seats; a single seat gives false.
            viewModel.hasGuestData().value = (seats.size > 1)
        }
    }

    /**
     * Stops remote video for the occupant and clears the view. linkViews is indexed by seat_id, and
     * seat ids outside 0..2 have no view to clear.
     */
    private fun releaseSeat(linkSeat: LinkSeat) {
        // The uid's remote stream is stopped even when seat_id has no view.
        linkSeat.user_info?.uid?.let {
            engine.stopRemoteView(it)
        }
        linkViews.getOrNull(linkSeat.seat_id)?.resetToEmpty()
        // Only guest seats carry a kick-off button to hide.
        if (linkSeat.seat_id == 1) {
            leftLinkDownView.visibility = View.GONE
        } else if (linkSeat.seat_id == 2) {
            rightLinkDownView.visibility = View.GONE
        }
    }

    /**
     * Linear scan over seatMap; returns the first seat whose occupant has this uid, or null if
     * none does.
     */
    fun findSeatByUid(uid: String): LinkSeat? {
        for (seat in seatMap.values) {
            val seatUid = seat.user_info?.uid
            if (TextUtils.equals(uid, seatUid)) {
                return seat
            }
        }
        return null
    }

    /**
     * Returns the live map itself, so callers see later updates and any change they make affects
     * the diffing in updateSeatList.
     */
    val seatMapValue: HashMap<Int, LinkSeat>
        get() = seatMap

    /**
     * A new list is built on each read, skipping seats without a user or with an empty uid; its
     * order follows the HashMap.
     */
    val onlineUids: List<String>
        get() {
            val linkUids = ArrayList<String>()
            for (seat in seatMap.values) {
                val uid = seat.user_info?.uid
                if (uid != null && !TextUtils.isEmpty(uid)) {
                    linkUids.add(uid)
                }
            }
            return linkUids
        }
    val trtcEngine: TXLiveCloudEngine
        get() = engine

    fun switchCamera(): Boolean {
        // Delegates to view 0, the only view that switches camera here.
        return linkViews[0].switchCamera()
    }

    fun toggleMute() {
        // The new state is the opposite of the seat's muted flag, with null treated as unmuted.
        // The request goes to viewModel, and local audio is muted on the engine at the same time.
        mySeat?.let {
            val muted = it.muted ?: false
            viewModel.setSeatMuted(it, !muted)
            engine.muteLocalAudio(!muted)
            viewModel.onAction(6)
        }
    }

    /**
     * seatId is not used; any incoming click on a seat asks to join the link.
     */
    override fun onIncomeClick(seatId: Int) {
        viewModel.applyLink()
    }

    override fun onContentClick(seatId: Int) {
        var linkSeat = seatMap[seatId]
        if (linkSeat != null) {
            var uiBean = linkSeat.user_info?.toInfoBean()
            if (uiBean != null) {
                viewModel.showUserInfo(uiBean)
            }
        }
    }

    /**
     * Clicking one's own seat opens the personal link panel; any other occupant opens their user
     * card. Empty seats do nothing.
     */
    override fun onUserInfoClick(seatId: Int) {
        var linkSeat = seatMap[seatId]
        if (linkSeat != null) {
            var uiBean = linkSeat.user_info?.toInfoBean()
            if (uiBean != null) {
                if (!TextUtils.equals(myUid, uiBean.uid)) {
                    viewModel.showUserCard(uiBean)
                } else {
                    viewModel.showMyLinkPanel()
                }
            }
        }
    }

    override fun onFaceClick(seatId: Int) {
        var linkSeat = seatMap[seatId]
        if (linkSeat != null) {
            var uiBean = linkSeat.user_info?.toInfoBean()
            if (uiBean != null) {
                viewModel.showEmotionPanel(uiBean)
            }
        }
    }

    override fun onContributionClick(seatId: Int) {
        var linkSeat = seatMap[seatId]
        if (linkSeat != null) {
            val userInfoBean = linkSeat.user_info?.toInfoBean()
            if (userInfoBean != null) {
                showContributionDialog(userInfoBean, isMatchmaker(userInfoBean.uid))
                viewModel.onAction(11)
            }
        }
    }

    /**
     * Reacts only on the current user's own seat; a mute click on someone else's seat is ignored.
     */
    override fun onMuteClick(seatId: Int) {
        var linkSeat = seatMap[seatId]
        if (linkSeat != null) {
            if(TextUtils.equals(linkSeat.user_info?.uid,myUid)){
                viewModel.showMyLinkPanel()
            }
        }
    }

    override fun onEmptyClick(seatId: Int) {
        // Opens the honored-guest dialog on its invite tab.
        showHonoredGuestDialog(true)
        EventManager.onEvent("anchor_invite_button_click", "video_invite_button")
    }

    override fun onFirstFrameRendered(seatId: Int) {
        // The value set here is forwarded to view 0 by the effectParamsData observer.
        viewModel.effectParamsData().value = (FaceBeautySource.getFaceBeautyParams())
    }

    override fun onError(code: Int, msg: String) {

    }

    override fun onAudioVolume(uid: String, volume: Int) {

    }

    /**
     * A user counts as speaking above a volume of 5. Example: 6 plays the animation and 5 does
     * not. Uids without a seat view in uidViewMap are ignored, as is a null list.
     */
    fun onVolumeChanged(list: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?) {
        if (list != null) {
            for (vol in list) {
                if (vol.volume > 5) {
                    uidViewMap[vol.userId]?.playVoiceAnim()
                }
            }
        }
    }

    fun showEmotion(emotionMsg: MsgEmotionBean) {
        // Invalid emotions are dropped. A valid one is shown only on the seat view of the user who
        // sent it.
        if (!emotionMsg.isValid) {
            return
        }
        var uid: String? = emotionMsg.operate_by?.uid
        if (uid != null) {
            uidViewMap[uid]?.showEmotion(emotionMsg)
        }
    }

    /**
     * Needs both the matchmaker uid and the live id, and does nothing if either is empty.
     * invite is passed on as the tab, 1 or 0.
     */
    fun showHonoredGuestDialog(invite: Boolean) {
        // Nothing happens once the activity is gone.
        val activity = activityRef.get() ?: return
        val uid = viewModel.liveInfoData().value?.matchmaker_info?.uid
        val liveId = viewModel.liveInfoData().value?.live_id
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(liveId)) {
            return
        }

        // The same live type both picks the exclusive mode and is passed on raw.
        val liveType = viewModel.liveInfoData().value?.live_type

        val dialog = HonoredGuestWrapperFragment(
            isExclusiveLiveType(liveType),
            uid!!,
            liveId!!,
            liveType,
            if (invite) 1 else 0,
            null,
            false,
            true,
            true,
            true, clickListener
        )
        val fragmentManager =
            activity.supportFragmentManager
        val ft =
            fragmentManager.beginTransaction()
        // As with the contribution dialog, an existing dialog under this tag is removed in the
        // same transaction before the new one is shown.
        val oldFragment =
            fragmentManager.findFragmentByTag("dialog_honored_guest_wrapper")
        if (oldFragment != null) {
            ft.remove(oldFragment)
        }
        dialog.show(ft, "dialog_honored_guest_wrapper")
        viewModel.onAction(4)
    }

    fun resetFirstLinkView() {
        linkViews[0].resetToSoundState()
    }

    fun releaseAllSeats() {
        //退出所有seat
        for (seat in seatMap.values) {
            releaseSeat(seat)
        }
        seatMap.clear()
    }

    fun clearFirstLinkView() {
        linkViews[0].resetLink()
    }
}
