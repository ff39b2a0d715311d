/*
 * Shows a full-width dialog pinned to the bottom of the screen with a user's mini profile card in
 * a live room, and routes the viewer's actions on it. onViewCreated sizes a few panels from the
 * screen width and hides the action areas when the card is the viewer's own. It then subscribes to
 * the view model's card data and asks it to load the card for uid and roomId; each successful
 * result goes through bindCard, which fills the views and wires the click handlers. Clicks open
 * other screens or pass the card to the MiniCardCallback, often closing the dialog. An EventBus
 * subscription, registered in onViewCreated and removed in onDestroyView, reloads the card on a
 * matching dispatch notification.
 */
package com.alvevo.wedding.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bralefen.constants.H5UrlConstants
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.FragmentMiniCardBinding
import com.alvevo.wedding.dispatch.model.DispatchNotificationEvent
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.MiniCardViewModel
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.alvevo.wedding.user.model.ViolationFrom
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Takes the card owner's uid, the room host's uid, the room id, an optional callback for actions
 * handled by the caller, and the live type that picks statistics sources and hides the add-friend
 * button; these are plain constructor fields, not arguments saved in a Bundle.
 */
class DialogMiniCardFragment(
    private val uid: String,
    private val hostUid: String,
    val roomId: String?,
    val callback: MiniCardCallback?,
    val liveType: Int?
) : DialogFragment() {

    /**
     * Used when the system recreates the fragment; it leaves uid and hostUid empty and roomId,
     * callback and liveType null, which is why onCreate closes a restored dialog.
     */
    constructor() : this("", "", null, null, null)

    val TAG = DialogMiniCardFragment::class.java.simpleName
    private var binding: FragmentMiniCardBinding? = null
    /**
     * Set in onViewCreated by comparing uid with the signed-in user's uid; true hides the top area
     * and the action row.
     */
    private var isSelf = false
    /**
     * Obtained in onViewCreated, so it stays null until then and the event handler's reload does
     * nothing before that.
     */
    private var viewModel: MiniCardViewModel? = null

    companion object {
        /**
         *
         * @param uid String
         * @param hostUid String    直播间主播uid
         * @param liveid String       直播间Id
         * @param callback MiniCardCallback?
         * @return DialogFragment
         */
        @JvmStatic
        fun newInstance(uid: String, hostUid: String, liveid: String?, callback: MiniCardCallback?, liveType: Int?): DialogFragment {
            // Passes the values straight to the constructor, so they exist only in this instance
            // and are not restored after recreation.
            return DialogMiniCardFragment(uid, hostUid, liveid, callback, liveType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment was rebuilt through the no-arg constructor with
        // empty ids and no callback, so the dialog is closed instead of loading an empty card.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the returned root itself; the binding
        // is kept so later methods can reach the views.
        val binding = FragmentMiniCardBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The isRegistered check pairs with the one in onViewCreated so registration and removal
        // stay balanced when the view is rebuilt.
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
        // Dropping the binding releases the view tree; the binding?. calls elsewhere then do
        // nothing if they run after the view is gone.
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(notificationEvent: DispatchNotificationEvent) {
        // Only notifications whose type equals 4 trigger a reload of the same uid and roomId; any
        // other type is ignored.
        if (4 == notificationEvent.type) {
            viewModel?.requestMiniCard(uid, roomId)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built, so its size is set here: full width, a
        // fixed 400dp height and bottom gravity.
        val window = dialog?.window
        if (window != null) {
            val wlp = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height =
                DisplayUtils.dip2px(400f)
            wlp.y = 0
            wlp.gravity = Gravity.BOTTOM
            dialog?.onWindowAttributesChanged(wlp)
        }

        // A tap outside the card closes the dialog.
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Runs on every successful load, including reloads from the event handler, so each branch sets
     * visibility both ways and replaces earlier click listeners.
     */
    private fun bindCard(card: UserMiniCardBean) {
        // The decorative top frame shows only when the card has a frame image URL.
        binding?.minicardTopFrame?.run {
            if (!TextUtils.isEmpty(card.card_frame)) {
                visibility = View.VISIBLE
                FrescoImageLoader.getInstance()
                    .loadImage(this, card.card_frame, "card_frame")
            } else {
                visibility = View.GONE
            }
        }

        binding?.sdvAvatar?.setAvatar(UserAvatarBean(
            card.avatar.toLargeImageUrl(), card.isMale, false, 0, false, card.avatar_frame))

        // The avatar, nickname, plate row, uid row and signature all open the same profile screen
        // for the card's uid in this room.
        binding?.sdvAvatar?.setOnClickListener {
            context?.run {
                UserProfileActivity.start(this, card.uid, roomId, null)
            }
        }

        binding?.llNickname?.setOnClickListener {
            context?.run {
                UserProfileActivity.start(this, card.uid, roomId, null)
            }
        }

        binding?.minicardPlateLayout?.setOnClickListener {
            context?.run {
                UserProfileActivity.start(this, card.uid, roomId, null)
            }
        }

        binding?.minicardUidContainer?.setOnClickListener {
            context?.run {
                UserProfileActivity.start(this, card.uid, roomId, null)
            }
        }

        binding?.tvSignature?.setOnClickListener {
            context?.run {
                UserProfileActivity.start(this, card.uid, roomId, null)
            }
        }

        // The guard-rank icon is always hidden by this method; its click opens the guard-rank H5
        // page half-screen with the card's uid and tracks the click with the live-type source.
        binding?.ivGuardRank?.run {
            visibility = View.GONE
            setOnClickListener {
                JumpUtils.H5Inner.create(H5UrlConstants.GUARD_RANK)
                    .userId(UserUtils.getUid())
                    .targetUid(card.uid)
                    .relatedUid(card.uid)
                    .fullScreen(false)
                    .halfScreen(true)
                    .start()
                EventManager.trackEventFrom("minicard_shouhu_button_click", liveTypeToSource(liveType))
            }
        }
        binding?.tvNickname?.text = card.nickname
        binding?.tvSexAge?.updateGenderAge(card.gender, card.age?.toString())
        binding?.ivNameVerified?.updateVerifyIcons(true, card.isNameVerified, card.isZhenrenVerified)
        binding?.tvUid?.text = StringUtils.getString(R.string.mini_card_id, card.uid)
        //address
        if (TextUtils.isEmpty(card.location)) {
            binding?.tvAddress?.visibility = View.GONE
        } else {
            binding?.tvAddress?.visibility = View.VISIBLE
            binding?.tvAddress?.text = card.location
        }
        //媒人
        var visible = false
        // A null matchmaker level counts as 0, so only levels 4 and above show the title icon,
        // chosen by level and sex.
        if ((card.matchmaker_level ?: 0) > 3) {
            visible = true
            binding?.ivMakerLevel?.run {
                setVisibility(View.VISIBLE)
            }
            binding?.ivMakerLevel?.setImageResource(
                UserManager.getTitleIcon(card.matchmaker_level, card.isMale)
            )
        } else {
            binding?.ivMakerLevel?.visibility = View.GONE
        }

        //等级牌
        if (binding?.userLevelView?.setLevelPlate(card.level_plate) == true) {
            // visible becomes true when either the matchmaker icon or the level plate is shown,
            // and the shared plate row below is hidden only when neither is.
            visible = true
        }
        binding?.minicardPlateLayout?.visibility = if (!visible) View.GONE else View.VISIBLE

        //CP + 守护
        val cpClose = GlobalConfigService.isFeatureOff()
        val guardClose = GlobalConfigService.isOtherFeatureOff()
        // The outer row stays visible when at least one of its two panels does; a panel shows
        // unless its feature is switched off: cpClose for the CP panel, guardClose for the
        // guard panel.
        if (!cpClose || !guardClose) {
            binding?.llGuardCp?.visibility = View.VISIBLE
        } else {
            binding?.llGuardCp?.visibility = View.GONE
        }
        binding?.cpLayout?.visibility = if (cpClose) View.GONE else View.VISIBLE
        // With a CP target the panel shows that person's avatar, CP name and target name; with
        // none, or a null cp, it shows the empty-seat icon and texts.
        if (!TextUtils.isEmpty(card.cp?.target)) {
            FrescoImageLoader.getInstance().loadImage(binding?.cpAvatar, card.cp?.target_avatar, "")
            binding?.cpTitle?.text = card.cp?.cp_name
            binding?.cpDesc?.text = card.cp?.target_name
        } else {
            FrescoImageLoader.getInstance().loadImageRes(binding?.cpAvatar, R.drawable.common_icon_qinglvzhuanzuo_kong)
            binding?.cpTitle?.setText(R.string.cp_seat_title)
            binding?.cpDesc?.setText(R.string.cp_seat_desc)
        }
        // The click works whether or not a CP exists and opens the bind-CP H5 page half-screen for
        // the card's uid in this room.
        binding?.cpLayout?.setOnClickListener {
            EventManager.trackValueEvent("bangdingqinglv", "mini_card")
            JumpUtils.h5Inner(H5UrlConstants.BIND_CP)
                .userId(UserUtils.getUid())
                .targetUid(card.uid)
                .relatedUid(card.uid)
                .liveId(roomId)
                .fullScreen(false)
                .halfScreen(true)
                .start()
        }

        binding?.guardLayout?.visibility = if (guardClose) View.GONE else View.VISIBLE
        // Same pattern as the CP panel: the protector's avatar and name, or the empty guard-seat
        // placeholder when there is no target.
        if (!TextUtils.isEmpty(card.protect_info?.target)) {
            FrescoImageLoader.getInstance().loadImage(binding?.guardAvatar, card.protect_info?.target_avatar, "")
            binding?.guardDesc?.text = card.protect_info?.target_name
        } else {
            FrescoImageLoader.getInstance().loadImageRes(binding?.guardAvatar, R.drawable.common_icon_shouhu_kong)
            binding?.guardDesc?.setText(R.string.guard_seat_desc)
        }
        // Opens the guard-seat H5 page half-screen for the card's uid in this room and tracks the
        // click.
        binding?.guardLayout?.setOnClickListener {
            EventManager.trackValueEvent("shouhuxi", "mini_card")
            JumpUtils.h5Inner(H5UrlConstants.GUARD_SEAT)
                .userId(UserUtils.getUid())
                .targetUid(card.uid)
                .relatedUid(card.uid)
                .liveId(roomId)
                .fullScreen(false)
                .halfScreen(true)
                .start()
        }
        //收入
        val isShowIncome = (UserManager.incomeValueMap[card.income] ?: 10) <= 4
        if (isShowIncome) {
            binding?.tvIncome?.text = UserManager.incomeOptions[UserManager.incomeValueMap[card.income] ?: 0]
        } else {
            binding?.tvIncome?.text = "保密"
        }

        //个性签名
        if (TextUtils.isEmpty(card.signature)) {
            binding?.tvSignature?.visibility = View.GONE
        } else {
            binding?.tvSignature?.visibility = View.VISIBLE
            binding?.tvSignature?.text = card.signature
        }
        //管理
        if (!TextUtils.equals(hostUid, UserUtils.getUid())) {
            // 只有主播直播间才能管理访客
            binding?.tvManage?.visibility = View.GONE
        } else {
            // Shown only when the viewer is the room host; a null roomId skips the manage dialog
            // but still closes this one, and nothing happens if the fragment has no activity.
            binding?.tvManage?.visibility = View.VISIBLE
            binding?.tvManage?.setOnClickListener {
                activity?.run {
                    roomId?.let { liveId ->
                        DialogMiniCardManage(this, card.uid, liveId, card.is_silence).show()
                    }
                    dismiss()
                }
            }
        }

        // 加好友
        if (card.is_friend == true || (liveType !=null && (liveType == LiveTypeBean.LIVE_TYPE_YULE.value))) {
            // The add-friend button is hidden when the users are already friends or the room's
            // live type is LIVE_TYPE_YULE.
            binding?.friendContainer?.run {
                visibility = View.GONE
            }
        } else {
            binding?.friendContainer?.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The callback handles the request and the dialog closes; two click events are
                    // then tracked, the second tagged with the live-type source.
                    callback?.onAddFriendClick(card)
                    dismiss()
                    EventManager.trackEventFrom("present_icon_click", "minicard_addfriend_button")
                    EventManager.trackEventFrom("minicard_addfriend_button_click", liveTypeToSource(liveType))
                }
            }
        }

        //私聊
        binding?.messageContainer?.setOnClickListener {
            // Unlike most actions, the message click leaves the dialog open.
            callback?.onMessageClick(card)
            EventManager.trackEventFrom("minicard_sixin_button_click", liveTypeToSource(liveType))
        }

        //赠送礼物
        binding?.tvSendGift?.setOnClickListener {
            // The callback receives the card before the dialog closes.
            callback?.onSendGiftClick(card)
            dismiss()
            EventManager.trackValueEvent("present_icon_click", "livingroom_minicard_send")
        }

        //举报
        binding?.tvInform?.setOnClickListener {
            reportViolation()
        }

        //@ta
        binding?.tvAtRen?.setOnClickListener {
            // Hands over a mention string such as "@Amy " for nickname "Amy", with a trailing
            // space, then closes the dialog.
            callback?.onAtClick("@" + card.nickname + " ")
            dismiss()
        }
    }

    /**
     * Maps the live type to a statistics source: the meet type gives "meet_livingroom", the three
     * multiple types give "seven_livingroom", and anything else, null included, gives
     * "three_livingroom".
     */
    private fun liveTypeToSource(liveType: Int?) : String {
        return when(liveType) {
            LiveTypeBean.LIVE_TYPE_MEET.value -> "meet_livingroom"
            LiveTypeBean.LIVE_TYPE_MULTIPLE.value,
            LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value,
            LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value -> "seven_livingroom"
            else -> "three_livingroom"
        }
    }

    private fun reportViolation() {
        activity?.run {
            // Opens the report screen for the card's uid, tagged as a live-related report coming
            // from the mini card.
            ViolationActivity.start(
                this, uid, uid, null,
                RelatedType.Related_Type_Live.ordinal,
                ViolationFrom.Report_From_Mini_Card.ordinal
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSelf = TextUtils.equals(uid, UserUtils.getUid())
        viewModel = ViewModelProviders.of(this).get(MiniCardViewModel::class.java)
        binding?.minicardTopFrame?.let { topFrame ->
            topFrame.layoutParams?.run {
                // Keeps the top frame at a 375:112 width-to-height ratio; on a 1080px-wide screen
                // the height is 1080 * 112 / 375 = 322.56, truncated to 322.
                height = (DisplayUtils.getScreenWidth() * 112f / 375).toInt()
                topFrame.layoutParams = this
            }
        }
        // Splits the width left after 40dp between the CP and guard panels; at 1080px wide with
        // 40dp = 120px each panel is (1080 - 120) / 2 = 480px.
        val cpLayoutWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(40f)) / 2
        binding?.cpLayout?.let { cpLayout ->
            cpLayout.layoutParams?.run {
                width = cpLayoutWidth
                cpLayout.layoutParams = this
            }
        }
        binding?.guardLayout?.let { guardLayout ->
            guardLayout.layoutParams?.run {
                width = cpLayoutWidth
                guardLayout.layoutParams = this
            }
        }
        if (isSelf) {
            binding?.minicardTop?.visibility = View.GONE
            binding?.actionContainer?.visibility = View.GONE
            binding?.actionBorder?.visibility = View.GONE
        } else {
            binding?.minicardTop?.visibility = View.VISIBLE
            binding?.actionContainer?.visibility = View.VISIBLE
            binding?.actionBorder?.visibility = View.VISIBLE
        }
        // The observer is attached before the request so the result of this load reaches bindCard.
        subscribeMiniCardData(viewModel?.miniCardData)
        viewModel?.requestMiniCard(uid, roomId)
        // The transparent holder above the card closes the dialog when tapped.
        binding?.minicardTopHolder?.setOnClickListener {
            dismiss()
        }
        // Registration comes last, after the view model exists, so a notification can always
        // trigger a reload.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    private fun subscribeMiniCardData(data: LiveData<Either<Failure, UserMiniCardBean>>?) {
        data?.run {
            // Observes with the fragment as lifecycle owner; a failure result is ignored and
            // leaves the views as they were, while a success binds the card and logs the result.
            observe(this@DialogMiniCardFragment, Observer {
                it?.run {
                    either({

                    }) {
                        bindCard(it)
                        LivingLog.log(TAG, "---subscribeMiniCardData--- either:${this@run}")
                    }
                }
            })
        }
    }

}
