/*
 * Checks the two screens a call ends on, each built with Robolectric from the extras it reads. The
 * feedback screen needs a real ticket, so the test first applies for a video call and waits for
 * the server's keyword list before it clicks. The income dialog only reads a CPIncomeBean extra
 * and needs no server call. setUp starts the app, initialises Fresco and signs in as 13800000001
 * before each test.
 */
package com.alvevo.wedding.cp

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.cp.model.CPIncomeBean
import com.alvevo.wedding.cp.model.CPLinkService
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Either
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screens a call ends on: rating the call and the income popup.
 */
@RunWith(RobolectricTestRunner::class)
class CPScreensTest {

    @Before
    fun setUp() {
        TestServer.startApp()
        // Fresco has to be initialised before a layout that uses its image views is inflated.
        FrescoImageLoader.init(RuntimeEnvironment.getApplication())
        TestServer.signInApp("13800000001")
    }

    @Test
    fun ratingACallPicksAKeywordOfTheServerAndSubmitsIt() {
        var ticket: String? = null
        // The feedback screen takes the ticket id of a real call, so a video call to 100002 is
        // applied for first.
        CPLinkService().linkApply("100002", false) { ticket = (it as Either.Right).b.ticket_id }
        TestServer.waitFor { ticket != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), CPFeedbackActivity::class.java)
            .putExtra(CPFeedbackActivity.KEY_LINK_ID, ticket)
            .putExtra(CPFeedbackActivity.KEY_UID, "100002")
            .putExtra(CPFeedbackActivity.KEY_VOICE, false)
        val activity = Robolectric.buildActivity(CPFeedbackActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProviders.of(activity).get(CPFeedbackViewModel::class.java)
        // Clicking before the server's keywords arrive would show an empty list.
        TestServer.waitFor { viewModel.audioGoodItems.value != null }

        val submit = activity.findViewById<TextView>(R.id.cp_feedback_submit)
        activity.findViewById<android.view.View>(R.id.feedback_satisfy).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.cp_feedback_impression)
        // A RecyclerView binds no holders until it is measured and laid out. Idling the looper
        // then runs the posted updates, so position 0 has a holder to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 600)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.adapter!!.itemCount)
        // Submit stays disabled until a keyword is picked.
        assertTrue(!submit.isEnabled)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        TestServer.waitFor { activity.isFinishing }
    }

    @Test
    fun incomePopupShowsWhatTheCallEarned() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DialogCPIncome::class.java)
            .putExtra("key_cp_income", CPIncomeBean("清荷", null, false, 125L, "10", "150"))
        val activity = Robolectric.buildActivity(DialogCPIncome::class.java, intent).setup().get()
        assertEquals("清荷", activity.findViewById<TextView>(R.id.cp_income_nickname).text.toString())
        assertEquals("150", activity.findViewById<TextView>(R.id.cp_phone_value).text.toString())
        assertEquals("10", activity.findViewById<TextView>(R.id.cp_gift_value).text.toString())
        activity.findViewById<TextView>(R.id.tv_sure).performClick()
        assertTrue(activity.isFinishing)
    }
}
