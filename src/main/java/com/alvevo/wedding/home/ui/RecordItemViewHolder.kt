/*
 * Binds one link-invite record row: the inviting user's avatar, verification icons, name and
 * profile line, an action label chosen by live type, the invite time and a relation badge. Each
 * bind stores its item, so one click listener set at construction always reports the item bound
 * last. create inflates the row layout and builds the holder around it.
 */
package com.alvevo.wedding.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DateTimeUtil
import com.alvevo.wedding.constants.isValidLiveId
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutRecordItemBinding
import com.alvevo.wedding.live.model.LinkInviteRelation
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.ralratra.laiyu.R
import java.util.Date

class RecordItemViewHolder(
    private val binding: LayoutRecordItemBinding,
    val listener: RecordItemClickListener
) :
    BaseViewHolder(binding.root) {

    /**
     * Null until the first bind, so a click before then does nothing.
     */
    private var feed: MsgLinkInviteBean? = null

    init {
        // Set once here rather than in bind, so it reads feed at click time and a recycled holder
        // reports whatever item it last bound.
        binding.root.setOnClickListener {
            this.feed?.let {
                listener.onRecordItemClick(it)
            }
        }
    }

    fun bind(feedBean: MsgLinkInviteBean) {
        this.feed = feedBean

        // When operate_by is null, the avatar, verify icons, nickname and desc are not touched and
        // keep whatever an earlier bind put there.
        feedBean.operate_by?.let {
                // Gender and online status are turned into flags by comparing them with enum
                // ordinals, and the live flag comes from the item's live_id, not from the user.
                binding.avatar.setAvatar(
                    UserAvatarBean(it.avatar.toMiddleImageUrl(), it.gender == Gender.MALE.ordinal, feedBean.live_id.isValidLiveId(), feedBean.live_type,
                        it.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal, it.avatar_frame
                    )
                )

                binding.verifyView.updateVerifyIcons(false, it.name_verified ?: false, it.people_verified ?: false)

                binding.nickname.text = it.nickname
                binding.desc.text = UserManager.instance.formatProfileSummary(it.age, it.location, it.height)
        }


        // One of two fixed labels is picked by whether live_type counts as exclusive.
        if (isExclusiveLiveType(feedBean.live_type)) {
            binding.rightText.text = "去上麦"
        } else {
            binding.rightText.text = "去围观"
        }

        // The icon and label are shown on every bind, whatever the live type.
        binding.rightIcon.setVisibility(View.VISIBLE)
        binding.rightText.setVisibility(View.VISIBLE)
        FrescoImageLoader.getInstance().loadResource(binding.rightIcon, R.drawable.list_item_living)

        val serverTime = System.currentTimeMillis()
        val feedTimeSecond = feedBean.timestamp
        // timestamp is in seconds, and zero or below hides the time view; for example 1,700
        // seconds becomes Date(1,700,000) milliseconds before formatting.
        if (feedTimeSecond > 0) {
            binding.time.visibility = View.VISIBLE
            val feedTime = DateTimeUtil.formatDate(Date(feedTimeSecond * 1000 + 0))
            binding.time.text = "$feedTime 邀请你"
        } else {
            binding.time.visibility = View.GONE
        }

        // relation picks one of three badges, each with its own text and the drawable at index 0,
        // 1 or 2 of InviteRecordFragment.colorDrawables; any other value hides the badge.
        when (feedBean.relation) {
            LinkInviteRelation.LINK_INVITE_RELATE_FRIEND.value ->  {
                binding.status.visibility = View.VISIBLE
                binding.status.text = "好友"
                binding.status.background = InviteRecordFragment.colorDrawables[0]
            }
            LinkInviteRelation.LINK_INVITE_RELATE_SINGLE_HOOD.value -> {
                binding.status.visibility = View.VISIBLE
                binding.status.text = "已加团"
                binding.status.background = InviteRecordFragment.colorDrawables[1]

            }
            LinkInviteRelation.LINK_INVITE_RELATE_SINGLE_FOLLOW.value -> {
                binding.status.visibility = View.VISIBLE
                binding.status.text = "我关注的"
                binding.status.background = InviteRecordFragment.colorDrawables[2]

            }
            else -> {
                binding.status.visibility = View.GONE
            }
        }
    }

    companion object {

        fun create(
            parent: ViewGroup,
            listener: RecordItemClickListener
        ): RecordItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // The root is not attached to parent here; parent only supplies the layout params.
            val binding: LayoutRecordItemBinding = LayoutRecordItemBinding.inflate(layoutInflater, parent, false)
            return RecordItemViewHolder(binding,listener)
        }
    }
}
