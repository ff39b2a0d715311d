/*
 * Shows a meet-room host card: avatar, nickname, income, a single-group join/count button, a
 * top-three contributor strip, a Lottie animation and emotion effects. The caller sets a listener
 * and host info, then calls bindViewModels, which subscribes to three LiveData streams.
 * Single-user data writes its total into the view model's singleGroupCount, whose observer
 * rebuilds singleGroupText; the button shows that text only while joined. Clicks go to the
 * listener, or to a join request on the watch view model. markUpdateTime and isRefreshDue share
 * lastUpdateTime as a three-second refresh throttle.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.NumberUtils
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.contribution.model.ContributionBean
import com.alvevo.wedding.databinding.LayoutMeetroomHostBinding
import com.alvevo.wedding.emotion.ui.EmotionEffectView
import com.alvevo.wedding.live.model.SingleUserDataBean
import com.alvevo.wedding.meetroom.live.model.MeetContributionViewModel
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperViewModel
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperWatchViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

class MeetLiveHostView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private val TAG = "MeetLiveHostView"
    private lateinit var binding: LayoutMeetroomHostBinding
    /**
     * Decides both what the single-group button shows and what a click on it does; changed only
     * through setJoined.
     */
    private var joined: Boolean = false
    /**
     * Starts at 0, so isRefreshDue returns true before the first markUpdateTime whenever the
     * device has been up for more than three seconds.
     */
    private var lastUpdateTime = 0L
    /**
     * Kept for the click handler; joining is only attempted when this is the watch subtype.
     */
    private var singleGroupViewModel: SingleGroupWrapperViewModel? = null
    private var listener: MeetLiveHostListener? = null
    /**
     * Set by setHostInfo; until then every host-related click handler does nothing.
     */
    private var hostUser: UserInfoBean? = null
    private var liveId: String? = null
    /**
     * Set only when the inflating context is a FragmentActivity; subscribeContribution registers
     * nothing while this is null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Cached label rebuilt on every count change, so that setJoined(true) can show the latest
     * count without waiting for a new emission.
     */
    private var singleGroupText: String = "单身团"

    fun getLogTag(): String {
        return TAG
    }

    fun setListener(listener: MeetLiveHostListener?) {
        this.listener = listener
    }

    /**
     * The view model is stored before subscribing because both single-group subscriptions read the
     * field. A null view model or LiveData simply skips its subscription, and each call registers
     * fresh observers.
     */
    fun bindViewModels(
        viewModel: SingleGroupWrapperViewModel?,
        contributionViewModel: MeetContributionViewModel?,
        lifecycleOwner: LifecycleOwner,
    ) {
        this.singleGroupViewModel = viewModel
        this.subscribeSingleGroupCount(lifecycleOwner)
        this.subscribeSingleUserData(viewModel?.singleUserData, lifecycleOwner)
        this.subscribeContribution(contributionViewModel?.contributionData, lifecycleOwner)
    }

    fun setIncome(heart: Long?) {
        // A null income is shown as "0".
        binding.liveHostIncome.text = (heart ?: 0L).toString()
    }

    fun markUpdateTime() {
        lastUpdateTime = SystemClock.elapsedRealtime()
    }

    init {
        binding = LayoutMeetroomHostBinding.inflate(LayoutInflater.from(context), this)
        if (context is FragmentActivity) {
            activity = context
        }
        binding.liveHostAvatar.setOnClickListener { v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            hostUser?.let { listener?.onHostAvatarClick(it) }
        }
        binding.liveHostInfo.setOnClickListener { v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            EventManager.trackEventFrom("video_anchor_minicard_click", "遇见房")
            hostUser?.let { listener?.onHostInfoClick(it) }
        }
        binding.liveHostSingleGroup.setOnClickListener { v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            // When joined, the click is forwarded to the listener. Otherwise a join request is
            // sent with the host uid and liveId, and the join event is tracked even if no request
            // was possible.
            if (joined) {
                notifyHostSelected()
                EventManager.trackValueEvent("livingroom_single_group_click", "遇见房")
            } else {
                hostUser?.let { host ->
                    val uid = host.uid
                    val vm = singleGroupViewModel
                    if (uid != null && vm is SingleGroupWrapperWatchViewModel) {
                        vm.joinSingleGroup(uid, liveId)
                    }
                }
                EventManager.trackValueEvent("single_group_join", "遇见房顶部加团按钮")
            }
        }

        // All three rank badges open the same contribution list.
        binding.meetRightTop1.setOnClickListener { v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            listener?.onContributionClick()
        }
        binding.meetRightTop2.setOnClickListener { v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            listener?.onContributionClick()
        }
        binding.meetRightTop3.setOnClickListener { v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            listener?.onContributionClick()
        }
        binding.liveHostLeave.setOnClickListener { v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            listener?.onHostLeave()
        }
    }

    /**
     * Fills up to three slots from the head of the list and ignores any extra members. With two
     * members, slots one and two show avatars with the top1 and top2 badges, while slot three is
     * hidden and gets the default_top3 badge. The placeholder icon depends on whether gender
     * equals the MALE ordinal.
     */
    private fun bindRightUsers(members: List<UserItemBean>?) {
        // The !! cannot hit null here, because a null list yields size 0 and fails the check.
        val t1 = if ((members?.size ?: 0) >= 1) members!![0] else null
        val t2 = if ((members?.size ?: 0) >= 2) members!![1] else null
        val t3 = if ((members?.size ?: 0) >= 3) members!![2] else null
        if (t1 != null) {
            binding.meetRightUser1.visibility = View.VISIBLE
            FrescoImageLoader.getInstance().loadImage(binding.meetRightUser1, t1.avatar.toMiddleImageUrl(),
                UserManager.getLoginGenderIconByFlag(t1.gender == Gender.MALE.ordinal), "")
            FrescoImageLoader.getInstance().loadResource(binding.meetRightTop1, R.drawable.common_icon_yujianlive_top1)
        } else {
            binding.meetRightUser1.visibility = View.GONE
            FrescoImageLoader.getInstance().loadResource(binding.meetRightTop1, R.drawable.common_icon_yujianlive_default_top1)
        }
        if (t2 != null) {
            binding.meetRightUser2.visibility = View.VISIBLE
            FrescoImageLoader.getInstance().loadImage(binding.meetRightUser2, t2.avatar.toMiddleImageUrl(),
                UserManager.getLoginGenderIconByFlag(t2.gender == Gender.MALE.ordinal), "")
            FrescoImageLoader.getInstance().loadResource(binding.meetRightTop2, R.drawable.common_icon_yujianlive_top2)
        } else {
            binding.meetRightUser2.visibility = View.GONE
            FrescoImageLoader.getInstance().loadResource(binding.meetRightTop2, R.drawable.common_icon_yujianlive_default_top2)
        }
        if (t3 != null) {
            binding.meetRightUser3.visibility = View.VISIBLE
            FrescoImageLoader.getInstance().loadImage(binding.meetRightUser3, t3.avatar.toMiddleImageUrl(),
                UserManager.getLoginGenderIconByFlag(t3.gender == Gender.MALE.ordinal), "")
            FrescoImageLoader.getInstance().loadResource(binding.meetRightTop3, R.drawable.common_icon_yujianlive_top3)
        } else {
            binding.meetRightUser3.visibility = View.GONE
            FrescoImageLoader.getInstance().loadResource(binding.meetRightTop3, R.drawable.common_icon_yujianlive_default_top3)
        }
    }

    private fun notifyHostSelected() {
        hostUser?.let { listener?.onSingleGroupClick(it) }
    }

    private fun subscribeContribution(
        liveData: MutableLiveData<Either<PageFailure, ContributionBean>>?,
        owner: LifecycleOwner,
    ) {
        // Without a FragmentActivity context or LiveData, no observer is attached and the strip
        // keeps its inflated state.
        if (activity != null && liveData != null) {
            liveData.observe(owner) { result ->
                result?.either(
                    {
                        LivingLog.debug(getLogTag(), "subscribeContribution myFeeds==>$it")
                    },
                    { bean ->
                        val data = bean.data
                        // The failure branch above only logs and leaves the previous strip in
                        // place. Null or empty data clears all three slots.
                        if (data.isNullOrEmpty()) {
                            resetRightUserViews()
                        } else {
                            bindRightUsers(bean.data)
                        }
                        LivingLog.debug(getLogTag(), "---subscribeContribution--- either:$result")
                    }
                )
            }
        }
    }

    private fun subscribeSingleUserData(
        liveData: LiveData<Either<Failure, SingleUserDataBean>>?,
        owner: LifecycleOwner,
    ) {
        // A success copies total into singleGroupCount, which fires the subscribeSingleGroupCount
        // observer, so the count reaches the button through the view model.
        liveData?.observe(owner) { either ->
            either?.either(
                { LivingLog.debug(getLogTag(), "subscribeGetSingleUserData myFeeds==>$it") },
                { data ->
                    singleGroupViewModel?.singleGroupCount?.let {
                        it.value = data.total
                    }
                    LivingLog.debug(getLogTag(), "---subscribeGetSingleUserData--- either:$either")
                }
            )
        }
    }

    private fun subscribeSingleGroupCount(owner: LifecycleOwner) {
        singleGroupViewModel?.singleGroupCount?.observe(owner) {
            // Formatting examples: "0" gives the bare label, "1500" gives "999+", and "42" gives
            // 42. A string that parses to zero or below, such as "abc" with fallback 0, keeps its
            // raw text.
            if ("0" == it) {
                singleGroupText = "单身团"
            } else {
                val count = NumberUtils.parseInt(it, 0)
                val countText = if (count > 999) "999+" else if (count>0)count.toString() else it
                singleGroupText = "单身团${countText}人"
            }
            // While not joined, the button keeps the join prompt; the new label is only stored
            // here.
            if (this.joined) {
                binding.liveHostSingleGroup.text = singleGroupText
            }
        }
    }

    private fun resetRightUserViews() {
        binding.meetRightUser1.visibility = View.GONE
        binding.meetRightUser2.visibility = View.GONE
        binding.meetRightUser3.visibility = View.GONE
        FrescoImageLoader.getInstance().loadResource(binding.meetRightTop1, R.drawable.common_icon_yujianlive_default_top1)
        FrescoImageLoader.getInstance().loadResource(binding.meetRightTop2, R.drawable.common_icon_yujianlive_default_top2)
        FrescoImageLoader.getInstance().loadResource(binding.meetRightTop3, R.drawable.common_icon_yujianlive_default_top3)
    }

    /**
     * The joined state uses a translucent background, faded white text and the cached count label.
     * The unjoined state uses a white background, red text and the short join prompt.
     */
    fun setJoined(joined: Boolean) {
        this.joined = joined
        if (joined) {
            binding.liveHostSingleGroup.setBackgroundResource(R.drawable.shape_circle_alpha10_ffffff)
            binding.liveHostSingleGroup.setTextColor(binding.liveHostSingleGroup.resources.getColor(R.color.color_ffffff_alpha50))
            binding.liveHostSingleGroup.text = singleGroupText
        } else {
            binding.liveHostSingleGroup.setBackgroundResource(R.drawable.shape_circle_ffffff)
            binding.liveHostSingleGroup.setTextColor(binding.liveHostSingleGroup.resources.getColor(R.color.color_red_ff4388))
            binding.liveHostSingleGroup.text = com.bralefen.utils.StringUtils.getString(R.string.join_single_group_short)
        }
    }

    /**
     * Must run before host clicks do anything. The avatar bean gets the middle-size URL, a male
     * flag from the gender ordinal and the host's avatar frame.
     */
    fun setHostInfo(userItem: UserInfoBean, liveId: String?) {
        this.hostUser = userItem
        this.liveId = liveId
        binding.liveHostAvatar.setAvatar(
            UserAvatarBean(
                userItem.avatar.toMiddleImageUrl(),
                userItem.gender == Gender.MALE.ordinal,
                false,
                0,
                false,
                userItem.avatar_frame
            )
        )
        binding.liveHostNickname.text = userItem.nickname
    }

    /**
     * The guard keeps a running animation from restarting. The view is made visible here and is
     * not hidden by this class.
     */
    fun playAnimation() {
        binding.liveHostLottie.let {
            if (it.isAnimating) {
                return
            } else {
                it.visibility = View.VISIBLE
                it.playAnimation()
            }
        }
    }

    fun showEmotion(emotionMsg: MsgEmotionBean) {
        EmotionEffectView.showEmotion(binding.liveHostEmotion, emotionMsg)
    }

    // True once more than 3 seconds have passed since markUpdateTime()
    fun isRefreshDue(): Boolean {
        // At exactly 3000 ms this is still false. elapsedRealtime keeps counting through device
        // sleep, so time spent asleep counts toward the gap.
        return SystemClock.elapsedRealtime() - lastUpdateTime > 3000
    }
}
