package com.alvevo.wedding.message.tencentim.conversation2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutConversationGroupItemBinding
import com.alvevo.wedding.party.model.ChatGroupInfoBean

/**
 * 会话列表顶部的群组横排，点一个进入该群
 */
class GroupViewHolder(
    val binding: LayoutConversationGroupItemBinding,
    private val listener: IMGroupListener
) : BaseViewHolder(binding.root) {
    private val groups = ArrayList<ChatGroupInfoBean>()

    init {
        binding.onlineList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.onlineList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val group = groups[position]
                (holder.itemView as TextView).text = group.group_id
                holder.itemView.setOnClickListener { listener.onGroupClick(group) }
            }

            override fun getItemCount(): Int = groups.size
        }
    }

    fun updateGroups(chatGroups: List<ChatGroupInfoBean>) {
        groups.clear()
        groups.addAll(chatGroups)
        binding.onlineList.adapter?.notifyDataSetChanged()
    }
}
