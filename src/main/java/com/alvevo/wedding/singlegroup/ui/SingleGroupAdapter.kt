/*
 * Binds invite-candidate users into a load-more list, showing avatar, nickname, verification,
 * level and description for each row and passing row taps to the supplied callback. In invite mode
 * each row also shows a toggle whose state is kept in two places. One is the bean's isSelect flag,
 * so a rebound row shows the same state. The other is the view model's selectedUids, whose size is
 * published through selectedCount. appendUsers grows the list page by page, while replaceUsers
 * swaps it wholesale and, in invite mode, clears the selection.
 */
package com.alvevo.wedding.singlegroup.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.baseui.views.adapter.LoadMoreAdapter
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.ItemSingleGroupBinding
import com.alvevo.wedding.live.ui.ItemUserCallback
import com.alvevo.wedding.singlegroup.model.SingleGroupViewModel
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserInviteBean

class SingleGroupAdapter(
    private val itemUserClickCallback: ItemUserCallback,
    context: Context?,
    val viewModel: SingleGroupViewModel, private val inviteMode: Boolean) :
        LoadMoreAdapter<UserInviteBean>(context!!) {
    companion object {
        private val TAG = SingleGroupAdapter::class.java.simpleName
    }

    init {
        setHasStableIds(true)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        LivingLog.i(TAG, "------------position:${position}")
        // items may be null, so bean is nullable and every read below goes through a null-safe
        // access.
        val bean = items?.get(position)
        (holder as FeedViewHolder).binding.apply {
            root.setOnClickListener {
                Tracker.onClick(it)
                itemUserClickCallback.onItemClick(bean)
            }
            userVerifyView.updateVerifyIcons(true, bean?.name_verified == true, bean?.people_verified == true)
            tvNickname.text = bean?.nickname
            val pre = bean?.prentice ?: 0
            tvPrentice.showPrentice(pre)
            UserManager.setMedalBackground(vMatchMakerLevel, bean?.matchmaker_level)

            tvDesc.text = UserManager.formatGenderText(
                bean?.gender,
                bean?.simple,
            )
            userLevelView.setLevelPlate(bean?.level_plate)
            // Gender and online status are compared against enum ordinals, so the bean carries
            // them as ints in the enum's declaration order.
            sdvAvatar.setAvatar(
                UserAvatarBean(
                    toMiddleImageUrl(bean?.avatar),
                    bean?.gender == Gender.MALE.ordinal, false, 0,
                    bean?.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal,
                    bean?.avatar_frame,
                )
            )
            if (inviteMode) {
                cbInviteLink.visibility = View.VISIBLE
                cbInviteLink.isSelected = bean?.isSelect == true
                // The listener reads the view's current isSelected rather than the bean, and does
                // nothing when bean is null, which leaves the toggle unchanged.
                cbInviteLink.setOnClickListener {
                    Tracker.onClick(it)
                    val selected = !it.isSelected
                    bean?.let {u ->
                        if (selected) {
                            viewModel.selectedUids.add(u.uid)
                        } else {
                            viewModel.selectedUids.remove(u.uid)
                        }

                        u.isSelect = selected
                        it.isSelected = selected

                        // Publishing the size after each toggle keeps selectedCount in step with
                        // selectedUids.
                        viewModel.selectedCount.value = viewModel.selectedUids.size
                    }
                }
            } else {
                cbInviteLink.visibility = View.GONE
            }

        }

    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return FeedViewHolder(
            ItemSingleGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * The first page is inserted from 0, and later pages start at the old size. For example, 20
     * existing items plus 10 new ones notifies an insert at 20 with count 10.
     */
    fun appendUsers(singleUsers: List<UserInviteBean>) {
        if (items == null) {
            items = singleUsers
            notifyItemRangeInserted(0, singleUsers.size)
        } else {
            items!!.let {
                val size = it.size
                // it + singleUsers builds a new list rather than mutating the old one.
                items = it + singleUsers
                notifyItemRangeInserted(size, singleUsers.size)
            }
        }
    }

    /**
     * In invite mode the selection is reset, so selections made on the previous list do not carry
     * over.
     */
    fun replaceUsers(singleUsers: List<UserInviteBean>) {
        items = singleUsers
        notifyDataSetChanged()
        if (inviteMode) {
            viewModel.selectedCount.value = 0
            viewModel.selectedUids.clear()
        }
    }

    class FeedViewHolder(val binding: ItemSingleGroupBinding) : BaseViewHolder(binding.root)
}
