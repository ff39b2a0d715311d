/*
 * Robolectric tests drive the Message tab's conversation list fragment and the unreplied screen
 * against a test server. Each test logs in through ImUsers, has peers or the server send messages,
 * and hosts a fragment. It then polls with TestServer.waitFor until the drawn rows match, and only
 * then asserts. Rows are found by rowOf, which lays out the recycler view and matches on the title
 * text, so every check reads what is rendered rather than a model. Dialog choices go through
 * tapInLatestDialog by label, and tearDown logs out so the next test starts with no IM session.
 */
package com.alvevo.wedding.message

import android.view.View
import android.widget.TextView
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationFragment
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationUnreadManager
import com.alvevo.wedding.message.tencentim.noreply.WDNoReplyConversationFragment
import com.alvevo.wedding.message2.RecommendManager
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.started
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.tap
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.ui.ChatActivity
import com.alvevo.wedding.message.ui.SystemMessageActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A-A1: the conversation list of the Message tab, fed by the IM stand-in and the server.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {

    /**
     * Logging out after every test keeps one test's IM login and listeners from reaching the next.
     */
    @After
    fun tearDown() = ImUsers.logout()

    /**
     * Returns null when no attached child has that title, and the waitFor loops treat that as "not
     * yet". Only children currently laid out are searched, so a row scrolled out of view also
     * reads as absent.
     */
    private fun rowOf(fragment: WDConversationFragment, name: String): View? {
        val list = fragment.listWrapper.recyclerView
        // Layout has to run first. Without it the recycler view may have no children after an
        // adapter update, and every lookup would return null.
        laidOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.conversation_title)?.text?.toString() == name }
    }

    @Test
    fun theOtherUsersMessageComesUpInTheListAsUnreadUnderTheServersName() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val fragment = ImUsers.host(WDConversationFragment.newInstance(false))

        other.sendText(me, "你好呀")

        // Waits on the badge text rather than on the row, since a row can be drawn before its
        // unread count is applied.
        TestServer.waitFor { rowOf(fragment, "清荷")?.findViewById<TextView>(R.id.conversation_unread)?.text?.toString() == "1" }
        val row = rowOf(fragment, "清荷")!!
        assertEquals("你好呀", row.findViewById<TextView>(R.id.conversation_last_msg).text.toString())
        // The manager's total must agree with the single badge: one message from one peer gives 1.
        assertEquals(1L, WDConversationUnreadManager.instance.getUnreadCount())

        // A newer message from someone else puts that conversation on top and adds to the count.
        Thread.sleep(1100) // message times are in seconds
        // Because this message comes a full second later, its conversation sorts above the first
        // one. Each conversation adds one unread, so the total becomes 2.
        ImUsers.peer("13800000003").sendText(me, "在吗")
        TestServer.waitFor { rowOf(fragment, "南枝") != null && WDConversationUnreadManager.instance.getUnreadCount() == 2L }
        // Child 0 is the top row, so this checks the ordering, not just presence.
        assertEquals("南枝", fragment.listWrapper.recyclerView.getChildAt(0).findViewById<TextView>(R.id.conversation_title).text.toString())

        // Sort menu, "清理未读", confirm: nothing unread is left, and the other user sees the chat read.
        fragment.applyFilter()
        // Two dialogs in sequence: the item in the sort menu, then the confirmation.
        tapInLatestDialog("清理未读")
        tapInLatestDialog("确定")
        TestServer.waitFor { WDConversationUnreadManager.instance.getUnreadCount() == 0L }
        assertEquals("清理成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // A zero-unread row hides its badge (GONE) rather than showing empty text.
        TestServer.waitFor { rowOf(fragment, "清荷")!!.findViewById<TextView>(R.id.conversation_unread).visibility == View.GONE }
    }

    @Test
    fun tappingARowOpensTheChatOrTheNoticesOfTheSystemOrOfInteractions() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val fragment = ImUsers.host(WDConversationFragment.newInstance(false))
        other.sendText(me, "你好呀")
        // These two server sends are expected to produce the "系统通知" and "互动通知" rows. The
        // interaction row shows the payload's text as its last message.
        ImUsers.serverSends("360", me, 199, JsonObject().apply { addProperty("text", "欢迎来到来遇") })
        ImUsers.serverSends("364", me, 153, JsonObject().apply {
            addProperty("text", "确实好看"); addProperty("feed_id", "d1"); addProperty("comment_id", "c1"); addProperty("unique_id", "u1")
        })
        TestServer.waitFor { rowOf(fragment, "清荷") != null && rowOf(fragment, "系统通知") != null && rowOf(fragment, "互动通知") != null }
        assertEquals("确实好看", rowOf(fragment, "互动通知")!!.findViewById<TextView>(R.id.conversation_last_msg).text.toString())

        rowOf(fragment, "清荷")!!.performClick()
        // The click must have started ChatActivity with a ChatInfo2 whose id is the peer's uid.
        val chat = started(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
        assertEquals(other.uid, chat.getParcelableExtra<ChatInfo2>(AppConstants.chatInfoKey)!!.id)

        rowOf(fragment, "系统通知")!!.performClick()
        // nextStartedActivity takes the next entry from the shadow's queue of started activities,
        // so each click is checked against the activity it started, in order.
        assertEquals(SystemMessageActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)

        rowOf(fragment, "互动通知")!!.performClick()
        assertEquals(com.alvevo.wedding.message.ui.InteractMessageActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLongPressPinsRenamesAndDeletesAConversation() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val fragment = ImUsers.host(WDConversationFragment.newInstance(false))
        other.sendText(me, "你好呀")
        TestServer.waitFor { rowOf(fragment, "清荷") != null }

        // Each long press opens a fresh menu, and tapInLatestDialog acts on the newest dialog.
        rowOf(fragment, "清荷")!!.performLongClick()
        tapInLatestDialog("置顶")
        TestServer.waitFor { rowOf(fragment, "清荷")?.findViewById<View>(R.id.conversation_pin_bg)?.visibility == View.VISIBLE }

        rowOf(fragment, "清荷")!!.performLongClick()
        tapInLatestDialog("备注")
        // The alias dialog is added by tag asynchronously. The test waits for it, then idles the
        // main looper so its view exists before requireView is called.
        TestServer.waitFor { fragment.requireActivity().supportFragmentManager.findFragmentByTag("dialog_alias") != null }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val alias = fragment.requireActivity().supportFragmentManager.findFragmentByTag("dialog_alias") as androidx.fragment.app.DialogFragment
        // The delete button stays hidden while the field is empty and shows once it has text.
        assertEquals(false, alias.requireView().findViewById<View>(R.id.alias_delete_btn).isShown)
        alias.requireView().findViewById<TextView>(R.id.alias_et).text = "小荷"
        assertEquals(true, alias.requireView().findViewById<View>(R.id.alias_delete_btn).isShown)
        tap(alias.requireView().findViewById(R.id.tv_sure))
        TestServer.waitFor { rowOf(fragment, "小荷") != null }
        // The alias stays when she writes again, and in the list opened anew: the server's states carry it.
        other.sendText(me, "还在吗")
        TestServer.waitFor { rowOf(fragment, "小荷")?.findViewById<TextView>(R.id.conversation_last_msg)?.text?.toString() == "还在吗" }
        // A newly built fragment must get the alias from the server's conversation states, not
        // from the first fragment's memory.
        val again = ImUsers.host(WDConversationFragment.newInstance(false))
        TestServer.waitFor { rowOf(again, "小荷") != null }

        rowOf(again, "小荷")!!.performLongClick()
        // Two taps with the same label: the menu item, then the confirmation button.
        tapInLatestDialog("删除")
        tapInLatestDialog("删除")
        TestServer.waitFor { rowOf(again, "小荷") == null }
        // Asks the server directly, so the deletion is verified on the server side as well as in
        // the list.
        val mine = TestServer.call("/im/conversations", JsonObject().apply {
            addProperty("uid", me.uid); addProperty("sig", com.bralefen.utils.UserUtils.getTimSign())
        })
        assertEquals(false, mine.toString().contains(other.uid))
    }

    /** A-A4: the unreplied screen (nothing starts it) lists a chat the other user opened. */
    @Test
    fun theUnrepliedScreenListsTheOtherUsersChat() {
        val me = ImUsers.loginMe("13800000001")
        ImUsers.peer("13800000002").sendText(me, "你好呀")
        // Opens the activity directly because nothing in the app navigates to it. title() lays out
        // the whole window and reads the first conversation_title it finds.
        val root = ImUsers.open(com.alvevo.wedding.message.ui.UnReplyMessageActivity::class.java).window.decorView
        fun title(): String? {
            laidOut(root)
            return root.findViewById<TextView>(R.id.conversation_title)?.text?.toString()
        }
        TestServer.waitFor { title() == "清荷" }
    }

    /** A call invitation the other user cancelled shows its call type as the last message. */
    @Test
    fun aCancelledCallInvitationShowsItsCallTypeInTheList() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val fragment = ImUsers.host(WDConversationFragment.newInstance(false))
        // The invitation arrives as a custom message with is_voice set to true. The row's last
        // message must then read "语音邀请".
        ImUsers.serverSends(other.uid, me, 162, JsonObject().apply {
            addProperty("ticket_id", "t1"); addProperty("source_sn", "s1"); addProperty("target_sn", "t1")
            addProperty("source_id", other.uid); addProperty("is_voice", true)
        })
        TestServer.waitFor { rowOf(fragment, "清荷") != null }
        assertEquals("语音邀请", rowOf(fragment, "清荷")!!.findViewById<TextView>(R.id.conversation_last_msg).text.toString())
    }

    /** The unreplied list's sort menu sets and marks the sort the conversation list's menu does. */
    @Test
    fun theUnrepliedListsSortMenuSharesTheConversationListsSort() {
        ImUsers.loginMe("13800000001")
        fun marked(): List<String> {
            // Flattens the view tree depth-first, so every descendant's tag is checked, not just
            // the direct children.
            fun rows(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList())
            return rows(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
                .mapNotNull { it.tag as? com.alvevo.wedding.base.CustomBottomDialogItem }.filter { it.isRed == true }.map { it.title }
        }
        val list = ImUsers.host(WDConversationFragment.newInstance(false))
        val unreplied = ImUsers.host(WDNoReplyConversationFragment.newInstance(false))
        // The sort chosen in one fragment's menu must show as marked in the other fragment's menu,
        // in both directions. So the choice is held in shared state, not per fragment.
        list.applyFilter()
        tapInLatestDialog("未读优先")
        unreplied.applyFilter()
        // Only items with isRed set count as marked, and exactly one is expected.
        assertEquals(listOf("未读优先"), marked())
        tapInLatestDialog("在线优先")
        list.applyFilter()
        assertEquals(listOf("在线优先"), marked())
    }
}
