/*
 * Robolectric tests that drive a live room's gift ranking dialog, sticker panel and text input
 * against the in-process TestServer, checking both what the screen shows and what the server
 * recorded. Each test opens a room with openRoom and seeds server state through TestServer.call
 * helpers such as gift and enter. It then shows a dialog on a fresh activity from host and polls
 * with TestServer.waitFor until asynchronous loads land. idle drains the main looper so that
 * fragment transactions and posted work finish before views are read. Sticker delivery is checked
 * by signing in as a reader and parsing that reader's IM history in stickers.
 */
package com.alvevo.wedding.contribution

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.contribution.ui.ContributionAdapter
import com.alvevo.wedding.contribution.ui.ContributionWrapperFragment
import com.alvevo.wedding.cp.CPActivityEmotionDialogListener
import com.alvevo.wedding.emotion.EmotionDialog
import com.alvevo.wedding.input.InputDialogFragment
import com.alvevo.wedding.input.InputDialogListener
import com.alvevo.wedding.input.InputDialogViewModel
import com.alvevo.wedding.message.tencentim.chat.input.TIMMentionEditText
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.boundRow
import com.ralratra.laiyu.testing.findView
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.texts
import com.ralratra.laiyu.testing.startRoom
import com.ralratra.laiyu.testing.token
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
import org.robolectric.shadows.ShadowToast

/**
 * The helpers of a live room hosted by 100004: the gift ranking, the sticker panel and the text
 * input with its quick phrases.
 */
@RunWith(RobolectricTestRunner::class)
class RoomHelpersTest {
    /**
     * The Robolectric application, used only to initialize Fresco.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test gets a freshly started server and Fresco set up on the
     * application.
     */
    @Before
    fun setUp() {
        TestServer.startApp()
        Fresco.initialize(app)
    }

    /** 100004 opens an encrypted room (password 2468). */
    private fun openRoom() = startRoom(token(TestServer.signIn("13800000004")), 7, "2468")

    /**
     * Joins the room as the user behind token, with the same password openRoom set. A sticker send
     * succeeds only after this step; the outsider test skips it and is refused.
     */
    private fun enter(liveId: String, token: String) {
        TestServer.call("/xitang/v1/live/enter", JsonObject().apply {
            addProperty("live_id", liveId)
            addProperty("password", "2468")
        }, token)
    }

    /**
     * Signs in as mobile and sends amount of giftId to uid 100004. relate_id ties the gift to
     * liveId, so it counts in that room's ranking. In the ranking test, 5 of one id give 5 coins
     * while 2 of another give 20, so the coin value depends on the gift id and not only on amount.
     */
    private fun gift(mobile: String, giftId: String, amount: Int, liveId: String) {
        TestServer.call("/xitang/v1/gift/send", JsonObject().apply {
            addProperty("receiver", "100004")
            addProperty("gift_id", giftId)
            addProperty("amount", amount)
            addProperty("relate_id", liveId)
        }, token(TestServer.signIn(mobile)))
    }

    /**
     * Each call builds a new, fully set-up activity, so each dialog gets its own fragment manager.
     */
    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs all work queued on the paused main looper, so a dialog's show transaction and any
     * posted view work complete before views are looked up.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The stickers a user reads from a room's IM group or a chat with a peer, newest first. */
    private fun stickers(mobile: String, key: String, value: String): List<JsonObject> {
        // The reader's uid and sign from its sign-in form the IM session, which is used for both
        // the login and the history calls.
        val reader = TestServer.signIn(mobile)
        val session = JsonObject().apply {
            addProperty("uid", reader["uid"].asString)
            addProperty("sig", reader["secret"].asJsonObject["sign"].asString)
        }
        TestServer.call("/im/login", session)
        // deepCopy leaves session unchanged while key is added. key is "group" for a room or
        // "peer" for a one-to-one chat.
        val history = TestServer.call("/im/history", session.deepCopy().apply { addProperty(key, value) })
        // Each message is unwrapped twice. elem.data is a JSON string whose type field is
        // filtered, and that object's data is another JSON string holding the fields the tests
        // read, such as emotion_id, operate_by or live_id.
        return history["messages"].asJsonArray.map { it.asJsonObject }
            .filter { it["elemType"].asInt == 2 }
            .map { JsonParser.parseString(it["elem"].asJsonObject["data"].asString).asJsonObject }
            .filter { it["type"].asInt == 50 }
            .map { JsonParser.parseString(it["data"].asString).asJsonObject }
    }

    /**
     * Reads the room's group as the host. Callers expect single() or an empty list, so this relies
     * on each test starting with a fresh server.
     */
    private fun roomMessages(liveId: String) = stickers("13800000004", "group", liveId)

