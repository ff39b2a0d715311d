/*
 * Shows the host's single group with the host avatar, a member count and an optional join button.
 * bindHost sets the host and whether the join button shows, and setCount updates the count text.
 */
package com.alvevo.wedding.proom.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutProomSingleGroupBinding
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.model.UserInfoBean

/**
 * The host's single group in a private room: the host, the group's size, and the join button for
 * viewers.
 */
class ProomSingleGroupView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = LayoutProomSingleGroupBinding.inflate(LayoutInflater.from(context), this)

    fun bindHost(host: UserInfoBean, canJoin: Boolean, onJoin: () -> Unit) {
        binding.avatar.setAvatar(UserAvatarBean(host.avatar.toMiddleImageUrl(), host.isMale, false, 0, false, host.avatar_frame))
        binding.add.visibility = if (canJoin) View.VISIBLE else View.GONE
        // The click listener is set even when the button is hidden.
        binding.add.setOnClickListener { onJoin() }
    }

    fun setCount(count: String?) {
        // A null count is shown as 0.
        binding.num.text = "单身团${count ?: "0"}人"
    }
}
