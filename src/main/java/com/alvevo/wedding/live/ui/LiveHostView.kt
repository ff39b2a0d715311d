/*
 * Shows a live room host's avatar, nickname and uid, plus a single group panel with a member count
 * and up to three member avatars. setViewModel attaches two LiveData observers tied to the hosting
 * FragmentActivity. The single user data result writes its total into the view model's
 * singleGroupTotal and fills or clears the member avatars. The singleGroupTotal observer then
 * shows or hides the panel and formats the count. Taps on the host, the members and the join
 * button go to LiveHostListener.onUserClick, and a panel tap goes to onSingleGroupClick; none
 * reach the listener before setListener, and host taps also need bindUserInfo.
 */
package com.alvevo.wedding.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutLiveHostBinding
import com.alvevo.wedding.live.model.SingleUserDataBean
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperViewModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.MatchmakerInfoBean
import com.alvevo.wedding.user.model.UserInfoBean
import com.ralratra.laiyu.R

class LiveHostView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val logTag: String = "LiveHostView"
    /**
     * Null until setListener is called. Every use goes through a safe call, so taps before then
     * are dropped.
     */
    private var listener: LiveHostListener? = null
    private val binding: LayoutLiveHostBinding
    /**
     * Set by bindUserInfo. Host taps and panel taps do nothing while it is null.
     */
    private var userInfo: UserInfoBean? = null
    private var liveId: String? = null
    /**
     * Used as the LifecycleOwner for both observers, so they stop receiving updates once this
     * activity is destroyed.
     */
    private var activity: FragmentActivity? = null

    init {
        // The context is cast to FragmentActivity for the inflater, so this view must be created
        // from a FragmentActivity context. The two-argument inflate adds the layout's views
        // directly to this ConstraintLayout.
        binding =
            LayoutLiveHostBinding.inflate(
                LayoutInflater.from(context as FragmentActivity),
                this
            )
        if (context is FragmentActivity) {
            this.activity = context
        }
        // Taps on the avatar, nickname and id all go to onMinicardClick.
        binding.liveHostAvatar.setOnClickListener {
            onMinicardClick()
        }
        binding.liveHostNickname.setOnClickListener {
            onMinicardClick()
        }
        binding.liveHostId.setOnClickListener {
            onMinicardClick()
        }
        binding.clSingleGroupContainer.setOnClickListener {
            onSingleGroupClick()
            // This area goes to onSingleGroupClick. Avatar, nickname, id and member taps go to
            // onUserClick.
            EventManager.trackValueEvent("livingroom_single_group_click", "3人房")
        }
    }

    private fun onMinicardClick() {
        // The event is recorded even when userInfo is null and nothing is forwarded.
        EventManager.trackEventFrom("video_anchor_minicard_click", "3人房")
        userInfo?.let {
            listener?.onUserClick(it)
        }
    }

    /**
     * Used by the member avatars; a null bean is ignored.
     */
    private fun onUserClick(userItem: UserInfoBean?) {
        if (userItem != null) {
            listener?.onUserClick(userItem)
        }
    }

    /**
     * Fills three fixed slots, and members beyond the third are ignored. Each slot is shown and
     * bound to its member, or hidden; for example, a list of two shows slots 1 and 2 and hides
     * slot 3.
     */
    private fun bindMembers(members: List<MatchmakerInfoBean>) {
        val member1 = if (members.size >= 1) members[0] else null
        val member2 = if (members.size >= 2) members[1] else null
        val member3 = if (members.size >= 3) members[2] else null

        // With three or more members and the join button visible, the nickname is capped at 60dp.
        // With fewer members it is capped at 80dp. With three members and the join button hidden,
        // the earlier maxWidth is kept.
        if (members.size >= 3) {
            if (binding.liveHostSingleGroup.visibility == VISIBLE) {
                binding.liveHostNickname.maxWidth = DisplayUtils.dip2px(60f)
            }
        } else {
            binding.liveHostNickname.maxWidth = DisplayUtils.dip2px(80f)
        }

        member1?.let { member ->
            binding.sdvSingleGroup1.visibility = VISIBLE
            binding.sdvSingleGroup1.setAvatar(
                UserAvatarBean(
                    member.avatar.toMiddleImageUrl(),
                    member.gender == Gender.MALE.ordinal,
                    false,
                    0,
                    false,
                    member.avatar_frame
                )
            )
            // The listener is replaced on every bind, so a tap opens the member now in the slot,
            // converted with toInfoBean.
            binding.sdvSingleGroup1.setOnClickListener {
                onUserClick(member.toInfoBean())
            }
        } ?: run {
            binding.sdvSingleGroup1.visibility = GONE
        }

        member2?.let { member ->
            binding.sdvSingleGroup2.visibility = VISIBLE
            binding.sdvSingleGroup2.setAvatar(
                UserAvatarBean(
                    member.avatar.toMiddleImageUrl(),
                    member.gender == Gender.MALE.ordinal,
                    false,
                    0,
                    false,
                    member.avatar_frame
                )
            )
            binding.sdvSingleGroup2.setOnClickListener {
                onUserClick(member.toInfoBean())
            }
        } ?: run {
            binding.sdvSingleGroup2.visibility = GONE
        }

        member3?.let { member ->
            binding.sdvSingleGroup3.visibility = VISIBLE
            binding.sdvSingleGroup3.setAvatar(
                UserAvatarBean(
                    member.avatar.toMiddleImageUrl(),
                    member.gender == Gender.MALE.ordinal,
                    false,
                    0,
                    false,
                    member.avatar_frame
                )
            )
            binding.sdvSingleGroup3.setOnClickListener {
                onUserClick(member.toInfoBean())
            }
        } ?: run {
            binding.sdvSingleGroup3.visibility = GONE
        }
    }

    private var viewModel: SingleGroupWrapperViewModel? = null

    /**
     * Both observers attach only when the activity is set. With a null view model, neither
     * attaches.
     */
    fun setViewModel(viewModel: SingleGroupWrapperViewModel?) {
        this.viewModel = viewModel
        observeGroupCount()
        observeSingleUserData(viewModel?.singleUserData())
    }

    private fun onSingleGroupClick() {
        userInfo?.let {
            listener?.onSingleGroupClick(it)
        }
    }

    private fun observeSingleUserData(liveData: LiveData<Either<Failure, SingleUserDataBean>>?) {
        val activity = this.activity
        if (activity != null && liveData != null) {
            // Null emissions are skipped. Failures are only logged and leave the current views
            // unchanged.
            liveData.observe(activity) { either ->
                either?.also {
                    it.either(
                        { failure: Failure ->
                            LivingLog.debug(logTag, "subscribeGetSingleUserData myFeeds==>$failure")
                        },
                        {
                            // Writing the total here triggers the observer from observeGroupCount,
                            // which updates the panel and its count text.
                            this.viewModel?.singleGroupTotal()?.value = it.total
                            val dataList = it.data
                            // Null or empty data hides all three avatar slots.
                            if (!dataList.isNullOrEmpty()) {
                                bindMembers(dataList)
                            } else {
                                clearMemberViews()
                            }
                            LivingLog.debug(logTag, "---subscribeGetSingleUserData--- either:$either")
                        })
                }
            }
        }
    }

    private fun observeGroupCount() {
        this.activity?.also { activity ->
            this.viewModel?.singleGroupTotal()?.observe(activity) { groupCount ->
                if (groupCount == "0") {
                    binding.clSingleGroupContainer.visibility = INVISIBLE
                } else {
                    binding.clSingleGroupContainer.visibility = VISIBLE
                    // For example, "1500" shows as 999+ and "42" shows as 42. When the parsed
                    // count is not positive, the raw string is shown as it is.
                    val count = NumberUtils.parseInt(groupCount, 0)
                    val countText = if (count > 0) {
                        if (count > 999) "999+" else count.toString()
                    } else groupCount
                    binding.liveHostSingleGroupNum.text = "单身团${countText}人"
                }
            }
        }
    }

    private fun clearMemberViews() {
        binding.sdvSingleGroup1.visibility = GONE
        binding.sdvSingleGroup2.visibility = GONE
        binding.sdvSingleGroup3.visibility = GONE
    }

    /**
     * 是否加入了单身团
     */
    fun setJoinedState(joined: Boolean) {
        // When not joined, the join button shows the short join text. Tapping it forwards the host
        // to onUserClick and records an event. userInfo is read with !!, so bindUserInfo must have
        // run before that tap.
        if (joined) {
            binding.liveHostSingleGroup.visibility = GONE
        } else {
            binding.liveHostSingleGroup.visibility = VISIBLE
            binding.liveHostSingleGroup.text = StringUtils.getString(R.string.join_single_group_short)
            binding.liveHostSingleGroup.setOnClickListener {
                listener?.onUserClick(userInfo!!)
                EventManager.trackValueEvent("single_group_join", "3人房顶部加团按钮")
            }
        }
    }

    /**
     * Stores the host for later taps. The default liveId is an empty string, and an explicit null
     * is also stored.
     */
    fun bindUserInfo(userItem: UserInfoBean, liveId: String? = "") {
        this.userInfo = userItem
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
        binding.liveHostId.text = userItem.uid
    }

    /**
     * A later count emission other than "0" makes the panel visible again.
     */
    fun hideSingleGroup() {
        binding.liveHostSingleGroup.visibility = GONE
        binding.clSingleGroupContainer.visibility = GONE
    }

    fun setListener(listener: LiveHostListener?) {
        this.listener = listener
    }
}
