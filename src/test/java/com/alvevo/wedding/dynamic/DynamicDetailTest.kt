/*
 * Tests DynamicDetailViewModel against TestServer: it builds the page, sends comments and replies,
 * deletes comments, and loads a dynamic that has been deleted. Each test starts the app, signs in
 * an account and calls load. load sets relateId, clears the state, refreshes, and polls until
 * either the state or the failure LiveData is filled. It then returns the page rows. The rows come
 * in a fixed order: the dynamic, its recent likers, a title holding the comment count, and then
 * the comments.
 */
package com.alvevo.wedding.dynamic

import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.comment.model.CommentNumChangedBean
import com.alvevo.wedding.dynamic.model.CommentDetailBean
import com.alvevo.wedding.dynamic.model.DynamicDetailViewModel
import com.alvevo.wedding.dynamic.model.RecentlyLikedWrapperBean
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.live.model.TitleFeedBean
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.google.gson.JsonObject

@RunWith(RobolectricTestRunner::class)
class DynamicDetailTest {

    /**
     * Built again in setUp, so no page state carries over from one test to the next.
     */
    private lateinit var vm: DynamicDetailViewModel

    @Before
    fun setUp() {
        // The app has to be running before the view model is built, because the view model takes
        // the application.
        TestServer.startApp()
        vm = DynamicDetailViewModel(RuntimeEnvironment.getApplication())
    }

    private fun load(relateId: String): List<FeedBean> {
        vm.relateId = relateId
        // Clearing the state first makes the wait below block until this refresh answers. Without
        // it, a second load would return the previous page at once.
        vm.stateLiveData.value = null
        vm.refresh()
        // The wait also ends on failure, so a load that fails returns instead of hanging. The safe
        // cast then gives null, and orEmpty turns that into an empty list.
        TestServer.waitFor { vm.stateLiveData.value != null || vm.failureLiveData.value != null }
        return (vm.stateLiveData.value as PageList<FeedBean>?)?.list.orEmpty()
    }

    @Test
    fun theDetailShowsTheDynamicItsLikersAndCommentsAndANewCommentAndReplyLand() {
        TestServer.signInApp("13800000003")
        val rows = load("d1")
        // Row 0 is the dynamic, row 1 the recent likers, row 2 the title with the comment count,
        // and row 3 the first comment.
        assertEquals("今天的晚霞好美", (rows[0] as ImageFeedBean).image.content)
        assertEquals("晓风", (rows[1] as RecentlyLikedWrapperBean).recently_liked[0].nickname)
        assertEquals("全部评论(1)", (rows[2] as TitleFeedBean).title)
        assertEquals("确实好看", (rows[3] as CommentDetailBean).content)

        var counted: CommentNumChangedBean? = null
        // The observer is registered before sending, so the count event cannot be missed.
        // observeForever has no lifecycle, so it stays attached after the test.
        LiveDataBus.get().with("comment_num_changed", CommentNumChangedBean::class.java).observeForever { counted = it }
        var done: CommentDetailBean? = null
        vm.sendComment("我也想去看", 0) { _, bean -> done = bean }
        TestServer.waitFor { done != null }
        TestServer.waitFor { counted != null }
        // The count goes from one comment to two.
        assertEquals(2L, counted!!.size)

        // A reply to the first comment goes under it, to its author.
        vm.updateReplyCommentId("c1")
        vm.updateReplyUserId("100001")
        // Index 3 is the first comment's row in the list loaded above. The callback hands the same
        // index back, which is checked below.
        vm.updateReplyIndex(3)
        var reply: Pair<Int, CommentDetailBean>? = null
        vm.sendComment("同感", 3) { index, bean -> reply = index to bean }
        TestServer.waitFor { reply != null }
        assertEquals(3, reply!!.first)
        assertEquals("晓风", reply!!.second.quote_user!!.nickname)

        val again = load("d1")
        // The title counts 3: the two top-level comments plus the reply. The comment rows hold
        // only the two top-level ones, and the first of them reports its reply through
        // replies_total.
        assertEquals("全部评论(3)", (again[2] as TitleFeedBean).title)
        val comments = again.filterIsInstance<CommentDetailBean>()
        assertEquals(listOf("确实好看", "我也想去看"), comments.map { it.content })
        assertEquals(1L, comments[0].replies_total)
    }

    @Test
    fun onlyTheAuthorOrTheDynamicsOwnerDeletesAComment() {
        TestServer.signInApp("13800000003")
        load("d1")
        var deleted: String? = null
        // This account neither wrote c1 nor owns d1. The refusal shows as a toast, and the
        // callback never runs, so deleted stays null.
        vm.deleteComment("d1", "c1") { deleted = it }
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("只能删除自己的评论", ShadowToast.getTextOfLatestToast())
        assertEquals(null, deleted)

        TestServer.signInApp("13800000002")
        vm.deleteComment("d1", "c1") { deleted = it }
        TestServer.waitFor { deleted != null }
        assertEquals("c1", deleted)
        // Once the permitted account deletes it, the count in the title drops to 0.
        assertEquals("全部评论(0)", (load("d1")[2] as TitleFeedBean).title)
    }

    @Test
    fun aDeletedDynamicFailsTheDetail() {
        TestServer.signInApp("13800000002")
        // The dynamic is deleted through the server API with the signed-in token, bypassing the
        // view model.
        TestServer.call("/xitang/v1/feed/dynamic/delete", JsonObject().apply { addProperty("feed_id", "d1") }, UserUtils.getToken())
        assertTrue(load("d1").isEmpty())
        // The server's failure code comes back through failureLiveData, and the loading flag is
        // set back to false.
        assertEquals(1201, vm.failureLiveData.value!!.failure.code)
        assertFalse(vm.loadingLiveData.value!!)
    }
}
