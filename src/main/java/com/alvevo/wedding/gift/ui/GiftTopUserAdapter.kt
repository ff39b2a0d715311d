/*
 * Lists the users a gift can go to and highlights one. The adapter keeps its own copy of the users
 * plus chosenPosition; a tap only reports the row to the listener, and the highlight moves only
 * when selectUser or setUsers is called. Each change rebinds every row.
 */
package com.alvevo.wedding.gift.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.avatar.UserAvatarView
import com.alvevo.wedding.toMiddleImageUrl
import com.ralratra.laiyu.R

/**
 * The users a gift can go to; exactly one is chosen while the list is not empty.
 */
class GiftTopUserAdapter(
    private val listener: GiftTopUserSelectListener
) : RecyclerView.Adapter<GiftTopUserAdapter.TopUserViewHolder>() {

    private val users = ArrayList<GiftTopUserBean>()
    /**
     * -1 highlights no row; positions are not checked, so one past the end of the list also
     * highlights nothing.
     */
    private var chosenPosition = -1

    fun setUsers(chosenPosition: Int, users: List<GiftTopUserBean>) {
        this.users.clear()
        // The users are copied into this list, so later changes to the caller's list show only
        // after the next setUsers.
        this.users.addAll(users)
        this.chosenPosition = chosenPosition
        notifyDataSetChanged()
    }

    fun selectUser(position: Int) {
        chosenPosition = position
        notifyDataSetChanged()
    }

    fun reset() {
        users.clear()
        chosenPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_gift_top_user, parent, false)
        return TopUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: TopUserViewHolder, position: Int) {
        val bean = users[position]
        val user = bean.userInfo
        holder.avatar.setAvatar(
            UserAvatarBean(toMiddleImageUrl(user.avatar), user.isMale, false, 0, false, user.avatar_frame)
        )
        holder.label.text = if (bean.label.isEmpty()) user.nickname else bean.label
        holder.itemView.isSelected = position == chosenPosition
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, since rows may have
            // moved; NO_POSITION means the row is on its way out, and the tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                listener.onTopUserSelected(pos, users[pos])
            }
        }
    }

    class TopUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: UserAvatarView = itemView.findViewById(R.id.gift_top_user_avatar)
        val label: TextView = itemView.findViewById(R.id.gift_top_user_label)
    }
}
