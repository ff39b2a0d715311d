/*
 * Drives the app under Robolectric against the test server. Each test stores a signed-in user,
 * cold-starts the launcher screen and the main screen it opens, then acts through views, IM custom
 * messages or WeChat entry intents. It then checks the screens, toasts, dialogs or server state
 * that follow. Every controller opened is kept in screens so tearDown can destroy them newest
 * first and reset the process-wide singletons the tests touch. started() consumes the
 * application's queue of started activities, so the order of started() calls matters. Waiting is
 * mostly done by polling with TestServer.waitFor, with a few explicit idles of the main looper.
 */
package com.alvevo.wedding.home

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.app.Notification
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.model.CPViewModel
import com.alvevo.wedding.home.model.GlobalMatchManager
import com.alvevo.wedding.service.LivePlayerService
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.popup.ActivePopupManager
import com.alvevo.wedding.privacy.PrivatePolicyManager
import com.alvevo.wedding.unban.UnBanActivity
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.wallet.RechargeActivity
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.young.YoungClearActivity
import com.alvevo.wedding.young.YoungDialogActivity
import com.alvevo.wedding.young.YoungFullActivity
import com.alvevo.wedding.young.YoungSetActivity
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.JSONUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.body
import com.ralratra.laiyu.testing.startRoom
import com.ralratra.laiyu.testing.tap
import com.ralratra.laiyu.testing.texts
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.alvevo.wedding.watch.WatchDetailActivity2
import com.alvevo.wedding.watch.ui.DialogActivityProomInvite
import com.ralratra.laiyu.wxapi.WXEntryActivity
import com.ralratra.laiyu.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.bytedance.applog.AppLog
import com.bytedance.applog.IEventObserver
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration

