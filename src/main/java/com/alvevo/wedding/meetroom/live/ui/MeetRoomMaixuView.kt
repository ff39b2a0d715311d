/*
 * Shows the mic queue as a horizontal list. The adapter made with this view holds both the users
 * and the tap listener, so updateUsers and setClickListener only hand their arguments on to it.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.user.model.UserItemBean

/**
 * The meet room's mic queue: the users who applied for a seat, in the order they applied.
 */
class MeetRoomMaixuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val adapter = MeetroomMaixuAdapter()

    init {
        val list = RecyclerView(context)
        // Not reversed, so the list's first user, the earliest applicant, sits at the start.
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setClickListener(listener: MeetroomMaixuClickListener) {
        adapter.setClickListener(listener)
    }

    fun updateUsers(users: List<UserItemBean>) {
        adapter.replaceUsers(users)
    }
}
