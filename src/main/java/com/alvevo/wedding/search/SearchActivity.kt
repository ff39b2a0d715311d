/*
 * Drives the user search screen, which switches among three panels: the history tags, the history
 * keywords that contain the typed text, and the paged results. Typing goes through showKeywords,
 * which hides the results and picks history or suggestions. Every way of searching ends in search:
 * the keyboard action, the submit button, a history tag or a suggestion. search has the view model
 * store the keyword and then refreshes the results wrapper. The wrapper's load callbacks call the
 * view model, whose page and failure live data are fed back into the adapter and wrapper here.
 */
package com.alvevo.wedding.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.RecyclerListViewWrapper
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.views.widget.tag.Tag
import com.bralefen.baseui.views.widget.tag.TagClickListener
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivitySearchBinding
import com.alvevo.wedding.search.model.SearchUserItemBean
import com.alvevo.wedding.search.model.SearchViewModel
import com.alvevo.wedding.search.ui.OnKeywordClickListener
import com.alvevo.wedding.search.ui.SearchHistoryClearListener
import com.alvevo.wedding.search.ui.SearchKeywordsAdapter
import com.alvevo.wedding.search.ui.SearchResultAdapter
import com.alvevo.wedding.search.ui.SearchResultListener
import com.alvevo.wedding.user.UserProfileActivity

/**
 * 搜索用户：by nickname or id. With nothing typed the keywords searched before show; while typing,
 * those that hold the text; a search shows the users found, page by page.
 */
class SearchActivity : SnackBarActivity(), OnKeywordClickListener, SearchResultListener,
    SearchHistoryClearListener {

    private lateinit var binding: ActivitySearchBinding
    private lateinit var viewModel: SearchViewModel
    private lateinit var keywordsAdapter: SearchKeywordsAdapter
    private lateinit var resultAdapter: SearchResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)

        keywordsAdapter = SearchKeywordsAdapter(this)
        binding.searchKeywords.layoutManager = LinearLayoutManager(this)
        binding.searchKeywords.adapter = keywordsAdapter

        val result = binding.searchResult
        resultAdapter = SearchResultAdapter(result, this, this)
        result.recyclerView.layoutManager = LinearLayoutManager(this)
        result.setAdapter(resultAdapter)
        result.emptyView.setEmptyText("没有找到相关用户")
        // The wrapper calls back when it refreshes and when it needs the next page; each call goes
        // to the view model, and the answer comes back through pageLiveData or failureLiveData
        // below.
        result.setLoadListener(object : RecyclerListViewWrapper.LoadListener {
            override fun onRefresh() {
                viewModel.refresh()
            }

            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })

        binding.searchHistory.setClearListener(this)
        binding.searchHistory.setClickTagListener(object : TagClickListener {
            override fun onTagClick(tag: Tag) {
                search(tag.text)
            }
        })

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty text.
                val text = s?.toString() ?: ""
                binding.searchClear.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                // Text set by a search itself keeps the results on screen.
                if (text != viewModel.keyword) {
                    showKeywords(text)
                }
            }
        })
        // Returning true consumes only the search action; other editor actions fall through to the
        // default handling.
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString())
                true
            } else {
                false
            }
        }
        binding.searchTopSubmit.setOnClickListener { search(binding.searchInput.text.toString()) }
        // Clearing the box fires afterTextChanged, so the panels are switched there rather than
        // here.
        binding.searchClear.setOnClickListener { binding.searchInput.setText("") }

        viewModel.historyLiveData.observe(this, Observer { history ->
            binding.searchHistory.setTags(history.map { Tag(it) })
        })
        // A REFRESH page replaces the list and any other type appends. For example, the first page
        // after a search replaces the list, and loadMore pages are added below it.
        viewModel.pageLiveData.observe(this, Observer { page ->
            val refresh = page.type == PageListType.REFRESH
            if (refresh) {
                resultAdapter.replaceData(page.list)
            } else {
                resultAdapter.appendData(page.list)
            }
            resultAdapter.setHasMore(page.hasMore)
            result.onLoadSuccess(refresh)
        })
        // The wrapper is told whether the refresh or the append failed, along with the failure
        // message.
        viewModel.failureLiveData.observe(this, Observer { failure ->
            result.onLoadFailure(failure.type == PageListType.REFRESH, failure.failure.message)
        })

        // Filling historyLiveData here gives the tags their content and gives suggest its data.
        viewModel.loadHistory()
        // The screen opens on the history panel.
        showKeywords("")
    }

    /**
     * Whitespace-only text counts as empty. For example, "  " shows the history, while "an" shows
     * the history keywords containing "an".
     */
    private fun showKeywords(text: String) {
        binding.searchResult.visibility = View.GONE
        if (text.trim().isEmpty()) {
            binding.searchKeywords.visibility = View.GONE
            binding.searchHistory.visibility = View.VISIBLE
        } else {
            keywordsAdapter.setKeywords(viewModel.suggest(text))
            binding.searchKeywords.visibility = View.VISIBLE
            binding.searchHistory.visibility = View.GONE
        }
    }

    /**
     * An empty keyword starts nothing.
     */
    private fun search(text: String) {
        // setKeyword trims the text and records it in the history. For example, " anna " is
        // searched as "anna".
        if (!viewModel.setKeyword(text)) {
            return
        }
        // The box is rewritten only when it differs, as after a tag or suggestion tap. Because the
        // text then equals viewModel.keyword, afterTextChanged leaves the results showing.
        if (binding.searchInput.text.toString() != viewModel.keyword) {
            binding.searchInput.setText(viewModel.keyword)
            binding.searchInput.setSelection(viewModel.keyword.length)
        }
        binding.searchHistory.visibility = View.GONE
        binding.searchKeywords.visibility = View.GONE
        binding.searchResult.visibility = View.VISIBLE
        // Old results are dropped and the wrapper state is reset before the refresh, so the new
        // keyword's first page fills an empty list.
        resultAdapter.replaceData(null)
        binding.searchResult.resetState(false, false)
        binding.searchResult.refresh()
    }

    override fun onKeywordClick(keyword: String) {
        search(keyword)
    }

    override fun onItemClick(bean: SearchUserItemBean) {
        UserProfileActivity.start(this, bean.uid, "搜索页")
    }

    override fun onJoinGroup(bean: SearchUserItemBean) {
        viewModel.joinGroup(bean)
    }

    /**
     * clearHistory stores an empty list and posts it to historyLiveData, so the observer above
     * empties the tags.
     */
    override fun onClear() {
        viewModel.clearHistory()
    }
}
