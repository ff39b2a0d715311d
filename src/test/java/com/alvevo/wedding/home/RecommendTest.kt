/*
 * Runs the recommend use case directly against the test server, with no screen. setUp starts the
 * app and signs in a user, and page() builds paging parameters with a tab and optional filter.
 * page() then runs the use case and waits for its callback. The tests check gender, feed type,
 * paging through next and more, order, an age filter and the 1v1 tab.
 */
package com.alvevo.wedding.home

import com.alvevo.wedding.home.model.RecommendService
import com.alvevo.wedding.home.model.RecommendUseCase
import com.alvevo.wedding.live.model.FeedTab
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.UserFeedBean
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.PageParamsAny
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecommendTest {

    @Before
    fun setUp() {
        TestServer.startApp()
        TestServer.signInApp("13800000001")
    }

    /**
     * Waits until the callback sets result, then casts it to Right, so a Left fails with a
     * ClassCastException; the filter goes into the params only when given.
     */
    private fun page(offset: String, count: Int, tab: Int, filter: Map<String, Any>? = null): FeedsBean {
        var result: Either<*, FeedsBean>? = null
        val params = PageParamsAny(offset, count).apply {
            map["tab"] = tab
            filter?.let { map["filter"] = it }
        }
        RecommendUseCase(RecommendService()).run(params) { result = it }
        TestServer.waitFor { result != null }
        return (result as Either.Right).b
    }

    @Test
    fun theServersUsersOfTheOtherGenderArriveAsUserFeedsPageByPage() {
        val first = page("0", 2, FeedTab.FEED_TAB_LOVER_RECOMMEND.ordinal)
        val users = first.feeds!!.map { (it as UserFeedBean).user }
        assertEquals(2, users.size)
        assertTrue(users.all { it.gender == 2 })
        assertEquals(FeedType.FEED_TYPE_USER.value, first.feeds!![0].type)
        assertTrue(first.more)

        // Continues from the first page's next cursor; 20 is more than remain, so more is false.
        val rest = page(first.next, 20, FeedTab.FEED_TAB_LOVER_RECOMMEND.ordinal)
        assertFalse(rest.more)
        val all = users.map { it.uid } + rest.feeds!!.map { (it as UserFeedBean).user.uid }
        // The order across both pages is the server's, newest uid first.
        assertEquals(listOf("100006", "100005", "100003", "100002"), all)
    }

    @Test
    fun theAgeFilterAndTheVideoTabNarrowTheList() {
        val everyone = page("0", 20, FeedTab.FEED_TAB_LOVER_RECOMMEND.ordinal).feeds!!.map { (it as UserFeedBean).user }
        val youngest = everyone.minOf { it.age!! }
        // An age range from 0 to the youngest age keeps only the users of that age.
        val young = page("0", 20, FeedTab.FEED_TAB_LOVER_RECOMMEND.ordinal, mapOf("min_age" to 0, "max_age" to youngest))
        assertEquals(everyone.filter { it.age == youngest }.map { it.uid }, young.feeds!!.map { (it as UserFeedBean).user.uid })

        val videos = page("0", 20, FeedTab.FEED_TAB_1V1.ordinal)
        assertEquals(setOf("100002", "100003"), videos.feeds!!.map { (it as UserFeedBean).user.uid }.toSet())
        // The 1v1 tab returns only users with a video, each typed as a 1v1 user feed.
        assertTrue(videos.feeds!!.all { it.type == FeedType.FEED_TYPE_USER_1V1.value && (it as UserFeedBean).user.video != null })
    }
}
