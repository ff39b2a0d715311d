package com.alvevo.wedding.message

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.message.ui.ChatActivity
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/**
 * A-B1: a 1:1 chat with another user, both sides through the IM stand-in and the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @After
    fun tearDown() = ImUsers.logout()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the chat with [other] as the conversation list and the profile do. */
    private fun openChatWith(other: ImUsers.Peer): View {
        openChatActivity(other.uid, "清荷", UserOperatorBean(other.uid, "清荷", null, 2, 27, null, null, false, 0, false))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return ImUsers.open(ChatActivity::class.java, intent).window.decorView
    }

    private fun laidOut(root: View): View {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return root
    }

    @Test
    fun aMessageFromTheOtherUserShowsInTheChatAndMyReplyReachesThem() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val root = openChatWith(other)

        other.sendText(me, "你好，在吗")
        TestServer.waitFor { root.requestLayout(); root.measure(0, 0); "你好，在吗" in texts(root) }

        val input = root.findViewById<EditText>(R.id.chat_message_input)
        input.setText("在的，你好")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        TestServer.waitFor { other.history(me).size() > 0 && other.history(me)[0].asJsonObject["elem"].asJsonObject["text"]?.asString == "在的，你好" }
        TestServer.waitFor { "在的，你好" in texts(root) }
    }

    @Test
    fun aGiftFromTheChatIsPaidOnTheServerAndReachesTheOtherUser() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val root = openChatWith(other)
        fun balance() = TestServer.call("/xitang/v1/wallet/balance", null, com.bralefen.utils.UserUtils.getToken())["balance"].asLong
        val before = balance()

        root.findViewById<View>(R.id.chat_gift).performClick()
        fun gift() = laidOut(root).findViewById<View>(R.id.tv_gift_name)?.parent as? View
        TestServer.waitFor { gift() != null && root.findViewById<TextView>(R.id.gift_view_balance)?.text?.toString() == before.toString() }
        gift()!!.performClick() // selects it
        TestServer.waitFor { gift()!!.isSelected }
        gift()!!.performClick() // a second tap sends it
        TestServer.waitFor { balance() < before }
        TestServer.waitFor { other.history(me).any { it.asJsonObject["elem"].asJsonObject["data"]?.asString?.contains("\"type\":102") == true } }
    }
}
