/*
 * Drives the account-logoff screens and the settings logout through Robolectric and checks each
 * result on TestServer. Each test signs in first, builds the screen under test and clicks through
 * its steps, advancing the main looper between steps. Screens reached by a click are taken from
 * the shadow's next started intent and rebuilt. Results are read back with server calls that carry
 * the token saved in the setup.
 */
package com.alvevo.wedding.setting

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.alvevo.wedding.login.OneKeyLoginActivity
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Logging out from the settings and deleting my account from the security centre, signed in as 100001.
 */
@RunWith(RobolectricTestRunner::class)
class LogoffScreensTest {
    /**
     * Session token from the sign-in, sent with every server call in the assertions.
     */
    private lateinit var token: String

    /**
     * Runs before each test, so every test starts signed in as the same phone number.
     */
    @Before
    fun signIn() {
        token = TestServer.signInAs("13800000001")["secret"].asJsonObject["token"].asString
    }

    @Test
    fun logoffWithTheCodeOfMyPhoneLeavesTheAccountWaitingAndOpensLogin() {
        // Builds the security centre as a resumed activity; its logoff row only starts the next
        // screen.
        val center = Robolectric.buildActivity(SecurityCenterActivity::class.java).setup().get()
        center.findViewById<View>(R.id.security_center_logoff).performClick()
        // The logoff screen is built from the intent the centre started, so it gets the same
        // extras a real launch would.
        val screen = Robolectric.buildActivity(LogoffActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        // Advances the main looper by 16 seconds before the first tap on the notice button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        screen.findViewById<View>(R.id.logoff_btn).performClick()
        // Drains the posted UI work so the confirm step exists before its checkbox is touched.
        shadowOf(Looper.getMainLooper()).idle()
        // The next step opens only once the agreement is ticked.
        assertFalse(screen.findViewById<View>(R.id.logoff_confirm_btn).isEnabled)
        screen.findViewById<CheckBox>(R.id.logoff_confirm_checkbox).isChecked = true
        screen.findViewById<View>(R.id.logoff_confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The phone step's submit button starts disabled, before any number or code is typed.
        assertFalse(screen.findViewById<View>(R.id.logoff_phone_btn).isEnabled)
        // The number is typed grouped with spaces, while the SMS lookup below uses the same digits
        // without them.
        screen.findViewById<EditText>(R.id.logoff_phone_et).setText("138 0000 0001")
        screen.findViewById<View>(R.id.tv_retry).performClick()
        // The condition holds once the server has recorded a code for this number, so the code
        // read next is the real one.
        TestServer.waitFor { !TestServer.call("/test/sms?mobile=13800000001")["code"].isJsonNull }
        screen.findViewById<EditText>(R.id.et_type_code).setText(TestServer.smsCode("13800000001"))
        // The double underscore in this id is how the layout names it.
        screen.findViewById<CheckBox>(R.id.logoff__phone_checkbox).isChecked = true
        screen.findViewById<View>(R.id.logoff_phone_btn).performClick()
        // The screen finishing marks the end of the logoff request.
        TestServer.waitFor { screen.isFinishing }

        // After logoff the screen starts the one-key login screen.
        assertEquals(OneKeyLoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The account detail is expected to report status 4 once the logoff has gone through.
        assertEquals(4, TestServer.call("/xitang/v1/account/detail?identity=100001", token = token)["status"].asInt)
    }

    @Test
    fun afterTheScreenIsRecreatedTheNoticeAndThenTheConfirmStepShowAlone() {
        // The controller is kept because recreate() replaces the activity instance.
        val controller = Robolectric.buildActivity(LogoffActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        tap(controller.get().findViewById(R.id.logoff_btn))
        shadowOf(Looper.getMainLooper()).idle()
        // Recreating after the first tap must not keep the confirm step that tap opened.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // controller.get() now returns the new activity; views from the old instance would be
        // stale.
        val screen = controller.get()
        assertFalse(screen.findViewById<View>(R.id.logoff_confirm_btn).isShown)
        tap(screen.findViewById(R.id.logoff_btn))
        shadowOf(Looper.getMainLooper()).idle()
        // Both checks together show the notice and the confirm step are never visible at the same
        // time.
        assertTrue(screen.findViewById<View>(R.id.logoff_confirm_btn).isShown)
        assertFalse(screen.findViewById<View>(R.id.logoff_btn).isShown)
    }

    @Test
    fun aSpaceTypedAfterPartOfTheNumberIsDropped() {
        val screen = Robolectric.buildActivity(LogoffActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        screen.findViewById<View>(R.id.logoff_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<CheckBox>(R.id.logoff_confirm_checkbox).isChecked = true
        screen.findViewById<View>(R.id.logoff_confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val phone = screen.findViewById<EditText>(R.id.logoff_phone_et)
        phone.setText("138 00")
        phone.text.append(" ")
        // setText itself keeps its space; only the appended space is removed, so "138 00" plus " "
        // stays "138 00".
        assertEquals("138 00", phone.text.toString())
    }

    @Test
    fun logoutFromTheSettingsEndsTheSessionAndOpensLogin() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.setting_logout).performClick()
        // The logout asks for confirmation in a dialog; its sure button performs the logout.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()

        assertEquals(OneKeyLoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        // The old token stops returning a mobile, which shows the server ended that session.
        TestServer.waitFor { !TestServer.call("/xitang/v1/auth/mobile", token = token).has("mobile") }
    }
}
