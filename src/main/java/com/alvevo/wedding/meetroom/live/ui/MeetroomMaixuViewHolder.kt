/*
 * A view holder for one user row. It looks up the avatar view once and, on each bind, sets it from
 * the user's avatar URL, gender and avatar frame.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.avatar.UserAvatarView
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

class MeetroomMaixuViewHolder(view: View): RecyclerView.ViewHolder(view)  {

    /**
     * The lookup runs once per holder and is reused for every later bind.
     */
    private val avatarView = itemView.findViewById<UserAvatarView>(R.id.user_avatar)

    fun bind(position: Int, userItem: UserItemBean) {
        avatarView.setAvatar(
            UserAvatarBean(
                userItem.avatar.toMiddleImageUrl(),
                userItem.gender == Gender.MALE.ordinal,
                false,
                0,
                false,
                userItem.avatar_frame
            )
        )
    }
}
