/*
 * Opens each settings screen the way its row or button would, performs one job on it and verifies
 * the job through server calls made with the session token. The helper open() builds and resumes
 * an activity and records its controller; next() builds the activity that a click on another
 * screen started; close() tears every recorded controller down after each test. Tests wait on
 * server or view state before asserting, because loads and saves complete asynchronously. Screens
 * that must be destroyed inside a test are built without open() so teardown does not destroy them
 * twice.
 */
package com.alvevo.wedding.setting

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.setting.model.NewMsgViewModel
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.user.model.Gender
import com.faceunity.nama.repo.FaceBeautySharedPreferences
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.started
import com.ralratra.laiyu.testing.tap
import com.ralratra.laiyu.testing.texts
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The settings screens started as their rows start them, signed in as 100002, each job checked on the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    /**
     * Token from the sign-in, attached to every call made through server().
     */
    private lateinit var token: String
    /**
     * Controllers of every screen built by open(), in build order, for teardown and for later
     * pause/resume.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /**
     * Runs before each test, so each starts signed in with the same number.
     */
    @Before
    fun signIn() {
        token = TestServer.signInAs("13800000002")["secret"].asJsonObject["token"].asString
    }

    @After
    fun close() {
        // Reversed so later screens, often started from earlier ones, are destroyed first; each
        // goes through pause, stop and destroy.
        opened.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * setup() takes the activity to resumed and visible; the controller is added first so teardown
     * covers it even if the assertions fail.
     */
    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** The screen a tap on this view started. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T = open(type, started(from, type))

    /**
     * Every server check goes through here with the signed-in token.
     */
    private fun server(path: String) = TestServer.call(path, token = token)

    /**
     * Several rows reuse the privacy_item_switch id, so the search starts at the row to get that
     * row's switch.
     */
    private fun switchOf(screen: Activity, row: Int) = screen.findViewById<View>(row).findViewById<View>(R.id.privacy_item_switch)

    @Test
    fun aUserBlockedFromTheirProfileIsInTheBlacklistAndUnblockingThereRemovesThem() {
        // A bare activity serves only as the context UserProfileActivity.start launches from.
        val host = open(Activity::class.java)
        com.alvevo.wedding.user.UserProfileActivity.start(host, "100001", "推荐")
        // peekNextStartedActivity leaves the intent in place so next() can still take it.
        TestServer.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val profile = next(host, com.alvevo.wedding.user.UserProfileActivity::class.java)
        val bar = profile.findViewById<ViewGroup>(R.id.user_profile_top_bar)
        // The more button is found by shape: a TextView child of the bar with an end drawable
        // (index 2 of start, top, end, bottom), present once the bar has filled in.
        TestServer.waitFor { (0 until bar.childCount).any { (bar.getChildAt(it) as? TextView)?.compoundDrawablesRelative?.get(2) != null } }
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { (it as? TextView)?.compoundDrawablesRelative?.get(2) != null }.performClick()
        // The menu dialog opens first; its block item then shows a second dialog whose sure button
        // confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.user_block).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // The block reached the server when the list holds exactly one entry.
        TestServer.waitFor { server("/xitang/v1/block/list")["data"].asJsonArray.size() == 1 }

        val settings = open(SettingActivity::class.java)
        assertTrue(texts(settings.findViewById(R.id.setting_item_black_list)).contains("黑名单"))
        settings.findViewById<View>(R.id.setting_item_black_list).performClick()
        val screen = next(settings, BlackListActivity::class.java)
        // The expected nickname comes from the server so the check does not depend on fixture
        // text.
        val nickname = server("/xitang/v1/account/detail?identity=100001")["nickname"].asString
        TestServer.waitFor { screen.findViewById<TextView>(R.id.block_item_nickname)?.text?.toString() == nickname }

        // Climbs from the nickname view up to the list item's root (the view whose parent is the
        // RecyclerView) and clicks that, since the item's click handler sits on the root.
        generateSequence(screen.findViewById<View>(R.id.block_item_nickname)) { it.parent as? View }
            .first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.black_action_noblock).performClick()
        // Unblocking is checked both on the server (empty list) and in the UI (item removed).
        TestServer.waitFor { server("/xitang/v1/block/list")["data"].asJsonArray.size() == 0 }
        TestServer.waitFor { screen.findViewById<View>(R.id.block_item_nickname) == null }
    }

    @Test
    fun aVideoPriceChosenInItsDialogIsSavedOnTheServer() {
        val screen = open(ChatSettingActivity::class.java)
        val prices = screen.findViewById<ViewGroup>(R.id.chat_price_container)
        // The price rows arrive from the server; three rows show the list has loaded.
        TestServer.waitFor { prices.childCount == 3 }
        prices.getChildAt(0).performClick()
        // Idling lets the dialog fragment's transaction commit so the tag lookup finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("dialog_chat_config_0") as androidx.fragment.app.DialogFragment
        // Picks the third option, index 2, in the dialog's list.
        tap((dialog.requireView().findViewById<ViewGroup>(R.id.chat_config_container)).getChildAt(2))
        // After the save, option 2 reads checked on the server.
        TestServer.waitFor { server("/platform/v1/message/price_config/v3/get")["video_cfg"].asJsonArray[2].asJsonObject["checked"].asBoolean }
        // Index 1 reads unchecked, so the choice did not leave a second checked option.
        assertFalse(server("/platform/v1/message/price_config/v3/get")["video_cfg"].asJsonArray[1].asJsonObject["checked"].asBoolean)
    }

    /** From its row on the other-settings screen to the screen where this switch, once loaded on, is turned off. */
    private fun turnOff(row: Int, type: Class<out Activity>, item: Int) {
        // Each switch is reached from its row on the other-settings screen, not by opening its
        // screen directly.
        val other = open(OtherSettingActivity::class.java)
        other.findViewById<View>(row).performClick()
        val switch = switchOf(next(other, type), item)
        // Waiting for the loaded on state makes sure the click turns it off rather than acting on
        // the default state.
        TestServer.waitFor { switch.isSelected }
        switch.performClick()
        // The test returns only after the switch shows off, so the callers' server checks follow
        // the save.
        TestServer.waitFor { !switch.isSelected }
    }

    @Test
    fun turningOffTheCupidLinkOnTheMessageScreenReachesTheServer() {
        turnOff(R.id.other_item_message, NewMsgSettingActivity::class.java, R.id.msg_item_qianxian)
        // The flag has the inverted sense: the switch off means no_cupid_link is true.
        assertTrue(server("/platform/v1/message/chat_config/get")["no_cupid_link"].asBoolean)
    }

    @Test
    fun antiHarassmentIsTurnedOnOnlyAfterItsConfirmAndOffAtOnce() {
        val screen = open(NewMsgSettingActivity::class.java)
        val guard = switchOf(screen, R.id.chat_no_friend)
        // Reads the stranger-message flag from the price config each time it is called.
        fun onServer() = server("/platform/v1/message/price_config/v3/get")["no_stranger_msg"].asBoolean
        // Another switch turning on shows the screen's first load has arrived.
        TestServer.waitFor { switchOf(screen, R.id.msg_item_qianxian).isSelected }
        // The price settings load on their own; a late answer would turn the switch back.
        TestServer.waitFor { ViewModelProviders.of(screen).get(NewMsgViewModel::class.java).strangerMsgEnabled.value != null }
        guard.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        // Cancelling must leave both the switch and the server off; the OR fails if either is on.
        assertFalse(guard.isSelected || onServer())
        guard.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // Only the sure button of the confirm dialog turns the guard on.
        TestServer.waitFor { guard.isSelected }
        assertTrue(onServer())
        guard.performClick()
        // Turning it off needs no dialog: a single click is followed straight by the off state.
        TestServer.waitFor { !guard.isSelected }
        assertFalse(onServer())
    }

    @Test
    fun turningOffSuggestionsOnThePrivacyScreenReachesTheServer() {
        turnOff(R.id.other_item_privacy, PrivacySettingActivity::class.java, R.id.privacy_item_push)
        // Turning the suggestions switch off stores suggest_feed false.
        assertFalse(server("/xitang/v1/account/preference")["suggest_feed"].asBoolean)
    }

    @Test
    fun aTextGreetingAddedFromTheLibraryIsListedAndDeletedThere() {
        // The greeting library is used as a female user in this test and the voice test below.
        UserUtils.setGender(Gender.FEMALE.ordinal)
        val library = open(DazhaohuSettingActivity::class.java)
        library.findViewById<View>(R.id.add_text_btn).performClick()
        val page = next(library, DazhaohuNewActivity::class.java)
        page.findViewById<EditText>(R.id.modify_dazhaohu_et).setText("你好呀")
        page.findViewById<View>(R.id.modify_dazhaohu_btn).performClick()
        // The new-greeting page finishes after its save.
        TestServer.waitFor { page.isFinishing }
        // Matched by suffix, so any text placed before the greeting in the item still passes.
        TestServer.waitFor { library.findViewById<TextView>(R.id.dazhaohu_item_value)?.text?.endsWith("你好呀") == true }

        library.findViewById<View>(R.id.dazhaohu_item_action).performClick()
        // Deleting asks for confirmation; the sure button removes the greeting.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        TestServer.waitFor { library.findViewById<View>(R.id.dazhaohu_item_value) == null }
        // The greetings list is fetched with an empty JSON body and the token.
        val left = TestServer.call("/platform/v1/message/multi_custom_greets", com.google.gson.JsonObject(), token)
        assertEquals(0, left["text"].asJsonArray.size())
    }

    @Test
    fun aVoiceGreetingRecordedInTheLibraryIsUploadedListedAndDeletedThere() {
        UserUtils.setGender(Gender.FEMALE.ordinal)
        // Camera, audio and media permissions are granted before the recording dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val library = open(DazhaohuSettingActivity::class.java) as androidx.fragment.app.FragmentActivity
        library.findViewById<View>(R.id.add_audio_btn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The audio dialog is nested: it lives in the child fragment manager of the screen's first
        // fragment.
        val dialog = library.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("dialog_custom_audio")!!.requireView()
        val record = dialog.findViewById<View>(R.id.custom_audio_record)
        val time = dialog.findViewById<TextView>(R.id.custom_audio_time)
        // A down event and a long click start recording, as holding the button would.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        record.performLongClick()
        // The recorder's clock is the looper's: move it until a tick of the started recording shows a second.
        TestServer.waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); time.text != "0s" }
        // Two more seconds of looper time make the recording long enough before release.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The up event ends the recording, after which the confirm button shows.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        TestServer.waitFor { dialog.findViewById<View>(R.id.custom_audio_ok).visibility == View.VISIBLE }
        dialog.findViewById<View>(R.id.custom_audio_ok).performClick()
        fun audios() = TestServer.call("/platform/v1/message/multi_custom_greets", com.google.gson.JsonObject(), token)["audio"].asJsonArray
        TestServer.waitFor { library.findViewById<View>(R.id.audio_item_action) != null }
        val audio = audios()[0].asJsonObject["audio"].asJsonObject
        // The message is the audio object's JSON, so a failure shows the stored value; the URL has
        // to sit under this user's feed path.
        assertTrue(audio.toString(), audio["url"].asString.contains("/feed/100002/"))

        library.findViewById<View>(R.id.audio_item_action).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        TestServer.waitFor { library.findViewById<View>(R.id.audio_item_action) == null }
        // After the delete, the server lists no audio greetings.
        assertEquals(0, audios().size())
    }

    @Test
    fun aBeautySliderMovedOnTheBeautyScreenIsSavedOnLeaving() {
        // Built without open() because the test destroys it itself to trigger the save.
        val controller = Robolectric.buildActivity(BeautySettingActivity::class.java).setup()
        // Child 1 of the panel is the slider; child 0 of the slider's parent is its label, used as
        // the key in the stored JSON.
        val slider = (controller.get().findViewById<ViewGroup>(R.id.setting_beauty_panel)).getChildAt(1) as SeekBar
        val name = ((slider.parent as ViewGroup).getChildAt(0) as TextView).text.toString()
        val before = slider.progress
        // SeekBar moves its progress up by its key step on a DPAD right press.
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // Leaving the screen is what stores the values.
        controller.pause().stop().destroy()
        assertTrue(slider.progress > before)
        // Stored as progress divided by 100, so progress 51 would be saved as 0.51; the delta 1e-6
        // absorbs rounding.
        assertEquals(slider.progress / 100.0, JSONObject(FaceBeautySharedPreferences.getFaceBeauty()).getDouble(name), 1e-6)
    }

    @Test
    fun aContactPhoneIsSavedWithItsCodeAndShownOnTheContactScreen() {
        val contacts = open(ContactSettingActivity::class.java)
        contacts.findViewById<View>(R.id.contact_item_phone).performClick()
        val screen = next(contacts, PhoneSettingActivity::class.java)
        screen.findViewById<EditText>(R.id.et_type_phone_num).setText("13911112222")
        screen.findViewById<View>(R.id.get_code_btn).performClick()
        // The code is read only after the server holds one for this number.
        TestServer.waitFor { !TestServer.call("/test/sms?mobile=13911112222")["code"].isJsonNull }
        screen.findViewById<EditText>(R.id.phone_code_et).setText(TestServer.smsCode("13911112222"))
        screen.findViewById<View>(R.id.save_btn).performClick()
        TestServer.waitFor { screen.isFinishing }

        val detail = server("/xitang/v1/account/detail?identity=100002")
        // The saved phone is kept under chat_setting in the account detail.
        assertEquals("13911112222", detail["chat_setting"].asJsonObject["mobile"].asString)
        // opened[0] is the contact screen, built first; pausing and resuming it makes it show the
        // new value.
        opened[0].pause().resume()
        assertTrue(texts(contacts.findViewById(R.id.contact_item_phone)).contains("13911112222"))
    }

    @Test
    fun aContactPhoneCanBeSavedWhenItsCodeIsTypedBeforeItIsSent() {
        val screen = open(PhoneSettingActivity::class.java)
        // The code is typed before the number and before any code is sent.
        screen.findViewById<EditText>(R.id.phone_code_et).setText("1234")
        screen.findViewById<EditText>(R.id.et_type_phone_num).setText("13911113333")
        screen.findViewById<View>(R.id.get_code_btn).performClick()
        TestServer.waitFor { !TestServer.call("/test/sms?mobile=13911113333")["code"].isJsonNull }
        // Sending the code must still enable saving, though the code field changed before the
        // send.
        TestServer.waitFor { screen.findViewById<View>(R.id.save_btn).isEnabled }
    }

    @Test
    fun aWechatIdIsSavedTrimmedWithoutACodeAndShownOnTheContactScreenAndItsPage() {
        val contacts = open(ContactSettingActivity::class.java)
        contacts.findViewById<View>(R.id.contact_item_wechat).performClick()
        val screen = next(contacts, WechatSettingActivity::class.java)
        screen.findViewById<EditText>(R.id.et_type_wechat).setText("  ")
        // A value of only spaces is treated as empty and keeps saving disabled.
        assertFalse(screen.findViewById<View>(R.id.save_btn).isEnabled)
        screen.findViewById<EditText>(R.id.et_type_wechat).setText(" laiyu_01 ")
        screen.findViewById<View>(R.id.save_btn).performClick()
        TestServer.waitFor { screen.isFinishing }

        // The server holds the value without its leading and trailing spaces.
        assertEquals("laiyu_01", server("/xitang/v1/account/detail?identity=100002")["chat_setting"].asJsonObject["wechat"].asString)
        opened[0].pause().resume()
        assertTrue(texts(contacts.findViewById(R.id.contact_item_wechat)).contains("laiyu_01"))
        // A freshly opened wechat page fills its field with the saved id.
        assertEquals("laiyu_01", open(WechatSettingActivity::class.java).findViewById<EditText>(R.id.et_type_wechat).text.toString())
    }

    @Test
    fun feedbackFromItsScreenReachesTheServerWithItsPicture() {
        // What the system grants for the album at the manifest's target SDK: the media permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO)
        val screen = open(FeedbackActivity::class.java)
        val submit = screen.findViewById<View>(R.id.feedback_btn)
        // With nothing entered, submit is disabled.
        assertFalse(submit.isEnabled)
        screen.findViewById<EditText>(R.id.feedback_input).setText("希望能按城市筛选")
        // Text alone still leaves submit disabled.
        assertFalse(submit.isEnabled)
        screen.findViewById<EditText>(R.id.feedback_phone).setText("13800000002")
        screen.findViewById<View>(R.id.feedback_upload).performClick()
        // The upload button starts the album picker for a result.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(com.bralefen.album.PhotoPickActivity::class.java.name, picker.intent.component?.className)
        // A small file in the cache directory serves as the picked picture.
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "shot.png").apply { writeText("screen") }
        val photo = com.bralefen.album.beans.PhotoItem("3", file.name, android.net.Uri.fromFile(file), "b", 0, 10, 10)
        // The result carries the album source and a one-item photo list under pending_publish.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, android.content.Intent()
            .putExtra("from_type", "from_album").putParcelableArrayListExtra("pending_publish", arrayListOf(photo)))
        // Enabled once text, phone and a picture are all set.
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Passes 15000 as the wait limit for the upload and submission.
        TestServer.waitFor(15000) { screen.isFinishing }

        val feedback = TestServer.call("/test/feedbacks")["data"].asJsonArray[0].asJsonObject
        assertEquals("希望能按城市筛选", feedback["suggestion"].asString)
        // The picture is stored as a key under this user's message path.
        assertTrue(feedback["picture"].asString.startsWith("message/100002/"))
    }

    @Test
    fun anEmptyGreetingIsNotSent() {
        // With an empty field the send button is disabled from the start.
        assertFalse(open(DazhaohuNewActivity::class.java).findViewById<View>(R.id.modify_dazhaohu_btn).isEnabled)
    }

    @Test
    fun theBeautyPromptOpensTheAppsPermissionSettingsUntilGrantedThenTheBeautyScreen() {
        val prompt = open(MeiyanNoPermissionActivity::class.java)
        prompt.findViewById<View>(R.id.meiyan_permission_open_btn).performClick()
        // Without the permissions the button opens the app details settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(prompt).nextStartedActivity.action)
        // The prompt finishes itself after sending the user to settings.
        assertTrue(prompt.isFinishing)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        // A new prompt is opened after granting; the same button now leads to the beauty screen.
        val again = open(MeiyanNoPermissionActivity::class.java)
        again.findViewById<View>(R.id.meiyan_permission_open_btn).performClick()
        next(again, BeautySettingActivity::class.java)
    }

    @Test
    fun thePushPromptOpensTheAppsNotificationSettings() {
        val activity = open(PushSettingConfirmActivity::class.java)
        activity.findViewById<View>(R.id.tv_sure).performClick()
        // The intent is taken from the application's shadow rather than the activity's.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.action)
        // The settings intent names the app's package so the system opens its notification page.
        assertEquals("com.ralratra.laiyu", next.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fiveQuickTapsOnAboutOpenLogModeWhoseUploadPutsTheLogsOnTheServer() {
        val about = open(AboutActivity::class.java)
        val logRow = about.findViewById<View>(R.id.about_item_log)
        // Five taps on the version text reveal the hidden log row.
        repeat(5) { about.findViewById<View>(R.id.about_version_tv).performClick() }
        assertEquals(View.VISIBLE, logRow.visibility)
        logRow.performClick()
        val logMode = next(about, LogModeActivity::class.java)
        // The upload button is found by its label; single() also asserts there is exactly one.
        val now = ArrayList<View>().also { logMode.window.decorView.findViewsWithText(it, "立即上传", View.FIND_VIEWS_WITH_TEXT) }
        now.single().performClick()
        // The toast is the sign the upload finished.
        TestServer.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "日志上传完毕" }
        // Exactly one file lies under this user's applog prefix.
        val key = TestServer.call("/test/files?prefix=applog/100002/")["data"].asJsonArray.single().asString
        // The key is the user id, 0, digits, then .zip, inside the user's folder.
        assertTrue(key, key.matches(Regex("applog/100002/100002_0_\\d+\\.zip")))
    }

    @Test
    fun theSettingsHubChecksForUpgradesOpensTheAgreementAndOpensLogModeAfterFiveQuickTaps() {
        val settings = open(SettingActivity::class.java)
        settings.findViewById<View>(R.id.setting_item_upgrade).performClick()
        // The upgrade check answers with the latest-version toast from string resources.
        TestServer.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == settings.getString(R.string.upgrade_is_latest_version_tip) }
        settings.findViewById<View>(R.id.setting_item_user_agreement).performClick()
        // The agreement page is opened with its address in the URL extra.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("URL")!!
        assertTrue(page, page.startsWith(com.bralefen.constants.H5UrlConstants.USER_AGREEMENT))

        val logRow = settings.findViewById<View>(R.id.setting_item_log_mode)
        repeat(4) { settings.findViewById<View>(R.id.setting_item_version).performClick() }
        // Four taps leave the log row hidden; the fifth reveals it.
        assertEquals(View.GONE, logRow.visibility)
        settings.findViewById<View>(R.id.setting_item_version).performClick()
        assertEquals(View.VISIBLE, logRow.visibility)
        logRow.performClick()
        next(settings, LogModeActivity::class.java)
    }
}
