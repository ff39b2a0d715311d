package com.alvevo.wedding.setting

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.utils.UserUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Settings jobs against the replacement server, signed in as 100001.
 */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    private lateinit var token: String

    @Before
    fun signIn() {
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        TestServer.start()
        val me = TestServer.signIn("13800000001")
        token = me["secret"].asJsonObject["token"].asString
        UserUtils.setToken(token)
        UserUtils.setUid(me["uid"].asString)
    }

    @Test
    fun anEmptyGreetingIsNotSent() {
        Fresco.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DazhaohuNewActivity::class.java).setup().get()
        assertFalse(activity.findViewById<android.view.View>(R.id.modify_dazhaohu_btn).isEnabled)
    }

    @Test
    fun thePushPromptOpensTheAppsNotificationSettings() {
        val activity = Robolectric.buildActivity(PushSettingConfirmActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_sure).performClick()
        val next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.action)
        assertEquals("com.ralratra.laiyu", next.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackReachesTheServerWithItsPicture() {
        val owner = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val vm = com.alvevo.wedding.setting.model.FeedbackViewModel()
        vm.observeToken(owner)
        vm.suggestion.value = "希望能按城市筛选"
        vm.contact.value = "13800000001"
        vm.updateSubmittable()
        assertEquals(true, vm.canSubmit.value)
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "shot.png").apply { writeText("screen") }
        vm.imageUri.value = android.net.Uri.fromFile(file)
        vm.submit()
        TestServer.waitFor(15000) { vm.result.value != null }
        assertTrue(vm.result.value is Either.Right)

        val feedback = TestServer.call("/test/feedbacks")["data"].asJsonArray[0].asJsonObject
        assertEquals("希望能按城市筛选", feedback["suggestion"].asString)
        assertTrue(feedback["picture"].asString.startsWith("message/100001/"))
    }
}
