/*
 * Screen tests started from a bare host Activity. They cover TopicDetailActivity with its
 * DynamicFragment, DynamicPublishActivity, MultiImagePreviewActivity and DynamicDetailActivity,
 * including recreation after a configuration change. next takes the intent last started from an
 * activity, checks its target class and builds that activity. Server state is checked through
 * TestServer.call, and screen state through views, toasts and fragment lists.
 */
package com.alvevo.wedding.dynamic

import android.app.Activity
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.dynamic.model.CommentDetailBean
import com.alvevo.wedding.dynamic.ui.DynamicDetailFragment
import com.alvevo.wedding.home.ui.DynamicFragment
import com.alvevo.wedding.live.model.DynamicTopicElementBean
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.topic.TopicDetailActivity
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.boundRow
import com.ralratra.laiyu.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DynamicScreensTest {

    /**
     * A plain activity used only to launch screens, whose started intents next reads back.
     */
    private lateinit var host: Activity

    @Before
    fun setUp() {
        TestServer.startApp()
        TestServer.signInApp("13800000004")
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // nextStartedActivity consumes the intent, so each call reads one launch.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The topic page as the feed's topic row opens it, with its list loaded. */
    private fun topicPage(): Pair<TopicDetailActivity, DynamicFragment> {
        // Opens topic t1 through its start helper, as the feed's topic row does, with a source
        // label as the third argument.
        TopicDetailActivity.start(host, DynamicTopicElementBean("t1", "晒晒周末"), "动态页")
        val page = next(host, TopicDetailActivity::class.java)
        var list: DynamicFragment? = null
        TestServer.waitFor {
            list = page.supportFragmentManager.fragments.filterIsInstance<DynamicFragment>().firstOrNull()
            !list?.adapter?.getItems().isNullOrEmpty()
        }
        return page to list!!
    }

    private fun contents(list: DynamicFragment) =
        list.adapter.getItems()!!.filterIsInstance<ImageFeedBean>().map { it.image.content }

    @Test
    fun aDynamicPublishedFromItsTopicPageIsListedThere() {
        val (page, list) = topicPage()
        assertEquals(listOf("周末去了趟西湖"), contents(list))

        page.findViewById<android.view.View>(R.id.topic_detail_add_btn).performClick()
        val publish = next(page, DynamicPublishActivity::class.java)
        val commit = publish.findViewById<android.view.View>(R.id.publish_commit)
        commit.performClick()
        // An empty commit is refused with a toast, before anything is published.
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast())

        publish.findViewById<EditText>(R.id.publish_et).setText("湖边的秋天")
        commit.performClick()
        TestServer.waitFor { publish.isFinishing }

        // The list is reloaded so that the new dynamic comes from the server.
        list.onTapRefresh()
        TestServer.waitFor { contents(list).size == 2 }
        assertEquals(listOf("湖边的秋天", "周末去了趟西湖"), contents(list))
    }

    @Test
    fun aLikeFromTheFeedRowCountsOnTheServer() {
        val (_, list) = topicPage()
        // With no position given, boundRow yields the first row. Its dynamic is d2, as the server
        // check shows.
        boundRow(list.listWrapper.recyclerView).findViewById<android.view.View>(R.id.footer_praise_icon).performClick()
        TestServer.waitFor {
            TestServer.call("/xitang/v1/feed/dynamic/detail?feed_id=d2")["feed"].asJsonObject["image"].asJsonObject["likes"].asInt == 1
        }
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "点赞成功" }
    }

    @Test
    fun aPictureOpensFullScreenWhereALikeCountsOnTheServer() {
        val (page, list) = topicPage()
        boundRow(list.listWrapper.recyclerView).findViewById<android.view.View>(R.id.image_2).performClick()
        val preview = next(page, MultiImagePreviewActivity::class.java)
        // Tapping the second image opens the preview at 2/2. With no likes, the count view shows a
        // label rather than a number.
        assertEquals("2/2", preview.findViewById<TextView>(R.id.multi_image_count).text.toString())
        val likes = preview.findViewById<TextView>(R.id.image_praise_tv)
        assertEquals("赞", likes.text.toString())

        preview.findViewById<android.view.View>(R.id.image_praise_layout).performClick()
        TestServer.waitFor { likes.text.toString() == "1" }
        assertEquals(1, TestServer.call("/xitang/v1/feed/dynamic/detail?feed_id=d2")["feed"].asJsonObject["image"].asJsonObject["likes"].asInt)
    }

    @Test
    fun aCommentSentFromTheDetailIsListedUnderTheDynamic() {
        // Opens the detail of d1, with a source label.
        DynamicDetailActivity.launch(host, "d1", "互动通知")
        val detail = next(host, DynamicDetailActivity::class.java) as AppCompatActivity
        val input = detail.findViewById<EditText>(R.id.chat_message_input)
        TestServer.waitFor { detail.supportFragmentManager.fragments.isNotEmpty() }
        // 表情 shows before the comment box is touched.
        assertEquals(R.drawable.common_icon_chatbox_biaoqing, shadowOf(detail.findViewById<ImageView>(R.id.face_btn).drawable).createdFromResId)
        input.setText("真好看")
        // The keyboard's action key, as the box offers it to the keyboard.
        val keyboard = EditorInfo()
        // The action is taken from the imeOptions the box declares through
        // onCreateInputConnection, masked to its action bits. The test therefore sends whatever
        // action the box offers instead of assuming SEND.
        input.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions and EditorInfo.IME_MASK_ACTION)

        val screen = detail.supportFragmentManager.fragments.filterIsInstance<DynamicDetailFragment>().first()
        TestServer.waitFor { screen.adapter.getItems().filterIsInstance<CommentDetailBean>().any { it.content == "真好看" } }
        // The comment must appear both in the fragment's list and in the server's comment listing.
        assertTrue(TestServer.call("/xitang/v1/feed/comments?feed_id=d1").toString().contains("真好看"))
    }

    @Test
    fun theDetailRecreatedAfterARotationHoldsOneDetail() {
        DynamicDetailActivity.launch(host, "d1", "互动通知")
        // The controller is kept so that recreate can be called on it.
        val detail = Robolectric.buildActivity(DynamicDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate simulates a configuration change. Exactly one DynamicDetailFragment must remain
        // afterwards, not a restored one plus a new one.
        detail.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, detail.get().supportFragmentManager.fragments.filterIsInstance<DynamicDetailFragment>().size)
    }

    @Test
    fun aTopicPickedInTheDialogAfterARotationShowsOnThePublishScreen() {
        DynamicPublishActivity.startPublish(host)
        val publish = Robolectric.buildActivity(DynamicPublishActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The tap opens the topic dialog under the tag "topic_select", which is looked up again
        // after recreation.
        tap(publish.get().findViewById(R.id.publish_topic_container))
        shadowOf(Looper.getMainLooper()).idle()
        publish.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = publish.get().supportFragmentManager.findFragmentByTag("topic_select") as DialogFragment
        val topics = dialog.requireView().findViewById<RecyclerView>(R.id.topic_select_recycleview)
        TestServer.waitFor { (topics.adapter?.itemCount ?: 0) > 0 }
        boundRow(topics).performClick()
        // The topic picked in the restored dialog reaches the recreated activity's view, prefixed
        // with "#".
        assertEquals("#晒晒周末", publish.get().findViewById<TextView>(R.id.publish_topic).text.toString())
    }
}
