/*
 * Binds one suited user's feed into a row of the related list: avatar with live state,
 * verification marks, name, profile summary, a friend or followed badge, and a call-to-action
 * while live. The click listener is set once in init and reads the feed stored by the latest bind,
 * so a recycled row reports the user it shows now.
 */
package com.alvevo.wedding.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.constants.isValidLiveId
import com.alvevo.wedding.databinding.LayoutSuitItemBinding
import com.alvevo.wedding.live.model.UserFeedBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.ralratra.laiyu.R

/**
 * One suited user of the related list. Tapping the row hands the bound feed to the listener.
 */
class SuitItemViewHolder(private val binding: LayoutSuitItemBinding, val listener: RelatedClickListener) :
    BaseViewHolder(binding.root) {

    private var feed: UserFeedBean? = null

    init {
        binding.root.setOnClickListener {
            // Before the first bind, feed is null and a tap does nothing.
            feed?.let { listener.onRelatedClick(it) }
        }
    }

    fun bind(feedBean: UserFeedBean) {
        feed = feedBean
        val user = feedBean.user
        // Whether live_id is valid decides both the avatar's live state and whether the
        // call-to-action on the right is shown.
        val living = user.live_id.isValidLiveId()
        binding.avatar.setAvatar(
            UserAvatarBean(user.avatar.toMiddleImageUrl(), user.isMale, living, user.live_type ?: 0, user.isOnline, user.avatar_frame)
        )
        binding.verifyView.updateVerifyIcons(false, user.isNameVerified, user.isZhenrenVerified)
        binding.nicknameText.text = user.nickname
        binding.descText.text = UserManager.instance.formatProfileSummary(user.age, user.location, user.height)
        val friend = user.is_friend == true
        binding.statusText.text = if (friend) "好友" else "我关注的"
        // The badge colours come from InviteRecordFragment: index 0 for friends and 2 for followed
        // users; index 1 is not used here.
        binding.statusText.background = InviteRecordFragment.colorDrawables[if (friend) 0 else 2]
        // Both branches set visibility because a recycled row may still carry the other state from
        // its previous user.
        if (living) {
            binding.livingRightText.text = if (isExclusiveLiveType(user.live_type)) "去上麦" else "去围观"
            binding.livingRightIcon.visibility = View.VISIBLE
            binding.livingRightText.visibility = View.VISIBLE
            FrescoImageLoader.getInstance().loadResource(binding.livingRightIcon, R.drawable.list_item_living)
        } else {
            binding.livingRightIcon.visibility = View.GONE
            binding.livingRightText.visibility = View.GONE
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: RelatedClickListener): SuitItemViewHolder {
            val binding = LayoutSuitItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SuitItemViewHolder(binding, listener)
        }
    }
}
