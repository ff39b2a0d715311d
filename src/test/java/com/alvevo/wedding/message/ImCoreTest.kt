/*
 * Robolectric tests of the IM core use the same ImUsers and TestServer helpers. Peers or the
 * server send messages, which are collected by a room listener and a chat listener kept as fields,
 * and then checked after waitFor polls. Every test that registers a listener or event subscriber
 * removes it in finally, and tearDown logs out, so nothing carries over between tests. The other
 * tests cover login events counted through an EventBus subscriber on this class, card-view reports
 * read back from the server, and RecommendChatManager's quota and busy reporting.
 */
package com.alvevo.wedding.message

import com.alvevo.wedding.dispatch.model.LoginSuccessEvent
import com.alvevo.wedding.message.im.ChatMessageListener
import com.alvevo.wedding.message.im.IMManager
import com.alvevo.wedding.message.model.UserTrackService
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message2.RecommendChatManager
import com.alvevo.wedding.span.wrapper.SpanArrayWrapper
import com.alvevo.wedding.user.UserManager
import com.bralefen.manager.EventBusManager
import com.google.gson.JsonObject
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.started
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The IM core of the message area (A-C1, A-C2, A-C3, A-C5, A-C6): log-in, fan-out of what arrives,
 * room chat lines, the recommend-chat quota, card-view reports.
 */
@RunWith(RobolectricTestRunner::class)
class ImCoreTest {

    @After
    fun tearDown() = ImUsers.logout()

    /**
     * custom gathers room custom messages and chat gathers chat messages. Both are filled as
     * messages are delivered and read inside waitFor.
     */
    private val custom = ArrayList<BaseCustomMsgBean>()
    private val chat = ArrayList<V2TIMMessage>()
    private val roomListener = WedChatListener { custom.add(it) }
    /**
     * Only received messages are recorded; changes and read receipts are ignored.
     */
    private val chatListener = object : ChatMessageListener {
        override fun onMessageReceived(message: V2TIMMessage) { chat.add(message) }
        override fun onMessageChanged(message: V2TIMMessage) {}
        override fun onReadReceipts(userIds: List<String>) {}
    }

    @Test
    fun customMessagesReachTheRoomListenersAndChatsTheChatListeners() {
        val me = ImUsers.loginMe("13800000001")
        val other = ImUsers.peer("13800000002")
        WedChatManager.register(roomListener)
        IMManager.addChatMessageListener(chatListener)
        try {
            val barrage = JsonObject().apply {
                addProperty("text", "大家好")
                add("operate_by", JsonObject().apply {
                    addProperty("uid", other.uid); addProperty("nickname", "清荷"); addProperty("matchmaker_level", 2)
                })
            }
            // The negative checks below run only after the later messages have arrived, which
            // gives this one time to have been delivered if it were going to be.
            ImUsers.serverSends(other.uid, me, 999, JsonObject()) // dropped: reaches nobody
            ImUsers.serverSends(other.uid, me, 31, barrage)
            other.sendText(me, "你好")
            TestServer.waitFor { custom.any { it.type == 31 } && chat.any { it.textElem?.text == "你好" } }
            assertTrue(custom.none { it.type == 999 })
            // Custom messages must go only to room listeners, never to chat listeners.
            assertTrue(chat.none { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM })

            // A-C5: the barrage as a line of a room's chat, with the sender's matchmaker badge.
            val bean = MsgUtil.convertMsgBean(custom.first { it.type == 31 }, MsgBarrageBean::class.java)!!
            // The line's content is the operate_by nickname, a full-width colon, then the text.
            // The span wrapper holds the matchmaker badge built from matchmaker_level 2.
            val line = ChatEntityUtil.fromBarrage(bean)!!
            assertEquals("清荷：大家好", line.content.toString().trim())
            assertEquals("媒婆Lv2 ", (line.spanWrapper as SpanArrayWrapper).toCharSequence())
        } finally {
            WedChatManager.unregister(roomListener)
            IMManager.removeChatMessageListener(chatListener)
        }
    }

