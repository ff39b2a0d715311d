/*
 * A RecyclerView adapter for a list of users. replaceUsers swaps in a new list and redraws every
 * row. A click on a row passes that row's user to the click listener, if one is set.
 */
package com.alvevo.wedding.meetroom.live.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

class MeetroomMaixuAdapter: RecyclerView.Adapter<MeetroomMaixuViewHolder>() {

    private val users = ArrayList<UserItemBean>()

    private var clickListener: MeetroomMaixuClickListener? = null

    fun setClickListener(listener: MeetroomMaixuClickListener) {
        clickListener = listener
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the passed list itself
     * do not show here.
     */
    fun replaceUsers(items: List<UserItemBean>) {
        users.clear()
        users.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetroomMaixuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_meet_maixu_user, parent, false)
        return MeetroomMaixuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MeetroomMaixuViewHolder, position: Int) {
        holder.bind(position, users[position])

        holder.itemView.setOnClickListener { view ->
            Tracker.onClick(view)
            // users is indexed at click time with the position captured at bind, so the click
            // reads whatever the current list holds at that index.
            clickListener?.onUserClick(users[position])
        }
    }


}
