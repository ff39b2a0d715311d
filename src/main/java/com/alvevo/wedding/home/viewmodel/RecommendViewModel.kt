/*
 * Drives a cursor-paged recommendation feed on top of RlwViewModel. Request params are built from
 * the tab, the age filters and, optionally, location. refresh resets the cursor to "0" and
 * replaces the list, while loadMore sends the cursor left by the last page and appends. Each
 * successful page stores the server's next cursor. When showRecommendDesc is set, it also writes a
 * short descriptor of height, profession and income into each user feed. Calls share nextCursor,
 * so each request uses whatever cursor the latest response left.
 */
package com.alvevo.wedding.home.viewmodel

import android.app.Application
import android.text.TextUtils
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.handlePageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.PageParamsAny
import com.bralefen.location.LocationLite
import com.alvevo.wedding.home.model.RecommendService
import com.alvevo.wedding.home.model.RecommendUseCase
import com.alvevo.wedding.home.ui.MainFragment
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedTab
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.UserFeedBean
import com.alvevo.wedding.location.Location
import com.alvevo.wedding.user.UserManager

class RecommendViewModel(
       application: Application
    ) :
    RlwViewModel<FeedBean>(application) {
    private var locationEnabled: Boolean = false
    private val recommendUseCase = RecommendUseCase(RecommendService())
    private val pageSize = 20
    /**
     * Server cursor for the next page; "0" asks for the first page.
     */
    private var nextCursor = "0"
    /**
     * Stored as a FeedTab ordinal and sent under the tab key; setTab takes effect on the next
     * request.
     */
    private var tab: Int = FeedTab.FEED_TAB_USER.ordinal
    private var locationAllowed: Boolean = true
    private var showRecommendDesc: Boolean = true

    fun setTab(tab: Int) {
        this.tab = tab
    }

    /**
     * Uses nextCursor as left by the last successful page.
     */
    override fun loadMore() {
        // 加载下一页
        recommendUseCase.run(buildPageParams()) { either ->
            onPageResult(either, PageListType.APPEND)
        }
    }

    override fun refresh() {
        // Reset before the params are built so the request asks for the first page.
        nextCursor = "0"
        recommendUseCase.run(buildPageParams()) { either ->
            onPageResult(either, PageListType.REFRESH)
        }
    }

    /**
     * On success, records the cursor, parses the feeds and merges them into the list by type. The
     * second lambda supplies the response's more flag to handlePageResult.
     */
    private fun onPageResult(result: Either<Failure, FeedsBean>, type: PageListType) {
        handlePageResult(result, type, {
            nextCursor = it.next
            val newList = parseFeeds(it, type)
            when (type) {
                PageListType.REFRESH -> updateList(newList)
                // APPEND concatenates, e.g. 20 shown plus 20 new gives 40.
                PageListType.APPEND -> updateList(currentList() + newList)
                else -> {
                }
            }
            newList
        }, {
            it.more
        })
    }

    private fun parseFeeds(
        bean: FeedsBean,
        type: PageListType
    ): List<FeedBean> {
        nextCursor = bean.next
        if (showRecommendDesc) {
            bean.feeds?.forEach { item ->
                if (item is UserFeedBean) {
                    // Mutates each user in place, so the descriptor is attached before the list is
                    // published.
                    item.user.recommendDesc = buildRecommendDesc(item)
                }
            }
        }
        // A null feeds list yields an empty page.
        return bean.feeds?.toList() ?: ArrayList()
    }

    private fun buildPageParams(): PageParamsAny {
        val pageParams = PageParamsAny(nextCursor, pageSize)
        pageParams.map["tab"] = this.tab
        // A max age of 0 is sent as 99, e.g. min 18 and max 0 send min_age 18 and max_age 99.
        val filterMaxAge = MainFragment.filterAgeMax.let { if (it == 0) 99 else it }
        val filterMap = HashMap<String,Any>().apply {
            put("min_age", MainFragment.filterAgeMin)
            put("max_age", filterMaxAge)
        }
        addLocationParams(filterMap)
        if (filterMap.isNotEmpty()) {
            pageParams.map["filter"] = filterMap
        }
        return pageParams
    }

    private fun addLocationParams(filterMap: HashMap<String, Any>) {
        // Only when both flags are true: the city is added if it is non-empty, and lat and lon are
        // always added.
        if (locationEnabled && locationAllowed) {
            val city = Location.getCityOrProvince()
            if (!TextUtils.isEmpty(city)) {
                filterMap.put("location", city)
            }
            filterMap.put("lat", LocationLite.getLatitude())
            filterMap.put("lon", LocationLite.getLongitude())
        }
    }

    /**
     * Joins the available parts with " · ", e.g. height 175 and profession "Software Engineer"
     * give "175cm · Engineer", followed by the income label when there is one.
     */
    private fun buildRecommendDesc(feed: UserFeedBean): String {
        val parts = ArrayList<String>()
        // A null or non-positive height is skipped.
        if ((feed.user.height ?: 0) > 0) {
            parts.add("${feed.user.height}cm")
        }

        val profession = feed.user.profession

        if (!TextUtils.isEmpty(profession)) {
            if (profession != null) {
                // Only the last space-separated word is kept, e.g. "IT Software Engineer" gives
                // "Engineer".
                var split = profession.split(" ")
                if (split.size > 0)
                    parts.add(split[split.size - 1])
            }
        }
        if ((feed.user.income ?: 0) > 0) {
            val userManager = UserManager.instance
            val incomeOptions = userManager.incomeOptions
            val incomeMap = userManager.incomeValueMap

            // The income value is mapped to an index into incomeOptions, and an unmapped income
            // falls back to index 0.
            var incomeIndex = incomeMap.get(feed.user.income) ?: 0
            parts.add(incomeOptions[incomeIndex])
        }
        return parts.joinToString(" · ")
    }
}
