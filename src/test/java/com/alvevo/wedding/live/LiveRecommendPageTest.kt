/*
 * Robolectric test of the recommend page in the room's half-screen conversation dialog. openRoom
 * signs the host in and waits for detail and rights. It starts LivePrepareActivity from a blank
 * FragmentActivity, then builds LiveActivity from the intent the prepare screen starts. The test
 * opens the recommend entry, finds ConversationDialogFragment by tag and its single
 * UserRecommendFragment child, and reads the rows keyed by the nickname they show. A greeting is
 * checked on both sides: in the peer's history with the host, and in the row's action text.
 */
package com.alvevo.wedding.live

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.ui.half.ConversationDialogFragment
import com.alvevo.wedding.message.ui.half.UserRecommendFragment
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The recommend page of the room's half-screen messages: the host opens it from the room's recommend
 * entry, sees the users the server recommends and greets one of them.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRecommendPageTest {

    /**
     * Nullable so tearDown can skip the lifecycle when openRoom never ran.
     */
    private var controller: org.robolectric.android.controller.ActivityController<LiveActivity>? = null

    @After
    fun tearDown() {
        // The isDestroyed check keeps the lifecycle from being driven on an activity that is
        // already destroyed.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ImUsers.logout()
        com.alvevo.wedding.user.UserManager.clear()
    }

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /** The host signed in, starting a normal room the way the deep link's LivePrepareActivity does. */
    private fun openRoom(): LiveActivity {
        val me = ImUsers.loginMe("13800000002")
        com.alvevo.wedding.user.model.UserDetailService().getUserDetail(me.uid) {}
        com.alvevo.wedding.config.UserPermissionService().requestPermission()
        // The start flow below runs only after the user detail and the room-start right have
        // loaded.
        TestServer.waitFor { com.alvevo.wedding.user.UserManager.userDetail != null && com.alvevo.wedding.user.UserManager.isShowRoomStart() }
        val from = ImUsers.open(androidx.fragment.app.FragmentActivity::class.java)
        // launch only records the intent on from. The next started activity is read from its
        // shadow and opened.
        LivePrepareActivity.launch(from)
        val prepare = ImUsers.open(LivePrepareActivity::class.java, shadowOf(from).nextStartedActivity)
        prepare.findViewById<View>(R.id.prepare_type_normal).performClick()
        prepare.findViewById<View>(R.id.prepare_start_live).performClick()
        com.alvevo.wedding.message.tapInLatestDialog("无美颜开播")
        var intent: Intent? = null
        TestServer.waitFor { idle(); intent = shadowOf(prepare).nextStartedActivity; intent != null }
        // LiveActivity is built from the intent the prepare screen started, and the controller is
        // stored for tearDown.
        controller = Robolectric.buildActivity(LiveActivity::class.java, intent).setup()
        return controller!!.get()
    }

    /** The recommend list's rows by the nickname they show. */
    private fun rows(page: UserRecommendFragment): Map<String, View> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.swipe_target)
        // Only children currently laid out in the list are mapped. associateBy keeps the last row
        // when two rows show the same nickname.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tv_recommend_nickname).text.toString() }
    }

    /**
     * getValue throws NoSuchElementException when no laid-out row shows that name, which fails the
     * test.
     */
    private fun action(page: UserRecommendFragment, name: String) =
        rows(page).getValue(name).findViewById<TextView>(R.id.recommend_right_action_value).text.toString()

    @Test
    fun theHostSeesTheServersRecommendedUsersAndGreetsOne() {
        val activity = openRoom()
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[LiveViewModel::class.java]
        // The recommend entry is clicked only after the view model allows recommend.
        TestServer.waitFor { idle(); viewModel.canShowRecommend() }
        activity.findViewById<View>(R.id.user_recommend_entry).performClick()
        idle()
        // The cast throws if no fragment, or a different one, holds the dialog_im tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog_im") as ConversationDialogFragment
        // single throws unless the dialog holds exactly one UserRecommendFragment.
        val page = dialog.childFragmentManager.fragments.filterIsInstance<UserRecommendFragment>().single()
        // The men of the seed, for the host is a woman.
        TestServer.waitFor { idle(); rows(page).keys == setOf("晓风", "远山") }

        rows(page).getValue("晓风").findViewById<View>(R.id.recommend_right_action).performClick()
        // The greeting reaches him through the server, and his action turns to a private message.
        val peer = ImUsers.peer("13800000001")
        val host = ImUsers.Me(com.bralefen.utils.UserUtils.getUid())
        // A non-empty peer history shows the greeting reached the peer. The row's action then
        // reads the private-message string.
        TestServer.waitFor { idle(); peer.history(host).size() > 0 && action(page, "晓风") == activity.getString(R.string.sixin) }
        // The row that was not greeted keeps the greeting action.
        assertEquals(activity.getString(R.string.say_hello), action(page, "远山"))
    }
}
