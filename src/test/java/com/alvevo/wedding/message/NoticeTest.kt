/*
 * Drives the pages the Message tab opens for its system accounts. Each test logs the app user in
 * with ImUsers.loginMe and has the server push custom messages through ImUsers.serverSends, which
 * returns only once IM has delivered them, so a page opened afterwards finds them in its history
 * load. The test then opens the page and polls its laid-out texts until the expected words appear
 * or vanish. Pages opened through ImUsers.open or host are closed by the logout in tearDown. The
 * two pages built here directly with Robolectric are destroyed by their own tests.
 */
package com.alvevo.wedding.message

import android.view.View
import android.view.ViewGroup
import com.alvevo.wedding.message.ui.SystemMessageActivity
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.tap
import com.ralratra.laiyu.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A-A5..A-A7: the notice pages the Message tab opens for its system accounts.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {

    /**
     * Closes every screen ImUsers opened, clears the conversation and unread managers and ends the
     * IM session after every test. Without this, a page left from one test would still receive the
     * next test's notices.
     */
    @After
    fun tearDown() = ImUsers.logout()

    /**
     * Gathers the bar's whole view tree depth first, each parent before its children. It takes the
     * last clickable view that is not the back button, the last such view in that order. last
     * throws if the bar has none.
     */
    private fun rightButtonOf(bar: View): View {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(bar).last { it.hasOnClickListeners() && it.id != R.id.top_bar_back }
    }

    @Test
    fun systemNoticesShowWhatTheSystemAccountSentAndCanBeCleared() {
        val me = ImUsers.loginMe("13800000001")
        // Because serverSends waits for arrival, the notice is already in the history when the
        // page loads it below.
        ImUsers.serverSends("360", me, 199, JsonObject().apply { addProperty("text", "你的头像已通过审核") })
        val activity = ImUsers.open(SystemMessageActivity::class.java)
        val root = activity.window.decorView
        // The page loads the notice asynchronously, so the test polls until the laid-out tree
        // shows its text.
        TestServer.waitFor { "你的头像已通过审核" in texts(laidOut(root)) }

        // The title bar's right button opens a confirm dialog, and the tap on 确定 in it carries out
        // the clear.
        rightButtonOf(root.findViewById(R.id.chat_title_bar)).performClick()
        tapInLatestDialog("确定")
        TestServer.waitFor { "你的头像已通过审核" !in texts(laidOut(root)) }
        // Reads the chat with account 360 as the server keeps it, using the app user's own uid and
        // IM sign. A zero count shows the clear removed the messages on the server too, not just
        // the rows on screen.
        fun history() = TestServer.call("/im/history", JsonObject().apply {
            addProperty("uid", me.uid); addProperty("sig", com.bralefen.utils.UserUtils.getTimSign()); addProperty("peer", "360")
        }).getAsJsonArray("messages")
        assertEquals(0, history().size())
    }

    @Test
    fun anInteractionNoticeCanBeRepliedToOnTheDynamicAndDeleted() {
        val me = ImUsers.loginMe("13800000002") // author of the dynamic d1, which 晓风 commented (c1)
        ImUsers.serverSends("364", me, 153, JsonObject().apply {
            addProperty("text", "确实好看"); addProperty("feed_id", "d1"); addProperty("comment_id", "c1"); addProperty("unique_id", "u1")
            add("operate_by", JsonObject().apply { addProperty("uid", "100001"); addProperty("nickname", "晓风") })
        })
        val activity = ImUsers.open(com.alvevo.wedding.message.ui.InteractMessageActivity::class.java)
        val root = activity.window.decorView
        TestServer.waitFor { "确实好看" in texts(laidOut(root)) }

        root.findViewById<View>(R.id.tv_reply).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The reply button opens a dialog fragment; idling the looper first commits it, and the
        // cast fails if no fragment has that tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog_comment_input") as androidx.fragment.app.DialogFragment
        val input = dialog.requireView().findViewById<android.widget.EditText>(R.id.chat_message_input)
        input.setText("谢谢你")
        // Sends through the keyboard's send action, the way the input sends without a button.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        // The reply is checked on the server, through the replies of comment c1 on dynamic d1 read
        // with the app user's token.
        fun replies() = TestServer.call("/xitang/v1/feed/comment/replies?feed_id=d1&comment_id=c1", null, com.bralefen.utils.UserUtils.getToken())
        TestServer.waitFor { replies().toString().contains("谢谢你") }

        laidOut(root)
        // Walks up from the reply button to the first ancestor that takes long clicks, which is
        // the notice's row. first throws if no ancestor does.
        val row = generateSequence(root.findViewById<View>(R.id.tv_reply)) { it.parent as? View }.first { it.isLongClickable && it.hasOnLongClickListeners() }
        row.performLongClick()
        // The long click opens a dialog whose 删除 entry removes the notice; the wait below checks
        // the row is gone.
        tapInLatestDialog("删除")
        TestServer.waitFor { "确实好看" !in texts(laidOut(root)) }
    }

    /** Recreated (a rotation) while the reply input shows its phrase panel, the screen opens without the input. */
    @Test
    fun theReplyInputClosesWhenTheScreenIsRecreated() {
        val me = ImUsers.loginMe("13800000002")
        ImUsers.serverSends("364", me, 153, JsonObject().apply {
            addProperty("text", "确实好看"); addProperty("feed_id", "d1"); addProperty("comment_id", "c1"); addProperty("unique_id", "u1")
            add("operate_by", JsonObject().apply { addProperty("uid", "100001"); addProperty("nickname", "晓风") })
        })
        // Built directly rather than through ImUsers.open, so this test controls its recreation
        // and destroys it itself.
        val controller = org.robolectric.Robolectric.buildActivity(com.alvevo.wedding.message.ui.InteractMessageActivity::class.java).setup()
        val root = controller.get().window.decorView
        TestServer.waitFor { "确实好看" in texts(laidOut(root)) }
        root.findViewById<View>(R.id.tv_reply).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("dialog_comment_input") as androidx.fragment.app.DialogFragment
        // The phrase panel is opened before the recreation so the restore has that state to bring
        // back.
        tap(dialog.requireView().findViewById(R.id.input_quick_top_more))
        controller.recreate()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The fragment is looked up after recreation and before destroy; the screen is destroyed
        // before the assertion so a failed check leaves no open screen.
        val again = controller.get().supportFragmentManager.findFragmentByTag("dialog_comment_input")
        controller.pause().stop().destroy()
        assertNull(again)
    }

    @Test
    fun aLikeAndACommentByAnotherUserOnMyDynamicMakeInteractionNotices() {
        ImUsers.loginMe("13800000002") // author of d1
        // A second user acts only through the server with its own token: a like, a comment and a
        // comment deleted again.
        val other = ImUsers.peer("13800000004")
        val feed = JsonObject().apply { addProperty("feed_id", "d1") }
        TestServer.call("/xitang/v1/feed/like", feed, other.token)
        TestServer.call("/xitang/v1/feed/comment", feed.deepCopy().apply { addProperty("content", "晚霞真美") }, other.token)
        // A comment deleted before the list opens: its 155 leaves no words in 消息 and, from the history, no row.
        val gone = TestServer.call("/xitang/v1/feed/comment", feed.deepCopy().apply { addProperty("content", "说错了") }, other.token)
        // The delete path takes the comment_id that the comment call above returned.
        TestServer.call("/xitang/v1/feed/comment/delete", feed.deepCopy().apply { add("comment_id", gone["comment_id"]) }, other.token)
        // The conversation list is hosted first, and its interaction row must show without the
        // deleted comment's words before the interaction page opens.
        val list = ImUsers.host(com.alvevo.wedding.message.tencentim.conversation2.WDConversationFragment.newInstance(false)).requireView()
        TestServer.waitFor { texts(laidOut(list)).let { "互动通知" in it && "说错了" !in it } }
        val root = ImUsers.open(com.alvevo.wedding.message.ui.InteractMessageActivity::class.java).window.decorView
        // Needs the kept comment, the like line and the other user's name, and the deleted
        // comment's text must be absent.
        TestServer.waitFor { texts(laidOut(root)).let { it.containsAll(listOf("晚霞真美", "赞了你的动态", "远山")) && "说错了" !in it } }
        // Each row says what was done: none is a bare name.
        assertEquals(texts(root).count { it == "远山" }, texts(root).count { it == "晚霞真美" || it == "赞了你的动态" })
    }

    /** 155 (a comment deleted) takes that comment's notice off the screen, 156 (a dynamic deleted) every notice of the dynamic. */
    @Test
    fun noticesOfADeletedCommentOrDynamicLeaveTheScreen() {
        val me = ImUsers.loginMe("13800000002") // author of d1, which 晓风 liked and commented (c1)
        // Each notice comes from account 364 about comment c1 on dynamic d1, by the same sender;
        // only type, text and unique id vary. A null text or id goes into the JSON as a JSON null.
        fun notice(type: Int, text: String?, uniqueId: String?) = ImUsers.serverSends("364", me, type, JsonObject().apply {
            addProperty("text", text); addProperty("feed_id", "d1"); addProperty("comment_id", "c1"); addProperty("unique_id", uniqueId)
            add("operate_by", JsonObject().apply { addProperty("uid", "100001"); addProperty("nickname", "晓风") })
        })
        // This notice has no text of its own, yet the wait below expects the like line next to the
        // 153's text.
        notice(151, null, "u0")
        notice(153, "确实好看", "u1")
        val root = ImUsers.open(com.alvevo.wedding.message.ui.InteractMessageActivity::class.java).window.decorView
        TestServer.waitFor { texts(laidOut(root)).containsAll(listOf("确实好看", "赞了你的动态")) }

        // Carries u1, the unique id of the 153 above, and no text.
        notice(155, null, "u1")
        TestServer.waitFor { "确实好看" !in texts(laidOut(root)) }
        assertTrue("赞了你的动态" in texts(laidOut(root)))
        assertEquals(1, texts(root).count { it == "晓风" }) // no empty row for the 155
        // Has no unique id at all, yet the sender's name leaves with every row of d1.
        notice(156, null, null)
        TestServer.waitFor { "赞了你的动态" !in texts(laidOut(root)) }
        assertTrue("晓风" !in texts(laidOut(root)))
    }

    @Test
    fun blindDateHistoryListsMyDatesAndATapOpensTheOtherUser() {
        ImUsers.loginMe("13800000002")
        val activity = ImUsers.open(com.alvevo.wedding.message.ui.BlindDateHistoryListActivity::class.java)
        val root = activity.window.decorView
        // The list loads from the server, so the test polls until both expected names are laid
        // out.
        TestServer.waitFor { texts(laidOut(root)).containsAll(listOf("晓风", "南枝")) }

        // Walks up from the first nickname to its first clickable ancestor, which is that row; the
        // expected uid is the one the server lists first.
        val row = generateSequence(root.findViewById<View>(R.id.friend_item_nickname)) { it.parent as? View }.first { it.hasOnClickListeners() }
        row.performClick()
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        // peekNextStartedActivity looks without removing, so the poll can repeat;
        // nextStartedActivity then takes the intent.
        TestServer.waitFor { shadow.peekNextStartedActivity() != null }
        assertEquals("100001", shadow.nextStartedActivity.getStringExtra("key_uid"))
    }

    /** Recreated with its saved state (a rotation), the screen keeps one interaction list. */
    @Test
    fun theInteractionNoticesKeepOneListWhenTheScreenIsRecreated() {
        ImUsers.loginMe("13800000002")
        // Built directly so the recreation below uses the saved state, as a rotation does.
        val controller = org.robolectric.Robolectric.buildActivity(com.alvevo.wedding.message.ui.InteractMessageActivity::class.java).setup()
        controller.recreate()
        // The fragment list is read before destroy. Exactly one InteractMessageFragment passes, so
        // a restored fragment plus a newly added one would fail the count.
        val fragments = controller.get().supportFragmentManager.fragments
        controller.pause().stop().destroy()
        assertEquals(1, fragments.count { it is com.alvevo.wedding.message.ui.InteractMessageFragment })
    }
}
