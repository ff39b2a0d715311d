/*
 * Checks the one-to-one chat screen against the test server and the IM users it controls. The app
 * user signs in through ImUsers.loginMe, and the other side is an ImUsers.Peer whose messages and
 * history go through the server. Most tests open the chat with openChatWith, which goes through
 * openChatActivity as the app's own entry points do. They then wait for the screen's texts or the
 * server's history to show the expected result. giveGifts raises the pair's intimacy through the
 * server to the thresholds that unlock calls and voice messages. tearDown logs the IM users out so
 * no session carries into the next test.
 */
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
import com.ralratra.laiyu.testing.started
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.texts
import com.ralratra.laiyu.testing.boundRow
import com.ralratra.laiyu.testing.findFragment
import com.ralratra.laiyu.testing.findView
import com.ralratra.laiyu.testing.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * A-B1: a 1:1 chat with another user, both sides through the IM stand-in and the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @After
    fun tearDown() = ImUsers.logout()

    /** Opens the chat with [other] as the conversation list and the profile do. */
    private fun openChatWith(other: ImUsers.Peer): View {
        // The activity is started from the app context, so its intent is read from the
        // application's shadow rather than from an activity.
        openChatActivity(other.uid, "清荷", UserOperatorBean(other.uid, "清荷", null, 2, 27, null, null, false, 0, false))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Returns the window's root view so tests can find any view on the screen.
        return ImUsers.open(ChatActivity::class.java, intent).window.decorView
    }

    @Test
    fun onlySpacesInTheChatInputAreNotSentButAskForText() {
        ImUsers.loginMe("13800000001")
        val root = openChatWith(ImUsers.peer("13800000002"))
        val input = root.findViewById<EditText>(R.id.chat_message_input)
        input.setText("   ")
        // Sending goes through the keyboard's send action rather than a button. Three spaces must
        // produce the blank-message toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aChatShowsItsFreeCardAsChosenOnTheFreeCardButton() {
        ImUsers.loginMe("13800000001")
        val root = openChatWith(ImUsers.peer("13800000002"))
        // A new chat opens with the free card button selected and the picture button not selected.
        assertTrue(root.findViewById<View>(R.id.chat_freecard).isSelected)
        assertFalse(root.findViewById<View>(R.id.chat_pic).isSelected)
    }

    @Test
    fun aMessageFromTheOtherUserShowsInTheChatAndMyReplyReachesThem() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val root = openChatWith(other)

        other.sendText(me, "你好，在吗")
        // Laying out inside the wait makes the list create the new row before its texts are read.
        TestServer.waitFor { root.requestLayout(); root.measure(0, 0); "你好，在吗" in texts(root) }

        val input = root.findViewById<EditText>(R.id.chat_message_input)
        input.setText("在的，你好")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Passes once the first message in the other side's history is the reply, sent as text.
        TestServer.waitFor { other.history(me).size() > 0 && other.history(me)[0].asJsonObject["elem"].asJsonObject["text"]?.asString == "在的，你好" }
        TestServer.waitFor { "在的，你好" in texts(root) }
    }

    @Test
    fun theProfileCardAtTheTopOfTheChatShowsThreeOfFourCharacterTags() {
        ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        // The other user's profile gets four character tags through the server before the chat
        // opens.
        TestServer.call("/xitang/v1/account/update", com.google.gson.JsonObject().apply {
            add("character", com.google.gson.JsonObject().apply {
                add("character", com.google.gson.JsonArray().apply { listOf("温柔", "开朗", "幽默", "体贴").forEach { add(it) } })
            })
        }, other.token)
        val root = openChatWith(other)

        TestServer.waitFor { laidOut(root); "温柔" in texts(root) }
        assertTrue(texts(root).containsAll(listOf("开朗", "幽默")))
        // Only the first three tags appear in the top card, and the fourth must be absent.
        assertTrue("体贴" !in texts(root))
    }

    @Test
    fun aGiftFromTheChatIsPaidOnTheServerAndReachesTheOtherUser() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val root = openChatWith(other)
        // Reads the app user's coin balance from the server.
        fun balance() = TestServer.call("/xitang/v1/wallet/balance", null, com.bralefen.utils.UserUtils.getToken())["balance"].asLong
        val before = balance()

        root.findViewById<View>(R.id.chat_gift).performClick()
        // The gift's tile is the parent of its name view, looked up again after each layout.
        fun gift() = laidOut(root).findViewById<View>(R.id.tv_gift_name)?.parent as? View
        // Waits until the gift panel is laid out and shows the balance the server reports, which
        // means the panel has loaded.
        TestServer.waitFor { gift() != null && root.findViewById<TextView>(R.id.gift_view_balance)?.text?.toString() == before.toString() }
        gift()!!.performClick() // selects it
        TestServer.waitFor { gift()!!.isSelected }
        gift()!!.performClick() // a second tap sends it
        // A lower balance shows that the gift was paid on the server.
        TestServer.waitFor { balance() < before }
        // The other side's history must hold a message whose data contains "type":102.
        TestServer.waitFor { other.history(me).any { it.asJsonObject["elem"].asJsonObject["data"]?.asString?.contains("\"type\":102") == true } }
    }

    /** A-B3: the chat's "more" menu clears the history, on the server too. */
    @Test
    fun theMoreMenuClearsTheChatHistory() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        other.sendText(me, "你好，在吗")
        val root = openChatWith(other)
        TestServer.waitFor { "你好，在吗" in texts(laidOut(root)) }

        root.findViewById<View>(R.id.chat_title_right_icon).performClick()
        // Idling the main looper lets the more dialog fragment commit, so it can then be found by
        // its tag.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val activity = root.findViewById<View>(android.R.id.content).context as androidx.fragment.app.FragmentActivity
        val more = activity.supportFragmentManager.findFragmentByTag("more_dialog") as androidx.fragment.app.DialogFragment
        more.requireView().findViewById<View>(R.id.session_item_clear).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // Reads the app user's own server history with the peer, signed with the stored IM
        // signature.
        fun mine() = TestServer.call("/im/history", com.google.gson.JsonObject().apply {
            addProperty("uid", me.uid); addProperty("sig", com.bralefen.utils.UserUtils.getTimSign()); addProperty("peer", other.uid)
        }).getAsJsonArray("messages")
        TestServer.waitFor { mine().size() == 0 && "你好，在吗" !in texts(laidOut(root)) }
        // The other side keeps its one message, because clearing acts only on the app user's
        // history.
        assertEquals(1, other.history(me).size())
    }

    /**
     * A-B4: the video button offers the call choices (two gifts gave the pair the 心动值 2 that unlocks them); a voice
     * call opens the call screen with the other user, and the chat opened again shows no line for its ring.
     */
    @Test
    fun theVideoButtonsChoiceOfAVoiceCallOpensTheCallScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        // Two gifts give the 心动值 of 2 that the call choices need.
        giveGifts(other, 2)
        other.sendText(me, "你好")
        val root = openChatWith(other)
        val chat = root.findViewById<View>(android.R.id.content).context as android.app.Activity

        root.findViewById<View>(R.id.chat_shipin).performClick()
        // Walks the dialog's views depth first and returns the first one whose tag is a
        // CustomBottomDialogItem with id 1, the voice call item.
        fun voice(v: View): View? = if ((v.tag as? com.alvevo.wedding.base.CustomBottomDialogItem)?.id == 1) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { voice(g.getChildAt(it)) } }
        fun choice() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { voice(it) }
        TestServer.waitFor { choice() != null }
        // The choice row must show exactly one text.
        assertEquals(listOf("语音通话 60金币/分钟"), texts(choice()!!))
        choice()!!.performClick()
        val call = started(chat, com.alvevo.wedding.cp.CPActivity::class.java)
        // The call screen's bean must carry the other user's uid.
        assertEquals(other.uid, call.getParcelableExtra<com.alvevo.wedding.cp.model.CPCallBean>("key_call_bean")!!.uid)

        val again = openChatWith(other)
        TestServer.waitFor { "你好" in texts(laidOut(again)) }
        // When the chat is opened again, no row may show a text containing 不支持.
        assertTrue(texts(again).none { "不支持" in it })
    }

    /** A call's end shows once in the chat, on the caller's side: 通话时长 after a voice call, 视频时长 after a video call. */
    @Test
    fun eachCallsEndShowsOnceOnTheCallersSide() {
        ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val token = com.bralefen.utils.UserUtils.getToken()
        val open = openChatWith(other)
        // Each pass runs a full call from the app user to the peer, voice first and then video.
        // That order fixes the order of the expected labels.
        for (voice in listOf(true, false)) {
            val ticket = TestServer.call("/platform/v1/message/link/apply", com.google.gson.JsonObject().apply {
                addProperty("target", other.uid); addProperty("is_voice", voice)
            }, token)["ticket_id"].asString
            // The ticket is sent as both ticket_id and link_id.
            val body = com.google.gson.JsonObject().apply { addProperty("ticket_id", ticket); addProperty("link_id", ticket) }
            // The order matters: the callee accepts, both sides connect, and then the callee
            // disconnects, which ends the call.
            for ((path, by) in listOf("accept" to other.token, "connect" to other.token, "connect" to token, "disconnect" to other.token)) {
                TestServer.call("/platform/v1/message/link/$path", body, by)
            }
        }
        // Collects every call-end row in the view tree, depth first, so they come in layout order.
        fun links(v: View): List<com.alvevo.wedding.message2.ui.MessageItemLinkView> = if (v is com.alvevo.wedding.message2.ui.MessageItemLinkView) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { links(g.getChildAt(it)) } }.orEmpty()
        // The open chat got both ends online; the chat opened again reads them from the history.
        TestServer.waitFor { links(laidOut(open)).size >= 2 }
        val root = openChatWith(other)
        TestServer.waitFor { links(laidOut(root)).size >= 2 }
        // take(4) keeps the first four characters of the row's line that holds 时长, so only the
        // label is compared.
        assertEquals(listOf("通话时长", "视频时长"), links(root).map { texts(it).first { t -> "时长" in t }.take(4) })
        // Every row shows its right-hand user icon, which places it on the caller's side.
        assertTrue(links(root).all { it.binding.rightUserIconView.visibility == View.VISIBLE })
    }

    /** A-B6: from the home tab's recommended users, the chat button's chat counts the user toward the recommend-chat quota. */
    @Test
    fun aMessageToARecommendedUserIsCountedByTheRecommendChatQuota() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        val main = ImUsers.open(com.alvevo.wedding.home.ui.MainActivity::class.java)
        var recommend: com.alvevo.wedding.home.ui.RecommendFragment? = null
        TestServer.waitFor {
            recommend = findFragment(main.supportFragmentManager, com.alvevo.wedding.home.ui.RecommendFragment::class.java)
            // The recommended list loads asynchronously, so the fragment is looked up again on
            // each pass until it has items.
            !recommend?.adapter?.getItems().isNullOrEmpty()
        }
        val uids = recommend!!.adapter.getItems()!!.map { (it as com.alvevo.wedding.live.model.UserFeedBean).user.uid }
        // boundRow returns the bound row at the peer's position. That row's chat button opens the
        // chat screen.
        boundRow(recommend!!.listWrapper.recyclerView, uids.indexOf(other.uid)).findViewById<View>(R.id.sdv_sixin).performClick()
        val root = ImUsers.open(ChatActivity::class.java, started(main, ChatActivity::class.java)).window.decorView

        val input = root.findViewById<EditText>(R.id.chat_message_input)
        input.setText("你好")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // After the message, the stored recommend-chat users must be exactly the peer's uid.
        TestServer.waitFor { com.bralefen.manager.PreferenceManager.getString("key_recommend_chat_users") == other.uid }
        // The quota's terms are the server's, fetched when the main screen started.
        assertTrue(com.bralefen.manager.PreferenceManager.getString("key_glob_property_" + me.uid).contains("\"times\":3"))
    }

    /** Signs in and keeps the user's own detail, as the app does once its profile loaded. */
    private fun loginMeWithDetail(mobile: String): ImUsers.Me {
        val me = ImUsers.loginMe(mobile)
        val detail = TestServer.call("/xitang/v1/account/detail?identity=${me.uid}", null, com.bralefen.utils.UserUtils.getToken())
        // The detail is saved both as a parsed bean and as the raw JSON string.
        com.alvevo.wedding.user.UserManager.saveUserDetail(com.bralefen.utils.JSONUtils.fromJson(com.alvevo.wedding.user.model.UserDetailBean::class.java, detail.toString()), detail.toString())
        return me
    }

    /** Each 10-coin gift adds 1 to the pair's 心动值. */
    private fun giveGifts(other: ImUsers.Peer, count: Int) = repeat(count) {
        // Each call sends one gift with the given id from the app user to the peer.
        TestServer.call("/platform/v1/message/im_gift", com.google.gson.JsonObject().apply {
            addProperty("receiver", other.uid); addProperty("gift_id", "2012157631")
        }, com.bralefen.utils.UserUtils.getToken())
    }

    /** Signs in [mobile] (南枝: no coins, a verified person), opens the chat with 远山 and taps call choice [id]; returns the chat screen. */
    private fun callChoice(id: Int, mobile: String = "13800000003"): android.app.Activity {
        // The call permissions are granted so a choice does not stop at permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        loginMeWithDetail(mobile)
        val root = openChatWith(ImUsers.peer("13800000004"))
        root.findViewById<View>(R.id.chat_shipin).performClick()
        // Uses the same depth-first search as the video test, here for the item whose id matches
        // id.
        fun find(v: View): View? = if ((v.tag as? com.alvevo.wedding.base.CustomBottomDialogItem)?.id == id) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun choice() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it) }
        TestServer.waitFor { choice() != null }
        choice()!!.performClick()
        // Returns the chat activity through the content view's context, so tests can read what it
        // started.
        return root.findViewById<View>(android.R.id.content).context as android.app.Activity
    }

    /** Calls unlock by the pair's 心动值, not by coins: 晓风's 520 coins leave them locked while he has none with 远山. */
    @Test
    fun aLockedVideoChoiceShowsHowToUnlockIt() {
        // For this user and peer, choice 0 shows the unlock dialog instead of starting a call.
        callChoice(0, "13800000001")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("如何解锁音视频通话", dialog.findViewById<TextView>(R.id.alert_title).text.toString())
        assertEquals("心动值达到2可解锁，文字聊天可增加心动值", dialog.findViewById<TextView>(R.id.alert_content).text.toString())
    }

    /** Without the intimacy the server's config asks for, voice input and pictures show how to unlock them. */
    @Test
    fun voiceAndPicturesOfANewChatShowHowToUnlockThem() {
        ImUsers.loginMe("13800000001")
        val root = openChatWith(ImUsers.peer("13800000002"))
        for ((button, title) in listOf(R.id.voice_input_switch to "如何解锁语音消息", R.id.chat_pic to "如何解锁发送图片")) {
            root.findViewById<View>(button).performClick()
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            assertEquals(title, dialog.findViewById<TextView>(R.id.alert_title).text.toString())
            // Confirming dismisses each dialog, so the next button's getLatestDialog returns its
            // own dialog.
            dialog.findViewById<TextView>(R.id.tv_sure).apply { assertEquals("我知道了", text.toString()) }.performClick()
        }
    }

    /** The server refuses the call for want of coins (104): the call screen opens without a ticket, to recharge and apply again. */
    @Test
    fun aCallTheServerRefusesForWantOfCoinsOpensTheCallScreenWithoutATicket() {
        // Choice 4 made by the default user ends in the refused apply.
        val chat = callChoice(4)
        val intent = started(chat, com.alvevo.wedding.cp.CPActivity::class.java)
        val call = intent.getParcelableExtra<com.alvevo.wedding.cp.model.CPCallBean>("key_call_bean")!!
        assertEquals("100004", call.uid)
        assertEquals(null, call.linkTicket)
        assertEquals(true, call.isVoice)
        // The call screen offers the recharge.
        started(ImUsers.open(com.alvevo.wedding.cp.CPActivity::class.java, intent), com.alvevo.wedding.wallet.HalfRechargeActivity::class.java)
    }

    /** A-B5: the intimacy their gifts built up shows in the chat's title. */
    @Test
    fun theChatTitleShowsTheIntimacyOfTheirGifts() {
        ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        giveGifts(other, 1)
        val root = openChatWith(other)
        // One gift shows as 1.0 in the title.
        TestServer.waitFor { root.findViewById<TextView>(R.id.chat_title_beats_value).text.toString() == "1.0" }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.chat_title_sweet_container).visibility)
    }

    /** A text message whose sender the server left out still shows its snackbar on the main screen. */
    @Test
    fun aTextMessageWithoutItsSenderShowsItsSnackbarOnTheMainScreen() {
        val me = ImUsers.loginMe("13800000001")
        val app = RuntimeEnvironment.getApplication()
        val main = ImUsers.open(com.alvevo.wedding.home.ui.MainActivity::class.java)
        // Reports the main screen as the top task, so the app treats it as being in the foreground
        // when the message arrives.
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(
            android.app.ActivityManager.RunningTaskInfo().apply { topActivity = android.content.ComponentName(app, main.javaClass) }))
        // The server sends type 101 from uid 100002 with only a text field in its data.
        ImUsers.serverSends("100002", me, 101, com.google.gson.JsonObject().apply { addProperty("text", "你好呀") })
        // The snackbar counts as shown once its view is attached to the window.
        TestServer.waitFor { main.currentSnackbar?.view?.isAttachedToWindow == true }
        assertTrue("你好呀" in texts(main.currentSnackbar!!.view))
    }

    /** The chat's "more" menu shows the other user's avatar, as the title bar loads it. */
    @Test
    fun theMoreMenuShowsTheOtherUsersAvatar() {
        ImUsers.loginMe("13800000001")
        val root = openChatWith(ImUsers.peer("13800000002"))
        val activity = root.findViewById<View>(android.R.id.content).context as androidx.fragment.app.FragmentActivity
        val chat = findFragment(activity.supportFragmentManager, com.alvevo.wedding.message.ui.ChatFragment::class.java)!!
        // Waits until the chat's view model holds the avatar, because the menu shows the avatar
        // the title bar loaded.
        TestServer.waitFor { com.alvevo.wedding.message.ui.ChatFragment.getChatViewModel(chat)?.avatar != null }
        tap(root.findViewById(R.id.chat_title_right_icon))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val more = activity.supportFragmentManager.findFragmentByTag("more_dialog") as androidx.fragment.app.DialogFragment
        val avatar = findView(more.requireView().findViewById(R.id.session_avatar), com.facebook.drawee.view.SimpleDraweeView::class.java)!!
        // The avatar's controller description must name the peer's avatar file.
        assertTrue(avatar.controller.toString(), avatar.controller.toString().contains("avatar_100002.png"))
    }

    /** A voice message recorded in the chat reaches the other user with both users in its cloud data, as the chat builds it. */
    @Test
    fun aVoiceMessageFromTheChatReachesTheOtherUserWithBothUsersInItsCloudData() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val me = loginMeWithDetail("13800000001")
        val other = ImUsers.peer("13800000002")
        // Five gifts give the pair the 心动值 5 that unlocks voice messages.
        giveGifts(other, 5)
        val root = openChatWith(other)
        val activity = root.findViewById<View>(android.R.id.content).context as androidx.fragment.app.FragmentActivity
        val chat = findFragment(activity.supportFragmentManager, com.alvevo.wedding.message.ui.ChatFragment::class.java)!!
        // Waits until the pair's sweetValue reaches 5 and the other user's data has loaded before
        // the switch is tapped.
        TestServer.waitFor { com.alvevo.wedding.message.ui.ChatFragment.getChatViewModel(chat)?.let { it.sweetValue >= 5 && it.userLive.value != null } == true }
        tap(root.findViewById(R.id.voice_input_switch))

        // Holds the button past the long press and for over a second of recording, then lets go.
        val hold = root.findViewById<TextView>(R.id.input_voice_view)
        // Builds a touch at the button's centre, which needs a laid-out button with a nonzero
        // size.
        fun touch(action: Int) = hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, hold.width / 2f, hold.height / 2f, 0))
        TestServer.waitFor {
            // Measures and lays out the root at its own size on each pass until the hold button is
            // shown and has a width.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
            root.layout(root.left, root.top, root.right, root.bottom)
            hold.isShown && hold.width > 0
        }
        touch(android.view.MotionEvent.ACTION_DOWN)
        val time = root.findViewById<TextView>(R.id.audio_status_time)
        // Advances the main looper 100 ms per pass until the timer reads at least one second. "1s"
        // becomes 1, and any text that is not a number counts as 0.
        TestServer.waitFor {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            (time.text.toString().removeSuffix("s").toIntOrNull() ?: 0) >= 1
        }
        // Letting go after more than a second ends the recording and sends the message.
        touch(android.view.MotionEvent.ACTION_UP)

        // Finds the first sound-type element in the other side's history.
        fun voice() = other.history(me).map { it.asJsonObject }.firstOrNull { it["elemType"].asInt == com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_SOUND }
        TestServer.waitFor { voice() != null }
        // Back to text input: the chat keeps the choice for this user, on this device.
        tap(root.findViewById(R.id.voice_input_switch))
        // Switching back stores the text mode for this user locally, which reads back as extraInt1
        // equal to 0.
        TestServer.waitFor { com.alvevo.wedding.message.model.JDRepository().getUsers(listOf(other.uid)).firstOrNull()?.extraInt1 == 0 }
        // A JSON null counts as no cloud data, and the assert then shows the raw value in its
        // message.
        val cloud = voice()!!["cloudCustomData"]?.takeUnless { it.isJsonNull }?.asString
        assertTrue("cloud data: $cloud", !cloud.isNullOrEmpty())
        val data = com.google.gson.JsonParser.parseString(cloud).asJsonObject
        assertEquals(me.uid, data["sender"].asJsonObject["uid"].asString)
        // The cloud data must name the app user as sender and the peer as receiver.
        assertEquals(other.uid, data["receiver"].asJsonObject["uid"].asString)
    }
}
