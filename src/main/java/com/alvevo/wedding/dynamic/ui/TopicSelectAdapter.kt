/*
 * Shows topics in a RecyclerView and reports the tapped topic to a TopicSelectListener;
 * setTopicItems replaces the whole list and rebinds every row.
 */
package com.alvevo.wedding.dynamic.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.databinding.LayoutTopicSelectItemBinding
import com.alvevo.wedding.live.model.DynamicTopicElementBean

class TopicSelectAdapter : RecyclerView.Adapter<TopicSelectItemViewHolder>() {
    private val items = ArrayList<DynamicTopicElementBean>()
    private var listener: TopicSelectListener? = null

    fun setListener(listener: TopicSelectListener?) {
        this.listener = listener
    }

    /**
     * Copies the given items, so later changes to the caller's list don't reach the adapter until
     * this is called again.
     */
    fun setTopicItems(topicItems: List<DynamicTopicElementBean>) {
        items.clear()
        items.addAll(topicItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSelectItemViewHolder {
        val binding = LayoutTopicSelectItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TopicSelectItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicSelectItemViewHolder, position: Int) {
        holder.bindItem(items[position])
        // position is captured at bind time, and setTopicItems rebinds all rows, so it matches
        // items; Tracker records the click before the listener, which may be null, is told.
        holder.itemView.setOnClickListener {
            Tracker.onClick(it)
            listener?.onTopicSelected(items[position])
        }
    }
}