    /** Shows the panel and taps its first sticker once the server's list is in. */
    private fun tapFirstSticker(dialog: EmotionDialog) {
        dialog.show(host().supportFragmentManager, "dialog_emotion")
        idle()
        // This is a lambda rather than a value because the RecyclerView inside the view pager may
        // not exist yet, so each poll looks it up again.
        val grid = { findView(dialog.requireView().findViewById(R.id.emotion_view_viewpager), RecyclerView::class.java) }
        // The wait passes only when the grid holds exactly 10 items.
        TestServer.waitFor { (grid()?.adapter?.itemCount ?: 0) == 10 }
        // The grid is laid out before the lookup because a RecyclerView with no layout has no view
        // holders, and findViewHolderForAdapterPosition would return null.
        laidOut(grid()!!, 1000).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun theRankingShowsWhoGaveTheUserGiftsInTheRoomMostCoinsFirst() {
        val liveId = openRoom()
        gift("13800000002", "2012157632", 5, liveId)
        gift("13800000001", "2012157631", 2, liveId)
        // The viewer is a third user who is neither the host nor a giver.
        TestServer.signInApp("13800000003")
        val activity = host()
        val wrapper = ContributionWrapperFragment("100004", "远山", 1, liveId, false)
        wrapper.show(activity.supportFragmentManager, "dialog_contribution_wrapper")
        idle()

        val list = findView(wrapper.requireView(), RecyclerView::class.java)!!
        // The adapter fills asynchronously. Waiting for two items ensures that both givers are
        // present before their order is read.
        TestServer.waitFor { (list.adapter as ContributionAdapter).items?.size == 2 }
        val ranking = (list.adapter as ContributionAdapter).items!!
        // 100001 sent 2 gifts worth 20 coins and 100002 sent 5 worth 5 coins. Ordering by coins
        // therefore puts 100001 first, even though it sent fewer gifts.
        assertEquals(listOf("100001", "100002"), ranking.map { it.uid })
        assertEquals(listOf(20L, 5L), ranking.map { it.contribution })
        // The rows are drawn, the first giver first.
        assertTrue(texts(boundRow(list)).any { "晓风" in it })
        assertTrue(wrapper.requireView().findViewById<TextView>(R.id.dialog_title).text.contains("远山"))
        // The total of 25 is 20 + 5 from the two givers.
        assertTrue(texts(wrapper.requireView()).contains("本场送礼金币值：25"))
    }

    @Test
    fun theRankingsLastPageEndsWithTheNoMoreRow() {
        val liveId = openRoom()
        gift("13800000001", "2012157631", 2, liveId)
        TestServer.signInApp("13800000003")
        val wrapper = ContributionWrapperFragment("100004", "远山", 1, liveId, false)
        wrapper.show(host().supportFragmentManager, "dialog_contribution_wrapper")
        idle()

        val list = findView(wrapper.requireView(), RecyclerView::class.java)!!
        TestServer.waitFor { (list.adapter as ContributionAdapter).items?.size == 1 }
        // With one giver, position 1 lies past the last ranked row and is bound as the footer row.
        assertTrue(texts(boundRow(list, 1)).contains("没有更多了"))
    }

    /** The host after it is re-created (as on a rotation) with the dialog that show put on it. */
    private fun recreatedWith(show: (AppCompatActivity) -> Unit): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        show(host.get())
        idle()
        // recreate destroys and rebuilds the activity through saved state, then the looper is
        // idled. A dialog restored from state would therefore be found by its tag.
        return host.recreate().get().also { idle() }
    }

    @Test
    fun theRankingClosesWhenTheScreenIsRecreated() {
        val liveId = openRoom()
        TestServer.signInApp("13800000003")
        val host = recreatedWith {
            ContributionWrapperFragment("100004", "远山", 1, liveId, false).show(it.supportFragmentManager, "dialog_contribution_wrapper")
        }
        assertNull(host.supportFragmentManager.findFragmentByTag("dialog_contribution_wrapper"))
    }

    @Test
    fun aStickerSentFromThePanelReachesTheRoomAndTheHostsChat() {
        val liveId = openRoom()
        // Enters the room as 100001 before the panel opens. Without this step the server refuses
        // the sticker, as the outsider test shows.
        enter(liveId, token(TestServer.signInApp("13800000001")))
        val sent = ArrayList<String>()
        val dialog = EmotionDialog(liveId, object : EmotionDialog.EmotionDialogListener {
            override fun onSend(content: String) {
                sent.add(content)
            }
        })
        tapFirstSticker(dialog)
        // The dialog removes itself after a successful send, so isAdded turning false marks the
        // point at which the send has completed.
        TestServer.waitFor { !dialog.isAdded }

        // onSend receives the first sticker's text, not its id. The id is checked in the IM
        // payload below.
        assertEquals(listOf("比心"), sent)
        val sticker = roomMessages(liveId).single()
        assertEquals("1", sticker["emotion_id"].asString)
        assertEquals("100001", sticker["operate_by"].asJsonObject["uid"].asString)
    }

