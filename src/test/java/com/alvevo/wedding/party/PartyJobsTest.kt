/*
 * Drives the party features as the app reaches them. Each test signs the app in as one user: a
 * server session, then uid and token in UserUtils, then an IM login. It opens party_1 through the
 * party list or PartyEnterHelper, while other members act through /xitang/v1/party paths with
 * their own tokens. What reached the members is read back from the server's IM history of group
 * party_1; what the app shows is read from the room's views, adapters and fragments. Every
 * activity built is torn down in reverse order after the room's close button, then an IM logout is
 * waited on.
 */
package com.alvevo.wedding.party

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.ui.ChatActivity
import com.alvevo.wedding.party.model.ChatVipBean
import com.alvevo.wedding.party.model.HongbaoMyResultBean
import com.alvevo.wedding.party.model.RedPacketOpenInfoBean
import com.alvevo.wedding.party.input.FaceFragment2
import com.alvevo.wedding.party.ui.DialogInviteChatFinish
import com.alvevo.wedding.party.ui.DialogNewbieParty
import com.alvevo.wedding.party.ui.DialogPartyLinkConfirm
import com.alvevo.wedding.party.ui.DialogPartyMiniCardFragment
import com.alvevo.wedding.party.ui.DialogPartyMiniCardManage
import com.alvevo.wedding.party.ui.HongbaoResultFragment
import com.alvevo.wedding.party.ui.PartyFragment
import com.alvevo.wedding.party.ui.PartyKickedWrapperDialog
import com.alvevo.wedding.party.ui.PartyListFragment
import com.alvevo.wedding.party.ui.PartyUsersFragment
import com.alvevo.wedding.user.model.UserItemBean
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralratra.laiyu.R
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.tapText
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.started
import com.ralratra.laiyu.testing.findView
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.tap
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The party jobs from where the app enters a party, against the replacement server: the app is
 * signed in as one user, the other members act through the server's paths and read what reached
 * them over IM. Every room opened here is left by its close button, as the app leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class PartyJobsTest {

    /**
     * Holds every activity built through start, in build order, so tearDown can destroy the newest
     * first.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()
    /**
     * The party room that roomStartedBy opened last; stays null in tests that open none, and
     * tearDown leaves that room by its close button.
     */
    private var room: ActivityController<PartyActivity>? = null

    @Before
    fun setUp() {
        TestServer.startApp()
    }

    @After
    fun tearDown() {
        // The close button is pressed only when the room is not already finishing, since a test
        // may have closed it itself. Leaving this way lets the server see the member go, as in the
        // app.
        room?.let { if (!it.get().isFinishing) it.get().findViewById<View>(R.id.party_close).performClick() }
        // Reversed so the room is destroyed before the activity that started it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        var out = false
        // Both callbacks end the wait, so a logout the SDK rejects still lets tearDown finish.
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                out = true
            }

            override fun onError(code: Int, desc: String?) {
                out = true
            }
        })
        TestServer.waitFor { out }
    }

    /**
     * The token sits inside the user's secret object, next to the IM sign.
     */
    private fun token(user: JsonObject) = user["secret"].asJsonObject["token"].asString

    /** The app signed in as this user, on IM too; its token for the server's paths. */
    private fun signInApp(mobile: String): JsonObject {
        // Stores uid and token in UserUtils so the app's own requests go as this user, then logs
        // in to IM through the SDK.
        val me = TestServer.signIn(mobile)
        UserUtils.setUid(me["uid"].asString)
        UserUtils.setToken(token(me))
        ImUsers.imLogin(me)
        // Returns only the token, the one field party() reads from a member.
        return JsonObject().apply { addProperty("token", token(me)) }
    }

    /** Another member, online on IM as a second client: its /im session with its token. */
    private fun member(mobile: String) = ImUsers.peer(mobile).json()

    /**
     * Every call targets group party_1 and is authenticated by the member's token. Numbers stay
     * JSON numbers and anything else goes as its string, so "amount" to 100 sends 100 and "uid" to
     * "100001" sends "100001".
     */
    private fun party(path: String, member: JsonObject, vararg params: Pair<String, Any>): JsonObject =
        TestServer.call("/xitang/v1/party/$path", JsonObject().apply {
            addProperty("group_id", "party_1")
            params.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
        }, member["token"].asString)

    private fun enter(member: JsonObject): JsonObject {
        // After the server-side enter, the member's IM session joins group party_1 so the group's
        // messages reach it; deepCopy leaves the caller's session object unchanged.
        val joined = party("enter", member)
        TestServer.call("/im/group/join", member.deepCopy().apply { addProperty("groupID", "party_1") })
        return joined
    }

    /** The custom messages (type and data) of the party that reached the member, oldest first. */
    private fun received(member: JsonObject): List<Pair<Int, JsonObject>> =
        TestServer.call("/im/history", member.deepCopy().apply {
            // Reads up to the last 100 messages of the group, newest first, then reverses them.
            // Messages without elem.data are dropped. Each data string is parsed twice, first into
            // type and data, then its data string itself: {"type":31,"data":"{\"text\":\"你好呀\"}"}
            // becomes 31 to {"text":"你好呀"}.
            addProperty("group", "party_1")
            addProperty("count", 100)
        }).getAsJsonArray("messages").reversed().mapNotNull { it.asJsonObject["elem"].asJsonObject["data"]?.asString }
            .map { JsonParser.parseString(it).asJsonObject }
            .map { it["type"].asInt to JsonParser.parseString(it["data"].asString).asJsonObject }

    /**
     * setup runs the activity through resume; the controller is recorded for tearDown.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { controllers.add(it) }

    /** The party room the app opened from this activity. */
    private fun roomStartedBy(activity: Activity): PartyActivity {
        // Builds the PartyActivity from the intent the given activity started and keeps its
        // controller as room for tearDown.
        return start(PartyActivity::class.java, started(activity, PartyActivity::class.java)).also { room = it }.get()
    }

    /** Enters party_1 as the party link does (goto/party → PartyEnterHelper). */
    private fun enterRoom(): PartyActivity {
        val host = start(PartyListActivity::class.java).get()
        // Stays null until the helper answers, so the wait can tell no answer yet from a refusal,
        // which the assertion then rejects.
        var entered: Boolean? = null
        PartyEnterHelper(host).enter("party_1", "h5") { entered = it }
        TestServer.waitFor { entered != null }
        assertEquals(true, entered)
        return roomStartedBy(host)
    }

    /**
     * first throws when the room holds no PartyFragment, so calling this also checks the fragment
     * exists.
     */
    private fun fragment(activity: PartyActivity) = activity.supportFragmentManager.fragments.first { it is PartyFragment } as PartyFragment

    /**
     * Joins the texts of all TextViews under the view, depth first with spaces; other leaf views
     * add empty strings, so checks on it use contains.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /** Each row of the room's chat list, bound as the list binds it. */
    private fun chatRows(activity: PartyActivity): List<View> {
        TestServer.waitFor { true }
        // The RecyclerView is searched for inside the chat container; the !! fails if there is
        // none.
        val rv = findView(activity.findViewById(R.id.party_chat_msg), RecyclerView::class.java)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position is bound into a new holder exactly as the adapter binds it. This yields
        // every row whether or not it is on screen, and the rows are never attached to the list.
        return (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.itemView
        }
    }

    private fun chatLines(activity: PartyActivity): List<String> = chatRows(activity).map { texts(it) }

    /**
     * The last shown dialog of type T; last throws if none of that type has been shown.
     */
    private inline fun <reified T : android.app.Dialog> shown(): T = ShadowDialog.getShownDialogs().filterIsInstance<T>().last()

    /** The member card the room opens on a tap on the member, once it shows their name. */
    private fun memberCard(room: PartyActivity, uid: String, name: String): View {
        // Calls the fragment's click handler as a tap on the member would. The card is a child
        // dialog tagged mini_card whose name arrives later, so both are waited for.
        fragment(room).onUserClicked(uid)
        TestServer.waitFor { fragment(room).childFragmentManager.findFragmentByTag("mini_card") != null }
        val card = fragment(room).childFragmentManager.findFragmentByTag("mini_card") as DialogPartyMiniCardFragment
        TestServer.waitFor { texts(card.requireView()).contains(name) }
        return card.requireView()
    }

    /**
     * Reads the items behind an MvvmRlwFragment's list adapter; the casts fail when the fragment
     * is not such a list.
     */
    private fun <T> items(fragment: Fragment): List<T> {
        @Suppress("UNCHECKED_CAST")
        return (fragment as MvvmRlwFragment<T, *, *, *>).listWrapper.recyclerView.adapter.let {
            (it as com.bralefen.baseui.feed.ListAdapter<T>).items
        }
    }

    @Test
    fun partyListShowsTheBannerAndThePartiesAndACardEntersTheRoom() {
        signInApp("13800000001")
        val list = start(PartyListActivity::class.java).get()
        val fragment = list.supportFragmentManager.fragments.first { it is PartyListFragment }
        // Waits for three items in the list as the server serves them.
        TestServer.waitFor { items<Any>(fragment).size == 3 }
        // Laid out so findViewHolderForAdapterPosition has holders to return; it returns null for
        // unbound positions, which the search skips.
        val rv = laidOut(fragment.requireView().let { findView(it, RecyclerView::class.java)!! }, 8000)
        val card = (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it) }
            .first { it != null && texts(it.itemView).contains("今晚一起聊") }!!
        card.itemView.performClick()

        val room = roomStartedBy(list)
        assertEquals("今晚一起聊", room.findViewById<TextView>(R.id.party_name).text.toString())
        val admin = member("13800000004")
        // Another member reads the app user's member info from the server, status 1 while in the
        // room and 2 after the close below.
        val me = party("member/info", admin, "uid" to "100001")
        assertEquals(1, me["online_status"].asInt)
        // The IM group took the app in: a member's line reaches the room.
        enter(admin)
        // A line sent by another member must reach the room's chat list over the IM group.
        party("chat/send", admin, "text" to "欢迎新朋友")
        TestServer.waitFor { chatLines(room).any { it.contains("欢迎新朋友") } }

        // Closed here, so tearDown finds it finishing and does not press close again.
        room.findViewById<View>(R.id.party_close).performClick()
        assertTrue(room.isFinishing)
        TestServer.waitFor { party("member/info", admin, "uid" to "100001")["online_status"].asInt == 2 }
    }

    @Test
    fun chatShowsWhoEntersAndWhatTheySayAndSendsMyLinesToTheParty() {
        signInApp("13800000001")
        val room = enterRoom()
        val other = member("13800000005")
        // The other member's enter must show in the room as a row with their name and the entry
        // words.
        enter(other)
        TestServer.waitFor { chatLines(room).any { it.contains("初夏") && it.contains("进入了派对") } }
        // A welcome to the newcomer goes to the whole party.
        chatRows(room).first { texts(it).contains("进入了派对") }.findViewById<View>(R.id.enter_welcome).performClick()
        // The welcome shows in the room as a line, and the other member's history gets a type 450
        // message.
        TestServer.waitFor { chatLines(room).any { it.contains("欢迎 初夏 来到派对") } }
        assertTrue(received(other).any { it.first == 450 })
        party("chat/send", other, "text" to "大家晚上好")
        TestServer.waitFor { chatLines(room).any { it.contains("大家晚上好") } }
        // A line with two emoji codes shows two pictures.
        party("chat/send", other, "text" to "[微笑][调皮]")
        // Waits for the raw codes in the row text; the spans below sit on top of them.
        TestServer.waitFor { chatLines(room).any { it.contains("[微笑][调皮]") } }
        val line = chatRows(room).mapNotNull { it.findViewById<TextView>(R.id.tv_content) }.first { it.text.contains("[微笑][调皮]") }
        // Two ImageSpans over the content text, one for each emoji code.
        assertEquals(2, (line.text as Spanned).getSpans(0, line.text.length, ImageSpan::class.java).size)

        // onInputText sends as the input bar would. The other member receives a type 31 message
        // with the text, and its operate_by uid is the app user's.
        fragment(room).onInputText("你好呀")
        TestServer.waitFor { received(other).any { it.first == 31 && it.second["text"].asString == "你好呀" } }
        // last picks the newest type 31 message, since received lists oldest first.
        assertEquals("100001", received(other).last { it.first == 31 }.second["operate_by"].asJsonObject["uid"].asString)
    }

    @Test
    fun aWelcomeOnItsWayIsNotOfferedAgainWhenTheChatRedraws() {
        signInApp("13800000001")
        val room = enterRoom()
        val other = member("13800000005")
        enter(other)
        TestServer.waitFor { chatLines(room).any { it.contains("初夏") && it.contains("进入了派对") } }
        val rv = findView(room.findViewById(R.id.party_chat_msg), RecyclerView::class.java)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The entry row bound again as the list binds it on a redraw, without waiting for the server.
        fun enterRow(): View = (0 until adapter.itemCount).map {
            adapter.createViewHolder(rv, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView
        }.first { texts(it).contains("进入了派对") }
        // The entry row is bound again from a new holder after the tap, so what it shows comes
        // only from the bound data. The button must stay gone before the welcome reaches the
        // server and after it does.
        enterRow().findViewById<View>(R.id.enter_welcome).performClick()
        assertEquals(View.GONE, enterRow().findViewById<View>(R.id.enter_welcome).visibility)
        TestServer.waitFor { chatLines(room).any { it.contains("欢迎 初夏 来到派对") } }
        assertEquals(View.GONE, enterRow().findViewById<View>(R.id.enter_welcome).visibility)
    }

    @Test
    fun theEmojiButtonShowsTheFacePanelWhoseEmotionReachesTheParty() {
        signInApp("13800000001")
        val room = enterRoom()
        val other = member("13800000005")
        enter(other)
        // The face button opens a FaceFragment2 in the room.
        room.findViewById<View>(R.id.party_bottom_input_face).performClick()
        var panel: View? = null
        // The panel opens on the emotions the server serves.
        TestServer.waitFor { panel = room.supportFragmentManager.fragments.firstOrNull { it is FaceFragment2 }?.view; panel != null && "比心" in com.ralratra.laiyu.testing.texts(laidOut(panel!!)) }
        // tapText clicks the nearest clickable ancestor of the TextView showing the emotion's
        // name.
        tapText(panel!!, "比心")
        // The emotion arrives at the other member as type 50 with emotion_id "1", compared as a
        // string.
        TestServer.waitFor { received(other).any { it.first == 50 && it.second["emotion_id"].asString == "1" } }
        TestServer.waitFor { chatRows(room).any { it.findViewById<View>(R.id.sdv_emotion) != null } }
    }

    @Test
    fun aRedPacketIsGrabbedAndTheResultsListTheServersShares() {
        val app = signInApp("13800000001")
        val room = enterRoom()
        val sender = member("13800000004")
        enter(sender)
        // 100 split into 3 shares; at least 1 each, as the range below assumes, leaves one share
        // between 1 and 98.
        val packet = party("red_packet/send", sender, "amount" to 100, "count" to 3, "title" to "派对红包")["package_id"].asString
        // The banner shows once the packet reaches the room over IM.
        TestServer.waitFor { room.findViewById<View>(R.id.party_red_package_banner).visibility == View.VISIBLE }
        room.findViewById<View>(R.id.party_red_package_banner).performClick()

        TestServer.waitFor { room.supportFragmentManager.fragments.any { it is HongbaoResultFragment } }
        val result = room.supportFragmentManager.fragments.first { it is HongbaoResultFragment }
        // Waits until the result list holds an opener row, which appears only after the grab lands
        // on the server.
        TestServer.waitFor { items<Any>(result).any { it is RedPacketOpenInfoBean } }
        val rows = items<Any>(result)
        // The app's share is read from the server with the app's token and must equal both rows on
        // screen.
        val share = party("red_packet/info", app, "packet_id" to packet)["my_amount"].asLong
        assertTrue(share in 1..98)
        assertEquals(share, rows.filterIsInstance<HongbaoMyResultBean>().single().amount)
        val opened = rows.filterIsInstance<RedPacketOpenInfoBean>().single()
        assertEquals("100001", opened.user!!.uid)
        assertEquals(share, opened.amount)
        // A second grab takes no second share.
        assertEquals(share, party("red_packet/open", app, "packet_id" to packet)["my_amount"].asLong)
        assertEquals(1, party("red_packet/info", sender, "packet_id" to packet)["list"].asJsonArray.size())
    }

    @Test
    fun membersListOpensFromTheRoomAndAnAdminInvitesAMemberToTheMic() {
        // The app is signed in as 13800000004 here, and 13800000001 is kept as a Peer to read what
        // reaches its online session.
        signInApp("13800000004")
        val room = enterRoom()
        val peer = ImUsers.peer("13800000001")
        val guest = peer.json()
        enter(guest)
        // This button opens the room's PartyUsersFragment.
        room.findViewById<View>(R.id.party_bang).performClick()
        TestServer.waitFor { room.supportFragmentManager.fragments.any { it is PartyUsersFragment } }
        val users = room.supportFragmentManager.fragments.first { it is PartyUsersFragment }
        TestServer.waitFor { items<ChatVipBean>(users).any { it.data.uid == "100001" } }
        // The uids must come in exactly this order, as the list shows them.
        assertEquals(listOf("100002", "100004", "100001", "100005"), items<ChatVipBean>(users).map { it.data.uid })
        val rv = laidOut(findView(users.requireView(), RecyclerView::class.java)!!, 8000)
        val row = (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it) }
            .first { texts(it.itemView).contains("晓风") }
        row.itemView.findViewById<View>(R.id.tv_invite).performClick()

        // The invite reaches the guest's online app only.
        fun invite() = peer.received(ImUsers.Me("100004")).map { JsonParser.parseString(it["elem"].asJsonObject["data"].asString).asJsonObject }
            .firstOrNull { it["type"].asInt == 203 }
        // invite() parses each polled message's elem.data and takes the first of type 203, only
        // among messages sent by 100004, the app's user. received keeps earlier polled messages,
        // so a later call still finds it.
        TestServer.waitFor { invite() != null }
        // The guest's row in the list must show invite_status true.
        TestServer.waitFor { items<ChatVipBean>(users).first { it.data.uid == "100001" }.data.invite_status == true }
        // The guest takes the invite; the room shows the guest on a seat.
        val ticket = JsonParser.parseString(invite()!!["data"].asString).asJsonObject["ticket_id"].asString
        // The ticket comes from a second parse: the invite's data field is itself a JSON string.
        // Accepting puts the guest on a seat, and the seat row must then show their name.
        party("link/accept", guest, "ticket_id" to ticket)
        TestServer.waitFor { texts(room.findViewById(R.id.party_maixu)).contains("晓风") }
    }

    @Test
    fun anAdminSeesTheKickedMembersAndLetsOneBackIn() {
        signInApp("13800000004")
        val room = enterRoom()
        val owner = member("13800000002")
        val kicked = member("13800000005")
        enter(kicked)
        // The owner kicks with type 1. The kicked member's next enter is answered with code 4102,
        // while the enter at the end returns the group.
        party("member/kick", owner, "uid" to "100005", "type" to 1)
        assertEquals(4102, party("enter", kicked)["code"].asInt)

        // The more button opens a dialog tagged party_kicked under the PartyFragment. Its list is
        // a child fragment of that dialog and is waited for on its own.
        room.findViewById<View>(R.id.party_bottom_more).performClick()
        TestServer.waitFor { fragment(room).childFragmentManager.findFragmentByTag("party_kicked") != null }
        val wrapper = fragment(room).childFragmentManager.findFragmentByTag("party_kicked") as PartyKickedWrapperDialog
        TestServer.waitFor { wrapper.childFragmentManager.fragments.isNotEmpty() }
        val list = wrapper.childFragmentManager.fragments.first()
        TestServer.waitFor { items<UserItemBean>(list).any { it.uid == "100005" } }
        val rv = laidOut(findView(list.requireView(), RecyclerView::class.java)!!, 8000)
        (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it) }
            .first { texts(it.itemView).contains("初夏") }.itemView.findViewById<View>(R.id.tv_invite).performClick()

        // Letting the member back in removes them from the kicked list.
        TestServer.waitFor { items<UserItemBean>(list).none { it.uid == "100005" } }
        assertEquals("party_1", party("enter", kicked)["chat_group"].asJsonObject["group_id"].asString)
    }

    @Test
    fun theMembersListClosesWhenTheRoomIsRecreated() {
        signInApp("13800000004")
        enterRoom().findViewById<View>(R.id.party_bang).performClick()
        TestServer.waitFor { room!!.get().supportFragmentManager.fragments.any { it is PartyUsersFragment } }
        // recreate returns the same controller, so room still points to it and tearDown closes the
        // recreated room.
        val again = room!!.recreate().get()
        TestServer.waitFor { true }
        assertFalse(again.supportFragmentManager.fragments.any { it is PartyUsersFragment })
        // Checks a PartyFragment is present after recreation; first throws otherwise.
        fragment(again)
    }

    @Test
    fun theFacePanelClosesWhenTheRoomIsRecreated() {
        signInApp("13800000004")
        tap(enterRoom().findViewById(R.id.party_bottom_input_face))
        TestServer.waitFor { room!!.get().supportFragmentManager.fragments.any { it is FaceFragment2 } }
        // As with the members list, the face panel must not come back from the saved state.
        val again = room!!.recreate().get()
        TestServer.waitFor { true }
        assertFalse(again.supportFragmentManager.fragments.any { it is FaceFragment2 })
    }

    @Test
    fun theKickedListClosesWhenTheRoomIsRecreated() {
        signInApp("13800000004")
        enterRoom().findViewById<View>(R.id.party_bottom_more).performClick()
        TestServer.waitFor { fragment(room!!.get()).childFragmentManager.findFragmentByTag("party_kicked") != null }
        val again = room!!.recreate().get()
        TestServer.waitFor { true }
        // The kicked dialog must not come back under the new PartyFragment.
        assertNull(fragment(again).childFragmentManager.findFragmentByTag("party_kicked"))
    }

    @Test
    fun anAdminMutesAMemberFromTheMemberCard() {
        signInApp("13800000004")
        val room = enterRoom()
        val guest = member("13800000001")
        enter(guest)
        // The manage entry shows once the member's role is in, and works once the card is.
        tap(memberCard(room, "100001", "晓风").findViewById(R.id.tv_manage))
        // The manage dialog is a plain Dialog, found among the shown dialogs rather than by
        // fragment tag.
        shown<DialogPartyMiniCardManage>().findViewById<View>(R.id.tv_mute).performClick()

        // The mute lands asynchronously, so the guest keeps sending until the server refuses with
        // 4104. The ?. covers answers that carry no code.
        TestServer.waitFor { party("chat/send", guest, "text" to "还能说话吗")["code"]?.asInt == 4104 }
        // The mute is also announced in the room's chat.
        TestServer.waitFor { chatLines(room).any { it.contains("晓风 已被禁言") } }
    }

    @Test
    fun theMemberCardShowsTheCpAndGuardSeats() {
        signInApp("13800000001")
        val room = enterRoom()
        val guest = member("13800000005")
        enter(guest)
        // The guest's uid comes from its session object, so the card opens on that member.
        val card = memberCard(room, guest["uid"].asString, "初夏")
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.ll_guard_cp).visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.cp_layout).visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.guard_layout).visibility)
    }

    @Test
    fun theMemberCardClosesWhenTheRoomIsRecreated() {
        signInApp("13800000001")
        val guest = member("13800000005")
        enter(guest)
        // Here the member enters before the room opens; the card is open when the room is
        // recreated.
        memberCard(enterRoom(), guest["uid"].asString, "初夏")
        val again = room!!.recreate().get()
        TestServer.waitFor { true }
        assertNull(fragment(again).childFragmentManager.findFragmentByTag("mini_card"))
    }

    @Test
    fun aGiftSentFromTheMemberCardReachesTheMemberOnTheServer() {
        val app = signInApp("13800000001")
        val room = enterRoom()
        val guest = member("13800000005")
        enter(guest)
        // The balance path takes no body, only the member's token.
        fun wallet(member: JsonObject) = TestServer.call("/xitang/v1/wallet/balance", token = member["token"].asString)
        val before = wallet(app)["balance"].asLong
        val incomeBefore = wallet(guest)["balance_p"].asLong
        // The send-gift entry on the card opens the room's gift panel aimed at that member.
        tap(memberCard(room, guest["uid"].asString, "初夏").findViewById(R.id.tv_send_gift))

        // The panel opens on the member with the server's gifts; a tap on the chosen gift sends it.
        val panel = room.findViewById<View>(R.id.live_gift_view)
        // Set on each poll once the panel is laid out; the wait also needs the panel's balance to
        // equal the server's.
        var chosen: View? = null
        // The panel's gift pages exist once it is measured: it is laid out here, as the chat list is.
        TestServer.waitFor { chosen = selectedGift(laidOut(panel, 8000)); chosen != null && panel.findViewById<TextView>(R.id.gift_view_balance).text == "$before" }
        chosen!!.performClick()
        TestServer.waitFor { wallet(app)["balance"].asLong < before }
        // The spend is the app's balance drop, and the guest's balance_p rises by the same: 1000
        // before and 990 after means 10 spent and the guest's balance_p up by 10.
        val spent = before - wallet(app)["balance"].asLong
        assertEquals(incomeBefore + spent, wallet(guest)["balance_p"].asLong)
        // The panel's balance text must follow the new server balance.
        TestServer.waitFor { panel.findViewById<TextView>(R.id.gift_view_balance).text == "${before - spent}" }
    }

    @Test
    fun theMemberCardOpensAChatWithTheMemberAndFollowsThem() {
        // The app signs in as 13800000005 here, so 100001 is the other member.
        val app = signInApp("13800000005")
        val room = enterRoom()
        enter(member("13800000001"))
        // True once 100001 is among the members the app's user follows on the server.
        fun follows() = TestServer.call("/xitang/v1/friends/follows", token = app["token"].asString)["members"].asJsonArray
            .any { it.asJsonObject["uid"].asString == "100001" }
        assertFalse(follows())
        val card = memberCard(room, "100001", "晓风")
        tap(card.findViewById(R.id.message_container))
        // The card started a ChatActivity from the application; its ChatInfo2 must carry the
        // member's uid.
        val chat = started(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
        assertEquals("100001", chat.getParcelableExtra<ChatInfo2>(AppConstants.chatInfoKey)!!.id)

        // The follow entry on the same card makes the server list the member among the follows.
        tap(card.findViewById(R.id.friend_container))
        TestServer.waitFor { follows() }
    }

    /**
     * Searches depth first for the first selected view that also holds a gift name; returns null
     * when no gift is selected yet.
     */
    private fun selectedGift(view: View): View? =
        if (view.isSelected && view.findViewById<View>(R.id.tv_gift_name) != null) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { selectedGift(g.getChildAt(it)) } }

    @Test
    fun aMemberAppliesForTheMicAndTakesTheAdminsInvitation() {
        signInApp("13800000001")
        val room = enterRoom()
        val admin = member("13800000004")
        enter(admin)
        // The apply button must reach the admin as a type 201 message from the app's user.
        room.findViewById<View>(R.id.apply_normal_tv).performClick()
        TestServer.waitFor { received(admin).any { it.first == 201 && it.second["operate_by"].asJsonObject["uid"].asString == "100001" } }

        // The admin's invite makes the app show a DialogLinkConfirm; confirming puts the app user
        // on a seat.
        party("link/invite", admin, "uid" to "100001")
        TestServer.waitFor { ShadowDialog.getShownDialogs().any { it is DialogPartyLinkConfirm } }
        shown<DialogPartyLinkConfirm>().findViewById<View>(R.id.tv_sure).performClick()
        // The mute setting shows once the app user is on a seat, and the server reports is_seat
        // true.
        TestServer.waitFor { room.findViewById<View>(R.id.apply_mute_setting).visibility == View.VISIBLE }
        assertTrue(party("member/info", admin, "uid" to "100001")["is_seat"].asBoolean)
    }

    @Test
    fun newbieDialogEntersTheNewbiePartyAndTheInviteChatResultShowsInTheRoom() {
        signInApp("13800000001")
        val host = start(PartyListActivity::class.java).get()
        var found: String? = null
        // found is set only on success, so a failed load leaves it null and the wait keeps
        // polling.
        DialogNewbieParty.loadNewbieParty { ok, id -> if (ok) found = id }
        TestServer.waitFor { found != null }
        // The dialog is shown on the list activity with the party id found, and its button starts
        // the room from that activity.
        val dialog = DialogNewbieParty(host, found!!)
        dialog.show()
        dialog.findViewById<View>(R.id.dialog_party_btn).performClick()
        val room = roomStartedBy(host)
        assertEquals("今晚一起聊", room.findViewById<TextView>(R.id.party_name).text.toString())
        TestServer.waitFor { !dialog.isShowing }

        // Unlike ImUsers.serverSends, the data goes as a JSON string (toString) and does not wait
        // for delivery; the dialog wait below covers arrival.
        TestServer.call("/test/im/custom", JsonObject().apply {
            addProperty("from", "100002")
            addProperty("to", "100001")
            addProperty("type", 460)
            addProperty("data", JsonObject().apply {
                addProperty("title", "好友已上线")
                addProperty("content", "快去派对找 TA 聊天")
            }.toString())
        })
        // The type 460 message must open a DialogInviteChatFinish in the room that shows the
        // message's title.
        TestServer.waitFor { ShadowDialog.getShownDialogs().any { it is DialogInviteChatFinish } }
        assertTrue(texts(shown<DialogInviteChatFinish>().window!!.decorView).contains("好友已上线"))
    }
}
