/*
 * Drives the screens that lead into a call under Robolectric, together with the greeting helper
 * and the minimize demo, against the test server. Each test calls signedIn, opens one screen from
 * the extras it reads, and checks what the screen shows and what reached 100002 over IM. The
 * invite dialogs and the video page all end in ringsThenCancel: it takes the intent the earlier
 * screen started, opens the call screen with it, waits for the ring on the peer's client and
 * cancels through the screen's own button. callee is only set by signedIn, so every helper that
 * reads it needs signedIn to have run first.
 */
package com.alvevo.wedding.cp

import android.Manifest
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvevo.wedding.live.model.FeedUserInfoBean
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.tapInLatestDialog
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.UserUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The screens that lead into a call (the invites, a user's video page) and the helpers beside it:
 * each started with the extras it reads, 100001 the app's user and 100002 the other party on the server.
 */
@RunWith(RobolectricTestRunner::class)
class CPInviteScreensTest {

    /**
     * lateinit and set only in signedIn; calleeGot, ringsThenCancel and the history checks throw
     * if a test reads it without signing in.
     */
    private lateinit var callee: ImUsers.Peer

    @After
    fun tearDown() {
        // Runs after every test, also the minimize test, which never calls signedIn.
        ImUsers.logout()
    }

    /**
     * Both ends must be set up before a screen opens: the app's user, the peer's IM client, and
     * the microphone and camera grants the call screen needs before it rings.
     */
    private fun signedIn() {
        ImUsers.loginMe("13800000001")
        callee = ImUsers.peer("13800000002")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }

    /** The custom messages 100002 got online from 100001, newest first: (type, data). */
    private fun calleeGot(): List<Pair<Int, JsonObject>> = callee.received(ImUsers.Me("100001")).mapNotNull {
        // The list is newest first, as received returns it; each entry's elem holds the message
        // body.
        val elem = it.asJsonObject["elem"].asJsonObject
        // Messages whose elem carries no data are dropped, which leaves only the custom messages.
        if (!elem.has("data")) return@mapNotNull null
        // data is a JSON string with its own type and data fields, and that inner data is a JSON
        // string too, so it is parsed twice.
        val payload = JsonParser.parseString(elem["data"].asString).asJsonObject
        payload["type"].asInt to JsonParser.parseString(payload["data"].asString).asJsonObject
    }

    /**
     * The uid 100002 is the one the server gave the peer that signedIn brings online, so the
     * invites ring that client.
     */
    private fun partner() = UserOperatorBean("100002", "清荷", null, 2, 24, null, null, null, null, null)

    /** The call screen the intent opens rings 100002 (IM 161); the caller cancels it as the app's button does. */
    private fun ringsThenCancel(intent: Intent, voice: Boolean) {
        // Checks the earlier screen handed off to the call screen and not to some other activity.
        assertEquals(CPActivity::class.java.name, intent.component!!.className)
        val screen = ImUsers.open(CPActivity::class.java, intent)
        // Only the newest message counts, so the call screen's ring (type 161) is what is waited
        // for, not older traffic.
        TestServer.waitFor { calleeGot().firstOrNull()?.first == 161 }
        // The ticket comes from the ring message itself, so the later server check asks about this
        // exact call.
        val ticket = calleeGot().first().second["ticket_id"].asString
        // false for the recommended video invite and the video page's call, true for the voice IM
        // invite, as each test passes.
        assertEquals(voice, calleeGot().first().second["is_voice"].asBoolean)
        // Voice and video calls show different layouts, so the cancel button id is picked by the
        // same flag.
        screen.findViewById<View>(if (voice) R.id.cp_audio_call_action_left else R.id.cp_video_call_action_left).performClick()
        // The test passes only when the server reports status 3 for the ticket (asked with the
        // callee's token) and the screen is finishing. A cancel that only closes the screen
        // therefore fails.
        TestServer.waitFor {
            TestServer.call("/platform/v1/message/link/get", JsonObject().apply { addProperty("link_id", ticket) },
                callee.token)["status"].asInt == 3 && screen.isFinishing
        }
    }

    @Test
    fun aRecommendedVideoInviteIsAnsweredWithAVideoCall() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        // start only queues the intent on the application; the next line takes it from there and
        // opens it. 300 is the rate that the price line below shows as 300金币/分钟.
        DialogActivityCPInvite.start(app, CPInviteBean(partner(), null, false, "", 300, 60, "150积分", "30积分", null))
        val invite = ImUsers.open(DialogActivityCPInvite::class.java, shadowOf(app).nextStartedActivity)
        assertEquals("300金币/分钟", invite.findViewById<TextView>(R.id.dialog_invite_maker_desc).text.toString())
        tap(invite.findViewById(R.id.tv_sure))
        // The sure button opens a choice dialog, and the test picks the entry labelled 无美颜拨打.
        tapInLatestDialog("无美颜拨打")
        TestServer.waitFor { invite.isFinishing }
        // false: this invite must lead to a video call.
        ringsThenCancel(shadowOf(invite).nextStartedActivity, false)
    }

    @Test
    fun anImCallInviteIsAnsweredWithAVoiceCallOrHungUp() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        // true makes this a voice invite, which the description text and the call below both
        // check.
        DialogActivityIMInvite.start(app, IMInviteBean(partner(), null, true, 60))
        val invite = ImUsers.open(DialogActivityIMInvite::class.java, shadowOf(app).nextStartedActivity)
        assertEquals("邀请你语音通话…", invite.findViewById<TextView>(R.id.invite_desc).text.toString())
        invite.findViewById<View>(R.id.invite_call).performClick()
        TestServer.waitFor { invite.isFinishing }
        ringsThenCancel(shadowOf(invite).nextStartedActivity, true)

        // A second, video invite is opened only to be hung up. No call screen or server check
        // follows.
        DialogActivityIMInvite.start(app, IMInviteBean(partner(), null, false, 300))
        val again = ImUsers.open(DialogActivityIMInvite::class.java, shadowOf(app).nextStartedActivity)
        again.findViewById<View>(R.id.invite_hangup).performClick()
        // No wait here, because the hang-up must finish the dialog within the click itself.
        assertTrue(again.isFinishing)
    }

    private fun videoPage(): CPVideoActivity {
        // The user JSON carries only uid, nickname, gender and video; the page gets it under
        // key_user_info.
        val user = Gson().fromJson("""{"uid":"100002","nickname":"清荷","gender":2,"video":"v.mp4"}""",
            FeedUserInfoBean::class.java)
        return ImUsers.open(CPVideoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CPVideoActivity::class.java).putExtra("key_user_info", user))
    }

    @Test
    fun aBlockedUsersVideoPageKnowsItAndTheCallIsRefused() {
        signedIn()
        // The block is posted before the page opens, so the view model's check already finds it.
        TestServer.call("/xitang/v1/block", JsonObject().apply { addProperty("target", "100002") }, UserUtils.getToken())
        val page = videoPage()
        val viewModel = com.alvevo.ViewModelProviders.of(page).get(com.alvevo.wedding.cp.model.CPVideoViewModel::class.java)
        // The click is only made once the view model has loaded the block, or it could still be
        // allowed.
        TestServer.waitFor { viewModel.getBlocked() }
        page.findViewById<View>(R.id.cp_video_audio).performClick()
        TestServer.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "对方暂时无法接听" }
        // The refusal shows a toast and starts no activity, so the started list stays empty.
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun aUsersVideoPageCallsThem() {
        signedIn()
        val page = videoPage()
        tap(page.findViewById(R.id.cp_video_audio))
        var call: Intent? = null
        // nextStartedActivity removes what it returns, so the intent is kept in call the moment a
        // poll finds it.
        TestServer.waitFor { shadowOf(page).nextStartedActivity?.let { call = it }; call != null }
        ringsThenCancel(call!!, true)
    }

    @Test
    fun sayingHiSendsTheGreetingAndAsksFirstOnceTheTwoHaveChatted() {
        signedIn()
        // The app keeps the signed-in user's profile: a man greets without the avatar and verification gate.
        val me = TestServer.call("/xitang/v1/account/detail?identity=100001", null, UserUtils.getToken())
        // Stores the signed-in user's own detail the way the app does after login. The helper
        // reads it to decide whether the avatar and verification gate apply.
        UserManager.saveUserDetail(JSONUtils.fromJson(UserDetailBean::class.java, me.toString()), me.toString())
        val home = ImUsers.open(FragmentActivity::class.java)
        val helper = CPSayHelloHelper(home)
        var result: SayHelloHelperResultBean? = null
        // With no earlier chat the greeting is sent straight away and the result comes through the
        // callback.
        helper.checkAndSayHello("100002", "列表_搭讪") { result = it }
        TestServer.waitFor { result != null }
        assertTrue(result!!.success)
        assertEquals("你好，很高兴认识你~",
            callee.history(ImUsers.Me("100001"))[0].asJsonObject["elem"].asJsonObject["text"].asString)

        // Now that they have chatted, the server asks first; the user confirms in the app's dialog.
        result = null
        helper.checkAndSayHello("100002", "列表_搭讪") { result = it }
        // This time a confirmation dialog must show before anything is sent, and the test presses
        // 发送 in it.
        TestServer.waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        tapInLatestDialog("发送")
        TestServer.waitFor { result != null }
        assertTrue(result!!.success)
        // Two messages in the history: the first greeting and the one confirmed here.
        assertEquals(2, callee.history(ImUsers.Me("100001")).size())

        // A user who blocked me gets no greeting.
        TestServer.call("/xitang/v1/block", JsonObject().apply { addProperty("target", "100001") }, callee.token)
        result = null
        helper.checkAndSayHello("100002", "列表_搭讪") { result = it }
        TestServer.waitFor { result != null }
        assertFalse(result!!.success)
    }

    @Test
    fun theMinimizeDemoFloatsItsViewsAndTheTapBringsThemBack() {
        // Lets the demo add its floating window. The setting is static, so the test resets it at
        // the end.
        ShadowSettings.setCanDrawOverlays(true)
        val controller = Robolectric.buildActivity(CPMinimizeActivity::class.java).setup()
        val screen = controller.get()
        val full = screen.findViewById<ViewGroup>(R.id.cp_full_video_container)
        val play = full.getChildAt(0) as TextView
        // Minimizing moves the playing view out of the full container into a window.
        screen.findViewById<View>(R.id.minimize_text_btn).performClick()
        assertEquals(0, full.childCount)
        val wm = Shadow.extract<ShadowWindowManagerImpl>(
            RuntimeEnvironment.getApplication().getSystemService(android.view.WindowManager::class.java))
        // The floating view is taken as the last view added to the window manager.
        val float = wm.views.last()
        // A down and an up at the same point count as a tap, which starts the activity again.
        float.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        float.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val back = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CPMinimizeActivity::class.java.name, back.component!!.className)
        // The returned intent is delivered to the running activity as a new intent, not to a
        // second instance.
        controller.newIntent(back)
        // The same TextView instance must be back, not a new view, and its window must be gone.
        assertEquals(play, full.getChildAt(0))
        assertFalse(wm.views.contains(float))
        controller.pause().stop().destroy()
        ShadowSettings.setCanDrawOverlays(false)
    }
}
