/*
 * Fills online-user rows with invitable users, showing each user's avatar, verification icons,
 * nickname, level badges and an invite button. The list is replaced through setUsers or appended
 * through addUsers, and markInvited sets a matching user's status to 1 so that the next bind shows
 * the disabled invite state. Taps on the invite button go to itemClickCallback, and taps on a row
 * go to clickUserListener.
 */
package com.alvevo.wedding.live.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.baseui.views.adapter.LoadMoreAdapter
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.ItemOnlineUserBinding
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserInviteBean

class RoomUserAdapter(
    private val itemClickCallback: ItemUserCallback,
    context: Context?,
    val clickUserListener: ClickUserListener
) : LoadMoreAdapter<UserInviteBean>(context!!) {

    init {
        setHasStableIds(true)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        LivingLog.i(TAG, "------------position:$position")
        // List elements may be null, so every field read uses a safe call; for example, a null
        // user shows prentice 0.
        val user = items!![position]
        val feedHolder = holder as FeedViewHolder
        feedHolder.binding.sdvAvatar.setAvatar(
            UserAvatarBean(
                avatar = user?.avatar.toMiddleImageUrl(),
                isMale = user?.gender == Gender.MALE.ordinal,
                false,
                0,
                false,
                avatar_frame = user?.avatar_frame
            )
        )
        feedHolder.binding.userVerifyView.updateVerifyIcons(
            phone = true,
            shiming = user?.name_verified == true,
            zhenren = user?.people_verified == true
        )
        feedHolder.binding.tvNickname.text = user?.nickname
        feedHolder.binding.tvPrentice.setPrentice(user?.prentice ?: 0)
        UserManager.setMedalBackground(feedHolder.binding.vMatchMakerLevel, user?.matchmaker_level)
        feedHolder.binding.tvDesc.text = UserManager.formatGenderText(user?.gender, user?.simple)
        feedHolder.binding.userLevelView.setLevelPlate(user?.level_plate)
        val inviteBtn = feedHolder.binding.tvInvite
        // Status 1 is the invited state that markInvited writes, and it disables the button so the
        // same user cannot be invited twice.
        if (user?.status == 1) {
            inviteBtn.text = "已邀请"
            inviteBtn.isEnabled = false
        } else {
            inviteBtn.text = "邀请"
            inviteBtn.isEnabled = true
        }
        // Listeners are set again on every bind because holders are recycled, so each click acts
        // on the user currently bound rather than on an earlier one.
        feedHolder.binding.tvInvite.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickCallback.onInviteClick(user)
            }
        })
        feedHolder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A row whose user or uid is null ignores the click.
                user?.uid?.let {
                    clickUserListener.onUserClicked(it)
                }
            }
        })
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemOnlineUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedViewHolder(binding)
    }

    class FeedViewHolder(val binding: ItemOnlineUserBinding) : BaseViewHolder(binding.root)


    /**
     * Appends users and announces only the new range. With 10 existing items and 5 new ones,
     * positions 10 to 14 are inserted.
     */
    fun addUsers(users: List<UserInviteBean>) {
        if (items == null) {
            items = users
            notifyItemRangeInserted(0, users.size)
        } else {
            val startIndex = items!!.size
            // Builds a new list rather than changing the current one in place.
            items = items!! + users
            notifyItemRangeInserted(startIndex, users.size)
        }
    }


    /**
     * Replaces the whole list and redraws every row.
     */
    fun setUsers(users: List<UserInviteBean>) {
        items = users
        notifyDataSetChanged()
    }

    // Marks the first user with the given uid as invited
    fun markInvited(uid: String?, roundId: Int) {
        var changed = false
        items?.let {
            for (item in it) {
                if (item != null && TextUtils.equals(uid, item.uid)) {
                    item.status = 1
                    changed = true
                    break
                }
            }
        }
        // Refreshes only when a matching uid was found, so an unknown uid causes no redraw.
        if (changed) {
            notifyDataSetChanged()
        }
    }

    companion object {
        private val TAG = RoomUserAdapter::class.java.simpleName
    }
}
