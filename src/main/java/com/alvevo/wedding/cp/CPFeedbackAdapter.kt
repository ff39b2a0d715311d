/*
 * Shows a grid of feedback tiles and tracks one selection by item index, with -1 meaning none.
 * setFeedbackList replaces the whole list and setSelectedPosition changes the highlight, and both
 * redraw every row with notifyDataSetChanged.
 */
package com.alvevo.wedding.cp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.cp.model.CPFeedbackItem
import com.alvevo.wedding.databinding.LayoutCpFeedbackItemBinding

class CPFeedbackAdapter(private val selectListener: CPFeedbackSelectListener) :
    RecyclerView.Adapter<CPFeedbackViewHolder>() {

    private val feedbackItems = ArrayList<CPFeedbackItem>()
    private var selectedPosition = -1

    fun setFeedbackList(feedbackList: List<CPFeedbackItem>, selectedPosition: Int) {
        // An empty list is ignored, leaving the previous items and selection in place.
        if (feedbackList.isNotEmpty()) {
            this.selectedPosition = selectedPosition
            feedbackItems.clear()
            feedbackItems.addAll(feedbackList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = feedbackItems.size

    override fun onBindViewHolder(holder: CPFeedbackViewHolder, position: Int) {
        feedbackItems[position].let {
            // A row is highlighted when its item's index equals selectedPosition, not when its
            // adapter position does.
            holder.bind(it, it.index == selectedPosition)
        }
    }

    fun getSelectedItem(): CPFeedbackItem? {
        // Returns null while nothing is selected, and otherwise reads the list entry at
        // selectedPosition.
        if (selectedPosition > -1) {
            return feedbackItems[selectedPosition]
        }
        return null
    }

    fun setSelectedPosition(position: Int) {
        if (selectedPosition == position) {
            return
        }
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CPFeedbackViewHolder {
        val binding = LayoutCpFeedbackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CPFeedbackViewHolder(binding, selectListener)
    }
}
