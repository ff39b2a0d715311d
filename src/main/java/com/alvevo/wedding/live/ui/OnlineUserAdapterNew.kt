/*
 * Binds a paged list of users into rows showing avatar, verification icons, nickname, levels and
 * gender text, and sends row taps to itemUserCallback. In invite mode each row also gets a toggle,
 * and selection is kept in step in two places: the item's isSelect flag and
 * viewModel.selectedUids. countLiveData publishes the size of selectedUids after every change.
 * updateUsers swaps in a whole new list and, in invite mode, empties both the uids and the count.
 */
package com.alvevo.wedding.live.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.baseui.views.adapter.LoadMoreAdapter
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.ItemSingleGroupBinding
import com.alvevo.wedding.live.model.UserViewModel
import com.alvevo.wedding.singlegroup.ui.SingleGroupAdapter
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserInviteBean

/**
 * context must be non-null, or construction throws a NullPointerException at context!!.
 */
class OnlineUserAdapterNew(
    private val itemUserCallback: ItemUserCallback,
    context: Context?,
    val viewModel: UserViewModel,
    private val isInviteMode: Boolean
) : LoadMoreAdapter<UserInviteBean>(context!!) {

    companion object {
        private val TAG = SingleGroupAdapter::class.java.simpleName
    }

    init {
        setHasStableIds(true)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        LivingLog.i(TAG, "------------position:$position")
        // items!! throws if no list has been set; an element may still be null, which the ?. calls
        // below tolerate.
        val c = items!![position]
        val feedViewHolder = holder as FeedViewHolder
        feedViewHolder.binding.root.setOnClickListener {
            itemUserCallback.onUserClick(c)
        }

        // The gender and online_status fields hold enum ordinals, so they are compared to
        // Gender.MALE.ordinal and ONLINE_STATUS_ONLINE.ordinal.
        feedViewHolder.binding.avatar.setAvatar(
            UserAvatarBean(
                c?.avatar.toMiddleImageUrl(),
                c?.gender == Gender.MALE.ordinal,
                false,
                0,
                c?.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal,
                c?.avatar_frame
            )
        )

        // 实名、真人认证
        feedViewHolder.binding.verifyView
            .updateVerifyIcons(true, c?.name_verified == true, c?.people_verified == true)

        feedViewHolder.binding.tvNickname.text = c?.nickname
        feedViewHolder.binding.prentice.setPrentice(c?.prentice ?: 0)
        UserManager.instance.setMedalBackground(feedViewHolder.binding.vMatchMakerLevel, c?.matchmaker_level)
        feedViewHolder.binding.tvDesc.text = UserManager.instance.formatGenderText(c?.gender, c?.simple)
        feedViewHolder.binding.levelView.setLevelPlate(c?.level_plate)

        // 邀请样式
        if (isInviteMode) {
            feedViewHolder.binding.cbInviteLink.visibility = View.VISIBLE
            // Holders are recycled, so the toggle state must be restored from the item or a reused
            // row would show the previous user's state.
            feedViewHolder.binding.cbInviteLink.isSelected = c?.isSelect ?: false
            feedViewHolder.binding.cbInviteLink.setOnClickListener { buttonView ->
                val isSelect = !buttonView.isSelected
                // A null item makes the toggle do nothing.
                if (c != null) {
                    if (isSelect) {
                        viewModel.selectedUids.add(c.uid)
                    } else {
                        viewModel.selectedUids.remove(c.uid)
                    }
                    c.isSelect = isSelect
                    buttonView.isSelected = isSelect
                    viewModel.countLiveData.value = viewModel.selectedUids.size
                }

            }
        } else {
            feedViewHolder.binding.cbInviteLink.visibility = View.GONE
        }
    }

    class FeedViewHolder(val binding: ItemSingleGroupBinding) : BaseViewHolder(binding.root)
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemSingleGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedViewHolder(binding)
    }

    fun updateUsers(singleUsers: List<UserInviteBean>) {
        setItems(singleUsers)
        notifyDataSetChanged()

        if (isInviteMode) {
            // Old uids may not be in the new list, so the selection restarts from zero.
            viewModel.countLiveData.value = 0
            viewModel.selectedUids.clear()
        }
    }

}