    @Test
    fun aCallFromAnotherUserOpensTheCallScreenToAnswerIt() {
        ImUsers.loginMe("13800000002")
        val caller = ImUsers.peer("13800000001")
        // Registering the room listener matches what the inline comment attributes to
        // MainActivity.
        WedChatManager.register(roomListener) // as MainActivity does
        // With a different activity on top, the call screen must still be started.
        ImUsers.open(androidx.fragment.app.FragmentActivity::class.java) // another screen in front
        try {
            // The caller applies for a voice link to this user's id, and the returned ticket id
            // must be carried into the call bean.
            val ticket = TestServer.call("/platform/v1/message/link/apply", JsonObject().apply {
                addProperty("target", "100002"); addProperty("is_voice", true)
            }, caller.token)["ticket_id"].asString
            val intent = started(org.robolectric.RuntimeEnvironment.getApplication(), com.alvevo.wedding.cp.CPActivity::class.java)
            val call = intent.getParcelableExtra<com.alvevo.wedding.cp.model.CPCallBean>("key_call_bean")!!
            // The bean's uid is the caller's, and its ticket is the one the server issued.
            assertEquals(listOf("100001", ticket), listOf(call.uid, call.linkTicket!!.ticket_id))
            // A voice call that this user receives, so isVoice is true and isCall is false.
            assertTrue(call.isVoice && !call.isCall)
        } finally {
            WedChatManager.unregister(roomListener)
        }
    }

    /**
     * Incremented by onEvent for each LoginSuccessEvent while this instance is registered on the
     * bus.
     */
    private var loggedIn = 0

    @Subscribe
    fun onEvent(event: LoginSuccessEvent) {
        loggedIn++
    }

    @Test
    fun loginToImIsDoneOnceForAUserAndLogoutEndsIt() {
        EventBusManager.getInstance().eventBus.register(this)
        try {
            val me = ImUsers.loginMe("13800000001")
            // One login posts exactly one event.
            TestServer.waitFor { loggedIn == 1 }
            UserManager.loginIM(me.uid) // already logged in as this user: nothing happens
            UserManager.logoutIM()
            TestServer.waitFor { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT }
            // The second loginIM for the same uid must not post another event, so the count is
            // still 1 once logout has completed.
            assertEquals(1, loggedIn)
        } finally {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }

    @Test
    fun viewingACardIsReportedToTheServerForThatUser() {
        val me = ImUsers.loginMe("13800000001")
        // Reports a view of user 100002's card with sub type 3. The server's record must carry the
        // viewer's uid and that sub type.
        UserTrackService().trackUser("100002", 3)
        // Waiting for exactly one view also shows that the report was not sent twice.
        TestServer.waitFor { TestServer.call("/test/tracks?target=100002").getAsJsonArray("views").size() == 1 }
        val view = TestServer.call("/test/tracks?target=100002").getAsJsonArray("views")[0].asJsonObject
        assertEquals(me.uid, view["uid"].asString)
        assertEquals(3, view["sub_type"].asInt)
    }

    @Test
    fun recommendChatIsHeldBackWhileTheServerSetsAQuota() {
        ImUsers.loginMe("13800000001")
        // clearData resets the quota, so chat is allowed before any server settings apply.
        RecommendChatManager.clearData()
        assertTrue(RecommendChatManager.isChatAllowed())
        RecommendChatManager.initData() // the server's hitch_dur: 3 times in 30 s
        // Turns false once the server's quota reply has been applied.
        TestServer.waitFor { !RecommendChatManager.isChatAllowed() }
        RecommendChatManager.clearData()
        assertTrue(RecommendChatManager.isChatAllowed())
    }

    @Test
    fun chatsFromAsManyUsersAsTheServersBusyLimitAreReportedAsBusy() {
        val me = ImUsers.loginMe("13800000001")
        RecommendChatManager.clearData()
        RecommendChatManager.initData() // the server's busy: 5 users in 60 s
        // isChatAllowed turning false shows the server's reply has landed, so the busy limit is in
        // effect before the messages arrive.
        TestServer.waitFor { !RecommendChatManager.isChatAllowed() } // its reply arrived
        (2..6).forEach { ImUsers.peer("1380000000$it").sendText(me, "你好") }
        val dots = {
            TestServer.call("/test/dots?uid=${me.uid}")["items"].asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }
        }
        // Only JSON-object items are kept. The wait ends once any of them has a busy field.
        TestServer.waitFor { dots().any { it.has("busy") } }
        // Reaching the limit must produce exactly one busy report.
        assertEquals(1, dots().count { it["busy"]?.asBoolean == true })
    }
}
