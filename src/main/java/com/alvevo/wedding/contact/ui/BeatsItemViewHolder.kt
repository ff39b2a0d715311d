/*
 * Renders one FriendInfoBean row from LayoutFriendItemBinding and opens that person's profile on
 * tap. create inflates the binding without attaching it to the parent, and the holder is then
 * attached by the list. init wires the click listeners once per holder, while bind replaces
 * currentItem and the view contents each time the holder is reused.
 */
package com.alvevo.wedding.contact.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.contact.model.BeatsViewModel
import com.alvevo.wedding.databinding.LayoutFriendItemBinding
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.Gender

class BeatsItemViewHolder(
    private val binding: LayoutFriendItemBinding,
    private val viewModel: BeatsViewModel,
    private val from: String
) : BaseViewHolder(binding.root) {

    /**
     * Null until the first bind; the listeners read it at click time, so a recycled holder opens
     * the item it shows now, and a click before any bind does nothing.
     */
    private var currentItem: FriendInfoBean? = null

    companion object {
        fun create(
            parent: ViewGroup,
            viewModel: BeatsViewModel,
            from: String
        ): BeatsItemViewHolder {
            val binding = LayoutFriendItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BeatsItemViewHolder(binding, viewModel, from)
        }
    }

    init {
        binding.root.setOnClickListener {
            Tracker.onClick(it)
            openUserProfile(it.context)
        }
        binding.centerContainer.setOnClickListener {
            Tracker.onClick(it)
            openUserProfile(it.context)
        }

        // Hide action buttons
        binding.friendItemAction.visibility = View.GONE
        // Shown on every row, since bind always fills its text.
        binding.conversationSweet.visibility = View.VISIBLE
    }

    private fun openUserProfile(context: Context) {
        currentItem?.let { item ->
             UserProfileActivity.start(context, item.uid, from)
        }
    }

    fun bind(item: FriendInfoBean, isMaleViewer: Boolean) {
        this.currentItem = item

        binding.friendItemNickname.text = item.nickname

        // Use enum comparison
        val isMale = item.gender == Gender.MALE.ordinal

        binding.friendItemAvatar.updateAvatar(
            item.avatar.toMiddleImageUrl(),
            isMale,
            false,
            item.isLinking,
            item.not_disturb
        )

        // Age gets the 岁 suffix, so 25 is shown as 25岁.
        binding.friendItemDesc.text = "${item.age}岁"

        // A null sweet_oc falls back to 0f, which prints as "0.0"; a value of 3.5 prints as "3.5".
        binding.conversationSweet.text = "${item.sweet_oc ?: 0f}"
    }
}
