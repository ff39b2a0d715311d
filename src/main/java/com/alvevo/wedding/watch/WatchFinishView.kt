/*
 * Shows a full-screen panel when a live room ends. The panel sets a background and title for the
 * room type, shows the finishing user's avatar and nickname, and loads up to ten recommended feeds
 * from the live or yule tab. Tapping a feed calls checkPasswordAndEnter, which asks for a password
 * only for encrypted multi-person rooms, then checkAndEnter. That method fetches the room info and
 * then either finishes the host activity or hides this panel before starting the matching watch
 * activity. The liveType field is set by showFinish or applyFinishInfo, and it decides both the
 * feed tab and whether a same-type target room only hides the panel.
 */
package com.alvevo.wedding.watch

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.databinding.BlindDateFeedItemBinding
import com.alvevo.wedding.databinding.LayoutWatchFinishBinding
import com.alvevo.wedding.databinding.YuleFeedItemBinding
import com.alvevo.wedding.dispatch.model.ClosePlayEvent
import com.alvevo.wedding.dispatch.model.PlayEventType
import com.alvevo.wedding.home.model.FeedsService
import com.alvevo.wedding.home.ui.BlindDateFeedAdapter
import com.alvevo.wedding.home.ui.BlindDateItemDecoration
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedTab
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.LiveFeedBean
import com.alvevo.wedding.live.model.LiveInfoService
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.live.model.MiaiStatusBean
import com.alvevo.wedding.live.model.YuleFeedBean
import com.alvevo.wedding.live.ui.DialogLivePassword
import com.alvevo.wedding.live.ui.DialogLivePasswordListener
import com.alvevo.wedding.meetroom.watch.MeetRoomWatchActivity
import com.alvevo.wedding.message.msgbean.MsgLiveFinishBean
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.utils.checkCanEnterRoom
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.alvevo.wedding.utils.bindExclusiveTag
import com.alvevo.wedding.watch.model.WatchDetailViewModel
import com.alvevo.wedding.yule.watch.YuleWatchActivity
import com.ralratra.laiyu.R

/**
 * The host context must be a FragmentActivity. The constructor casts it for the view model, and
 * every entry path casts it again to finish the activity, so any other context throws
 * ClassCastException.
 */
