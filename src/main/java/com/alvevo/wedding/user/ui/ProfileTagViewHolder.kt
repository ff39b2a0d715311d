/*
 * Binds one ProfileTagItem to a tag view: it sets the text and uses either the selected or the
 * normal style, depending on isSelected. A tap reports the bound position and item to
 * ProfileTagClickListener.
 */
package com.alvevo.wedding.user.ui

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.databinding.LayoutTagItemBinding
import com.alvevo.wedding.user.model.ProfileTagItem

class ProfileTagViewHolder(
    private val binding: LayoutTagItemBinding,
    private val clickListener: ProfileTagClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last item bound, read back by the click listener.
     */
    private var item: ProfileTagItem? = null

    fun bind(item: ProfileTagItem, position: Int) {
        this.item = item
        binding.tagText.text = item.text
        // Both the text color and the background come from one style, so the two always match the
        // selection state.
        if (item.isSelected) {
            binding.tagText.setTextColor(item.selectedStyle.textColor)
            binding.tagText.background = item.selectedStyle.background
        } else {
            binding.tagText.setTextColor(item.normalStyle.textColor)
            binding.tagText.background = item.normalStyle.background
        }

        // Each bind replaces the previous listener. The position reported is the one captured when
        // this bind ran.
        binding.root.setOnClickListener {
            Tracker.onClick(it)
            if (this.item == null) {
                return@setOnClickListener
            }

            clickListener?.onTagClick(position, this.item!!)
        }
    }

}
