/*
 * Holds one blocked-user row. A single click handler, set once in init, reads the userInfo field
 * that bind last stored, so a click before any bind does nothing. bind loads the avatar with a
 * placeholder chosen by gender, sets the nickname and shows a relative block time.
 */
package com.alvevo.wedding.setting.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.TimeUtils
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.databinding.LayoutBlockItemBinding
import com.alvevo.wedding.setting.model.BlockedUserInfoBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender

class BlockItemViewHolder(
    binding: LayoutBlockItemBinding,
    itemListener: BlockListItemListener
) : BaseViewHolder(
    binding.root
) {

    private val binding: LayoutBlockItemBinding
    val itemListener: BlockListItemListener
    private var userInfo: BlockedUserInfoBean? = null

    init {
        this.binding = binding
        this.itemListener = itemListener

        // Reads the field at click time, so a recycled row reports the user it currently shows.
        this.binding.root.setOnClickListener {
            val userInfo = this.userInfo
            if (userInfo != null) {
                itemListener.onBlockedUserClick(userInfo)
            }
        }
    }

    fun bind(userInfoBean: BlockedUserInfoBean) {
        userInfo = userInfoBean
        FrescoImageLoader.getInstance().loadImage(
            binding.avatar,
            toMiddleImageUrl(userInfoBean.avatar),
            UserManager
                .getLoginGenderIconByFlag(userInfoBean.gender != null && userInfoBean.gender == Gender.MALE.ordinal),
            "block_list"
        )
        binding.nickname.text = userInfoBean.nickname
        val now = System.currentTimeMillis()
        val timestamp = userInfoBean.timestamp ?: 0L
        if (timestamp > 0L) {
            // The timestamp is scaled by 1000 before formatting, so a value of 120 becomes 120000.
            binding.time.text = "拉黑时间： " + TimeUtils.formatRelativeTime(timestamp * 1000L, now)
        } else {
            // Null or non-positive timestamps clear the text, so a recycled row does not keep the
            // previous user's time.
            binding.time.text = ""
        }
    }

    companion object {

        /**
         * Inflates without attaching, because the RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup, listener: BlockListItemListener): BlockItemViewHolder {
            val binding =
                LayoutBlockItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BlockItemViewHolder(binding, listener)
        }
    }
}