class WatchFinishView constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding =
        LayoutWatchFinishBinding.inflate(LayoutInflater.from(context), this)
    private val feedsService: FeedsService
    private val detailViewModel: WatchDetailViewModel
    private val adapter: FinishAdapter
    /**
     * Type of the room that just ended. It is 0 until showFinish or applyFinishInfo replaces it,
     * and those methods may set it to null, which loadFinishFeed treats as the live tab.
     */
    private var liveType: Int? = 0

    init {
        feedsService = FeedsService()
        // The cast here also smart-casts context for the rest of init. That is why FinishAdapter
        // below can take it as a FragmentActivity without another cast.
        detailViewModel = ViewModelProviders.of(context as FragmentActivity).get(
            WatchDetailViewModel::class.java
        )
        liveType = 0
        setBackgroundResource(R.drawable.common_pic_live_putong_jieshu_bg)
        adapter =
            FinishAdapter(context, object : OnClickFeedListener {
                override fun onFeedClick(relateId: String, liveType: Int?) {
                    checkPasswordAndEnter(relateId, liveType)
                }
            })
        binding.finishRecycleView.adapter = adapter
        binding.finishRecycleView.addItemDecoration(BlindDateItemDecoration())
        // Giving the root a click listener makes it clickable, so taps on empty areas of the panel
        // are consumed instead of reaching views underneath.
        setOnClickListener { view -> Tracker.onClick(view) }
    }

    /**
     * Fetches room info, passing the password (null when none was asked for). Only FailureCodeMsg
     * failures show a toast; any other failure does nothing. On success the order of checks
     * matters. A null context stops at once. A room that cannot be entered only closes the host.
     * Exclusive rooms go through a confirm dialog. All other rooms are routed by live_type.
     */
    private fun checkAndEnter(liveId: String, liveType: Int?, password: String?) {
        LiveInfoService().getLiveInfo(liveId, password) { result ->
            result.either(
                { failure ->
                    when (failure) {
                        is Failure.FailureCodeMsg -> {
                            ToastUtils.showToast(AppEnv.getContext(), failure.message)
                        }
                    }
                },
                { liveInfo ->
                    if (context == null) {
                        // The labelled return leaves only this success lambda, not checkAndEnter.
                        return@either Unit
                    } else if (!checkCanEnterRoom(liveInfo.live_type)) {
                        (context as FragmentActivity).finish()
                        return@either Unit
                    } else if (isExclusiveLiveType(liveInfo.live_type)) {
                        val dialog =
                            ConfirmDialog(
                                context,
                                object : ConfirmDialogListener {
                                    override fun onClickOk() {
                                        // The activity is finished before the result is checked,
                                        // so it closes whether the ticket request succeeds or
                                        // fails. The toasts use the application context and can
                                        // still show after finish.
                                        detailViewModel.applyLinkTicket(liveInfo.live_id) {
                                            (context as FragmentActivity).finish()
                                            it.either(
                                                { failure -> ToastUtils.showToast(AppEnv.getContext(), failure.message) },
                                                { ToastUtils.showToast(AppEnv.getContext(), "申请成功") })
                                        }
                                    }

                                    override fun onClickCancel() {
                                        (context as FragmentActivity).finish()
                                    }

                                })
                        dialog.setTitleText("专属相亲只允许申请后上台")
                        // Only male users see a price. A voice-exclusive room uses the voice price
                        // and any other exclusive type uses the general price. For example,
                        // LIVE_TYPE_EXCLUSIVE_VOICE reads getExclusiveVoicePrice.
                        if (UserManager.isMale()) {
                            val str =
                                if (liveInfo.live_type == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) GlobalConfigService.instance.getExclusiveVoicePrice() else GlobalConfigService.instance.getExclusivePrice()
                            dialog.setContent("上麦后将消耗${str}金币/分钟")
                        } else {
                            dialog.setContent("本次相亲免费")
                        }
                        dialog.setSureText("立即申请")
                        dialog.show()
                    } else {
                        // This when has no else branch. A live_type not listed here starts nothing
                        // and leaves this panel on screen.
                        when (liveInfo.live_type) {
                            LiveTypeBean.LIVE_TYPE_NORMAL.value -> {
                                // If the ended room had the same type, only the panel is hidden
                                // and the host activity stays. Otherwise the host is finished. In
                                // both cases the new room is then started, for example ended
                                // normal gives hide, and ended yule gives finish.
                                if (this.liveType == LiveTypeBean.LIVE_TYPE_NORMAL.value) {
                                    hide()
                                } else {
                                    (context as FragmentActivity).finish()
                                }
                                // live_type is nullable, so 0 is passed when the server omits it.
                                WatchDetailActivity2.start(context, liveInfo.live_id, liveInfo.live_type ?: 0)
                            }
                            LiveTypeBean.LIVE_TYPE_MULTIPLE.value,
                            LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value,
                            LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value -> {
                                (context as FragmentActivity).finish()
                                // Records the room id and password before starting, with a null
                                // password for unencrypted multi-person rooms.
                                ActivityConstants.setTarget(liveInfo.live_id, password)
                                ProomWatchActivity.start(context,liveInfo.live_id,liveInfo.live_type)
                            }
                            LiveTypeBean.LIVE_TYPE_MEET.value -> {
                                (context as FragmentActivity).finish()
                                MeetRoomWatchActivity.start(context,liveInfo.live_id,liveInfo.live_type)
                            }
                            LiveTypeBean.LIVE_TYPE_YULE.value -> {
                                // Posts a ClosePlayEvent carrying the yule play-type ordinal
                                // before the yule room is opened.
                                EventBusManager.getInstance().getBus().post(ClosePlayEvent(PlayEventType.TYPE_YULE.ordinal))
                                if(this.liveType == LiveTypeBean.LIVE_TYPE_YULE.value){
                                    hide()
                                }else{
                                    (context as FragmentActivity).finish()
                                }
                                YuleWatchActivity.start(context, liveInfo.live_id, liveInfo.live_type)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Only LIVE_TYPE_ENCRYPT_MULTIPLE prompts for a password. Cancelling the prompt finishes the
     * host activity, and confirming dismisses the dialog before the room request is sent.
     */
    private fun checkPasswordAndEnter(relateId: String, liveType: Int?) {
        if (liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value) {
            val dialog = DialogLivePassword(context)
            dialog.setListener(object : DialogLivePasswordListener {
                override fun onCancel() {
                    (context as FragmentActivity).finish()
                }

                override fun onConfirm(password: String) {
                    dialog.dismiss()
                    checkAndEnter(relateId, liveType, password)
                }
            })
            dialog.show()
        } else {
            checkAndEnter(relateId, liveType, null)
        }
    }

    /**
     * Always asks for the first page: offset 0 and count 10. The yule tab is used only when
     * liveType is LIVE_TYPE_YULE, and every other value, null included, uses the live tab. A
     * failure, or a response whose feeds list is null or empty, clears the adapter and hides the
     * recommend section.
     */
    private fun loadFinishFeed() {
        val isYule: Boolean
        val params = HashMap<String, String>()
        if (liveType == LiveTypeBean.LIVE_TYPE_YULE.value) {
            isYule = true
            params["tab"] = FeedTab.FEED_TAB_YULE.getValue().toString()
        } else {
            isYule = false
            params["tab"] = FeedTab.FEED_TAB_LIVE.getValue().toString()
        }
        params["offset"] = "0"
        params["count"] = "10"
        feedsService.getFeeds(isYule, params) { either ->
            either.either(
                { _ ->
                    adapter.updateFeeds(ArrayList<FeedBean>())
                    setRecommendVisible(false)
                },
                { feedsBean ->
                    val feeds: MutableList<FeedBean> = mutableListOf()
                    feedsBean.feeds?.let { feeds.addAll(it) }
                    setRecommendVisible(feeds.size > 0)
                    adapter.updateFeeds(feeds)
                })
        }

    }

    /**
     * Only changes visibility. liveType, the background and the loaded feeds stay as they were
     * until the next show call.
     */
    fun hide() {
        visibility = View.GONE
    }

    /**
     * Builds FinishUserInfo from the finish message's operate_by user. If the message or that user
     * is null, null is passed on, so the avatar and nickname already on screen are left unchanged.
     */
    fun showFinishMessage(finishBean: MsgLiveFinishBean?, liveType: Int?) {
        var info: FinishUserInfo? = null
        finishBean?.operate_by?.let { user ->
            info = FinishUserInfo(user.gender, user.nickname, user.avatar)
        }
        applyFinishInfo(info, liveType)
    }

    /**
     * Resets to the plain background without touching title, avatar or nickname. The default null
     * type loads the live tab.
     */
    fun showFinish(liveType: Int? = null) {
        this.liveType = liveType
        visibility = View.VISIBLE
        setBackgroundResource(R.drawable.common_pic_live_putong_jieshu_bg)
        loadFinishFeed()
    }

    /**
     * Picks a background per room type. The title is set only for meet, yule and the three
     * multi-person types, so exclusive and normal rooms keep whatever title text the layout or an
     * earlier call left. Yule rooms also hide the maker-level view.
     */
    fun applyFinishInfo(finishInfo: FinishUserInfo?, liveType: Int?) {
        visibility = View.VISIBLE
        this.liveType = liveType
        when (liveType) {
            LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value -> {
                setBackgroundResource(R.drawable.common_pic_live_yuyinzhuanshu_bg)
            }
            LiveTypeBean.LIVE_TYPE_EXCLUSIVE.value -> {
                setBackgroundResource(R.drawable.common_pic_live_zhuanshu_jieshu_bg)
            }
            LiveTypeBean.LIVE_TYPE_MEET.value -> {
                setBackgroundResource(R.drawable.common_pic_live_yujian_bg)
                binding.watchFinishTitle.text = "本场直播结束"
            }
            LiveTypeBean.LIVE_TYPE_YULE.value -> {
                setBackgroundResource(R.drawable.bg_yule)
                binding.watchFinishTitle.text = "本场直播结束"
                binding.watchFinishMakerLevel.visibility = View.GONE
            }
            else -> {
                setBackgroundResource(R.drawable.common_pic_live_putong_jieshu_bg)
                when (liveType) {
                    LiveTypeBean.LIVE_TYPE_MULTIPLE.value,
                    LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.value,
                    LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.value -> {
                        binding.watchFinishTitle.text = "本场直播结束"
                    }
                }
            }
        }
        // The placeholder icon follows gender: male when gender equals Gender.MALE.ordinal,
        // otherwise the other flag.
        finishInfo?.let { user ->
            FrescoImageLoader.getInstance().loadImage(
                binding.watchFinishAvatar,
                user.avatar.toLargeImageUrl(),
                UserManager.getLoginGenderIconByFlag(user.gender == Gender.MALE.ordinal),
                "watch_finish"
            )
            binding.watchFinishNickname.text = user.nickname
        }
        loadFinishFeed()
    }

    /**
     * Inside this RelativeLayout subclass, LayoutParams means RelativeLayout.LayoutParams. The top
     * margin is only applied when the holder's params are of that type, and it pushes the content
     * below the status bar.
     */
    fun setStatusBarHeight(statusBarHeight: Int) {
        if (binding.watchFinishImmerseHolder.layoutParams is LayoutParams) {
            (binding.watchFinishImmerseHolder.layoutParams as LayoutParams).topMargin = statusBarHeight
        }
    }

    private fun setRecommendVisible(show: Boolean) {
        binding.watchFinishRecommend.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The view type is the feed's own type field. onCreateViewHolder maps the live type to
     * FinishViewHolder and the yule type to the shared yule holder. Any other type gets a plain
     * BaseViewHolder that onBindViewHolder leaves unbound.
     */
    class FinishAdapter(
        private val activity: FragmentActivity,
        val clickListener: OnClickFeedListener
    ) : RecyclerView.Adapter<BaseViewHolder>() {

        private var feeds: ArrayList<FeedBean> = ArrayList()
        override fun getItemViewType(position: Int): Int {
            return feeds[position].type
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list are
         * not seen. Every call redraws all rows.
         */
        fun updateFeeds(feedList: List<FeedBean>) {
            feeds.clear()
            feeds.addAll(feedList)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val feed = feeds[position]
            // The casts depend on the bean class agreeing with its type field. A LiveFeedBean
            // whose type is not FEED_TYPE_LIVE would arrive with a different holder and throw
            // here.
            if (feed is LiveFeedBean) {
                (holder as FinishViewHolder).binding.root.setOnClickListener { view ->
                    Tracker.onClick(view)
                    clickListener.onFeedClick(feed.live.live_id, feed.live.live_type)
                }
                holder.bindLiveFeed(feed)
            } else if (feed is YuleFeedBean) {
                (holder as BlindDateFeedAdapter.YuleFeedViewHolder).binding.root.setOnClickListener { view ->
                    Tracker.onClick(view)
                    clickListener.onFeedClick(feed.dating.live_id, feed.dating.live_type)
                }
                holder.bindFeed(feed, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
            when {
                type == FeedType.FEED_TYPE_LIVE.getValue() -> {
                    val binding =
                        BlindDateFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return FinishViewHolder(binding)
                }
                type == FeedType.FEED_TYPE_YULE.getValue() -> {
                    val binding =
                        YuleFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return BlindDateFeedAdapter.YuleFeedViewHolder(binding)
                }
                else -> {
                    return BaseViewHolder(parent)
                }
            }
        }

        override fun getItemCount(): Int {
            return feeds.size
        }
    }

    open class FinishViewHolder(val binding: BlindDateFeedItemBinding) : BaseViewHolder(binding.root) {
        init {
            // Each card is a square half of the screen width minus 40dp, giving two columns. For
            // example, a 1080px-wide screen at density 3 gives (1080 − 120) / 2 = 480px.
            val cardSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(40F)) / 2
            binding.cvTop.layoutParams?.let {
                it.width = cardSize
                it.height = cardSize
            }
        }


        fun bindLiveFeed(feedInfoBean: LiveFeedBean) {
            // Age shows 0 when the cover user or its age is missing.
            binding.tvAge.text = StringUtils.getString(R.string.age, feedInfoBean.live.cover_user?.age ?: 0)
            binding.tvLocation.text=feedInfoBean.live.cover_user?.location
            // A missing gender counts as not male and picks the non-male default image.
            val isMale =
                feedInfoBean.live.cover_user?.gender != null && feedInfoBean.live.cover_user?.gender == Gender.MALE.ordinal
            FrescoImageLoader.getInstance()
                .loadImage(
                    binding.sdvFeedBg,
                    feedInfoBean.live.cover_user?.avatar,
                    UserManager.getDefaultPersonIconSecond(isMale),
                    "feeds"
                )
            var nickname = feedInfoBean.live.cover_user?.nickname
            // The empty-string branch clears a recycled row so it does not keep the previous
            // feed's nickname.
            if (!nickname.isNullOrEmpty()) {
                binding.tvNickname.text = nickname
            } else {
                binding.tvNickname.text = ""
            }

            val isMatchMaleMale =
                feedInfoBean.live.matchmaker_info?.gender != null && feedInfoBean.live.matchmaker_info?.gender == Gender.MALE.ordinal
            // The matchmaker title comes from the matchmaker's gender, followed by the nickname,
            // or by nothing when the matchmaker info is missing.
            binding.tvName.text = "${UserManager.getMatchmakerTitle(isMatchMaleMale)}${
                feedInfoBean.live.matchmaker_info?.nickname ?: ""
            }"
            feedInfoBean.live.matchmaker_info?.let { user ->
                binding.sdvAvatar.setAvatar(
                    UserAvatarBean(
                    user.avatar.toLargeImageUrl(),
                    user.gender != null && user.gender == Gender.MALE.ordinal,
                    false,
                    0,
                    false,
                    user.avatar_frame
                )
                )
            }
            // A null miai_status is treated as 0. Queuing shows the living icon with no text,
            // meeting and waiting add their own labels, and any other value hides the whole status
            // block.
            when (feedInfoBean.live.miai_status ?: 0) {
                MiaiStatusBean.MIAI_STATUS_QUEUING.value -> {
                    binding.lvLiveStatus.visibility = View.VISIBLE
                    FrescoImageLoader.getInstance().loadResource(
                        binding.sdvLiveStatus,
                        R.drawable.blind_date_list_living
                    )
                    binding.tvLiveStatus.visibility = View.GONE
                }
                MiaiStatusBean.MIAI_STATUS_MEETING.value -> {
                    binding.lvLiveStatus.visibility = View.VISIBLE
                    FrescoImageLoader.getInstance().loadResource(
                        binding.sdvLiveStatus,
                        R.drawable.blind_date_list_living
                    )
                    binding.tvLiveStatus.visibility = View.VISIBLE
                    binding.tvLiveStatus.text = "相亲中"
                }
                MiaiStatusBean.MIAI_STATUS_WAITING.value -> {
                    binding.lvLiveStatus.visibility = View.VISIBLE
                    FrescoImageLoader.getInstance().loadResource(
                        binding.sdvLiveStatus,
                        R.drawable.blind_date_list_living
                    )
                    binding.tvLiveStatus.visibility = View.VISIBLE
                    binding.tvLiveStatus.text = "虚位以待"
                }
                else -> {
                    binding.lvLiveStatus.visibility = View.GONE
                }
            }

            // A corner icon takes priority and hides the exclusive tag. Only when corner_icon is
            // null or empty does bindExclusiveTag decide the tag from live_type.
            if (TextUtils.isEmpty(feedInfoBean.live.corner_icon)) {
                binding.sdvCornerIcon.visibility = View.GONE
                bindExclusiveTag(binding.ivExclusive, feedInfoBean.live.live_type)
            } else {
                binding.ivExclusive.visibility = View.GONE
                binding.sdvCornerIcon.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImageNoDefault(binding.sdvCornerIcon, feedInfoBean.live.corner_icon, "")
            }
        }
    }

    /**
     * Passes the tapped row's room id and nullable live type from the adapter to the panel, which
     * then checks for a password and enters the room.
     */
    interface OnClickFeedListener {
        fun onFeedClick(relateId: String, liveType: Int?)
    }
}
