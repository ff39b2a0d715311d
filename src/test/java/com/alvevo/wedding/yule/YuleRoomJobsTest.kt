package com.alvevo.wedding.yule

import android.content.Intent
import android.view.View
import com.alvevo.wedding.live.LivePrepareViewModel
import com.alvevo.wedding.live.model.LivePrepareBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.yule.live.YuleLiveActivity
import com.bralefen.kotlin.Either
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YuleRoomJobsTest {

    @After
    fun tearDown() {
        ImUsers.logout()
    }

    private fun token(user: JsonObject) = user["secret"].asJsonObject["token"].asString

    private fun body(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    }

    private fun seats(liveId: String, token: String) =
        TestServer.call("/xitang/v1/live/link/info", body("live_id" to liveId), token)["seats"].asJsonArray.map { it.asJsonObject }

    /** The host's app, signed in as a matchmaker, is granted the room type. */
    private fun prepare(type: LiveTypeBean): LivePrepareBean {
        val viewModel = LivePrepareViewModel()
        viewModel.liveType.value = type
        viewModel.loadPrepareInfo()
        TestServer.waitFor { viewModel.prepareResult.value != null }
        return (viewModel.prepareResult.value as Either.Right).b as LivePrepareBean
    }

    @Test
    fun aHostOpensAYuleRoomSeatsAnApplicantMutesAndKicksThemAndClosesTheRoom() {
        val me = ImUsers.loginMe("13800000004")
        TestServer.call("/test/matchmaker", body("uid" to me.uid, "level" to 15))
        val intent = Intent(RuntimeEnvironment.getApplication(), YuleLiveActivity::class.java)
            .putExtra(YuleLiveActivity.KEY_PREPARE_BEAN, prepare(LiveTypeBean.LIVE_TYPE_YULE))
            .putExtra(YuleLiveActivity.KEY_LIVE_TYPE, LiveTypeBean.LIVE_TYPE_YULE.value)
        val host = ImUsers.open(YuleLiveActivity::class.java, intent)
        var liveId = ""
        TestServer.waitFor {
            liveId = TestServer.call("/xitang/v1/live/user_live", body("uid" to me.uid)).get("live_id")?.asString ?: ""
            liveId.isNotEmpty()
        }

        // A viewer enters and applies; the host takes the apply from the bar it shows.
        val guest = TestServer.signIn("13800000002")
        TestServer.call("/xitang/v1/live/enter", body("live_id" to liveId), token(guest))
        val ticket = TestServer.call("/xitang/v1/live/link/apply", body("live_id" to liveId), token(guest))["ticket_id"].asString
        val applyBar = host.findViewById<View>(R.id.yule_link_apply_container)
        TestServer.waitFor { applyBar.visibility == View.VISIBLE }
        applyBar.performClick()
        // The guest's app takes the invite that follows and sits.
        TestServer.waitFor { !TestServer.call("/xitang/v1/live/link/accept", body("live_id" to liveId, "ticket_id" to ticket), token(guest)).has("status") }
        TestServer.call("/xitang/v1/live/link/connect", body("live_id" to liveId, "ticket_id" to ticket), token(guest))
        val seat1 = host.findViewById<View>(R.id.yule_link_user_0)
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_empty_icon).visibility == View.GONE }

        seat1.findViewById<View>(R.id.link_mute_btn).performClick()
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_mute_btn).isSelected }
        assertTrue(seats(liveId, token(guest)).any { it["seat_id"].asInt == 1 && it["muted"].asBoolean })

        seat1.findViewById<View>(R.id.link_content).performClick()
        TestServer.waitFor { seat1.findViewById<View>(R.id.link_empty_icon).visibility == View.VISIBLE }
        assertFalse(seats(liveId, token(guest)).any { it["seat_id"].asInt == 1 })

        host.findViewById<View>(R.id.live_close).performClick()
        TestServer.waitFor { host.isFinishing }
        assertEquals(2, TestServer.call("/xitang/v1/live/info", body("live_id" to liveId), token(guest))["status"].asInt)
    }
}
