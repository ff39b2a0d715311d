/*
 * Shows the private room's mic queue as a horizontal row of avatars from the shared meet-room
 * queue adapter, with a count label. updateUsers replaces the adapter's list and rewrites the
 * count from the same list, so the two always match.
 */
package com.alvevo.wedding.proom.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvevo.wedding.databinding.LayoutProomMaixuBinding
import com.alvevo.wedding.meetroom.live.ui.MeetroomMaixuAdapter
import com.alvevo.wedding.meetroom.live.ui.MeetroomMaixuClickListener
import com.alvevo.wedding.user.model.UserItemBean

/**
 * The private room's mic queue: the applicants' avatars and their count.
 */
class ProomMaixuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = LayoutProomMaixuBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = MeetroomMaixuAdapter()

    init {
        // Lays the queue out left to right, not reversed.
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = adapter
    }

    fun setClickListener(listener: MeetroomMaixuClickListener) {
        // Taps on the avatars reach the listener through the adapter.
        adapter.setClickListener(listener)
    }

    fun updateUsers(users: List<UserItemBean>) {
        adapter.replaceUsers(users)
        // The count is the size of the list passed in, so an empty list shows zero.
        binding.more.text = "排麦${users.size}人"
    }
}
