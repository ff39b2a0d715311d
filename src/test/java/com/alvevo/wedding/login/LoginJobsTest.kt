/*
 * Drives the login screens the way a user would, from the splash screen through the login,
 * phone-code and registration screens, and checks each outcome both on screen and on the test
 * server. The helpers chain in order: loginScreen runs the splash and returns the login activity,
 * phoneLogin ticks the agreement and opens the phone screen, requestCode asks the server for a
 * code, and signInByCode types that code. A screen is reached only by reading the next intent
 * Robolectric recorded and building that activity, so each helper consumes the intent the screen
 * before it fired. Every test starts with no stored user, a started server and a bus subscriber
 * that records login events.
 */
package com.alvevo.wedding.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alvevo.wedding.SplashActivity
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.dispatch.model.LoginSuccessEvent
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.dispatch.model.PermissionGetEvent
import com.alvevo.wedding.login.model.LoginService
import com.alvevo.wedding.setting.LogModeActivity
import com.alvevo.wedding.user.UserChooseAvatarActivity
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserChangeEvent
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.started
import com.tencent.imsdk.v2.V2TIMManager
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Login and registration from the login screen, as the start opens it with no stored user, against
 * the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Read through a getter, so each use fetches the application Robolectric set up for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled by the subscriber below. JUnit makes a new instance for each test, so the list starts
     * empty every time.
     */
    private val events = ArrayList<Any>()
    /**
     * Registered on the app's event bus in setUp. Each handler only records the event, so tests
     * can assert which events were posted and which were not.
     */
    private val subscriber = object {
        @Subscribe fun on(e: LoginSuccessEvent) { events.add(e) }
        @Subscribe fun on(e: PermissionGetEvent) { events.add(e) }
        @Subscribe fun on(e: UserChangeEvent) { events.add(e) }
    }

    @Before
    fun setUp() {
        // Clearing the stored user first is what makes the splash open the login screen rather
        // than a signed-in start.
        UserManager.clear()
        TestServer.start()
        EventBusManager.getInstance().eventBus.register(subscriber)
    }

    @After
    fun tearDown() {
        // The bus outlives the test, so the subscriber must be removed or it would keep filling a
        // finished test's list.
        EventBusManager.getInstance().eventBus.unregister(subscriber)
        // Ends any IM session a test opened, so the next test starts logged out of the IM SDK.
        V2TIMManager.getInstance().logout(null)
    }

    /**
     * Consumes the next intent the given activity started, asserts that it targets type, and
     * builds that activity from the very same intent so its extras reach onCreate. When nothing
     * was started, nextStartedActivity is null and the call fails instead of returning a screen.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Peeks rather than pops, so a later next() or nextStartedActivity still finds the same
     * intent.
     */
    private fun waitForStart(from: Activity) = TestServer.waitFor { shadowOf(from).peekNextStartedActivity() != null }

    /**
     * Reads the signed-in user's profile from the server with the stored uid and token. It works
     * only after a login has stored both.
     */
    private fun profile() = TestServer.call("/xitang/v1/account/detail?identity=${UserUtils.getUid()}", token = UserUtils.getToken())

    /** The app's start with no stored user: the privacy terms agreed, the permissions granted, then the login screen. */
    private fun loginScreen(): OneKeyLoginActivity {
        // Granting these up front keeps the splash from stopping at permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The privacy dialog is confirmed only if one is showing. The null-safe chain skips the
        // step when the splash shows none.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_sure)?.performClick()
        // Advances the main looper by a second so the splash's posted work runs and it starts the
        // login screen before next() looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return next(splash, OneKeyLoginActivity::class.java)
    }

    /** The phone login screen, reached by "other phone" on the login screen once the agreement is ticked. */
    private fun phoneLogin(): RegLoginActivity {
        val login = loginScreen()
        // Ticked first so the other-phone tap goes straight on instead of asking for the
        // agreement.
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<View>(R.id.tv_other_phone_login).performClick()
        return next(login, RegLoginActivity::class.java)
    }

    private fun requestCode(screen: RegLoginActivity, mobile: String) {
        screen.findViewById<EditText>(R.id.et_type_phone_num).setText(mobile)
        screen.findViewById<View>(R.id.tv_retry).performClick()
        // Waits until the server's test SMS endpoint holds a code for the number, so smsCode can
        // read it afterwards.
        TestServer.waitFor { TestServer.call("/test/sms?mobile=$mobile").has("code") }
        // The screen confirms the number by its tail. For 13912345678, substring(7) is "5678", and
        // the label must contain it.
        TestServer.waitFor { screen.findViewById<TextView>(R.id.tv_never_blab_phone_num).text.contains(mobile.substring(7)) }
    }

    private fun signInByCode(mobile: String): Activity {
        val screen = phoneLogin()
        requestCode(screen, mobile)
        // Typing the code is what submits it. There is no button press, so the helper just waits
        // for the next activity.
        screen.findViewById<EditText>(R.id.et_type_code).setText(TestServer.smsCode(mobile))
        waitForStart(screen)
        return screen
    }

    @Test
    fun oneKeyLoginUnavailableOffersTheOtherPhoneLoginOnceAgreed() {
        val login = loginScreen()
        TestServer.waitFor { true }
        // The start's config may have ticked the agreement by now; the user unticks it.
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = false
        // With the agreement unticked, the login button shows the agreement dialog. Confirming it
        // stores the agreement preference and, with one-key login unavailable, opens the phone
        // login with reg_type set.
        login.findViewById<View>(R.id.tv_login_reg).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_sure).performClick()

        val next = shadowOf(login).nextStartedActivity
        assertEquals(RegLoginActivity::class.java.name, next.component!!.className)
        assertEquals("手机号", next.getStringExtra("reg_type"))
        assertTrue(PreferenceManager.getBoolean("key_is_yinsi_agree", false))
    }

    @Test
    fun fiveQuickTapsOnTheLogoOpenLogModeAndTheConfigEventPreTicksTheAgreement() {
        val login = loginScreen()
        // Five taps in a row on the logo view are what open the log-mode screen.
        repeat(5) { login.findViewById<View>(R.id.log_mode).performClick() }
        assertEquals(LogModeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        // Fetching the global config again posts the config that ticks the agreement box on the
        // open login screen.
        GlobalConfigService().getConfig()
        TestServer.waitFor { login.findViewById<CheckBox>(R.id.cb_agree).isChecked }
        assertTrue(PreferenceManager.getBoolean("key_is_yinsi_agree", false))
    }

    @Test
    fun anSmsCodeFromTheServerSignsANewPhoneUpAndOpensRegistration() {
        val screen = signInByCode("13912345678")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_time).visibility)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CompleteRegInfoActivity2::class.java.name, next.component!!.className)
        assertEquals("手机号", next.getStringExtra("reg_type"))
        // A fast login with the stored token must return the uid stored on the device, which ties
        // the token to the newly signed-up account.
        assertEquals(UserUtils.getUid(), TestServer.call("/xitang/v1/auth/fast_login", JsonObject(), UserUtils.getToken())["uid"].asString)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndAShortNumberCannotAskForOne() {
        val screen = phoneLogin()
        // A six-digit number is too short, so the send button stays disabled and no code can be
        // requested.
        screen.findViewById<EditText>(R.id.et_type_phone_num).setText("139123")
        assertFalse(screen.findViewById<View>(R.id.tv_retry).isEnabled)

        requestCode(screen, "13912345678")
        // Picks a code that cannot match: if the server's code is 0000 the test types 1111,
        // otherwise it types 0000.
        val wrong = if (TestServer.smsCode("13912345678") == "0000") "1111" else "0000"
        screen.findViewById<EditText>(R.id.et_type_code).setText(wrong)
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast())
        // No activity may have been started after the rejected code.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theKeyboardOpenForTheNumberStaysOpenForTheCodeOnceItIsSent() {
        val screen = phoneLogin()
        // One second on the main looper lets the number field's keyboard come up before the code
        // is requested, so the assert checks that it stayed up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        requestCode(screen, "13912345678")
        assertTrue(shadowOf(screen.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun quickBindOfACarrierNumberEndsAtTheServersOneKeyAnswer() {
        val login = loginScreen()
        // Starts quick bind straight from the login screen with a masked number, terms, a ticket
        // and binding info, then builds the activity from the intent that call fired.
        QuickBindPhoneActivity.start(login, PhoneInfoBean("139****5678", "中国移动认证服务条款", "https://wap.cmpassport.com"),
            "ticket-1", BindingInfoBean(3, "wx-open-id", "wx-token"))
        val screen = Robolectric.buildActivity(QuickBindPhoneActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // Unticked, whatever the global config pre-ticked: the button asks for the agreement first.
        screen.findViewById<CheckBox>(R.id.cb_agree).isChecked = false
        screen.findViewById<View>(R.id.quick_bind_phone_button).performClick()
        // Confirming the agreement dialog lets the bind go on to the server. The server's answer
        // for this number is a toast that sends the user to phone login.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("一键登录不可用，请使用手机号登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun registrationSavesGenderNicknameBirthdayAndAvatarOnTheServer() {
        val phone = signInByCode("13912345678")
        val reg = next(phone, CompleteRegInfoActivity2::class.java)
        reg.findViewById<View>(R.id.reg_male_img).performClick()
        // The nickname field fills in asynchronously after the gender tap. Its text is kept to
        // compare with the saved profile.
        TestServer.waitFor { reg.findViewById<EditText>(R.id.reg_nickname_value).text.isNotEmpty() }
        val nickname = reg.findViewById<EditText>(R.id.reg_nickname_value).text.toString()

        reg.findViewById<View>(R.id.reg_avatar_container).performClick()
        // Runs the pending commit so the avatar dialog fragment exists before it is looked up by
        // its tag.
        reg.supportFragmentManager.executePendingTransactions()
        val dialog = reg.supportFragmentManager.findFragmentByTag("select_avatar")!!
        dialog.requireView().findViewById<View>(R.id.upload_avatar_local).performClick()
        val chooser = shadowOf(reg).nextStartedActivity
        assertEquals(UserChooseAvatarActivity::class.java.name, chooser.component!!.className)
        // A 64-byte file holding the bytes 0 to 63 is handed back as the chooser's result, so the
        // uploaded avatar can be compared byte for byte.
        val picked = File(app.cacheDir, "avatar.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(reg).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra("avatar_result_choose_path", picked.path))

        reg.findViewById<View>(R.id.reg_submit).performClick()
        TestServer.waitFor { reg.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(reg).nextStartedActivity.component!!.className)
        val saved = profile()
        // The male tap is expected to be saved as gender 1.
        assertEquals(1, saved["gender"].asInt)
        assertEquals(nickname, saved["nickname"].asString)
        // The server keeps the birthday in seconds. Multiplying by 1000 gives milliseconds, which
        // are formatted in the device's default zone. The test never sets a birthday, so
        // 1997-01-01 is the form's own value.
        assertEquals("1997-01-01", java.text.SimpleDateFormat("yyyy-MM-dd").format(saved["birthday"].asLong * 1000))
        // Downloads the avatar from the URL the profile holds and checks that it matches the
        // picked file byte for byte.
        val stored = URL(saved["avatar"].asString).readBytes()
        assertTrue(stored.contentEquals(picked.readBytes()))
    }

    @Test
    fun pickedTagsAndIntentAreSavedToTheProfile() {
        // Signs in on the server and stores the session in the app, skipping the login screens.
        TestServer.signInApp("13800000001")
        val screen = Robolectric.buildActivity(RegTagActivity::class.java).setup().get()
        val tags = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.reg_tag_view)
        TestServer.waitFor { (tags.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates its rows only on layout. Without measuring and laying it out,
        // findViewHolderForAdapterPosition returns null.
        tags.measure(0, 0); tags.layout(0, 0, 1080, 1920)
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tags.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.reg_aim_2).performClick()
        screen.findViewById<View>(R.id.reg_submit).performClick()
        TestServer.waitFor { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val saved = profile()
        assertEquals(3, saved["intent"].asInt)
        // The two tapped tags, at positions 0 and 1, must give a saved character list of size 2.
        assertEquals(2, saved["character"].asJsonObject["character"].asJsonArray.size())
    }

    @Test
    fun aStoredUserIsLoggedInAgainAndLogoutEndsTheSession() {
        val me = TestServer.signIn("13800000001")
        // The token and IM signature come from the server's sign-in answer and are stored as a
        // returning user's would be before fastLogin runs.
        val token = me["secret"].asJsonObject["token"].asString
        UserUtils.setToken(token)
        UserUtils.setTimSign(me["secret"].asJsonObject["sign"].asString)
        LoginService().fastLogin()
        TestServer.waitFor { V2TIMManager.getInstance().loginUser == me["uid"].asString }
        // The first fast login must post both events. The list keeps everything received since
        // setUp, so later checks see these too.
        TestServer.waitFor { events.any { it is LoginSuccessEvent } && events.any { it is PermissionGetEvent } }
        assertEquals(me["uid"].asString, UserManager.getCurrentUser()!!.uid)
        // The first fast login must not post a user change. The second one, with the same stored
        // user, is expected to post one.
        assertFalse(events.any { it is UserChangeEvent })
        LoginService().fastLogin()
        TestServer.waitFor { events.any { it is UserChangeEvent } }

        LoginService().logout()
        // Logout is checked on the IM side by waiting until the SDK is no longer in the logged-in
        // state.
        TestServer.waitFor { V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED }
        assertNull(UserManager.getCurrentUser())
        // The old token's fast_login answer gaining a status field is what shows that the server
        // ended the session.
        TestServer.waitFor { TestServer.call("/xitang/v1/auth/fast_login", JsonObject(), token).has("status") }
    }

    @Test
    fun aFailedFastLoginReturnsToTheLoginScreenWithTheServersMessage() {
        UserUtils.setToken("expired")
        LoginService().fastLogin()
        // started checks that the app's next started activity is the login screen.
        started(app, OneKeyLoginActivity::class.java)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        // The rejected token is expected to be removed from storage.
        assertTrue(UserUtils.getToken().isNullOrEmpty())
    }

    @Test
    fun anAccountWaitingForLogoffIsOfferedTheCancelWhichTheServerApplies() {
        val me = TestServer.signIn("13800000001")
        val token = me["secret"].asJsonObject["token"].asString
        // Requests a code for the number, then uses it to ask the server to delete the account,
        // which leaves the account waiting for logoff.
        TestServer.call("/xitang/v1/auth/code?region=%2B86&mobile=13800000001")
        TestServer.call("/xitang/v1/account/delete", JsonObject().apply {
            addProperty("mobile", "13800000001"); addProperty("code", TestServer.smsCode("13800000001"))
        }, token)

        val screen = phoneLogin()
        requestCode(screen, "13800000001")
        screen.findViewById<EditText>(R.id.et_type_code).setText(TestServer.smsCode("13800000001"))
        // Logging in with the code shows a dialog. Its confirm cancels the pending logoff, and the
        // login then goes on to the main screen.
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_sure) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        TestServer.waitFor { V2TIMManager.getInstance().loginUser == me["uid"].asString }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // After the cancel, the profile's status reads 1.
        assertEquals(1, profile()["status"].asInt)
    }
}
