/*
 * Renders one fan row and lets the user follow that fan back or cancel the follow. bind stores the
 * FriendInfoBean in friendInfo and paints the nickname, avatar, age and action button. The click
 * listeners are set once in init and read that field, so a recycled holder acts on whatever item
 * was bound last. The action button branches on relation_status: the Reverse ordinal opens a
 * confirm dialog and then calls viewModel.cancelFollow, while any other value calls
 * viewModel.backStar. On a true callback the holder updates the stored status and the button
 * itself, without a rebind. Tapping the row opens the fan's live room when live_id has text,
 * otherwise their profile.
 */
package com.alvevo.wedding.contact.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.constants.isNotEmptyText
import com.alvevo.wedding.contact.model.FansListViewModel
import com.alvevo.wedding.databinding.LayoutFriendItemBinding
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.RelationStatus
import com.alvevo.wedding.watch.EnterLiveHelper
import com.ralratra.laiyu.R

class FansItemViewHolder(
    val binding: LayoutFriendItemBinding,
    val viewModel: FansListViewModel,
    private val enterLiveHelper: EnterLiveHelper,
    private val from: String
) : BaseViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            viewModel: FansListViewModel,
            enterLiveHelper: EnterLiveHelper,
            from: String
        ): FansItemViewHolder {
            // Inflates without attaching to parent, since the RecyclerView attaches item views
            // itself.
            val binding = LayoutFriendItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FansItemViewHolder(binding, viewModel, enterLiveHelper, from)
        }
    }

    /**
     * Item last passed to bind; it stays null until the first bind, and until then every click
     * handler does nothing.
     */
    private var friendInfo: FriendInfoBean? = null

    init {
        binding.root.setOnClickListener {
            enterLiveOrProfile(it.context)
        }
        binding.centerContainer.setOnClickListener {
            enterLiveOrProfile(it.context)
        }
        binding.friendItemAction.setOnClickListener {
            // Reverse is the state bind paints as "互关", so a tap asks to unfollow. Any other
            // status, including an unknown ordinal, follows back at once.
            if (friendInfo?.relation_status == RelationStatus.Reverse.ordinal) {
                friendInfo?.uid?.let {
                    showCancelFollowDialog(it)
                }
            } else {
                doFollow()
            }
        }
    }

    private fun showCancelFollowDialog(uid: String) {
        val dialog = ConfirmDialog(binding.root.context, object : ConfirmDialogListener {
            override fun onClickOk() {
                viewModel.cancelFollow(uid) {
                    if (it) {
                        // Only a successful result sets status to None and repaints the button as
                        // bind's non-Reverse branch does. On failure the row stays as it was.
                        friendInfo?.relation_status = RelationStatus.None.ordinal
                        binding.friendItemAction.setBackgroundResource(R.drawable.shape_rect_primary_8)
                        binding.friendItemActionValue.text = "回关"
                        binding.friendItemActionValue.setTextColor(Color.WHITE)
                    }
                }
            }

            override fun onClickCancel() {
            }
        })
        dialog.setTitleText("是否取消关注")
        dialog.show()
    }

    private fun doFollow() {
        friendInfo?.uid?.let {
            viewModel.backStar(it) {
                if (it) {
                    // Mirrors bind's Reverse branch, so the next tap on this row goes to the
                    // cancel dialog instead of following again.
                    friendInfo?.relation_status = RelationStatus.Reverse.ordinal
                    binding.friendItemAction.setBackgroundResource(R.drawable.shape_rect_primary_stroke_8)
                    binding.friendItemActionValue.text = "互关"
                    binding.friendItemActionValue.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_black_272928))
                }
            }
        }
    }

    private fun enterLiveOrProfile(context: Context) {
        if (friendInfo == null) {
            return
        }
        // A live_id with text wins over the profile. Both paths pass the same "被关注" source label.
        if (friendInfo!!.live_id.isNotEmptyText()) {
            enterLiveHelper.enterLive(
                friendInfo!!.live_id!!,
                friendInfo!!.live_type,
                "被关注",
                friendInfo!!.uid
            )
        } else {
            UserProfileActivity.start(context, friendInfo!!.uid, from)
            EventManager.trackValueEvent(
                "enter_personal",
                "被关注"
            )
        }
    }

    fun bind(feedInfoBean: FriendInfoBean, isMale: Boolean) {
        friendInfo = feedInfoBean
        binding.friendItemNickname.text = feedInfoBean.nickname
        binding.friendItemAvatar.updateAvatar(
            feedInfoBean.avatar.toMiddleImageUrl(),
            feedInfoBean.gender == Gender.MALE.ordinal,
            false,
            feedInfoBean.isLinking,
            feedInfoBean.not_disturb
        )
        binding.friendItemDesc.text = "${feedInfoBean.age}岁"

        // This styling must stay in step with showCancelFollowDialog and doFollow, which repaint
        // the same views after a request succeeds.
        if (feedInfoBean.relation_status == RelationStatus.Reverse.ordinal) {
            binding.friendItemAction.setBackgroundResource(R.drawable.shape_rect_primary_stroke_8)
            binding.friendItemActionValue.text = "互关"
            binding.friendItemActionValue.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_black_272928))
        } else {
            binding.friendItemAction.setBackgroundResource(R.drawable.shape_rect_primary_8)
            binding.friendItemActionValue.text = "回关"
            binding.friendItemActionValue.setTextColor(Color.WHITE)
        }
    }
}
