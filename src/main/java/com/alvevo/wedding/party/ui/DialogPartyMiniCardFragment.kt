/*
 * Shows another user's mini profile card as a bottom dialog in a party room, and forwards the
 * card's actions to a PartyMiniCardCallback. onViewCreated gets the view model, sizes the views
 * and hides the action rows when the card is the current user's own. It then observes the card and
 * role LiveData, requests both fetches and registers on the event bus. Each successful card
 * emission goes through renderCard, which fills the binding and replaces every click listener.
 * onDestroyView unregisters from the bus and clears the binding, and a notification event of type
 * 4 refetches the card.
 */
package com.alvevo.wedding.party.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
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
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.FragmentMiniCardBinding
import com.alvevo.wedding.dispatch.model.DispatchNotificationEvent
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.party.model.ChatGroupRole
import com.alvevo.wedding.party.viewmodel.PartyMiniCardViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.alvevo.wedding.user.model.ViolationFrom
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The constructor parameters are copied into the vals by the init block at the end of the class.
 * The callback may be null, in which case the follow, gift, message and at actions only track
 * events and dismiss.
 */
class DialogPartyMiniCardFragment(uid: String, roomId: String, liveType: Int,
                                  role: Int, callback: PartyMiniCardCallback?) : DialogFragment() {
    /**
     * The no-arg form passes empty ids, zero type and role, and a null callback. Any restored
     * instance is closed in onCreate, so it is not meant to show a card.
     */
    constructor() : this("", "", 0, 0, null)

    val uid: String
    val roomId: String
    val role: Int
    val callback: PartyMiniCardCallback?
    private var binding: FragmentMiniCardBinding? = null
    /**
     * Set in onViewCreated by comparing uid with the current user's uid. When true, the top
     * section and both action rows are hidden.
     */
    private var isSelf = false
    /**
     * Null until onViewCreated assigns it. Listeners that need it either fall back to the normal
     * role or return without acting.
     */
    private var viewModel: PartyMiniCardViewModel? = null
    /**
     * Cached from the last rendered card. The at-member action ignores clicks while this is still
     * null.
     */
    private var nickname: String? = null
    val liveType: Int

    /**
     * Runs on every successful card emission, so a refetch overwrites all texts, visibilities and
     * listeners. Every view access is guarded, so the method skips view work whenever binding is
     * null, which is the state after onDestroyView.
     */
    private fun renderCard(card: UserMiniCardBean) {
        nickname = card.nickname
        if (binding != null && binding!!.minicardTopFrame != null) {
            if (!TextUtils.isEmpty(card.card_frame)) {
                binding!!.minicardTopFrame.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(binding!!.minicardTopFrame, card.card_frame,
                        "card_frame")
            } else {
                binding!!.minicardTopFrame.visibility = View.GONE
            }
        }
        if (binding != null) {
            binding!!.sdvAvatar.setAvatar(UserAvatarBean(card.avatar.toLargeImageUrl(), card.isMale, false, 0, false, card.avatar_frame))
        }
        if (binding != null) {
            // The avatar, nickname, plate row, uid row and signature all open the same profile
            // page, with the card's uid and this room.
            binding!!.sdvAvatar.setOnClickListener { v: View ->
                Tracker.onClick(v)
                if (context != null) {
                    UserProfileActivity.start(context!!, card.uid, roomId, null)
                }
            }
        }
        if (binding != null) binding!!.llNickname.setOnClickListener { v: View ->
            Tracker.onClick(v)
            if (context != null) {
                UserProfileActivity.start(context!!, card.uid, roomId, null)
            }
        }
        if (binding != null) {
            binding!!.minicardPlateLayout.setOnClickListener { v: View ->
                Tracker.onClick(v)
                if (context != null) {
                    UserProfileActivity.start(context!!, card.uid, roomId, null)
                }
            }
        }
        if (binding != null) binding!!.minicardUidContainer.setOnClickListener { v: View ->
            Tracker.onClick(v)
            if (context != null) {
                UserProfileActivity.start(context!!, card.uid, roomId, null)
            }
        }
        if (binding != null) binding!!.tvSignature.setOnClickListener { v: View ->
            Tracker.onClick(v)
            if (context != null) {
                UserProfileActivity.start(context!!, card.uid, roomId, null)
            }
        }
        if (binding != null) {
            // The guard rank button and the guard seat below follow the same global switch, so
            // turning it off hides both.
            binding!!.ivGuardRank.visibility = if (GlobalConfigService.isOtherFeatureOff()) View.GONE else View.VISIBLE
            binding!!.ivGuardRank.setOnClickListener { v: View ->
                Tracker.onClick(v)
                JumpUtils.H5Inner
                        .create(H5UrlConstants.GUARD_RANK)
                        .setUid(UserUtils.getUid())
                        .setTargetUid(card.uid)
                        .setHostUid(card.uid)
                        .setShowTitle(false)
                        .setDialogMode(true)
                        .start()
                EventManager.onEvent("minicard_shouhu_button_click", liveRoomName(liveType))
            }
        }
        if (binding != null) binding!!.tvNickname.text = card.nickname
        if (binding != null) binding!!.tvSexAge.updateGenderAge(card.gender, card.age?.toString())
        if (binding != null) binding!!.ivNameVerified.updateVerifyIcons(true, card.isNameVerified, card.isZhenrenVerified)
        if (binding != null) binding!!.tvUid.text = StringUtils.getString(R.string.mini_card_id, card.uid)
        if (binding != null) {
            if (TextUtils.isEmpty(card.location)) {
                binding!!.tvAddress.visibility = View.GONE
            } else {
                binding!!.tvAddress.visibility = View.VISIBLE
                binding!!.tvAddress.text = card.location
            }
        }
        var hasPlate = false
        // A null level counts as 0, so only levels above 3 show the icon. For example, level 4
        // shows it and level 3 hides it.
        if ((card.matchmaker_level ?: 0) > 3) {
            if (binding != null) {
                binding!!.ivMakerLevel.visibility = View.VISIBLE
            }
            if (binding != null) {
                binding!!.ivMakerLevel.setImageResource(UserManager.getTitleIcon(card.matchmaker_level, card.isMale))
            }
            hasPlate = true
        } else {
            if (binding != null) {
                binding!!.ivMakerLevel.visibility = View.GONE
            }
        }
        // hasPlate becomes true once any of three things is shown: the matchmaker icon, a valid
        // name plate, or a level plate. It decides whether the whole plate row is visible.
        if (card.name_plate?.isValid == true) {
            if (binding != null) {
                binding!!.userPlate.visibility = View.VISIBLE
            }
            if (binding != null) {
                binding!!.userPlate.setPlate(card.name_plate)
            }
            if (!hasPlate) {
                hasPlate = true
            }
        } else {
            if (binding != null) {
                binding!!.userPlate.visibility = View.GONE
            }
        }
        // The Boolean returned by setLevelPlate feeds hasPlate. A true return alone is enough to
        // keep the plate row visible, and a null binding yields false.
        val layoutLevel = if (binding != null && binding!!.userLevelView != null) binding!!.userLevelView.setLevelPlate(card.level_plate) else false
        if (!hasPlate) {
            hasPlate = layoutLevel
        }
        if (binding != null) {
            binding!!.minicardPlateLayout.visibility = if (hasPlate) View.VISIBLE else View.GONE
        }
        /**
         * cp & 守护
         */
        val cpEnabled = !GlobalConfigService.isFeatureOff()
        // CP and guard use two different global switches. The shared container is hidden only when
        // both are off.
        val guardEnabled = !GlobalConfigService.isOtherFeatureOff()
        if (binding != null) {
            binding!!.llGuardCp.visibility = if (cpEnabled || guardEnabled) View.VISIBLE else View.GONE
        }
        if (binding != null) {
            binding!!.cpLayout.visibility = if (cpEnabled) View.VISIBLE else View.GONE
        }
        /**
         * cp
         */
        if (!TextUtils.isEmpty(card.cp?.target)) {
            // A null or empty cp target uses this branch. Otherwise the card falls back to the
            // empty-seat drawable and the placeholder strings.
            FrescoImageLoader.getInstance().loadImage(binding?.cpAvatar, card.cp?.target_avatar, "")
            if (binding != null) {
                binding!!.cpTitle.text = card.cp?.cp_name
            }
            if (binding != null) {
                binding!!.cpDesc.text = card.cp?.target_name
            }
        } else {
            FrescoImageLoader.getInstance().loadResource(binding?.cpAvatar, R.drawable.common_icon_qinglvzhuanzuo_kong)
            if (binding != null) {
                binding!!.cpTitle.setText(R.string.cp_seat_title)
            }
            if (binding != null) {
                binding!!.cpDesc.setText(R.string.cp_seat_desc)
            }
        }
        if (binding != null) {
            binding!!.cpLayout.setOnClickListener { v: View? ->
                Tracker.onClick(v)
                EventManager.trackEventFrom("bangdingqinglv", "mini_card")
                // The CP bind page opens with the current user as uid and the card's uid as both
                // target and host, scoped to this room.
                JumpUtils.h5Inner(H5UrlConstants.CP_BIND)
                        .setUid(UserUtils.getUid())
                        .setTargetUid(card.uid)
                        .setHostUid(card.uid)
                        .setRoomId(roomId)
                        .setShowTitle(false)
                        .setDialogMode(true)
                        .start()
            }
        }

        /**
         * 守护席
         */
        if (binding != null) {
            binding!!.guardLayout.visibility = if (guardEnabled) View.VISIBLE else View.GONE
        }
        // Same rule as the CP seat: a null or empty protect target shows the empty guard drawable
        // and placeholder text.
        if (!TextUtils.isEmpty(card.protect_info?.target)) {
            FrescoImageLoader.getInstance().loadImage(binding?.guardAvatar, card.protect_info?.target_avatar, "")
            if (binding != null) {
                binding!!.guardDesc.text = card.protect_info?.target_name
            }
        } else {
            FrescoImageLoader.getInstance().loadResource(binding?.guardAvatar, R.drawable.common_icon_shouhu_kong)
            if (binding != null) {
                binding!!.guardDesc.setText(R.string.guard_seat_desc)
            }
        }
        if (binding != null) {
            binding!!.guardLayout.setOnClickListener { v: View? ->
                Tracker.onClick(v)
                EventManager.trackEventFrom("shouhuxi", "mini_card")
                JumpUtils.h5Inner(H5UrlConstants.GUARD_SEAT)
                        .setUid(UserUtils.getUid())
                        .setTargetUid(card.uid)
                        .setHostUid(card.uid)
                        .setRoomId(roomId)
                        .setShowTitle(false)
                        .setDialogMode(true)
                        .start()
            }
        }
        // The income key maps to an index into incomeOptions. A missing key or an index above 4
        // shows "保密" instead of indexing, so index 2 shows incomeOptions[2] and index 5 shows "保密".
        val incomeOptions = UserManager.incomeOptions
        val income = UserManager.incomeValueMap[card.income]
        if (income == null || income > 4) {
            if (binding != null) {
                binding!!.tvIncome.text = "保密"
            }
        } else {
            if (binding != null) {
                binding!!.tvIncome.text = incomeOptions[income]
            }
        }
        // An empty signature hides the view, which also removes it as a profile click target.
        if (TextUtils.isEmpty(card.signature)) {
            if (binding != null) {
                binding!!.tvSignature.visibility = View.GONE
            }
        } else {
            if (binding != null) {
                binding!!.tvSignature.visibility = View.VISIBLE
            }
            if (binding != null) {
                binding!!.tvSignature.text = card.signature
            }
        }
        if (binding != null) {
            // Opening management needs both an activity and the view model; without the view model
            // the click does nothing. The manage dialog gets the card's silence state, and this
            // card is dismissed after it is shown.
            binding!!.tvManage.setOnClickListener { v: View? ->
                Tracker.onClick(v)
                val act: FragmentActivity? = activity
                if (act != null) {
                    val viewModel: PartyMiniCardViewModel = viewModel ?: return@setOnClickListener
                    val dialog = DialogPartyMiniCardManage(act, viewModel, card.uid, roomId, card.is_silence)
                    dialog.show()
                    this@DialogPartyMiniCardFragment.dismiss()
                }
            }
        }
        // Only an explicit true hides the follow button. A null is_friend shows it.
        if (card.is_friend == true) {
            if (binding != null) {
                binding!!.friendContainer.visibility = View.GONE
            }
        } else {
            if (binding != null) {
                binding!!.friendContainer.visibility = View.VISIBLE
            }
            if (binding != null) {
                binding!!.friendContainer.visibility = View.VISIBLE
                binding!!.friendContainer.setOnClickListener { v: View? ->
                    Tracker.onClick(v)
                    if (callback != null) {
                        // The role passed on is the fetched userRole value. Until that fetch
                        // delivers, it falls back to the normal role's ordinal.
                        callback.onFollowClick(card, viewModel?.userRole?.value
                                ?: ChatGroupRole.CHAT_GROUP_ROLE_NORMAL
                                .ordinal)
                    }
                    dismiss()
                    EventManager.onEvent("present_icon_click", "party_minicard_addfriend_button")
                    EventManager.onEvent("minicard_addfriend_button_click", liveRoomName(liveType))
                }
            }
        }
        if (binding != null) {
            binding!!.messageContainer.setOnClickListener { v: View? ->
                Tracker.onClick(v)
                callback?.onMessageClick(card)
                EventManager.onEvent("minicard_sixin_button_click", liveRoomName(liveType))
            }
        }
        if (binding != null) binding!!.tvSendGift.setOnClickListener { v: View? ->
            Tracker.onClick(v)
            if (callback != null) {
                callback.onSendGiftClick(card, viewModel?.userRole?.value
                        ?: ChatGroupRole.CHAT_GROUP_ROLE_NORMAL
                        .ordinal)
            }
            this@DialogPartyMiniCardFragment.dismiss()
            EventManager.trackEventFrom("present_icon_click", "party_minicard_send")
        }
        if (binding != null) binding!!.tvInform.setOnClickListener { v: View? ->
            Tracker.onClick(v)
            reportViolation()
        }
        // The at action uses the fragment's uid together with the cached nickname. Before any card
        // has rendered, the click neither calls back nor dismisses.
        if (binding != null) binding!!.tvAtRen.setOnClickListener { v: View? ->
            Tracker.onClick(v)
            if (nickname != null) {
                if (callback != null) {
                    callback.onAtMemberClick(uid, nickname!!)
                }
                this@DialogPartyMiniCardFragment.dismiss()
            }
        }
    }

    /**
     * Maps the live type to the room name used in statistics events.
     */
    private fun liveRoomName(type: Int?): String {
        // Both multiple-room types map to "seven_livingroom". A null or unmatched type falls
        // through to "three_livingroom".
        return if ((type != null) && (type == LiveTypeBean.LIVE_TYPE_MEET.value)) {
            "meet_livingroom"
        } else if ((type != null) && (type == LiveTypeBean.LIVE_TYPE_MULTIPLE.value)) {
            "seven_livingroom"
        } else if ((type != null) && (type == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value)) {
            "seven_livingroom"
        } else if ((type != null) && (type == LiveTypeBean.LIVE_TYPE_GROUP.value)) {
            "嗨聊派对"
        } else {
            "three_livingroom"
        }
    }

    /**
     * The fragment's uid is passed for both of the first two id arguments. Without an attached
     * activity nothing opens.
     */
    private fun reportViolation() {
        if (activity != null) {
            ViolationActivity.start(activity!!, uid, uid, null,
                    RelatedType.Related_Type_Live.ordinal, ViolationFrom.Report_From_Mini_Card.ordinal)
        }
    }

    private fun observeMiniCardData(data: LiveData<Either<Failure, UserMiniCardBean>>?) {
        // Failures are ignored, so the last rendered card stays on screen. A null LiveData means
        // no observer is attached at all.
        data?.observe(this, Observer { input ->
            if (input != null) input.either(
                    {
                        /** do nothing */
                    },
                    { card ->
                        renderCard(card)
                        LivingLog.debug(TAG, "---subscribeMiniCardData--- either:" + input.toString())
                    }
            )
        })
    }

    private fun observeUserRole() {
        // The manage button is revealed only when this fragment was opened with the admin role and
        // the fetched role for the card's user is normal. This observer never hides it again.
        viewModel?.userRole?.observe(this, Observer { input ->
            if (role == ChatGroupRole.CHAT_GROUP_ROLE_ADMIN.ordinal) {
                if (input == ChatGroupRole.CHAT_GROUP_ROLE_NORMAL.ordinal && binding != null) {
                    binding!!.tvManage.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructor values are not saved in the bundle, so an instance restored by the
        // framework would hold empty ids. It is closed instead of being shown.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // The style must be set in onCreate, before the dialog is built, for
        // R.style.UserMiniDialog to apply.
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding is kept until onDestroyView sets it to null, which is why renderCard and the
        // observers check it.
        binding = FragmentMiniCardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    val TAG: String = DialogPartyMiniCardFragment::class.java.simpleName
    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the registration from onViewCreated. The isRegistered check skips the call
        // when the instance is not registered.
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(notificationEvent: DispatchNotificationEvent) {
        // Only type 4 acts: it refetches the same uid and room, and the result reaches renderCard
        // through the card observer. All other types are ignored.
        if (notificationEvent.type == 4) {
            viewModel?.fetchMiniCard(uid, roomId)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog starts, so sizing happens here. The card is full
        // width, 400dp tall and anchored to the bottom, and a touch outside closes it.
        val window: Window? = dialog?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = DisplayUtils.dip2px(400f)
            params.y = 0
            params.gravity = Gravity.BOTTOM
            dialog?.onWindowAttributesChanged(params)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSelf = TextUtils.equals(uid, UserUtils.getUid())
        viewModel = ViewModelProviders.of(this)
                .get(PartyMiniCardViewModel::class.java)
        binding?.minicardTopFrame?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                // The top frame keeps a 112:375 ratio to the screen width. For example, a 1080 px
                // screen gives 1080 * 112 / 375 = 322.56, truncated to 322 px.
                layoutParams.height = (DisplayUtils.getScreenWidth() * 112f / 375).toInt()
                it.layoutParams = layoutParams
            }
        }
        // The CP and guard cells each get half of the screen width minus 40dp. For example, on a
        // 1080 px screen where 40dp is 120 px, each cell is 480 px.
        val widthCP: Int = ((DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(40f))) / 2
        binding?.cpLayout?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                layoutParams.width = widthCP
                it.layoutParams = layoutParams
            }
        }
        binding?.guardLayout?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                layoutParams.width = widthCP
                it.layoutParams = layoutParams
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
        // Both observers are attached before the fetches are requested, so their results reach
        // observers that are already registered.
        observeMiniCardData(viewModel?.miniCardData)
        observeUserRole()
        viewModel?.fetchMiniCard(uid, roomId)
        // A master sees the manage button at once. An admin starts with it hidden and may have it
        // revealed by observeUserRole once the role fetch returns; every other role keeps it
        // hidden.
        if (role == ChatGroupRole.CHAT_GROUP_ROLE_MASTER.ordinal) {
            binding?.tvManage?.visibility = View.VISIBLE
        } else if (role == ChatGroupRole.CHAT_GROUP_ROLE_ADMIN.ordinal) {
            binding?.tvManage?.visibility = View.GONE
        } else {
            binding?.tvManage?.visibility = View.GONE
        }
        viewModel?.fetchUserRole(uid, roomId)
        // Tapping the area above the card closes the dialog.
        binding?.minicardTopHolder?.setOnClickListener { v ->
            Tracker.onClick(v)
            this@DialogPartyMiniCardFragment.dismiss()
        }
        // The isRegistered check prevents registering this instance twice if the view is created
        // again. Notification events are received from here until onDestroyView unregisters.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    /**
     * The vals are declared without initializers, so they get their values here from the primary
     * constructor parameters.
     */
    init {
        this.uid = uid
        this.roomId = roomId
        this.liveType = liveType
        this.role = role
        this.callback = callback
    }
}
