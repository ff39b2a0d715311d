package com.alvevo.wedding.setting

import android.widget.EditText
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.setting.model.BlackListViewModel
import com.alvevo.wedding.setting.model.BlockService
import com.alvevo.wedding.setting.model.CallSettingViewModel
import com.alvevo.wedding.setting.model.DazhaohuListService
import com.alvevo.wedding.setting.model.MultiGreetListBean
import com.alvevo.wedding.setting.model.NewMsgViewModel
import com.alvevo.wedding.setting.model.PrivacyViewModel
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

    private fun blacklist(vm: BlackListViewModel): List<String> {
        vm.getPageListLiveData().value = null
        vm.refresh()
        TestServer.waitFor { vm.getPageListLiveData().value != null }
        return vm.getPageListLiveData().value!!.list!!.map { it.uid }
    }

    @Test
    fun aBlockedUserIsInTheBlacklistAndUnblockingRemovesThem() {
        val service = BlockService()
        service.blockUser("100002")
        TestServer.waitFor { service.getBlockResult().value != null }
        val vm = BlackListViewModel(RuntimeEnvironment.getApplication())
        assertEquals(listOf("100002"), blacklist(vm))

        vm.unblockUser("100002")
        TestServer.waitFor { vm.getUnblockResult().value != null }
        assertEquals(emptyList<String>(), blacklist(vm))
    }

    @Test
    fun callPriceIsSavedOnTheServer() {
        val vm = CallSettingViewModel()
        vm.loadPriceConfig()
        TestServer.waitFor { vm.linkPriceConfig.value != null }
        assertEquals(1, vm.linkPriceConfig.value!!.video_cfg!!.first { it.checked == true }.level)
        vm.setPriceLevel(0, 3)
        TestServer.waitFor { vm.videoPriceTip.value != null }
        val saved = TestServer.call("/platform/v1/message/price_config/v3/get", token = token)
        assertTrue(saved["video_cfg"].asJsonArray[2].asJsonObject["checked"].asBoolean)
    }

    @Test
    fun notificationAndPrivacySwitchesReachTheServer() {
        val msg = NewMsgViewModel()
        msg.setCupidLinkEnabled(false)
        TestServer.waitFor { msg.cupidLinkEnabled.value != null }
        assertTrue(TestServer.call("/platform/v1/message/chat_config/get", token = token)["no_cupid_link"].asBoolean)

        val privacy = PrivacyViewModel()
        privacy.updateSuggest(false)
        TestServer.waitFor { TestServer.call("/xitang/v1/account/preference", token = token).has("suggest_feed") &&
            !TestServer.call("/xitang/v1/account/preference", token = token)["suggest_feed"].asBoolean }
        TestServer.waitFor { PrivacyViewModel.isSuggestFeedOpen == false }
    }

    @Test
    fun aTextGreetingIsAddedFromItsPageListedAndDeleted() {
        Fresco.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DazhaohuNewActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.modify_dazhaohu_et).setText("你好呀")
        activity.findViewById<android.view.View>(R.id.modify_dazhaohu_btn).performClick()
        TestServer.waitFor { activity.isFinishing }

        val service = DazhaohuListService()
        var list: MultiGreetListBean? = null
        service.getDazhaohuList { list = (it as Either.Right).b }
        TestServer.waitFor { list != null }
        assertEquals(listOf("你好呀"), list!!.text!!.map { it.content })

        service.deleteGreet(list!!.text!![0].greet_id)
        TestServer.waitFor { service.resultLiveData.value != null }
        val after = TestServer.call("/platform/v1/message/multi_custom_greets", com.google.gson.JsonObject(), token)
        assertEquals(0, after["text"].asJsonArray.size())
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