/**
 * The main screen's start-up duties and the app-wide handlers, each from a stored user's cold start
 * (the launcher screen, then the main screen it opens) against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class MainHandlersTest {
    /**
     * The Robolectric application for this test; its shadow is used throughout to grant
     * permissions, read started activities and services, and install packages.
     */
    private val app = RuntimeEnvironment.getApplication()
    /** Where the app opens its own links (JumpUtils). */
    private val SCHEME_SCREEN = "com.alvevo.wedding.dispatch.SchemeDispatchActivity"
    /**
     * Every controller built by screen(), in creation order; tearDown walks it backwards so a
     * screen is destroyed before the one that opened it.
     */
    private val screens = ArrayList<ActivityController<*>>()
    /**
     * The signed-in user's server record, set by signedIn(); token(), serverSends() and the IM
     * login checks read its uid and secret, so each test calls signedIn() before any of them.
     */
    private lateinit var me: JsonObject

    @After
    fun tearDown() {
        // Each recorded controller is paused, stopped and destroyed, newest first; a screen left
        // stopped by its test is resumed there first so this sequence can run.
        screens.reversed().forEach { it.pause().stop().destroy() }
        // The popup manager, the voice-match flag and the IM login outlive the application, so
        // they are reset here to keep one test's state out of the next.
        ActivePopupManager.clear()
        GlobalMatchManager.voiceMatchOpen = false
        V2TIMManager.getInstance().logout(null)
    }

    /**
     * Prepares a stored user without the login UI: grants the camera, audio and media permissions,
     * marks the privacy policy agreed, signs in on the server and saves the returned detail both
     * as a parsed bean and as raw JSON.
     */
    private fun signedIn(mobile: String) {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        PrivatePolicyManager.getInstance().markAgreed()
        me = TestServer.signInAs(mobile)
        UserManager.saveUserDetail(JSONUtils.fromJson(UserDetailBean::class.java, me.toString()), me.toString())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> screen(intent: Intent): ActivityController<T> {
        // The class comes from the intent's component, so the intent must name one or the !!
        // throws; the cast is unchecked and relies on callers asking for the matching type.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        // setup() takes the activity through create, start, resume and visible before it is
        // returned, and the controller is recorded for tearDown.
        return Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }
    }

    /**
     * Same as screen() but hands back only the activity, for screens whose lifecycle the test does
     * not drive afterwards.
     */
    private fun <T : Activity> open(intent: Intent): T = screen<T>(intent).get()

    /** The next screen the app started of this class; the ones started before it are passed over. */
    private fun started(cls: Class<*>): Intent = started(cls.name)

    /**
     * Polls until the started-activity queue yields an intent for className. Each
     * nextStartedActivity call removes the intent it returns, so intents for other classes read
     * during the search are dropped, and a later started() for one of them waits for a new start.
     */
    private fun started(className: String): Intent {
        var found: Intent? = null
        TestServer.waitFor {
            // The sequence ends at the first null, so each poll reads only what has been started
            // so far and found is overwritten on every poll.
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
            found != null
        }
        // The !! relies on waitFor returning only after found has been set.
        return found!!
    }

    /** The stored user's cold start: the launcher screen opens the main screen, and IM is logged in. */
    private fun coldStart(): MainActivity {
        // Opens whatever activity the package manager reports as this package's launch entry.
        open<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Advances the main looper by one second of virtual time so the launcher's posted work
        // runs and it starts the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val main = open<MainActivity>(started(MainActivity::class.java))
        // Returns only once the IM SDK reports the stored user's uid as logged in, so IM messages
        // the tests send afterwards can reach the app.
        TestServer.waitFor { V2TIMManager.getInstance().loginUser == me["uid"].asString }
        return main
    }

    /**
     * Has the test server deliver an IM custom message of the given type from uid 360 to the
     * signed-in user, with data nested as a JSON object.
     */
    private fun serverSends(type: Int, data: JsonObject) {
        TestServer.call("/test/im/custom", JsonObject().apply {
            addProperty("from", "360")
            addProperty("to", me["uid"].asString)
            addProperty("type", type)
            add("data", data)
        })
    }

    /**
     * The signed-in user's API token, read from secret.token in the sign-in response.
     */
    private fun token() = me["secret"].asJsonObject["token"].asString

    /**
     * Sets the code on the first EditText that is a direct child of the container; deeper children
     * are not searched and first() throws if there is none. setText fires the field's text
     * watchers as typing would.
     */
    private fun typeCode(screen: Activity, id: Int, code: String) {
        val input = screen.findViewById<ViewGroup>(id)
        (0 until input.childCount).map { input.getChildAt(it) }.filterIsInstance<EditText>().first().setText(code)
    }

    /** A message as WeChat hands it to one of the app's entry activities, checksum included. */
    private fun fromWeChat(cls: Class<*>, command: Int, message: Bundle): Intent {
        // The same content, SDK version and sender package go into the checksum, computed by the
        // SDK's own helper, so the entry activity's check of incoming messages accepts the intent.
        val content = "weixin://app"
        return Intent(app, cls).putExtras(message)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", command)
    }

    @Test
    fun aLinkFromWeChatOpensTheMainScreenWhichThenOpensIt() {
        signedIn("13800000001")
        val schema = "wedding://app/goto/main?tab=mine"
        // The link travels as extInfo of an app-extend media message inside a show-message
        // request.
        val req = ShowMessageFromWX.Req().apply {
            message = WXMediaMessage(WXAppExtendObject().apply { extInfo = schema })
        }
        val entry = open<WXEntryActivity>(fromWeChat(WXEntryActivity::class.java, ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX,
            Bundle().also { req.toBundle(it) }))
        // The entry activity finishes at once after taking the link.
        assertTrue(entry.isFinishing)

        // The link waits until the main screen runs.
        open<MainActivity>(started(MainActivity::class.java))
        // The main screen passes the stored link on unchanged to the scheme dispatch screen.
        assertEquals(schema, started(SCHEME_SCREEN).data.toString())
    }

    @Test
    fun aWeChatPayTheUserCancelsInWeChatIsToldOnTheRechargeScreen() {
        signedIn("13800000001")
        // WeChat is on the phone, with the pay entry it names to the SDK.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI") }
            }
        })
        // Clicking the mine tab and then the account view is the path to the recharge screen.
        val main = coldStart()
        main.findViewById<View>(R.id.tv_home_tab_mine).performClick()
        main.findViewById<View>(R.id.account_left_view).performClick()
        val recharge = open<RechargeActivity>(started(RechargeActivity::class.java))
        val packs = recharge.findViewById<RecyclerView>(R.id.recharge_package_recycle_view)
        // Waits until packages have loaded and been laid out, so the submit click has a package
        // selected to buy.
        TestServer.waitFor { (packs.adapter?.itemCount ?: 0) > 0 && packs.childCount > 0 }
        recharge.findViewById<View>(R.id.recharge_type_wx).performClick()
        recharge.findViewById<View>(R.id.recharge_submit).performClick()

        // WeChat gets the order and the user cancels there; WeChat answers the app's pay entry.
        var order: PayReq? = null
        // Reads the activity start aimed at WeChat's package and rebuilds the pay request from its
        // extras.
        TestServer.waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" }
                ?.let { order = PayReq().apply { fromBundle(it.extras) } }
            order != null
        }
        val answer = PayResp().apply {
            errCode = BaseResp.ErrCode.ERR_USER_CANCEL
            // The answer carries the order's prepayId along with the user-cancel code.
            prepayId = order!!.prepayId
        }
        val entry = open<WXPayEntryActivity>(fromWeChat(WXPayEntryActivity::class.java, ConstantsAPI.COMMAND_PAY_BY_WX,
            Bundle().also { answer.toBundle(it) }))
        assertTrue(entry.isFinishing)
        // The cancel is reported as the latest toast, with the recharge-cancel string.
        assertEquals(app.getString(R.string.payment_user_cancel_recharge), ShadowToast.getTextOfLatestToast())
    }

    /** 100001 rings me; the app opens the call screen, I answer, and the call connects once 100001 is in the room too. */
    private fun ringAndAnswer(): ActivityController<CPActivity> {
        // The caller is signed in only to get a token; me stays the test's own user.
        val caller = TestServer.signIn("13800000001")["secret"].asJsonObject["token"].asString
        // A voice link applied for with target 100002, so callers of this helper sign in as the
        // user with that uid. ticket_id names the link in the later get and connect calls.
        val ticket = TestServer.call("/platform/v1/message/link/apply", JsonObject().apply {
            addProperty("target", "100002")
            addProperty("is_voice", true)
        }, caller)["ticket_id"].asString
        // The ring opens the call screen; its right-hand action is clicked to answer.
        val call = screen<CPActivity>(started(CPActivity::class.java))
        call.get().findViewById<View>(R.id.cp_audio_call_action_right).performClick()
        // Polls the link from the callee's side until the server reports status 8, and only then
        // does the caller connect.
        TestServer.waitFor { TestServer.call("/platform/v1/message/link/get", JsonObject().apply { addProperty("link_id", ticket) }, token())["status"].asInt == 8 }
        TestServer.call("/platform/v1/message/link/connect", JsonObject().apply { addProperty("ticket_id", ticket) }, caller)
        // Uses the longer timeout of 8000 for the call screen's view model to report the link
        // connected.
        TestServer.waitFor(8000) { ViewModelProviders.of(call.get()).get(CPViewModel::class.java).isLinkConnected() }
        return call
    }

    @Test
    fun aCallRingingWhileTheLauncherScreenIsUpOpensTheCallScreen() {
        signedIn("13800000002")
        // The launcher screen logs in to IM; the call rings before the main screen is there.
        open<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Waits for the launcher's own IM login instead of using coldStart, so the main screen is
        // never opened.
        TestServer.waitFor { V2TIMManager.getInstance().loginUser == me["uid"].asString }
        ringAndAnswer()
    }

    @Test
    fun theOngoingCallNoticeWithoutAUserNameReadsOnlyTheCallState() {
        signedIn("13800000002")
        // No call is running, so the service builds its foreground notice with no peer name.
        val service = Robolectric.buildService(LivePlayerService::class.java, Intent(app, LivePlayerService::class.java)).create().bind().get()
        assertEquals("正在相亲中", shadowOf(service).lastForegroundNotification!!.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun aCallLeftForTheHomeScreenGoesOnUnderAnOngoingNoticeThatBringsTheAppBack() {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
        signedIn("13800000002")
        coldStart()
        val call = ringAndAnswer()

        // Pausing and stopping the call screen sends the app to the background, and the next
        // started service is expected to be the player service.
        call.pause().stop()
        val bound = shadowOf(app).nextStartedService
        assertEquals(LivePlayerService::class.java.name, bound.component!!.className)
        // The intent that was started is bound as it stands.
        val service = Robolectric.buildService(LivePlayerService::class.java, bound).create().bind().get()
        val notice = shadowOf(service).lastForegroundNotification!!
        assertEquals("清荷正在相亲中", notice.extras.getString(Notification.EXTRA_TEXT))
        // lastClickTime is static on the receiver, so a later value shows the notice's
        // PendingIntent reached it.
        val before = LivePlayerService.ToTopActivityBroadcastReceiver.lastClickTime
        notice.contentIntent.send()
        // The broadcast is delivered on the main looper, which is idled before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LivePlayerService.ToTopActivityBroadcastReceiver.lastClickTime > before)
        // Brings the call screen back to resumed, the state tearDown's pause().stop() starts from.
        call.start().resume()
    }

    @Test
    fun eachTabShownIsReportedToTheServer() {
        signedIn("13800000001")
        val main = coldStart()
        // Reads the tab reports the server has recorded for uid 100001.
        val dots = { TestServer.call("/test/dots?uid=100001")["items"].asJsonArray }
        // a tab shown while the last report is unanswered goes unreported: let its answer come back first
        TestServer.waitFor(10000) { dots().contains(JsonObject().apply { addProperty("tab", "main") }) &&
            com.zenredex.lib.net.OkHttpClientHelper.getClient().dispatcher.runningCallsCount() == 0 }
        // Runs queued main-thread work so the answer's callback is handled before the next tab is
        // shown.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tv_home_tab_dynamic).performClick()
        TestServer.waitFor(10000) { dots().contains(JsonObject().apply { addProperty("tab", "dynamic") }) }
    }

    @Test
    fun theFloatingRecommendBallSendsAnUnverifiedUserToTheVerifyPage() {
        signedIn("13800000001")
        val main = coldStart()
        val ball = main.findViewById<View>(R.id.message_im_recommend)
        assertEquals(View.VISIBLE, ball.visibility)
        ball.performClick()
        val page = started(com.alvevo.wedding.dispatch.H5InnerActivity::class.java)
        // The verify page's URL carries the user's uid.
        assertTrue(page.getStringExtra("URL")!!.contains("uid=100001"))
    }

    @Test
    fun aQuickMatchTheUserLeftOnIsResumedAtStartWhenTheServerLostIt() {
        signedIn("13800000002")
        // The per-user preference key ends in the uid, marking that this user left on a voice
        // match.
        PreferenceManager.setBoolean("key_voice_match_100002", true)
        val matchInfo = { TestServer.call("/platform/v1/message/link/match_info", token = token()) }
        // The server starts without the match, so a later true can come only from what the app's
        // start sends.
        assertFalse(matchInfo()["voice_match"].asBoolean)
        coldStart()
        TestServer.waitFor { matchInfo()["voice_match"].asBoolean }
    }

    @Test
    fun aQuickMatchCallFromItsLinkChargesTheMatchingUserByTheMinute() {
        signedIn("13800000001")
        val main = coldStart()
        // A second IM user whose received messages and token the test reads.
        val other = ImUsers.peer("13800000002")
        // The start loads the balance the match link checks.
        TestServer.waitFor { BalanceService.getMyWalletBalance() == 520L }
        // Animations off, as the system setting turns them off: the match view's search animation restarts itself while
        // the match waits.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        // Opens the match link through the scheme screen as an external view intent; the class is
        // set explicitly so Robolectric can build it.
        open<Activity>(Intent(Intent.ACTION_VIEW, Uri.parse("appscheme://app.example/goto/cp_match?is_voice=1"))
            .setClassName(app, SCHEME_SCREEN))
        open<CPActivity>(started(CPActivity::class.java))
        // The server rang 100002 with the match call (IM 161); 100002 answers and enters the room.
        TestServer.waitFor { other.received(ImUsers.Me("100001")).isNotEmpty() }
        // The ring is encoded twice: the message element's data string parses to JSON whose own
        // data string parses to the object holding ticket_id.
        val ring = JsonParser.parseString(other.received(ImUsers.Me("100001"))[0]["elem"].asJsonObject["data"].asString)
        val body = JsonObject().apply {
            addProperty("ticket_id", JsonParser.parseString(ring.asJsonObject["data"].asString).asJsonObject["ticket_id"].asString)
        }
        // The second user accepts and then connects with their own token.
        TestServer.call("/platform/v1/message/link/accept", body, other.token)
        TestServer.call("/platform/v1/message/link/connect", body, other.token)
        // Reads the first user's balance from the server rather than the cached BalanceService
        // value.
        val balance = { TestServer.call("/xitang/v1/wallet/balance", null, token())["balance"].asLong }
        // Connected, the matching user pays the first minute at once, at the voice price (520 - 60).
        TestServer.waitFor(8000) { balance() == 460L }
    }

    @Test
    fun popupsFromIMOpenOneAtATimeEachAfterThePreviousCloses() {
        signedIn("13800000001")
        coldStart()
        // Robolectric gives each test a new application while ProcessLifecycleOwner keeps following the
        // first one: it is told what the started main screen tells it in the app.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // Two popups with equal priority and no delay: the first must show and the second wait
        // until it closes.
        listOf("first", "second").forEach { name ->
            serverSends(502, JsonObject().apply {
                addProperty("url", "https://h5.example/$name?random=$name")
                addProperty("priority", 100)
                addProperty("delay", 0)
            })
        }
        val first = started(com.alvevo.wedding.dispatch.H5InnerActivity::class.java)
        assertTrue(first.getStringExtra("URL")!!.contains("/first"))
        assertTrue(first.getStringExtra("URL")!!.contains("userId=100001"))
        // Advancing a further second shows the second popup is held back, not just late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Reads the started intents until one with the second URL turns up or the queue runs out,
        // and expects none.
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.getStringExtra("URL")?.contains("/second") == true })

        // Finishing the first popup's screen is what releases the second.
        open<Activity>(first).finish()
        assertTrue(started(com.alvevo.wedding.dispatch.H5InnerActivity::class.java).getStringExtra("URL")!!.contains("/second"))
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    /** A host of 13800000004 opens a room of the type, the server has the user among its audience, and the host invites them to a seat. */
    private fun invitedToRoom(type: Int): String {
        // The host signs in separately; the test user enters the room with their own token before
        // the invite, so the server has them in the audience.
        val host = TestServer.signIn("13800000004")
        val hostToken = host["secret"].asJsonObject["token"].asString
        val liveId = startRoom(hostToken, type)
        TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token())
        TestServer.call("/xitang/v1/live/link/invite", body("live_id" to liveId, "uid" to me["uid"].asString), hostToken)
        return liveId
    }

    @Test
    fun aRoomsInviteOnTheMainScreenShowsItsSnackbarWhoseButtonEntersTheRoom() {
        signedIn("13800000002")
        val main = coldStart()
        // Reports MainActivity as the top task when the invite arrives.
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(
            android.app.ActivityManager.RunningTaskInfo().apply { topActivity = android.content.ComponentName(app, MainActivity::class.java) }))
        val liveId = invitedToRoom(LiveTypeBean.LIVE_TYPE_NORMAL.value)
        var snack: View? = null
        // Uses a timeout of 15000; the snackbar counts as shown only once its view is attached to
        // a window.
        TestServer.waitFor(15000) { snack = main.currentSnackbar?.view; snack?.isAttachedToWindow == true }
        assertEquals("远山", snack!!.findViewById<TextView>(R.id.tips_title).text.toString())
        snack!!.findViewById<View>(R.id.tips_ok).performClick()
        assertEquals(liveId, started(WatchDetailActivity2::class.java).getStringExtra(WatchDetailActivity2.KEY_LIVE_ID))
    }

    @Test
    fun aMultiRoomsInviteOnTheMainScreenOpensItsPopupWhichTakesTheSeat() {
        signedIn("13800000002")
        coldStart()
        val liveId = invitedToRoom(LiveTypeBean.LIVE_TYPE_MULTIPLE.value)
        // The invite arrives as a popup activity rather than a snackbar.
        val popup = open<DialogActivityProomInvite>(started(DialogActivityProomInvite::class.java))
        assertEquals("远山", popup.findViewById<TextView>(R.id.dialog_invite_nickname).text.toString())
        popup.findViewById<View>(R.id.tv_sure).performClick()
        val room = started(ProomWatchActivity::class.java)
        assertEquals(liveId, room.getStringExtra(ProomWatchActivity.KEY_LIVE_ID))
        // The room intent carries KEY_LINK as true after the popup's confirm.
        assertTrue(room.getBooleanExtra(ProomWatchActivity.KEY_LINK, false))
    }

    @Test
    fun youngModeSetFromTheMineTabHoldsTheNextStartAndOnlyItsPasswordLiftsIt() {
        signedIn("13800000001")
        val main = coldStart()
        main.findViewById<View>(R.id.tv_home_tab_mine).performClick()
        main.findViewById<View>(R.id.mine_item_young).performClick()
        open<YoungFullActivity>(started(YoungFullActivity::class.java)).findViewById<View>(R.id.young_action).performClick()
        val set = open<YoungSetActivity>(started(YoungSetActivity::class.java))
        // One step at a time: the confirm input shows only once the first entry is complete.
        assertFalse(set.findViewById<View>(R.id.young_second_code).isShown)
        // Four digits complete the first entry, after which the screen hides the first input and
        // shows the confirm input.
        typeCode(set, R.id.young_first_code, "1234")
        assertFalse(set.findViewById<View>(R.id.young_first_code).isShown)
        assertTrue(set.findViewById<View>(R.id.young_second_code).isShown)
        typeCode(set, R.id.young_second_code, "1234")
        // Entering the same code in the confirm input turns the mode on.
        assertTrue(YoungDialogActivity.isYoungModeEnabled())

        // The next start of the main screen goes straight to the young mode screen, which offers to turn it off.
        open<MainActivity>(Intent(app, MainActivity::class.java))
        // The main screen's start routes to the young mode screen, whose action now reads as
        // turning the mode off.
        val full = open<YoungFullActivity>(started(YoungFullActivity::class.java))
        assertEquals("关闭青少年模式", full.findViewById<TextView>(R.id.young_action).text.toString())
        full.findViewById<View>(R.id.young_action).performClick()
        val clear = open<YoungClearActivity>(started(YoungClearActivity::class.java))
        // A wrong code gives an error toast and leaves the mode on; only the code set earlier
        // clears it.
        typeCode(clear, R.id.young_first_code, "4321")
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        assertTrue(YoungDialogActivity.isYoungModeEnabled())
        typeCode(clear, R.id.young_first_code, "1234")
        assertFalse(YoungDialogActivity.isYoungModeEnabled())
    }

    @Test
    fun aNoticeFromIMShowsItsBannerAndATapOpensWhatItNames() {
        signedIn("13800000001")
        val main = coldStart()
        // Type 501 with style and display 0; schema is what a tap on the banner opens, and content
        // holds the text lines.
        serverSends(501, JsonObject().apply {
            addProperty("style", 0)
            addProperty("display", 0)
            addProperty("schema", "wedding://app/goto/main?tab=message")
            add("content", JsonArray().apply { add(JsonObject().apply { addProperty("text", "晚八点相亲大会开场") }) })
        })
        var banner: View? = null
        TestServer.waitFor {
            banner = main.currentNotice?.view
            // The banner counts as shown once its view has a parent.
            banner?.parent != null
        }
        assertTrue(texts(banner!!).contains("晚八点相亲大会开场"))
        banner!!.performClick()
        assertEquals("wedding://app/goto/main?tab=message", started(SCHEME_SCREEN).data.toString())
    }

    @Test
    fun aBannedUserAppealsByFaceCheckAndTheBanIsLifted() {
        signedIn("13800000003")
        // Real-name data is stored first, so the unban screen can show the masked name.
        TestServer.call("/xitang/v1/auth/real_name", JsonObject().apply {
            addProperty("real_name", "南枝")
            addProperty("id_number", "330106199503120049")
        }, token())
        // Sets status 2 for uid 100003 on the server before the start, which then opens the unban
        // screen.
        TestServer.call("/test/user_status?uid=100003&status=2")

        coldStart()
        val sheet = open<UnBanActivity>(started(UnBanActivity::class.java))
        // The name is shown masked after its first character.
        assertEquals("姓名：南**", sheet.findViewById<TextView>(R.id.unban_name).text.toString())
        sheet.findViewById<View>(R.id.unban_submit).performClick()
        TestServer.waitFor { sheet.isFinishing }
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast())
        // fast_login returns the current detail; status 1 and no ban_info show the ban lifted.
        val detail = TestServer.call("/xitang/v1/auth/fast_login", JsonObject(), token())
        assertEquals(1, detail["status"].asInt)
        assertFalse(detail.has("ban_info"))
    }

    @Test
    fun theStartOffersTheServersNewerVersionDownloadsItAndInstallsItOnceAllowed() {
        signedIn("13800000001")
        // Publishes version code 2 as a forced release with a popup, served from the named apk
        // file.
        TestServer.call("/test/release", JsonObject().apply {
            addProperty("version_code", 2)
            addProperty("version_name", "1.1.0")
            addProperty("message", "新增青少年模式")
            addProperty("popup", true)
            addProperty("force", true)
            addProperty("file", "wedding_1.1.0.apk")
        })
        // Installing from unknown sources starts disallowed, so the flow has to ask for it.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val main = coldStart()
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.update_ok) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("1.1.0更新通知", dialog.findViewById<TextView>(R.id.update_version).text.toString())
        // Reads the release as the app sees it, for the download url and md5 used below.
        val release = TestServer.call("/xitang/v1/app/upgrade")
        tap(dialog.findViewById(R.id.update_ok))

        // The apk is saved in the download directory under the URL's last path segment.
        val apk = File(FileUtils.getDownloadDir(), release["url"].asString.substringAfterLast('/'))
        // The download counts as done only when the file exists, its md5 matches and the upgrade's
        // downloading flag is cleared.
        TestServer.waitFor(10000) { apk.exists() && md5(apk) == release["md5"].asString && !com.alvevo.wedding.upgrade.Upgrade.isDownloading }

        // Installing needs the permission to install apps; asked for it, the user refuses (the main screen resumes and
        // stays under the prompt), goes to the system setting from the prompt and comes back without allowing it.
        TestServer.waitFor { shadowOf(main).lastRequestedPermission?.requestCode == 10086 }
        // The controller for this main screen, found in screens, drives its lifecycle below.
        val controller = screens.first { it.get() === main }
        // Answers the request the screen made with code 10086 with a denial.
        main.onRequestPermissionsResult(10086, arrayOf(android.Manifest.permission.REQUEST_INSTALL_PACKAGES),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        // A pause and resume stand for the return from the system permission dialog.
        controller.pause().resume()
        assertFalse(main.isFinishing)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure))
        // The prompt's confirm opens the unknown-sources setting for a result.
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).nextStartedActivityForResult.intent.action)
        // Returning from the setting with installs still disallowed.
        controller.pause().resume()

        // The forced release asks again; back doesn't close the prompt, its 取消 closes the app.
        val again = ShadowDialog.getLatestDialog()
        // Back leaves the forced prompt showing.
        again.onBackPressed()
        assertTrue(again.isShowing)
        tap(again.findViewById(R.id.tv_cancel))
        // Cancel on the forced prompt finishes the main screen.
        assertTrue(main.isFinishing)

        // Started again, the app asks again; the setting answers at once (the prompt shows again under it); allowed
        // there, the apk installs with the main screen open and no prompt left over it.
        val next = coldStart()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure))
        val nextController = screens.first { it.get() === next }
        // The first return from the setting finds installs still disallowed, so the prompt shows
        // again under it.
        nextController.pause().resume()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // The second return, after allowing installs, starts the install.
        nextController.pause().resume()
        // The install is a VIEW intent; first() throws if none was started.
        val installer = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertFalse(next.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Lowercase hex MD5 of the whole file, zero-padded to 32 digits because BigInteger drops
     * leading zeros; readBytes loads the file into memory.
     */
    private fun md5(file: File) = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(file.readBytes())))

    @Test
    fun theSettingsVisitIsCountedAndTheLogsAreUploadedToTheCloudStorage() {
        val events = ArrayList<Pair<String, String?>>()
        // Records each v3 event's name with its touchpoint_name parameter; v1 events are ignored.
        AppLog.addEventObserver(object : IEventObserver {
            override fun onEvent(category: String?, tag: String?, label: String?, value: Long, extValue: Long, extJson: String?) {}
            override fun onEventV3(event: String, params: JSONObject?) {
                events.add(event to params?.optString("touchpoint_name"))
            }
        })
        signedIn("13800000001")
        val main = coldStart()
        main.findViewById<View>(R.id.tv_home_tab_mine).performClick()
        main.findViewById<View>(R.id.mine_item_setting).performClick()
        // Checked straight after the click with no wait, so the event has to be logged
        // synchronously.
        assertTrue(events.contains("ly_my_page_browse" to "我的设置"))
        val settings = open<Activity>(started(com.alvevo.wedding.setting.SettingActivity::class.java))
        settings.findViewById<View>(R.id.setting_item_log_upload).performClick()
        // The upload's end is seen only through its toast, with a timeout of 10000.
        TestServer.waitFor(10000) { ShadowToast.getTextOfLatestToast() == "日志上传完毕" }
    }
}
