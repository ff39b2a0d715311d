/*
 * Tests DynamicViewModel's feed and DynamicService's publishing against TestServer, signed in as
 * one account for every test. feed builds a new view model for each call, optionally scoped to a
 * topic, refreshes it and waits for the first page. publish sends a DynamicPublishRequest and
 * waits for the Either callback. An unscoped feed starts with a topic row, followed by the
 * dynamics newest first.
 */
package com.alvevo.wedding.dynamic

import com.alvevo.wedding.dynamic.model.DynamicService
import com.alvevo.wedding.dynamic.request.DynamicPublishRequest
import com.alvevo.wedding.home.viewmodel.DynamicViewModel
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.live.model.TopicFeedBean
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DynamicFeedTest {

    @Before
    fun setUp() {
        TestServer.startApp()
        TestServer.signInApp("13800000004")
    }

    private fun feed(topicId: String?): List<FeedBean?> {
        val vm = DynamicViewModel(RuntimeEnvironment.getApplication())
        vm.topicId = topicId
        vm.refresh()
        TestServer.waitFor { vm.stateLiveData.value != null }
        // The list is read with !! because the wait only ends once a page is set.
        return (vm.stateLiveData.value as PageList<FeedBean?>).list!!
    }

    private fun publish(params: Map<String, Any>): Either<Failure.FailureCodeMsg, FeedBean> {
        var result: Either<Failure.FailureCodeMsg, FeedBean>? = null
        // The answer is an Either: Right holds the published feed, and Left holds a failure with a
        // code.
        DynamicService().send<FeedBean>(DynamicPublishRequest(params), true) { result = it }
        TestServer.waitFor { result != null }
        return result!!
    }

    @Test
    fun thePublishedDynamicTopsTheFeedAndItsTopicPage() {
        val before = feed(null)
        assertEquals(listOf("晒晒周末", "美食日记", "旅行的意义"), (before[0] as TopicFeedBean).topic_info.elements!!.map { it.title })
        // drop(1) skips the topic row at index 0.
        assertEquals(listOf("d3", "d2", "d1"), before.drop(1).map { it!!.feed_id })

        val made = publish(mapOf("content" to "第一次来", "images" to listOf("https://cdn/a.png"), "topic_id" to "t1"))
        val id = (made as Either.Right).b.feed_id

        val after = feed(null)
        // The new dynamic lands right after the topic row.
        val top = after[1] as ImageFeedBean
        assertEquals(id, top.feed_id)
        assertEquals("第一次来", top.image.content)
        assertEquals("晒晒周末", top.image.topic)
        assertEquals("100004", top.image.poster!!.uid)
        // The topic-scoped feed has no topic row and lists only dynamics of t1, newest first.
        assertEquals(listOf(id, "d2"), feed("t1").map { it!!.feed_id })
        // The topic counts one more poster.
        assertEquals(2L, (feed(null)[0] as TopicFeedBean).topic_info.elements!![0].users)
    }

    @Test
    fun anEmptyDynamicIsRefused() {
        val refused = publish(mapOf("content" to "  ", "images" to emptyList<String>()))
        // Whitespace-only content with no images is refused with code 1203.
        assertEquals(1203, (refused as Either.Left).a.code)
        // The size 4 is the topic row plus the three seeded dynamics, so nothing was added.
        assertEquals(4, feed(null).size)
    }
}
