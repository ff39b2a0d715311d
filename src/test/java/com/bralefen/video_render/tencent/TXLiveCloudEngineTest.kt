/*
 * Runs TXLiveCloudEngine against TRTC rooms while a second TRTCCloud in the same process plays the
 * other user. The engine reports to cloudListener and the play callback, which both write into
 * events. The peer's own listener writes into peerEvents, so each test can check what each side
 * saw after draining the main looper. Every peer is kept in peers, and leaveRooms exits them all
 * and destroys the shared instance. That keeps any room or shared cloud from carrying into the
 * next test.
 */
package com.bralefen.video_render.tencent

import android.os.Bundle
import android.os.Looper
import com.bralefen.env.AppEnv
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The engine as the CP call, live link and voice room managers drive it; the other user in the room is a second
 * TRTCCloud in this process.
 */
@RunWith(RobolectricTestRunner::class)
class TXLiveCloudEngineTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = ArrayList<String>()
    private val peerEvents = ArrayList<String>()
    private val peers = ArrayList<TRTCCloud>()

    private val cloudListener = object : TCloudListener {
        override fun onEnterRoom() {
            events.add("enter")
        }

        override fun onExitRoom() {
            events.add("exit")
        }

        override fun onRemoteUserLeaveRoom(errCode: Int, errMsg: String?) {
            // The text is "left errMsg errCode". With a peer "b" that leaves normally, it reads
            // "left b 0".
            events.add("left $errMsg $errCode")
        }

        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?) {
        }

        override fun onStatistics(statistics: TRTCStatistics?) {
        }

        // Warnings are logged as "error code"; none of the tests expects one.
        override fun onWarning(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            events.add("error $errCode")
        }
    }

    private val callback = object : TRTCCallback {
        override fun onError(errorCode: Int, errorMsg: String) {
            events.add("play $errorCode")
        }

        override fun onAudioVolume(userId: String, volume: Int) {
        }
    }

    /**
     * Joins as an anchor with a signature built from the user id. The peer is recorded in peers
     * before returning, so it is always exited after the test.
     */
    private fun peer(userId: String, roomId: Int): TRTCCloud {
        val cloud = TRTCCloud(context)
        cloud.setListener(object : TRTCCloudListener() {
            override fun onRemoteUserEnterRoom(userId: String?) {
                peerEvents.add("enter $userId")
            }

            override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
                peerEvents.add("left $userId $reason")
            }

            override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                peerEvents.add("audio $userId $available")
            }

            override fun onUserVideoAvailable(userId: String?, available: Boolean) {
                peerEvents.add("video $userId $available")
            }
        })
        val params = TRTCCloudDef.TRTCParams()
        params.userId = userId
        params.userSig = "sig-$userId"
        params.roomId = roomId
        params.role = TRTCCloudDef.TRTCRoleAnchor
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        peers.add(cloud)
        return cloud
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun initApp() {
        AppEnv.init(context, "com.ralratra.laiyu", "key", 1, "wedding")
    }

    @After
    fun leaveRooms() {
        peers.forEach { it.exitRoom() }
        // Runs after the peers have exited, so no shared instance reaches the next test.
        TRTCCloud.destroySharedInstance()
        idle()
    }

    @Test
    fun publishingSeesTheOtherUserComeAndGo() {
        val engine = TXLiveCloudEngine()
        engine.setCloudListener(cloudListener)
        engine.startPublish(TXRoomInfo("a", 1001, "stream_a", "sig-a", TRTCCloudDef.TRTCRoleAnchor, TXVideoConfig.CP_CONFIG, true))
        val peer = peer("b", 1001)
        idle()
        assertEquals(listOf("enter"), events)
        // The peer sees "a" enter and its audio become available, with no video event in this
        // list.
        assertEquals(listOf("enter a", "audio a true"), peerEvents)

        peer.exitRoom()
        idle()
        // The remote-leave callback carries "b" as errMsg and 0 as errCode.
        assertEquals("left b 0", events.last())

        engine.stopPublish()
        idle()
        assertEquals("exit", events.last())
    }

    @Test
    fun reenteringBeforeTheExitCallbackKeepsTheCloud() {
        val engine = TXLiveCloudEngine()
        engine.setCloudListener(cloudListener)
        val room = TXRoomInfo("a", 1002, "stream_a", "sig-a", TRTCCloudDef.TRTCRoleAnchor, TXVideoConfig.COMMON_CONFIG, false)
        engine.startPublish(room)
        idle()
        // startPublish is called again before the looper delivers the exit, and the test expects
        // exit then a second enter, with the room still usable.
        engine.stopPublish()
        engine.startPublish(room)
        idle()
        assertEquals(listOf("enter", "exit", "enter"), events)

        peer("b", 1002)
        idle()
        // The peer sees "a" enter only once, so the quick restart shows no leave to the other
        // side.
        assertEquals(listOf("enter a", "audio a true"), peerEvents)
    }

    @Test
    fun voiceRoomSeatFollowsTheRoleAndMicrophone() {
        peer("host", 2002)
        val engine = TXLiveCloudEngine()
        engine.setCloudListener(cloudListener)
        val room = TXVoiceRoomInfo("a", 2002, "sig-a", TRTCCloudDef.TRTCRoleAudience)
        engine.enterVoiceRoom(room)
        idle()
        assertEquals(listOf("enter"), events)
        // Entering as an audience member announces nothing to the anchor.
        assertEquals(emptyList<String>(), peerEvents)

        engine.startVoicePublish(room)
        engine.setMicMuted(true)
        engine.stopVoicePublish()
        idle()
        // Publishing, muting and stopping are called without idling in between, and the peer still
        // sees each step in call order, ending with reason 3 as the SDK reports it.
        assertEquals(listOf("enter a", "audio a true", "audio a false", "left a 3"), peerEvents)

        engine.exitVoiceRoom()
        idle()
        assertEquals("exit", events.last())
    }

    @Test
    fun cdnPlayTakesOnlyFlvUrlsAndStopsOnlyKnownPlayers() {
        val engine = TXLiveCloudEngine()
        val view = TXCloudVideoView(context)
        // This URL ends in a query string rather than ".flv" and is refused with -1. Stopping a
        // URL that was never started also gives -1.
        engine.startPlay("b", "https://cdn.example/live/b.flv?token=1", false, view, true, callback)
        engine.stopPlay("https://cdn.example/live/c.flv", callback)
        assertEquals(listOf("play -1", "play -1"), events)

        engine.startPlay("b", "https://cdn.example/live/b.flv", false, view, true, callback)
        engine.stopPlay("https://cdn.example/live/b.flv", callback)
        // A URL ending in ".flv" that was started stops with code 0.
        assertEquals("play 0", events.last())
    }
}
