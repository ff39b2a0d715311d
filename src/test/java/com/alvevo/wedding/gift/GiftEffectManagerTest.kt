/*
 * Feeds gift messages to GiftEffectManager over a view tree with two repeat lanes and a render
 * view, then reads each lane's visibility and counter text to see where combos land. setUp builds
 * a new tree for each test and gives the three views fixed ids before the manager is built from
 * their root. The big-gift tests add a listener that records start and end events. They move the
 * main looper forward while the effect is fetched from TestServer and played.
 */
package com.alvevo.wedding.gift

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.ui.RepeatGiftView
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean
import com.alvevo.wedding.user.model.UserInfoBean
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.video_render.views.RenderTextureView
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.giftPanel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Combo gifts on the two repeat lanes: a combo counts up on its lane, another gift takes the free
 * lane, and a gift that finds both lanes busy waits and shows once a lane falls idle; a big gift's
 * effect comes from the server and plays through the renderer, one big gift after the other.
 */
@RunWith(RobolectricTestRunner::class)
class GiftEffectManagerTest {
    private lateinit var lane1: RepeatGiftView
    private lateinit var lane2: RepeatGiftView
    private lateinit var manager: GiftEffectManager

    @Before
    fun setUp() {
        // AppEnv and Fresco are set up before any gift view is built, because RepeatGiftView and
        // RenderTextureView are created right after.
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        FrescoImageLoader.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        // The tests expect the first combo on lane1 and the next distinct combo on lane2.
        lane1 = RepeatGiftView(activity, null).apply { id = R.id.repeat_gift_view_1 }
        lane2 = RepeatGiftView(activity, null).apply { id = R.id.repeat_gift_view_2 }
        root.addView(lane1)
        root.addView(lane2)
        root.addView(RenderTextureView(activity).apply { id = R.id.gift_render })
        activity.setContentView(root)
        manager = GiftEffectManager(root)
    }

    /**
     * Builds a message from the given sender to a fixed receiver in room r1. giftId sets both the
     * id and the name (gift1 for id 1), and repeatId groups messages into one combo. An empty
     * repeatId marks a gift without a combo.
     */
    private fun gift(giftId: String, sender: String, repeatId: String) = MsgGiftBean(
        "r1",
        UserInfoBean(uid = "100002", nickname = "receiver"),
        UserOperatorPrivilegeBean(sender, "sender$sender"),
        GiftBean(giftId, "gift$giftId", 1, 1, "10", null, "", null, null),
        repeatId
    )

    /**
     * Reads a lane's combo counter, written as x and the count, e.g. x3 after three messages with
     * the same repeatId.
     */
    private fun count(lane: RepeatGiftView) = lane.findViewById<TextView>(R.id.left_anim_multi_view).text.toString()

    @Test
    fun combosCountOnTheirLaneAndAWaitingGiftShowsWhenALaneFreesUp() {
        // Three messages with repeatId c1 stack on one lane: the first shows x1, and each repeat
        // raises it to x3. lane2 stays gone meanwhile.
        manager.addGift(gift("1", "1", "c1"))
        manager.addGift(gift("1", "1", "c1"))
        manager.addGift(gift("1", "1", "c1"))
        assertEquals(View.VISIBLE, lane1.visibility)
        assertEquals("x3", count(lane1))
        assertEquals(View.GONE, lane2.visibility)

        // A new combo id takes the free lane2 at x1 and leaves lane1's x3 as it was.
        manager.addGift(gift("2", "1", "c2"))
        assertEquals("x1", count(lane2))
        assertEquals("x3", count(lane1))

        // Both lanes busy: the third combo waits, counting up while it waits.
        manager.addGift(gift("3", "2", "c3"))
        manager.addGift(gift("3", "2", "c3"))
        assertEquals("x3", count(lane1))
        assertEquals("x1", count(lane2))

        // Three seconds of main-looper time let both lanes finish. lane1 then shows the waiting c3
        // combo at x2, since both of its messages were counted, and lane2 has gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, lane1.visibility)
        assertEquals("x2", count(lane1))
        assertEquals(View.GONE, lane2.visibility)
    }

    @Test
    fun aGiftWithoutAComboIdShowsOneEachTime() {
        // With an empty repeatId each message is a separate gift, so the second one does not raise
        // lane1's count above x1.
        manager.addGift(gift("1", "1", ""))
        manager.addGift(gift("1", "1", ""))
        assertEquals("x1", count(lane1))
    }

    /** The start and end of each big gift, with its extra data, in the order the manager tells them. */
    private fun bigGiftEvents(): ArrayList<String> {
        // The list is filled from the listener's callbacks, so callers wait on its size. Each
        // entry joins start or end with the message's extraData, e.g. start first.
        val events = ArrayList<String>()
        manager.setBigGiftListener(object : BigGiftExtraListener {
            override fun onBigGiftStart(extra: Any) {
                events.add("start $extra")
            }

            override fun onBigGiftEnd(extra: Any) {
                events.add("end $extra")
            }
        })
        return events
    }

    @Test
    fun aBigGiftsEffectIsFetchedFromTheServerAndPlayedOneAtATime() {
        TestServer.start()
        // Gift 2012157633 comes from the server's gift panel and is a big gift, so both messages
        // take the renderer path and not a lane.
        val ring = giftPanel().getGift("2012157633")!!
        val events = bigGiftEvents()
        val first = MsgGiftBean("r1", UserInfoBean(uid = "100002"), UserOperatorPrivilegeBean("1", "a"), ring, "c1").apply { extraData = "first" }
        val second = MsgGiftBean("r1", UserInfoBean(uid = "100002"), UserOperatorPrivilegeBean("2", "b"), ring, "c2").apply { extraData = "second" }
        manager.addGift(first)
        manager.addGift(second)
        // The renderer lays an effect out for its show time, so the main clock is moved on meanwhile.
        TestServer.waitFor(15000) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); events.size == 4 }
        // Each poll moves the clock 500 ms and checks for four events, for up to 15000 ms. The
        // expected order shows the second big gift starts only after the first has ended.
        assertEquals(listOf("start first", "end first", "start second", "end second"), events)
    }

    @Test
    fun aBigGiftWhoseEffectCannotBeFetchedLetsTheNextOnePlay() {
        TestServer.start()
        val ring = giftPanel().getGift("2012157633")!!
        // The copy keeps the ring but points its effect at a biz_id and file that the server does
        // not have, so fetching that effect fails.
        val unreachable = ring.copy(effect = ring.effect!!.copy(biz_id = "gone", file_url = "gone.zip"))
        val events = bigGiftEvents()
        manager.addGift(MsgGiftBean("r1", UserInfoBean(uid = "100002"), UserOperatorPrivilegeBean("1", "a"), unreachable, "c1").apply { extraData = "first" })
        manager.addGift(MsgGiftBean("r1", UserInfoBean(uid = "100002"), UserOperatorPrivilegeBean("2", "b"), ring, "c2").apply { extraData = "second" })
        // Only the second gift's start and end are expected. The failed first gift sends neither
        // event, yet it does not stop the next one from playing.
        TestServer.waitFor(15000) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); events.size == 2 }
        assertEquals(listOf("start second", "end second"), events)
    }
}
