/*
 * Shows one friend row and handles its taps: a tap on the root or center container enters the
 * friend's live room when live_id has a live id, or else opens the friend's profile. A long press
 * opens a bottom menu whose id-0 item leads to a confirm dialog that calls viewModel.unfollow.
 * Every handler reads friendInfo, so none of them acts until bind has run. The companion create
 * inflates the row layout and wraps it in a holder.
 */
package com.alvevo.wedding.friends.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.CustomBottomDialogItem
import com.alvevo.wedding.base.CustomBottomDialogListener
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.constants.hasLiveId
import com.alvevo.wedding.databinding.LayoutFriendItemBinding
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.friends.model.FriendListViewModel
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.watch.EnterLiveHelper
import com.ralratra.laiyu.R

class FriendItemViewHolder(
    private val binding: LayoutFriendItemBinding,
    val viewModel: FriendListViewModel,
    private val enterLiveHelper: EnterLiveHelper,
    private val from: String
) : BaseViewHolder(binding.root) {

    /**
     * Replaced on each bind, so a recycled holder's listeners, set once in init, always act on the
     * friend bound most recently.
     */
    private var friendInfo: FriendInfoBean? = null

    /**
     * Root and center container share the same handlers. friendInfo stays null until bind, so a tap
     * before that does nothing.
     */
    init {
        binding.root.setOnClickListener {
            Tracker.onClick(it)
            val context = it.context
            friendInfo?.let { enterLiveOrProfile(context) }
        }
        binding.centerContainer.setOnClickListener {
            Tracker.onClick(it)
            val context = it.context
            friendInfo?.let { enterLiveOrProfile(context) }
        }
        // Returning true consumes the long press, so the click listener does not also fire when
        // the finger lifts.
        binding.root.setOnLongClickListener {
            friendInfo?.uid?.let { showMoreMenu(it) }
            true
        }
        // Hidden once here and never touched by bind, so it stays gone on every row, recycled or
        // not.
        binding.friendItemAction.visibility = View.GONE
        binding.centerContainer.setOnLongClickListener {
            friendInfo?.uid?.let { showMoreMenu(it) }
            true
        }
    }

    private fun enterLiveOrProfile(context: Context) {
        friendInfo?.let { info ->
            // 判断是不是在直播中
            if (info.live_id.hasLiveId()) {
                // 使用点击显示的livetype进入直播
                enterLiveHelper.enterLive(
                    info.live_id!!,
                    info.live_type,
                    "my_friend_list",
                    info.uid
                )
            } else {
                // Used when the friend has no live id; from is passed through to the profile
                // screen.
                UserProfileActivity.startProfile(context, info.uid, from)
            }
        }
    }

    private fun showMoreMenu(uid: String) {
        // Requires the row to be inflated with an Activity context, or this cast throws.
        val activity = binding.root.context as Activity
        val listener = object : CustomBottomDialogListener {
            override fun onItemClick(item: CustomBottomDialogItem) {
                // Only the item with id 0 leads anywhere; tapping id 1 or any other id does
                // nothing here.
                if (item.id == 0) {
                    showDeleteConfirm(uid)
                }
            }
        }
        val dialog = CustomBottomDialog(activity, listener)
        val items = ArrayList<CustomBottomDialogItem>().apply {
            add(CustomBottomDialogItem(0, "删除好友", true, true, false))
            add(CustomBottomDialogItem(1, "取消", false, true, false))
        }
        dialog.setItems(items)
        dialog.show()
    }

    private fun showDeleteConfirm(uid: String) {
        val dialog = ConfirmDialog(
            binding.root.context,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    // Uses the uid captured when the menu opened, so a rebind before confirming
                    // does not change which friend is unfollowed.
                    viewModel.unfollow(uid)
                }

                // Cancelling takes no action.
                override fun onCancel() {
                }
            }
        )
        dialog.setTitleText(StringUtils.getString(R.string.delete_friends_confirm_tip))
        dialog.show()
    }

    fun bind(
        friendInfoBean: FriendInfoBean,
        isVip: Boolean
    ) {
        friendInfo = friendInfoBean
        binding.friendItemNickname.text = friendInfoBean.nickname

        binding.friendItemAvatar.updateAvatar(
            toMiddleImageUrl(friendInfoBean.avatar),
            friendInfoBean.gender == Gender.MALE.ordinal,
            false,
            friendInfoBean.isLinking,
            friendInfoBean.not_disturb
        )

        // The age number is followed directly by the suffix in the literal, with no space, so an
        // age of 25 shows as "25" plus that suffix.
        binding.friendItemDesc.text = "${friendInfoBean.age}岁"
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewModel: FriendListViewModel,
            enterLiveHelper: EnterLiveHelper,
            from: String
        ): FriendItemViewHolder {
            // Passing false for attachToParent leaves attaching the view to RecyclerView, while
            // parent still supplies the layout params.
            val binding = LayoutFriendItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FriendItemViewHolder(binding, viewModel, enterLiveHelper, from)
        }
    }
}
