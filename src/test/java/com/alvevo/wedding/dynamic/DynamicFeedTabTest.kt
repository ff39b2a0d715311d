/*
 * Robolectric UI tests that open MainActivity on its dynamic tab and drive the feed rows, the more
 * sheet, the publish flow, the video preview and the detail page. Results are checked through
 * toasts, started intents and server state read with TestServer.call. Every activity goes through
 * open, which records its controller so tearDown can end those still alive. feedTab waits until
 * the DynamicFragment has items, and row turns a feed id into a bound row view. detailOf taps a
 * row, opens the DynamicDetailActivity that was started, and waits until its first row is bound.
 */
package com.alvevo.wedding.dynamic

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.view.View
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.dynamic.model.CommentDetailBean
import com.alvevo.wedding.dynamic.ui.DynamicDetailFragment
import com.alvevo.wedding.home.ui.DynamicFragment
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.ui.ChatActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.ViolationInfoBean
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.boundRow
import com.ralratra.laiyu.testing.findFragment
import com.ralratra.laiyu.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DynamicFeedTabTest {

    /**
     * Controllers of every activity started through open, kept so that tearDown can end them.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()

    /** The screens opened end as the app ends them, so no later test hears them. */
    @After
    fun tearDown() {
        // Only screens not yet destroyed go through pause, stop and destroy. A screen that
        // finished on its own during a test is skipped.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    /**
     * setup() takes the activity through creation to a resumed, visible state before it is
     * recorded.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    @Before
    fun setUp() {
        TestServer.startApp()
    }

    /** MainActivity on its dynamic tab, with the feed loaded. */
    private fun feedTab(): Pair<MainActivity, DynamicFragment> {
        // The extra "extra_tab" with the value "dynamic" selects the dynamic tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("extra_tab", "dynamic")
        val main = open(MainActivity::class.java, intent)
        var list: DynamicFragment? = null
        TestServer.waitFor {
            // The fragment is looked up again on each poll, because it may not be attached yet
            // when the activity resumes. isNullOrEmpty covers a missing fragment, a missing
            // adapter and an empty list alike.
            list = findFragment(main.supportFragmentManager, DynamicFragment::class.java)
            !list?.adapter?.getItems().isNullOrEmpty()
        }
        return main to list!!
    }

    /**
     * Null items and items without a feed id are dropped.
     */
    private fun feedIds(list: DynamicFragment) = list.adapter.getItems()!!.mapNotNull { it?.feed_id }

    private fun row(list: DynamicFragment, feedId: String): View {
        val position = list.adapter.getItems()!!.indexOfFirst { it?.feed_id == feedId }
        return boundRow(list.listWrapper.recyclerView, position)
    }

    private fun likes(feedId: String) =
        TestServer.call("/xitang/v1/feed/dynamic/detail?feed_id=$feedId")["feed"].asJsonObject["image"].asJsonObject["likes"].asInt

    /**
     * A detail answer without a "status" field counts as an existing dynamic.
     */
    private fun exists(feedId: String) = !TestServer.call("/xitang/v1/feed/dynamic/detail?feed_id=$feedId").has("status")

    /** Taps an entry of the bottom sheet the more button opened. */
    private fun choose(text: String) {
        val found = ArrayList<View>()
        // findViewsWithText matches the entry's text view, so the click goes to its parent, the
        // clickable entry.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        (found.first().parent as View).performClick()
    }

    @Test
    fun aLikedDynamicIsUnlikedFromItsFeedRow() {
        TestServer.signInApp("13800000004")
        val (_, list) = feedTab()
        // d3 starts with 2 likes and is already liked by this account. Tapping the praise icon
        // therefore unlikes it, and the count drops to 1.
        assertEquals(2, likes("d3"))
        row(list, "d3").findViewById<View>(R.id.footer_praise_icon).performClick()
        TestServer.waitFor { likes("d3") == 1 }
        // The toast is waited for rather than read at once, since it follows the server's answer.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "取消点赞成功" }
    }

    @Test
    fun myOwnDynamicIsDeletedFromTheFeed() {
        TestServer.signInApp("13800000005")
        val (_, list) = feedTab()
        // The account signed in here owns d3, so the more sheet offers a delete entry.
        row(list, "d3").findViewById<View>(R.id.footer_more).performClick()
        choose("删除")
        TestServer.waitFor { "d3" !in feedIds(list) }
        // The remaining feed keeps newest-first order.
        assertEquals(listOf("d2", "d1"), feedIds(list))
        assertFalse(exists("d3"))
    }

    @Test
    fun anotherUsersRowOpensTheChatWithThePosterAndTheReportOfTheDynamic() {
        TestServer.signInApp("13800000004")
        val (main, list) = feedTab()
        val row = row(list, "d2")
        row.findViewById<View>(R.id.header_right_container).performClick()
        // The chat intent is read from the application's shadow, while the report intent below is
        // read from the activity's.
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("100001", chat.getParcelableExtra<ChatInfo2>(AppConstants.chatInfoKey)!!.id)

        row.findViewById<View>(R.id.footer_more).performClick()
        choose("举报")
        val report = shadowOf(main).nextStartedActivity
        assertEquals(ViolationActivity::class.java.name, report.component!!.className)
        val info = report.getParcelableExtra<ViolationInfoBean>("violation_info")!!
        // The report carries the poster's uid and the dynamic's id as its target.
        assertEquals("100001" to "d2", info.uid to info.target_id)
    }

    @Test
    fun aPicturePickedFromTheTabsPublishButtonIsUploadedAndTopsTheFeed() {
        TestServer.signInApp("13800000004")
        // The permissions that the capture and album flow may check are granted beforehand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val (main, list) = feedTab()
        main.findViewById<View>(R.id.trend_publish_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dynamic_action_picture).performClick()
        // The started-for-result intent is kept, because receiveResult needs that same intent to
        // route the answer back.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(PhotoPickActivity::class.java.name, pick.intent.component!!.className)

        // The album hands back the picture chosen, as PhotoPickActivity answers.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "IMG_1.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val chosen = arrayListOf(PhotoItem("1", picture.name, Uri.fromFile(picture), "11", 0, 64, 64))
        // The picked items go back under "pending_publish", and the main screen answers by
        // starting DynamicPublishActivity.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("pending_publish", chosen))
        val publish = open(DynamicPublishActivity::class.java, shadowOf(main).nextStartedActivity)
        publish.findViewById<EditText>(R.id.publish_et).setText("新拍的照片")
        publish.findViewById<View>(R.id.publish_commit).performClick()
        // The wait is longer because both the upload and the publish go through the server.
        TestServer.waitFor(10000) { publish.isFinishing }

        // Index 1 is used because the feed's first item is the topic row.
        TestServer.waitFor { (list.adapter.getItems()!![1] as? ImageFeedBean)?.image?.content == "新拍的照片" }
        val url = (list.adapter.getItems()!![1] as ImageFeedBean).image.images!!.single()
        assertEquals(listOf<Byte>(1, 2, 3, 4), URL(url).readBytes().toList())
    }

    @Test
    fun aVideoDynamicOpensFullScreenWhereALikeCountsOnTheServer() {
        // The poster only signs in through the API, to get a token for publishing. The app itself
        // is then signed in as another account, which views and likes the dynamic.
        val poster = TestServer.signIn("13800000002")["secret"].asJsonObject["token"].asString
        val id = TestServer.call("/xitang/v1/feed/dynamic/publish", JsonObject().apply {
            addProperty("content", "海边的风")
            add("video", JsonObject().apply {
                addProperty("url", "https://cdn/sea.mp4"); addProperty("width", 720); addProperty("height", 1280); addProperty("duration", 8)
            })
        }, poster)["feed_id"].asString
        TestServer.signInApp("13800000004")
        val (main, list) = feedTab()
        row(list, id).findViewById<View>(R.id.video_container).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MultiImagePreviewActivity::class.java.name, intent.component!!.className)
        val preview = open(MultiImagePreviewActivity::class.java, intent)
        preview.findViewById<View>(R.id.image_praise_layout).performClick()
        // The label changes to "1" once the like is counted.
        TestServer.waitFor { preview.findViewById<TextView>(R.id.image_praise_tv).text.toString() == "1" }
        val detail = TestServer.call("/xitang/v1/feed/dynamic/detail?feed_id=$id")["feed"].asJsonObject["video"].asJsonObject
        assertEquals(1, detail["likes"].asInt)
    }

    private fun detailOf(main: MainActivity, list: DynamicFragment, feedId: String): Pair<DynamicDetailActivity, View> {
        // Tapping the row itself, not one of its buttons, starts DynamicDetailActivity.
        row(list, feedId).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DynamicDetailActivity::class.java.name, intent.component!!.className)
        val detail = open(DynamicDetailActivity::class.java, intent)
        var head: View? = null
        TestServer.waitFor {
            // The fragment is looked up on each poll, because it is attached after the activity.
            // Position 0 is the dynamic's head row.
            val screen = detail.supportFragmentManager.fragments.filterIsInstance<DynamicDetailFragment>().firstOrNull()
            head = screen?.listWrapper?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
            head != null
        }
        return detail to head!!
    }

    /** The detail's row of the comment reading [content], once listed and bound. */
    private fun commentRow(detail: DynamicDetailActivity, content: String): View {
        val screen = detail.supportFragmentManager.fragments.filterIsInstance<DynamicDetailFragment>().first()
        var position = -1
        TestServer.waitFor {
            // The position is read again on each poll, since a sent comment arrives after the
            // server answers.
            position = screen.adapter.getItems().indexOfFirst { (it as? CommentDetailBean)?.content == content }
            position >= 0
        }
        return boundRow(screen.listWrapper.recyclerView, position)
    }

    private fun send(detail: DynamicDetailActivity, text: String) {
        val input = detail.findViewById<EditText>(R.id.chat_message_input)
        input.setText(text)
        // IME_ACTION_SEND stands in for the keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    @Test
    fun aDynamicsCommentAndAReplyToItShowAsRows() {
        TestServer.signInApp("13800000004")
        val (main, list) = feedTab()
        val (detail, _) = detailOf(main, list, "d1")
        val row = commentRow(detail, "确实好看")
        assertTrue(texts(row).contains("确实好看"))
        row.performClick()
        // Tapping a comment switches the input to reply mode, and the hint names the comment's
        // author.
        assertEquals("回复 晓风：", detail.findViewById<EditText>(R.id.chat_message_input).hint.toString())
        send(detail, "同感")
        // The reply shows inside the parent comment's row, so that row is looked up again before
        // its texts are checked.
        TestServer.waitFor { texts(commentRow(detail, "确实好看")).contains("同感") }
    }

    /** Real text metrics: there the hint a layout puts back is taller than the empty text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDetailSettlesAfterACommentIsSent() {
        TestServer.signInApp("13800000004")
        val (main, list) = feedTab()
        val (detail, _) = detailOf(main, list, "d1")
        var layouts = 0
        // check throws on the fiftieth layout pass, which fails the test if the page keeps laying
        // out.
        detail.findViewById<View>(R.id.chat_input_layout).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            check(++layouts < 50) { "the detail page keeps laying out" }
        }
        send(detail, "真好看")
        assertTrue(texts(commentRow(detail, "真好看")).contains("真好看"))
        // A second of frames, in which a page that keeps asking for layouts lays out many times.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    @Test
    fun aLikedDynamicIsUnlikedInItsDetail() {
        TestServer.signInApp("13800000004")
        val (main, list) = feedTab()
        // The detail's head row has the same praise footer as the feed row.
        val (_, head) = detailOf(main, list, "d3")
        head.findViewById<View>(R.id.footer_praise_icon).performClick()
        TestServer.waitFor { likes("d3") == 1 }
    }

    @Test
    fun myOwnDynamicDeletedInItsDetailClosesThePageAndLeavesTheFeed() {
        TestServer.signInApp("13800000005")
        val (main, list) = feedTab()
        val (detail, head) = detailOf(main, list, "d3")
        head.findViewById<View>(R.id.footer_more).performClick()
        choose("删除")
        // Deleting from the detail finishes the page, and the feed list below it also drops d3.
        TestServer.waitFor { detail.isFinishing }
        assertFalse(exists("d3"))
        TestServer.waitFor { "d3" !in feedIds(list) }
    }
}
