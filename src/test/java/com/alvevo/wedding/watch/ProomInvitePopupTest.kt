/*
 * Tests the link-invite popup of a multi room by showing it from a plain activity. The activity is
 * then built from the intent that the show call started. While the popup is up it holds
 * ActivityConstants' blocked flag. The test moves the main looper's clock forward in two steps to
 * check the self-close timing and the release of the flag.
 */
package com.alvevo.wedding.watch

import androidx.fragment.app.FragmentActivity
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.home.InviteRecordManager
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.watch.ui.DialogActivityProomInvite
import com.ralratra.laiyu.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The link-invite popup of a multi room (E16): it blocks other popups while shown and closes
 * itself after 30 s when neither button is pressed.
 */
@RunWith(RobolectricTestRunner::class)
class ProomInvitePopupTest {

    @After
    fun tearDown() {
        // Logs the signed-in IM user out after each test, so loginMe in the next test starts from
        // a clean state.
        ImUsers.logout()
    }

    @Test
    fun anUnansweredInviteClosesItselfAfterThirtySeconds() {
        ImUsers.loginMe("13800000001")
        // The last invite time is zeroed before the popup is shown.
        InviteRecordManager.setLastTime(0)
        val from = ImUsers.open(FragmentActivity::class.java)
        val invite = MsgLinkInviteBean("来语音上麦吧", "1", LiveTypeBean.LIVE_TYPE_MULTIPLE.value, "t1", 1)
        // show only fires the intent and reports whether it did. The popup activity itself is
        // built on the next line.
        assertTrue(DialogActivityProomInvite.show(from, invite))
        // Builds the popup activity from the intent that show() started from the feed activity,
        // and takes it through setup.
        val controller = Robolectric.buildActivity(DialogActivityProomInvite::class.java, shadowOf(from).nextStartedActivity).setup()
        val popup = controller.get()
        assertEquals("视频上麦", popup.findViewById<android.widget.TextView>(R.id.tv_sure).text.toString())
        assertTrue(ActivityConstants.isBlocked())

        // Advances the looper clock by 29 s, which is one second before the 30 s limit, so the
        // popup must still be open.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertFalse(popup.isFinishing)
        // Two more seconds bring the total to 31 s, past the limit, so the popup's delayed close
        // has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(popup.isFinishing)
        // Once the popup finishes it no longer blocks other popups.
        assertFalse(ActivityConstants.isBlocked())
        // The controller is taken down explicitly so the popup does not outlive the test.
        controller.pause().stop().destroy()
    }
}
