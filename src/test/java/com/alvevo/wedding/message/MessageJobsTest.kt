/*
 * Runs four separate message-area checks under Robolectric. The first checks the spans
 * EmojiTextView puts on one string. The second checks the alias service against TestServer as two
 * different signed-in users. The third recreates a ChatActivity while its settings dialog is up.
 * The fourth checks RecommendManager's recovery count. Only the alias and chat tests start the
 * server. The chat test ends its screen and IM session in a finally block, so an assertion failure
 * does not leave a listening screen for later tests.
 */
package com.alvevo.wedding.message

import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import com.alvevo.wedding.input.EmojiTextView
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.model.AliasService
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.message.request.AliasBean
import com.alvevo.wedding.message.ui.ChatActivity
import com.alvevo.wedding.message2.RecommendManager
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs of the message area that stand on their own: emoji text, the alias of a chat partner on the
 * server, the chat's settings page when the chat is re-created, the recommend-matching switch.
 */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {

    @Before
    fun setUp() {
        // Every test gets the same AppEnv setup that ImUsers.loginMe performs, so the tests that
        // never sign in have it too.
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
    }

    @Test
    fun emojiTextShowsKnownFacesAsImagesAndLeavesOtherBracketsAsText() {
        val view = EmojiTextView(RuntimeEnvironment.getApplication(), null)
        view.setEmojiText("你好[微笑]，[不是表情]")
        val text = view.text as Spanned
        // Only the bracket naming a known face gets an ImageSpan, so one span means the unknown
        // bracket was left alone.
        val spans = text.getSpans(0, text.length, ImageSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals("[微笑]", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString())
        // The span covers the original characters, so the visible text stays exactly the input
        // string.
        assertEquals("你好[微笑]，[不是表情]", text.toString())
    }

    @Test
    fun anAliasIsKeptOnTheServerForMeOnlyAndAnOverlongOneIsRefused() {
        TestServer.start()
        TestServer.signInApp("13800000001")
        val service = AliasService()

        // The callback result comes back as an Either: Right holds the value, Left the error with
        // its code.
        assertTrue(TestServer.await<Boolean> { service.setAlias("100002", "小荷", it) } is Either.Right)
        val alias = (TestServer.await<AliasBean> { service.getAlias("100002", it) } as Either.Right).b
        assertEquals("清荷", alias.nickname)
        assertEquals("小荷", alias.alias)

        // This alias is thirteen characters long. The server refuses it with code 1402, and the
        // read after it shows the earlier alias still kept.
        val tooLong = TestServer.await<Boolean> { service.setAlias("100002", "一二三四五六七八九十一二三", it) }
        assertEquals(1402, ((tooLong as Either.Left).a).code)
        assertEquals("小荷", (TestServer.await<AliasBean> { service.getAlias("100002", it) } as Either.Right).b.alias)

        // Signing in as another user changes the session the service uses. For that user the same
        // partner has a blank alias, so the alias belongs only to the user who set it.
        TestServer.signInApp("13800000003")
        assertEquals("", (TestServer.await<AliasBean> { service.getAlias("100002", it) } as Either.Right).b.alias)
    }

    @Test
    fun theChatSettingsAreGoneWhenTheChatIsRecreated() {
        ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        openChatActivity(other.uid, "清荷", UserOperatorBean(other.uid, "清荷", null, 2, 27, null, null, false, 0, false))
        // openChatActivity only asks for the screen; the intent it queued is taken from the shadow
        // application and built here, through resume.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        try {
            tap(chat.get().findViewById(R.id.chat_title_right_icon))
            TestServer.waitFor { chat.get().supportFragmentManager.findFragmentByTag("more_dialog") != null }
            // recreate carries the saved state over, which is how a dialog fragment would come
            // back if it were restored.
            chat.recreate()
            // Idling the main looper runs the pending fragment work after recreation before the
            // check reads the fragment manager.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(chat.get().supportFragmentManager.findFragmentByTag("more_dialog"))
        } finally {
            // Runs even when an assertion fails, so the chat screen and the IM session end here
            // and not in a later test.
            chat.pause().stop().destroy()
            ImUsers.logout()
        }
    }

    @Test
    fun matchingIsRecoveredAtMostTenTimesADay() {
        // Starts from the paused state, so each recover below has something to undo.
        RecommendManager.pause()
        assertFalse(RecommendManager.isEnabled())
        // Each of the ten rounds must succeed and is paused again, so the next round starts from
        // the same state.
        repeat(10) {
            assertTrue(RecommendManager.recover())
            RecommendManager.pause()
        }
        // The eleventh recover is refused and leaves matching off; only reset turns it back on.
        assertFalse(RecommendManager.recover())
        assertFalse(RecommendManager.isEnabled())
        RecommendManager.reset()
        assertTrue(RecommendManager.isEnabled())
    }
}