    @Test
    fun aStickerInACallReachesTheOtherPartyTaggedWithTheCall() {
        TestServer.signInApp("13800000001")
        val dialog = EmotionDialog("link-7", CPActivityEmotionDialogListener(), true, "视频通话", "100002")
        tapFirstSticker(dialog)
        TestServer.waitFor { !dialog.isAdded }

        // Read as 100002 from its peer chat with 100001, because in this mode the sticker goes to
        // the other party and not to a group. live_id carries the first constructor argument.
        val sticker = stickers("13800000002", "peer", "100001").single()
        assertEquals("link-7", sticker["live_id"].asString)
        assertEquals("1", sticker["emotion_id"].asString)
    }

    @Test
    fun someoneOutsideTheRoomCannotSendASticker() {
        val liveId = openRoom()
        TestServer.signInApp("13800000001")
        val dialog = EmotionDialog(liveId, object : EmotionDialog.EmotionDialogListener {
            override fun onSend(content: String) {
                throw AssertionError("sent $content")
            }
        })
        tapFirstSticker(dialog)
        // A refused send shows a toast, so the test waits for the toast instead of for the dialog
        // to close.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("你已不在房间中", ShadowToast.getTextOfLatestToast())
        // The panel stays open after a refusal.
        assertTrue(dialog.isAdded)
        assertTrue(roomMessages(liveId).isEmpty())
    }

    @Test
    fun theStickerPanelClosesWhenTheScreenIsRecreated() {
        val liveId = openRoom()
        TestServer.signInApp("13800000001")
        val host = recreatedWith {
            EmotionDialog(liveId, object : EmotionDialog.EmotionDialogListener {
                override fun onSend(content: String) = Unit
            }).show(it.supportFragmentManager, "dialog_emotion")
        }
        assertNull(host.supportFragmentManager.findFragmentByTag("dialog_emotion"))
    }

    @Test
    fun theRoomInputSendsQuickPhrasesAndTypedTextButNoEmptyText() {
        TestServer.signInApp("13800000001")
        val sent = ArrayList<String>()
        val input = InputDialogFragment(object : InputDialogListener {
            override fun onInputText(content: String) {
                sent.add(content)
            }

            override fun onInputTypeChanged(inputType: Int) = Unit

            override fun onDismiss() = Unit
        }, false)
        input.show(host().supportFragmentManager, "dialog_input")
        idle()
        val quick = input.requireView().findViewById<TextView>(R.id.input_quick_top_text1)
        // The quick phrase slots fill from the server asynchronously. Once the first slot shows
        // its phrase, tapping it sends that phrase straight to onInputText.
        TestServer.waitFor { quick.text.toString() == "主持人好" }
        quick.performClick()

        val field = input.requireView().findViewById<TIMMentionEditText>(R.id.chat_message_input)
        // Text made only of spaces is not passed to onInputText, so sent still holds only the
        // quick phrase afterwards.
        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        field.setText("大家晚上好")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)

        assertEquals(listOf("主持人好", "大家晚上好"), sent)
        // A successful send clears the field.
        assertEquals("", field.text.toString())
    }

    @Test
    fun cachedPhrasesShowAtOnceUntilTheyExpire() {
        TestServer.signInApp("13800000001")
        // Seeds a cache with expire_at set to 1, which is already past, so fetchBarrage must not
        // serve it.
        InputDialogViewModel.saveBarrageCache("{\"barrages\":[\"旧的\"],\"expire_at\":1}")
        val first = InputDialogViewModel()
        first.fetchBarrage()
        // For an expired cache nothing is posted synchronously; a value arrives only from the
        // server.
        assertNull(first.barrageLiveData.value)
        TestServer.waitFor { first.barrageLiveData.value != null }

        // The server's answer was kept: the next input shows it before asking again.
        val second = InputDialogViewModel()
        // second gets its value synchronously from the cache that the first fetch stored.
        second.fetchBarrage()
        assertEquals(first.barrageLiveData.value!!.barrages, second.barrageLiveData.value!!.barrages)
        val cachedCopy = second.barrageLiveData.value
        TestServer.waitFor { second.barrageLiveData.value !== cachedCopy } // its own answer stores the cache again

        InputDialogViewModel.saveBarrageCache("{\"barrages\":[\"旧的\"],\"expire_at\":1}")
        val third = InputDialogViewModel()
        third.fetchBarrage()
        // An expired cache again yields no immediate value, yet getCachedBarrage still returns the
        // stored text, so fetchBarrage judges expiry when it reads.
        assertNull(third.barrageLiveData.value)
        assertFalse(InputDialogViewModel.getCachedBarrage().isEmpty())
    }
}
