/*
 * Shows one followed user in a list row and lets the user open that profile or change the follow.
 * bind stores the FriendInfoBean in item and draws the name, avatar, age and follow button. The
 * click listeners set up in init read item only when tapped, so taps before the first bind do
 * nothing. The follow button branches on relation_status: Reverse calls viewModel.follow at once,
 * and any other value opens a confirm dialog whose onSure calls viewModel.cancelFollow. create
 * inflates the row layout for the adapter.
 */
package com.alvevo.wedding.contact.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.alvevo.wedding.avatar.RoundAvatarView
import com.alvevo.wedding.baseui.ConfirmDialog
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.contact.model.FollowListViewModel
import com.alvevo.wedding.databinding.LayoutFriendItemBinding
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.RelationStatus
import com.alvevo.wedding.watch.EnterLiveHelper
import com.ralratra.laiyu.R

class FollowItemViewHolder(private val binding: LayoutFriendItemBinding,
						   val viewModel: FollowListViewModel,
						   private val enterLiveHelper: EnterLiveHelper,
						   private val from: String
) : BaseViewHolder(binding.root) {
	init {
		// The whole row and the center area both open the same profile, with the from tag passed
		// through to UserProfileActivity.
		binding.root.setOnClickListener {
			it.context.openUserProfile()
		}

		binding.centerContainer.setOnClickListener {
			it.context.openUserProfile()
		}

		binding.friendItemAction.setOnClickListener {
			item?.let {item->
				item.uid?.let {uid->
					// Anything other than Reverse counts as already followed, so ask before unfollowing
					if (item.relation_status != RelationStatus.Reverse.ordinal) {
						showUnfollowDialog(uid)
					} else {
						viewModel.follow(uid)
					}
				}
			}
		}
	}

	/**
	 * Null until bind runs, and replaced on each later bind when the holder is reused for another
	 * row.
	 */
	private var item: FriendInfoBean? = null

	private fun Context.openUserProfile() {
		item?.let {
			UserProfileActivity.start(this, it.uid, from)
		}
	}

	/**
	 * Only the sure button acts, so dismissing the dialog leaves the follow unchanged.
	 */
	private fun showUnfollowDialog(uid: String) {
		ConfirmDialog(
				binding.root.context,
				object : ConfirmDialogListener {
					override fun onSure() {
						viewModel.cancelFollow(uid)
					}

					override fun onCancel() {

					}
				}
		).apply {
			setTitleText("是否取消关注")
		}.show()
	}

	fun bind(feedInfoBean: FriendInfoBean,isMale:Boolean) {
		this@FollowItemViewHolder.item = feedInfoBean
		binding.friendItemNickname.text = feedInfoBean.nickname
		binding.friendItemAvatar.updateAvatar(
				feedInfoBean.avatar.toMiddleImageUrl(),
				feedInfoBean.gender == Gender.MALE.ordinal,
				false, feedInfoBean.isLinking, feedInfoBean.not_disturb)

		binding.friendItemDesc.text = "${feedInfoBean.age}岁"
		// Same test as the click handler. A status other than Reverse gets the stroke background
		// and dark text, while Reverse gets the filled background and white text, so the look
		// matches what a tap will do.
		if (feedInfoBean.relation_status != RelationStatus.Reverse.ordinal) {

			binding.friendItemAction.setBackgroundResource(R.drawable.shape_rect_primary_stroke_8)
			binding.friendItemActionValue.text = "已关注"
			binding.friendItemActionValue.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_black_272928))
		} else {
			binding.friendItemAction.setBackgroundResource(R.drawable.shape_rect_primary_8)
			binding.friendItemActionValue.text = "关注"
			binding.friendItemActionValue.setTextColor(Color.WHITE)
		}
	}

	companion object {
		fun create(parent: ViewGroup,
				   viewModel: FollowListViewModel,
				   enterLiveHelper: EnterLiveHelper,from:String
		): FollowItemViewHolder {
			val binding = LayoutFriendItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false)
			return FollowItemViewHolder(
					binding,
					viewModel,
					enterLiveHelper,from
			)
		}
	}
}
