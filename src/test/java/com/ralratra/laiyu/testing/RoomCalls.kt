package com.ralratra.laiyu.testing

import android.app.Activity
import android.content.Intent
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.gift.GetGiftPanelListener
import com.alvevo.wedding.gift.GiftDataSource
import com.alvevo.wedding.gift.model.GiftCategory
import com.alvevo.wedding.live.LivePrepareViewModel
import com.alvevo.wedding.live.model.LivePrepareBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.proom.watch.ProomWatchActivity
import com.bralefen.kotlin.Either
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment

/** What the room tests share: a signed-in user's token, a request body, opening a room, a room's seats, the gift panel. */
fun token(user: JsonObject): String = user["secret"].asJsonObject["token"].asString

fun body(vararg pairs: Pair<String, Any>) = JsonObject().apply {
    pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
}

/** The user of [token] opens a room of the type through the server, as the host's app would: its live id. */
fun startRoom(token: String, type: Int, password: String? = null): String {
    val sn = TestServer.call("/xitang/v1/live/prepare", body("live_type" to type), token)["forward_sn"].asString
    return TestServer.call("/xitang/v1/live/start", body("forward_sn" to sn, "live_type" to type)
        .apply { password?.let { addProperty("password", it) } }, token)["live_id"].asString
}

/** The room prepared for the app's user, as the prepare page hands it to the host's screen. */
fun prepared(type: LiveTypeBean): LivePrepareBean {
    val viewModel = LivePrepareViewModel()
    viewModel.liveType.value = type
    viewModel.loadPrepareInfo()
    TestServer.waitFor { viewModel.prepareResult.value != null }
    return (viewModel.prepareResult.value as Either.Right).b as LivePrepareBean
}

/**
 * The app's user 13800000004, a matchmaker, opens a room of the type on the host's screen [cls], as the prepare
 * page starts it (key_prepare_bean, key_live_type): the screen and the room's live id.
 */
fun <T : Activity> hostOpens(cls: Class<T>, type: LiveTypeBean): Pair<T, String> {
    val me = ImUsers.loginMe("13800000004")
    TestServer.call("/test/matchmaker", body("uid" to me.uid, "level" to 15))
    val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("key_prepare_bean", prepared(type)).putExtra("key_live_type", type.value)
    return ImUsers.open(cls, intent) to hostedRoom(me.uid)
}

/** A viewer (13800000002) enters the room through the server and sends [line] there. */
fun viewerSays(liveId: String, line: String) {
    val viewer = TestServer.signIn("13800000002")
    TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token(viewer))
    TestServer.call("/xitang/v1/live/chat", body("live_id" to liveId, "content" to line), token(viewer))
}

/** The live id of the room [uid] hosts, once the host's screen has opened it on the server. */
fun hostedRoom(uid: String): String {
    var liveId = ""
    TestServer.waitFor {
        liveId = TestServer.call("/xitang/v1/live/user_live", body("uid" to uid)).get("live_id")?.asString ?: ""
        liveId.isNotEmpty()
    }
    return liveId
}

/** A guest's app takes the invite that the host's take of its apply sends, and sits. */
fun sit(guest: JsonObject, liveId: String, ticket: String) {
    TestServer.waitFor { !TestServer.call("/xitang/v1/live/link/accept", body("live_id" to liveId, "ticket_id" to ticket), token(guest)).has("status") }
    TestServer.call("/xitang/v1/live/link/connect", body("live_id" to liveId, "ticket_id" to ticket), token(guest))
}

fun seats(liveId: String, token: String) =
    TestServer.call("/xitang/v1/live/link/info", body("live_id" to liveId), token)["seats"].asJsonArray.map { it.asJsonObject }

/** The multi-guest room a tap on [from] opened, as ProomWatchActivity is started: its live id. */
fun enteredRoom(from: Activity): String? {
    return started(from, ProomWatchActivity::class.java).getStringExtra(ProomWatchActivity.KEY_LIVE_ID)
}

/** The gift panel the server serves, as the room's gift view loads it. */
fun giftPanel(): GiftCategory {
    var category: GiftCategory? = null
    GiftDataSource.loadGiftPanel("1", object : GetGiftPanelListener {
        override fun onGetGiftPanel(platform: String, category1: GiftCategory) {
            category = category1
        }
    })
    TestServer.waitFor { category != null }
    return category!!
}
