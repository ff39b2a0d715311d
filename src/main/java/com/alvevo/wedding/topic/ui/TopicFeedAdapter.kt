/*
 * Binds a list of topic elements into rows, each showing an image, the title prefixed with "#",
 * and a formatted user count. The list lives in the public items list, which the owning holder
 * replaces before it refreshes the adapter. A click on a row first goes to a tracking call and
 * then to the injected listener with that row's element.
 */
package com.alvevo.wedding.topic.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.NumberUtils
import com.alvevo.wedding.databinding.LayoutDynamicTopicItemItemBinding
import com.alvevo.wedding.live.model.DynamicTopicElementBean

class TopicFeedAdapter(private val clickListener: TopicFeedClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Callers change this list directly and must notify the adapter afterwards, because the
     * adapter never changes or observes it.
     */
    val items = mutableListOf<DynamicTopicElementBean>()


    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is TopicItemViewHolder) {
            val infoBean = items[position]
            holder.bind(infoBean)
            // The listener is set again on each bind, so a recycled view reports the element it
            // currently shows.
            holder.binding.root.setOnClickListener {
                Tracker.onClick(it)
                clickListener.onTopicElementClick(infoBean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = LayoutDynamicTopicItemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicItemViewHolder(binding)
    }

    inner class TopicItemViewHolder(val binding: LayoutDynamicTopicItemItemBinding) : BaseViewHolder(binding.root) {
        fun bind(infoBean: DynamicTopicElementBean) {
            FrescoImageLoader.getInstance().loadImage(binding.topicItemIcon, infoBean.image, "")
            binding.topicItemName.text = "#${infoBean.title}"
            // A null users count is shown as zero.
            binding.topicItemDetail.text = "${NumberUtils.formatCount(infoBean.users ?: 0L)}人参与"
        }
    }
}
