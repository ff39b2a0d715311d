/*
 * Binds one recommended user to a card. The card shows nickname, verification icons, gender and
 * age, avatar with online state, a description line, and up to three photo thumbnails. The
 * thumbnail size is computed once per holder in init. update then refreshes every field, so a
 * recycled holder shows no data from its previous user. A card tap goes through the feedBean
 * stored by the latest update, while the message icon is rebound on each update with that bean and
 * fromPage.
 */
package com.alvevo.wedding.home.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.RecommendUserItemBinding
import com.alvevo.wedding.live.model.UserFeedBean
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.Gender

class RecommendViewHolder(
    private val binding: RecommendUserItemBinding,
    val recommendListener: RecommendClickListener,
) : BaseViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            recommendListener: RecommendClickListener,
        ): RecommendViewHolder {
            val binding = RecommendUserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RecommendViewHolder(
                binding,
                recommendListener,
            )
        }
    }

    private var feedBean: UserFeedBean? = null
    private var itemSize: Int = 0
    private val picViews = listOf(
        binding.userPic1, binding.userPic2, binding.userPic3
    )

    init {
        // Three equal squares fill the width left after 136dp is taken out. For example, at 1080px
        // wide and 3x density, (1080 - 408) / 3 = 224px per side.
        itemSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(136f)) / 3
        picViews.forEach {
            val params = it.layoutParams
            params.height = itemSize
            params.width = itemSize
        }
        // The click reads the field at tap time, so it always uses the bean from the latest
        // update. Before the first update it passes null, and the adapter ignores that.
        binding.root.setOnClickListener {
            recommendListener.onRecommendClick(feedBean)
        }
    }

    fun update(
        feedBean: UserFeedBean,
        fromPage: String?
    ) {
        this.feedBean = feedBean
        val user = feedBean.user
        (binding.recommendNickname).text = user.nickname
        binding.userVerifyView.updateVerifyIcons(
            true, user.isNameVerified, user.isZhenrenVerified
        )
        // A missing age is shown as 0, and a missing recommendDesc clears the tags text instead of
        // leaving a recycled holder's old value.
        binding.sexAge.bindGenderAge(user.isMale, user.age ?: 0)
        binding.tags.text = user.recommendDesc ?: ""
        binding.avatar.updateAvatar(
            feedBean.user.avatar.toMiddleImageUrl(),
            feedBean.user.gender == Gender.MALE.ordinal,
            feedBean.user.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal
        )
        if (TextUtils.equals(feedBean.user.uid, UserUtils.getUid())) {
            // 是自己
            binding.sixinIcon.visibility = View.GONE
        } else {
            binding.sixinIcon.visibility = View.VISIBLE
            // The listener is replaced on every bind so it captures the current user and fromPage.
            // When the card is the current user's own, the icon is hidden instead.
            binding.sixinIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    openChatActivity(
                        feedBean.user.uid, feedBean.user.nickname.orEmpty(),
                        feedBean.user.toOperatorBean(), fromPage, true
                    )
                }
            })
        }

        if (!TextUtils.isEmpty(user.signature)) {
            binding.descText.text = user.signature
        } else {
            binding.descText.text = "我在等你，快来和我聊聊天吧～"
        }

        // With no photos the whole container is hidden, so leftover visibility on its three image
        // views does not matter.
        binding.userPicContainer.visibility = if ((user.photos?.size ?: 0) > 0) {
            View.VISIBLE
        } else View.GONE

        var max = -1
        user.photos?.forEachIndexed { index, it ->
            if (index < 3) {
                picViews[index].visibility = View.VISIBLE
                FrescoImageLoader.getInstance().load(picViews[index], it, "aaa")
                max = index
            }
        }
        // Only the first three photos load. Slots past the last loaded index become INVISIBLE
        // rather than GONE, so the visible thumbnails keep their positions. For example, with two
        // photos max is 1 and slot 2 is hidden. With three or more, max is 2 and no slot is
        // hidden.
        if (max > -1 && max < 2) {
            for (i in (max + 1)..2) {
                picViews[i].visibility = View.INVISIBLE
            }
        }
    }
}
