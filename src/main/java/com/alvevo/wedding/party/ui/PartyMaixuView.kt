/*
 * Shows party seats as a column of inflated item rows, one per seat, reusing rows across calls to
 * setSeats. Rows are only ever added, never removed: each call inflates any missing rows, then
 * binds seats to rows by position and hides the rows past the end of the list. Taps on a row with
 * a user are passed to the listener set through setClickUserListener.
 */
package com.alvevo.wedding.party.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alvevo.wedding.databinding.LayoutMaixuPartyItemBinding
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.toSmallImageUrl

/**
 * 派对麦位：每个座位一格，空位显示“空麦位”，有人时显示头像、昵称与闭麦状态
 */
class PartyMaixuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Grows to the largest seat count seen so far; rows beyond the current list stay attached but
     * hidden.
     */
    private val items = ArrayList<LayoutMaixuPartyItemBinding>()
    private var clickUserListener: ClickUserListener? = null

    fun setClickUserListener(listener: ClickUserListener) {
        clickUserListener = listener
    }

    fun setSeats(seats: List<LinkSeat>) {
        // Example: 8 seats and then 5 seats leaves 8 rows, with rows 5 to 7 set to GONE below.
        while (items.size < seats.size) {
            items.add(LayoutMaixuPartyItemBinding.inflate(LayoutInflater.from(context), this, true))
        }
        items.forEachIndexed { index, item ->
            val seat = seats.getOrNull(index)
            item.root.visibility = if (seat == null) View.GONE else View.VISIBLE
            val user = seat?.user_info
            item.userInfo.text = user?.nickname ?: ""
            // An empty seat shows the empty-seat text; a taken seat shows the closed-mic text only
            // when muted is true, and a null muted counts as open.
            item.userStatus.text = if (user == null) "空麦位" else if (seat?.muted == true) "闭麦" else ""
            item.userMask.visibility = if (user == null) View.VISIBLE else View.GONE
            item.userAvatar.setImageURI(user?.avatar.toSmallImageUrl())
            // The listener is replaced on every bind, so a row never keeps an earlier seat's user;
            // an empty seat's tap does nothing.
            item.root.setOnClickListener { user?.uid?.let { clickUserListener?.onUserClicked(it) } }
        }
    }

}
