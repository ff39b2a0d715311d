/*
 * Runs two round trips through the local test server with the real client SDKs. In the first, two
 * numbers sign in: this process logs in as the second, and the first sends a text message through
 * server calls. The test then checks that this process's listener gets the message, that marking
 * the chat read succeeds, and that a reply shows up in the sender's history with the first message
 * marked as read. The second uploads bytes through the object storage client and reads them back
 * from the returned URL. Each step waits on server-side effects through TestServer.waitFor.
 */
package com.ralratra.laiyu.server

import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.alvevo.wedding.message.ImUsers
import com.ralratra.laiyu.testing.TestServer
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MessagingCloudTest {

    @After
    fun logoutIm() {
        // Logs out after each test so that no IM session carries into the next one.
        V2TIMManager.getInstance().logout(null)
    }

    @Test
    fun messageFromOneUserReachesTheOthersListenerAndIsReadBack() {
        TestServer.start()
        val sender = TestServer.signIn("13800000001")
        val me = TestServer.signIn("13800000002")
        val received = ArrayList<V2TIMMessage>()
        val receipts = ArrayList<V2TIMMessageReceipt>()
        // Builds the sender's session from its sign-in answer: uid plus secret.sign. Each later
        // call uses a deep copy, so the extra fields never pile up on it.
        val senderSession = JsonObject().apply {
            addProperty("uid", sender["uid"].asString)
            addProperty("sig", sender["secret"].asJsonObject["sign"].asString)
        }
        // The listener is added before login so that no message that comes in during login is
        // missed.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                msg?.let { received.add(it) }
            }

            override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
                receiptList?.let { receipts.addAll(it) }
            }
        })
        ImUsers.imLogin(me)
        // The app's conversation cache (process-long, fed by the SDK) learns who is signed in here, as at
        // the app's start: one an earlier test left would count the sender as "me" and drop the chat.
        com.bralefen.utils.UserUtils.setUid(me["uid"].asString)
        com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager.instance.preloadConversation()

        // The sender logs in on the server side, which has no SDK of its own, and then sends a
        // text element to "me".
        TestServer.call("/im/login", senderSession)
        TestServer.call("/im/send", senderSession.deepCopy().apply {
            addProperty("to", me["uid"].asString)
            addProperty("elemType", 1)
            add("elem", JsonObject().apply { addProperty("text", "你好") })
        })
        TestServer.waitFor { received.isNotEmpty() }
        assertEquals("你好", received[0].textElem.text)
        assertEquals(sender["uid"].asString, received[0].sender)
        assertFalse(received[0].isSelf)

        // My reply goes back through the server; marking the chat read sends the sender a receipt.
        var read: String? = null
        // The mark-read callback is asynchronous, so read stays null until either branch sets it
        // and the wait below ends.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(sender["uid"].asString, object : V2TIMCallback {
            override fun onSuccess() { read = "ok" }
            override fun onError(code: Int, desc: String?) { read = "$code $desc" }
        })
        TestServer.waitFor { read != null }
        assertEquals("ok", read)
        val reply = V2TIMManager.getMessageManager().createTextMessage("你也好")
        // The null and false arguments send the reply with no push info or callback; the history
        // check below confirms it arrived.
        V2TIMManager.getMessageManager().sendMessage(reply, sender["uid"].asString, null, 0, false, null, null)
        fun senderHistory() = TestServer.call("/im/history", senderSession.deepCopy().apply {
            addProperty("peer", me["uid"].asString)
        }).getAsJsonArray("messages")
        // Polls the sender's history until it holds two messages. Index 0 is the reply and index 1
        // the original, which is now marked as read by the peer.
        TestServer.waitFor { senderHistory().size() == 2 }
        val latest = senderHistory()
        assertEquals("你也好", latest[0].asJsonObject["elem"].asJsonObject["text"].asString)
        assertEquals(true, latest[1].asJsonObject["isPeerRead"].asBoolean)
    }

    @Test
    fun uploadGivesUrlServingTheFileBack() {
        TestServer.start()
        // 5 bytes of "voice" followed by 300 bytes counting 0..255 and then wrapping to 0..43, for
        // 305 in all, so any change to the bytes would show up.
        val bytes = "voice".toByteArray() + ByteArray(300) { it.toByte() }
        val result = runBlocking {
            cosObject {
                bucket = cosBucket {
                    service = CosXmlService(RuntimeEnvironment.getApplication())
                    name = "wedding"
                }
                key = "audio/1001/abc.m4a"
            }.upload(byteArray = bytes)
        }
        assertEquals(200, result.httpCode)
        // Fetches the access URL and expects the very bytes that were uploaded.
        assertArrayEquals(bytes, URL(result.accessUrl).readBytes())
    }
}
