/*
 * Draws one guest seat of a private room with an empty state and an occupied state. bindSeat fixes
 * the seat number and listener, and updateSeat switches between the two states. Each tap reports
 * the stored seat number to the listener: the empty part reports an invite, the user part a kick,
 * and the mic button a mute change.
 */
package com.alvevo.wedding.proom.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutProomLinkBinding
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.toMiddleImageUrl

/**
 * One of the private room's seven guest seats: empty (a tap invites or applies), or its user with
 * their mic.
 */
class ProomLinkView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = LayoutProomLinkBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays 0 until bindSeat; before that the listener is null, so taps do nothing.
     */
    private var seatId = 0
    private var listener: ProomLinkViewListener? = null

    init {
        binding.linkEmpty.setOnClickListener { listener?.onSeatInvite(seatId) }
        binding.linkContent.setOnClickListener { listener?.onSeatKick(seatId) }
        binding.linkMuteBtn.setOnClickListener { listener?.onSeatMuteChanged(seatId) }
    }

    fun bindSeat(seatId: Int, listener: ProomLinkViewListener) {
        this.seatId = seatId
        this.listener = listener
        binding.linkTopNumber.text = seatId.toString()
        binding.linkEmptyTopNumber.text = seatId.toString()
        // Starts the view in the empty state.
        updateSeat(null)
    }

    fun updateSeat(seat: LinkSeat?) {
        val user = seat?.user_info
        // A seat entry without a user counts as empty.
        binding.linkEmpty.visibility = if (user == null) View.VISIBLE else View.GONE
        binding.linkContent.visibility = if (user == null) View.GONE else View.VISIBLE
        // Set even for an empty seat, from the seat's own muted flag.
        binding.linkMuteBtn.isSelected = seat?.muted == true
        // Returns early for an empty seat, so the hidden user part keeps the previous avatar and
        // nickname.
        user ?: return
        binding.liveVoiceAvatar.setAvatar(UserAvatarBean(user.avatar.toMiddleImageUrl(), user.isMale, false, 0, false, user.avatar_frame))
        binding.linkUserNickname.text = user.nickname
        // seat is non-null here because user came from it; a muted seat hides the voice animation.
        if (seat.muted == true) {
            binding.liveVoiceAnim.visibility = View.GONE
        } else {
            binding.liveVoiceAnim.visibility = View.VISIBLE
        }
    }

}
