/*
 * Shows a list of keyword strings in a RecyclerView and renders each one as HTML. A tap on a row
 * is reported to OnKeywordClickListener. setKeywords replaces the whole list and redraws it, and
 * every row uses one view type and one holder layout.
 */
package com.alvevo.wedding.search.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutSearchKeywordItemBinding

class SearchKeywordsAdapter(private val queryListener: OnKeywordClickListener) :
    RecyclerView.Adapter<SearchKeywordsAdapter.SearchKeywordsHolder>() {

    companion object

    /**
     * The adapter owns this list; setKeywords copies the caller's entries into it.
     */
    private val items = ArrayList<String>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchKeywordsHolder, position: Int) {
        holder.bindKeyword(items[position])
        // Each bind sets a new listener. It reads the text shown in the view, so the callback gets
        // the rendered keyword with HTML markup removed, not the raw item string.
        holder.binding.root.setOnClickListener {
            queryListener.onKeywordClick(holder.binding.keywordsText.text.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchKeywordsHolder {
        val binding = LayoutSearchKeywordItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SearchKeywordsHolder(binding)
    }

    /**
     * A null list leaves the adapter empty. Either way the whole list is redrawn.
     */
    fun setKeywords(list: List<String>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Every position returns the same constant, so all rows share a single holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return 2
    }


    inner class SearchKeywordsHolder(val binding: LayoutSearchKeywordItemBinding) : BaseViewHolder(binding.root) {
        fun bindKeyword(text: String) {
            binding.keywordsText.text = Html.fromHtml(text)
        }
    }
}
