/*
 * A RecyclerView adapter over its own list of ProfileTagItem with one view type. setItems replaces
 * the whole list and refreshes every row. Each holder receives the same click listener.
 */
package com.alvevo.wedding.user.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.databinding.LayoutTagItemBinding
import com.alvevo.wedding.user.model.ProfileTagItem

class ProfileTagAdapter(private val clickListener: ProfileTagClickListener?) :
    RecyclerView.Adapter<ProfileTagViewHolder>() {

    companion object

    /**
     * The adapter's own copy: setItems copies the caller's entries in, so later changes to the
     * caller's list show only after another setItems.
     */
    private val items = ArrayList<ProfileTagItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProfileTagViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileTagViewHolder {
        val binding = LayoutTagItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Inflated with attachToParent false, since RecyclerView attaches the holder views itself.
        return ProfileTagViewHolder(binding, clickListener)
    }

    fun setItems(items: List<ProfileTagItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Every row reports the same type, so all holders are interchangeable for reuse.
     */
    override fun getItemViewType(position: Int): Int = 1

}
