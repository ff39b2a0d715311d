/*
 * Drives the user-area screens end to end under Robolectric against TestServer. Each test starts a
 * screen the way the app does, acts on its views, and then reads the server's account detail or a
 * /test endpoint to confirm the change landed. The @Before step signs in once and keeps the token
 * that all of those reads pass. Two helpers play the album's part: albumReturns hands a prepared
 * photo result straight back, while albumPicksVideo runs PhotoPickActivity itself and relays its
 * answer. Saves and loads finish off the test thread, so most checks poll with TestServer.waitFor
 * instead of asserting at once.
 */
package com.alvevo.wedding.user

import android.app.Activity
import android.content.ContentUris
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.widget.EditText
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.started
import com.ralratra.laiyu.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Profile and verification screens started as the app starts them, signed in as 100002 (a real
 * person already).
 */
@RunWith(RobolectricTestRunner::class)
class UserScreensTest {
    private lateinit var token: String

    @Before
    fun signIn() {
        // The sign-in answer is JSON with the token under secret.token. Later calls for account
        // 100002 pass it so the server answers as that user.
        token = TestServer.signInAs("13800000002")["secret"].asJsonObject["token"].asString
    }

    /** The album hands [screen] back a picture holding [content], as PhotoPickActivity answers its request. */
    private fun albumReturns(screen: Activity, name: String, content: String): java.io.File {
        // nextStartedActivityForResult pops the request the screen has just made, so this must run
        // after the screen asked for the album. Its intent is reused below so the result matches
        // that request's code.
        val picker = shadowOf(screen).nextStartedActivityForResult
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(content) }
        val photo = com.bralefen.album.beans.PhotoItem("1", file.name, android.net.Uri.fromFile(file), "b", 0, 10, 10)
            .apply { copyPath = file.path }
        // The photo list goes under "pending_publish". receiveResult delivers it to the screen's
        // onActivityResult for the request popped above.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            android.content.Intent().putParcelableArrayListExtra("pending_publish", arrayListOf(photo)))
        return file
    }

    /**
     * Grants camera, audio and both media-read permissions on the application shadow, so the
     * screens' permission checks find them already granted.
     */
    private fun grantMedia() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
        android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)

    /**
     * The album's video picked in PhotoPickActivity as [screen] opened it: the preview answers with the
     * video it showed, and [screen] gets the album's answer.
     */
    private fun albumPicksVideo(screen: Activity) {
        // Registers PhotoPickActivityTest's MediaProvider under the MediaStore authority, so the
        // album's media queries are answered by that provider.
        Robolectric.setupContentProvider(com.bralefen.album.PhotoPickActivityTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        val request = shadowOf(screen).nextStartedActivityForResult
        val album = Robolectric.buildActivity(com.bralefen.album.PhotoPickActivity::class.java, request.intent).setup().get()
        val grid = album.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.photo_pick_grid)
        // The grid fills asynchronously. The click below needs a view holder at position 0, so the
        // test waits for one.
        TestServer.waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = shadowOf(album).nextStartedActivityForResult
        // The preview's own intent is sent back as its result, so the album receives the same
        // video it handed to the preview.
        shadowOf(album).receiveResult(preview.intent, Activity.RESULT_OK, preview.intent)
        // Relays whatever code and intent the album finished with, keyed by the original request,
        // so the screen sees the album's answer as if the album had returned it directly.
        shadowOf(screen).receiveResult(request.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
    }

    @Test
    fun aVideoPickedOnTheProfilesDynamicsTabOpensThePublisherWithIt() {
        grantMedia()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserProfileActivity.start(host, "100002", "我的")
        // UserProfileActivity.start only fires an intent from host. started() fetches that intent
        // so the profile can be built from it.
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, started(host, UserProfileActivity::class.java)).setup().get()
        profile.findViewById<androidx.viewpager.widget.ViewPager>(R.id.user_profile_view_pager).currentItem = 1
        profile.findViewById<android.view.View>(R.id.user_profile_edit_btn).performClick()
        // The latest dialog is the one the edit button opened. Its video action makes the album
        // request that albumPicksVideo then answers.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dynamic_action_video).performClick()
        albumPicksVideo(profile)

        val intent = started(profile, com.alvevo.wedding.dynamic.DynamicPublishActivity::class.java)
        val publish = Robolectric.buildActivity(com.alvevo.wedding.dynamic.DynamicPublishActivity::class.java, intent).setup().get()
        assertEquals(android.view.View.VISIBLE, publish.findViewById<android.view.View>(R.id.content_video).visibility)
        val viewModel = com.alvevo.ViewModelProviders.of(publish).get(com.alvevo.wedding.dynamic.model.DynamicPublishViewModel::class.java)
        assertEquals("VID_9.mp4", viewModel.currentVideo()!!.fileName)

        // A finger on 播放 lands on it, not on 删除: the video stays picked.
        val play = publish.findViewById<android.view.View>(R.id.content_video_status)
        // tap() goes to the view itself. The raw DOWN and UP events after it go to the parent at
        // the centre of play, so the parent's hit testing decides which child gets them. For
        // example, left 100 and width 40 give x = 100 + 20 = 120.
        tap(play)
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            (play.parent as android.view.View).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, it, play.left + play.width / 2f, play.top + play.height / 2f, 0))
        }
        // Idles the main looper so that click handling posted by those events has run before the
        // video is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The safe call turns a removed video into a mismatch against null, not a
        // NullPointerException.
        assertEquals("VID_9.mp4", viewModel.currentVideo()?.fileName)
    }

    @Test
    fun aVideoPickedInTheProfileEditorIsSavedOnTheServer() {
        // What the device reads of the video: its bytes, size and bitrate, and the first frame for the cover.
        pickVideoAndAssertSaved(mapOf(MediaMetadataRetriever.METADATA_KEY_BITRATE to "1000000",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "720", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "1280"))
    }

    @Test
    fun aVideoWithNoBitrateOrSizeInItsMetadataIsSavedAsPicked() {
        // The device reads the video's bytes and first frame, but no bitrate, width or height.
        pickVideoAndAssertSaved(emptyMap())
    }

    /**
     * Registers the given metadata for the video's content URI, so the app's
     * MediaMetadataRetriever reads those keys. An empty map leaves only the frame. The test then
     * picks the video from the profile editor and waits for the server to report it.
     */
    private fun pickVideoAndAssertSaved(metadata: Map<Int, String>) {
        grantMedia()
        val app = RuntimeEnvironment.getApplication()
        // Content id 9 appended to the external video URI; the same URI backs the stream and the
        // metadata below.
        val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 9)
        // Any open of that URI through the content resolver streams VID_9.mp4 from cacheDir.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { java.io.File(app.cacheDir, "VID_9.mp4").inputStream() }
        val source = DataSource.toDataSource(app, uri)
        metadata.forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(source, key, value) }
        // A 72×128 frame at time 0 keeps the 720×1280 ratio: 72/128 = 720/1280 = 0.5625.
        ShadowMediaMetadataRetriever.addFrame(source, 0, android.graphics.Bitmap.createBitmap(72, 128, android.graphics.Bitmap.Config.ARGB_8888))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserModifyActivity.launch(host)
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        tap(screen.findViewById(R.id.gallery_item_video))
        albumPicksVideo(screen)

        // show_video is absent until the save lands. The safe call then yields null, and the wait
        // below treats that as not saved yet.
        fun saved() = TestServer.call("/xitang/v1/account/detail?identity=100002", token = token)["show_video"]?.asJsonObject
        // Waits with a limit of 15000 rather than the default.
        TestServer.waitFor(15000) { saved() != null }
        // Fetches the saved video's URL and checks that the server serves "mp4-video" there.
        assertEquals("mp4-video", java.net.URL(saved()!!["video"].asJsonObject["url"].asString).readText())
    }

    @Test
    fun realNameIsRefusedEmptyThenCheckedAndStoredByTheServer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VerifyRealNameActivity.start(host, "我的认证")
        val screen = Robolectric.buildActivity(VerifyRealNameActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val submit = screen.findViewById<android.view.View>(R.id.verify_realname_submit)
        // Submit starts disabled. An ID number with a nickname of only spaces keeps it disabled,
        // so a blank name does not count.
        assertFalse(submit.isEnabled)
        screen.findViewById<EditText>(R.id.verify_realname_id_number).setText("11010519491231002X")
        screen.findViewById<EditText>(R.id.verify_realname_nickname).setText("  ")
        assertFalse(submit.isEnabled)

        screen.findViewById<EditText>(R.id.verify_realname_nickname).setText("张三")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The screen finishing marks the end of the submit. After that the server's detail must
        // show name_verified as true.
        TestServer.waitFor { screen.isFinishing }
        val detail = TestServer.call("/xitang/v1/account/detail?identity=100002", token = token)
        assertTrue(detail["name_verified"].asBoolean)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theLoginPhoneChangesOnItsScreenOnlyWithTheCodesOfBothPhones() {
        val center = Robolectric.buildActivity(com.alvevo.wedding.setting.VerifyActivity::class.java).setup().get()
        // The indicator in the verify centre's phone row opens VerifyPhoneActivity, whose intent
        // is then taken from the centre's started activities.
        center.findViewById<android.view.View>(R.id.verify_phone).findViewById<android.view.View>(R.id.verify_item_indicator).performClick()
        val screen = Robolectric.buildActivity(VerifyPhoneActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        val first = screen.findViewById<android.view.View>(R.id.verify_phone_step_one_commit)
        // Step one's commit is enabled only after an asynchronous load, so the test waits before
        // tapping it.
        TestServer.waitFor { first.isEnabled }
        tap(first)
        val step2 = screen.findViewById<android.view.ViewGroup>(R.id.verify_phone_step_two)
        TestServer.waitFor { step2.visibility == android.view.View.VISIBLE }
        // smsCode reads the code the server sent to the current phone when step one was committed.
        val oldCode = TestServer.smsCode("13800000002")
        val codeBox = screen.findViewById<com.wynsbin.vciv.VerificationCodeInputView>(R.id.verify_phone_step_two_auth_code)
        codeBox.clearCode()
        (0 until codeBox.childCount).map { codeBox.getChildAt(it) }.filterIsInstance<EditText>()[0]
            .setText(if (oldCode == "0000") "0001" else "0000")
        // The rejection toast must appear while step two stays visible, so a wrong code never
        // advances the flow.
        TestServer.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertEquals(android.view.View.VISIBLE, step2.visibility)

        (0 until codeBox.childCount).map { codeBox.getChildAt(it) }.filterIsInstance<EditText>()[0].setText(oldCode)
        val step3 = screen.findViewById<android.view.View>(R.id.verify_phone_step_three)
        TestServer.waitFor { step3.visibility == android.view.View.VISIBLE }
        screen.findViewById<EditText>(R.id.verify_phone_step_three_et).setText("13900000009")
        // tv_retry asks for a code for the new phone. The test endpoint's code field stays JSON
        // null until one has been sent.
        tap(screen.findViewById(R.id.tv_retry))
        TestServer.waitFor { !TestServer.call("/test/sms?mobile=13900000009")["code"].isJsonNull }
        screen.findViewById<EditText>(R.id.et_type_code).setText(TestServer.smsCode("13900000009"))
        tap(screen.findViewById(R.id.verify_phone_step_three_commit))
        TestServer.waitFor { screen.isFinishing }
        // After step three commits, the server's auth/mobile reports the new phone as the login
        // phone.
        assertEquals("13900000009", TestServer.call("/xitang/v1/auth/mobile", token = token)["mobile"].asString)
    }

    @Test
    fun aReportFromTheProfileNeedsAReasonAndReachesTheServerWithItsTextAndPicture() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The target and related ids are both 100001. The two enum values go over as their
        // ordinals.
        ViolationActivity.start(host, "100001", "100001", null, com.alvevo.wedding.user.model.RelatedType.Related_Type_Account.ordinal,
            com.alvevo.wedding.user.model.ViolationFrom.Report_From_Personal_Center.ordinal)
        val screen = Robolectric.buildActivity(ViolationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        /** A tap on [view] once the page is scrolled to it, as a user scrolls. */
        fun tapOnPage(view: android.view.View) {
            // Passing immediate = true scrolls the ancestors so the view's full bounds are on
            // screen before the tap.
            view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
            tap(view)
        }
        fun choose(list: Int, text: String) {
            val rows = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(list)
            // first() throws if no laid-out row shows the text, so the wanted row must be among
            // the children the list has created.
            tapOnPage((0 until rows.childCount).map { rows.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.violation_item_tv).text == text })
        }
        val submit = screen.findViewById<android.view.View>(R.id.violation_submit_btn)
        choose(R.id.violation_content_recyclerview, "用户资料")
        screen.findViewById<EditText>(R.id.violation_detail_et).setText("发广告")
        tapOnPage(screen.findViewById(R.id.violation_pic_add))
        albumReturns(screen, "evidence.jpg", "jpeg")
        // Category, detail text and picture are all given, but with no reason chosen submit stays
        // disabled.
        assertFalse(submit.isEnabled)

        choose(R.id.violation_reason_recyclerview, "广告营销")
        assertTrue(submit.isEnabled)
        tap(submit)
        TestServer.waitFor(15000) { screen.isFinishing }
        // Reads the first stored report and compares target_id, reason and content, in that order,
        // with what was entered.
        val report = TestServer.call("/test/reports")["data"].asJsonArray[0].asJsonObject
        assertEquals(listOf("100001", "广告营销", "发广告"), listOf("target_id", "reason", "content").map { report[it].asString })
        val picture = report["image"].asJsonArray[0].asString
        // The picture must sit under the feed files of 100002, the signed-in account. The path is
        // the assertion message, so a failure prints it.
        assertTrue(picture, picture.contains("/files/feed/100002/"))
    }

    @Test
    fun anAvatarPickedFromTheAlbumIsUploadedAndSaved() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        com.alvevo.wedding.user.ui.DialogUploadAvatarFragment().show(host.supportFragmentManager, "select_avatar")
        // Idling lets the fragment transaction commit, so the fragment and its view exist before
        // the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        host.supportFragmentManager.findFragmentByTag("select_avatar")!!.requireView()
            .findViewById<android.view.View>(R.id.upload_avatar_local).performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        // The local-album choice must use request code 20.
        assertEquals(20, started.requestCode)
        // The chooser is built from the intent the dialog started. albumReturns then answers the
        // album request it made.
        val screen = Robolectric.buildActivity(UserChooseAvatarActivity::class.java, started.intent).setup().get()
        val file = albumReturns(screen, "face.jpg", "my-face")
        TestServer.waitFor(15000) { screen.isFinishing }

        // The chooser returns the picked file's path under avatar_result_path.
        assertEquals(file.path, shadowOf(screen).resultIntent.getStringExtra("avatar_result_path"))
        val avatar = TestServer.call("/xitang/v1/account/detail?identity=100002", token = token)["avatar"].asString
        // The account's avatar URL must serve the picked file's content, "my-face".
        assertEquals("my-face", java.net.URL(avatar).readText())
    }

    @Test
    fun theAvatarTipsDialogIsGoneWhenItsScreenIsRecreated() {
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        com.alvevo.wedding.user.ui.DialogUploadAvatarTipsFragment { }.show(controller.get().supportFragmentManager, "avatar_tips")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // recreate() tears down and rebuilds the activity, and the following idle lets its
        // fragment manager restore state. A missing tag then means the tips dialog was not
        // restored.
        controller.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("avatar_tips"))
    }

    @Test
    fun aNewNicknameFromTheEditScreenIsSavedOnTheServerAndShownAgain() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserModifyActivity.launch(host)
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val row = screen.findViewById<android.view.View>(R.id.modify_user_base_item_nickname)
        row.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.modify_nickname_input).setText("新的昵称")
        dialog.findViewById<android.view.View>(R.id.tv_sure).performClick()
        // The dialog closing marks the end of the save. The server, the row's value and
        // UserManager's cached detail must all hold the new nickname.
        TestServer.waitFor { !dialog.isShowing }

        assertEquals("新的昵称", TestServer.call("/xitang/v1/account/detail?identity=100002", token = token)["nickname"].asString)
        assertEquals("新的昵称", row.findViewById<android.widget.TextView>(R.id.modify_user_item_value).text.toString())
        assertEquals("新的昵称", com.alvevo.wedding.user.UserManager.userDetail?.nickname)
    }

    @Test
    fun theSignatureAHeightFromItsWheelAndTagsFromTheirScreenAreSavedOnTheServer() {
        fun detail() = TestServer.call("/xitang/v1/account/detail?identity=100002", token = token)
        // stored as the app's login stores the signed-in user
        UserManager.saveUserDetail(com.google.gson.Gson().fromJson(detail(), com.alvevo.wedding.user.model.UserDetailBean::class.java), detail().toString())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserModifyActivity.launch(host)
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<android.view.View>(R.id.modify_user_base_item_jiaoyou).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.user_modify_jiaoyou_et).setText("周末爱爬山")
        val bar = dialog.findViewById<android.view.ViewGroup>(R.id.modify_xinsheng_topbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { (it as? android.widget.TextView)?.text == "保存" }.performClick()
        TestServer.waitFor { detail()["signature"].asString == "周末爱爬山" }

        screen.findViewById<android.view.View>(R.id.modify_user_base_item_height).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val wheel = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("select_height")!!.requireView()
        // Wheel item 30 must be saved as a height of 170 and shown as "170cm" on the row.
        wheel.findViewById<com.bralefen.baseui.views.widget.wheel.age.Wheel3DView>(R.id.wheel3d).setCurrentItem(30)
        wheel.findViewById<android.view.View>(R.id.dialog_wheel_submit).performClick()
        TestServer.waitFor { detail()["height"].asInt == 170 }
        val height = screen.findViewById<android.view.View>(R.id.modify_user_base_item_height)
        TestServer.waitFor { height.findViewById<android.widget.TextView>(R.id.modify_user_item_value).text.toString() == "170cm" }

        screen.findViewById<android.view.View>(R.id.modify_user_base_item_tag).performClick()
        val tags = Robolectric.buildActivity(UserTagSelectActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = tags.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.user_tag_view)
        // Waits for at least two tag rows, since the first two are clicked.
        TestServer.waitFor { list.childCount > 1 }
        listOf(0, 1).forEach { list.getChildAt(it).performClick() }
        // Reads the labels of the same two rows after clicking them. The server's character list
        // must equal them, in the same order.
        val chosen = listOf(0, 1).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tag_item_text).text.toString() }
        val tagBar = tags.findViewById<android.view.ViewGroup>(R.id.user_tag_top_bar)
        (0 until tagBar.childCount).map { tagBar.getChildAt(it) }.first { (it as? android.widget.TextView)?.text == "保存" }.performClick()
        TestServer.waitFor { tags.isFinishing }
        assertEquals(chosen, detail()["character"].asJsonObject["character"].asJsonArray.map { it.asString })
    }

    @Test
    fun realPersonVerificationSendsTheFaceOrderAndOpensTheCompletePage() {
        // Signs in as 13800000001 and puts that token and uid 100001 into UserUtils, so this
        // screen acts as another account than the one from @Before.
        val first = TestServer.signIn("13800000001")
        UserUtils.setToken(first["secret"].asJsonObject["token"].asString)
        UserUtils.setUid("100001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VerifyZhenrenActivity.start(host, "我的认证")
        val screen = Robolectric.buildActivity(VerifyZhenrenActivity::class.java, shadowOf(host).nextStartedActivity).setup().resume().get()
        // the server's detail has arrived and found the avatar: the button now starts the face check
        val viewModel = com.alvevo.ViewModelProviders.of(screen).get(com.alvevo.wedding.user.model.VerifyZhenrenViewModel::class.java)
        TestServer.waitFor { viewModel.hasAvatar }
        screen.findViewById<android.view.View>(R.id.verify_zhenren_submit).performClick()
        TestServer.waitFor { screen.isFinishing }

        // The next activity the screen started must be ZhenrenCompleteActivity, and the server
        // must then mark 100001 as people_verified.
        assertEquals(ZhenrenCompleteActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val detail = TestServer.call("/xitang/v1/account/detail?identity=100001", token = first["secret"].asJsonObject["token"].asString)
        assertTrue(detail["people_verified"].asBoolean)
    }

    @Test
    fun aBannedUsersProfileIsRefusedAndAnotherOpensWithTheServersDataAndIsFollowedAndUnfollowedThere() {
        // Sets user 100003's status through the test endpoint before its profile is opened.
        TestServer.call("/test/user_status?uid=100003&status=2")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserProfileActivity.start(host, "100003", "推荐")
        TestServer.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "该用户已封禁，无法操作" }
        // No activity was started for that user; only the toast appeared.
        assertEquals(null, shadowOf(host).nextStartedActivity)

        UserProfileActivity.start(host, "100004", "推荐")
        // The second start happens asynchronously. peek waits without taking the intent, which
        // nextStartedActivity then takes.
        TestServer.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nickname = TestServer.call("/xitang/v1/account/detail?identity=100004", token = token)["nickname"].asString
        TestServer.waitFor { profile.findViewById<android.widget.TextView>(R.id.user_profile_nickname).text.toString() == nickname }

        // Lists the uids among the first 30 follows of the signed-in account.
        fun follows() = TestServer.call("/xitang/v1/friends/follows?count=30", token = token)["members"].asJsonArray.map { it.asJsonObject["uid"].asString }
        val focus = profile.findViewById<android.widget.TextView>(R.id.user_profile_btn_focus)
        TestServer.waitFor { focus.text == "关注" }
        // the follow control is on the screen with a size a finger can tap, its word inside
        val action = profile.findViewById<android.view.View>(R.id.user_profile_action_focus)
        val onScreen = android.graphics.Rect()
        // getGlobalVisibleRect returns true only when some of the view is on screen. The width and
        // height checks exclude a collapsed rect.
        assertTrue(action.getGlobalVisibleRect(onScreen) && onScreen.width() > 0 && onScreen.height() > 0)
        // The label's visible rect must lie inside the control's visible rect.
        assertTrue(onScreen.contains(android.graphics.Rect().also { focus.getGlobalVisibleRect(it) }))
        action.performClick()
        TestServer.waitFor { focus.text == "已关注" }
        assertTrue(follows().contains("100004"))
        profile.findViewById<android.view.View>(R.id.user_profile_action_focus).performClick()
        // Unfollowing asks for confirmation, so tv_sure on the latest dialog completes it.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_sure).performClick()
        TestServer.waitFor { focus.text == "关注" }
        assertFalse(follows().contains("100004"))
    }

    @Test
    fun anotherUsersProfileOpensOnTheDynamicsTabShowingTheirDynamics() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserProfileActivity.start(host, "100001", "推荐")
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, started(host, UserProfileActivity::class.java)).setup().get()
        // The newest dynamic of 100001 is taken from the server. Its image content text must
        // appear among the pager's texts.
        val feed = TestServer.call("/xitang/v1/feed/user_dynamics?target=100001&count=30", token = token)["feeds"].asJsonArray[0]
        val pager = profile.findViewById<androidx.viewpager.widget.ViewPager>(R.id.user_profile_view_pager)
        // Nothing switches the pager here, so another user's profile must open on item 1 by
        // itself.
        TestServer.waitFor { pager.currentItem == 1 }
        TestServer.waitFor { feed.asJsonObject["image"].asJsonObject["content"].asString in com.ralratra.laiyu.testing.texts(pager) }
    }

    @Test
    fun aSpaceTypedIntoTheNewPhoneIsDropped() {
        val screen = Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().get()
        // the old phone's code has been checked: the new phone's step shows
        com.alvevo.ViewModelProviders.of(screen).get(com.alvevo.wedding.user.model.VerifyPhoneViewModel::class.java).step.value = 3
        val phone = screen.findViewById<EditText>(R.id.verify_phone_step_three_et)
        // A space typed into the empty field is dropped.
        phone.text.append(" ")
        assertEquals("", phone.text.toString())
        phone.text.append("13812")
        phone.text.append(" ")
        // The trailing space after "13812" does not stay. The field reads "138 12", with a space
        // only after the first three digits.
        assertEquals("138 12", phone.text.toString())
    }

    @Test
    fun aReportDetailTypedAndDeletedAgainKeepsSubmitOff() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ViolationActivity.start(host, "100001", "100001", null, com.alvevo.wedding.user.model.RelatedType.Related_Type_Account.ordinal,
            com.alvevo.wedding.user.model.ViolationFrom.Report_From_Personal_Center.ordinal)
        val screen = Robolectric.buildActivity(ViolationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val detail = screen.findViewById<EditText>(R.id.violation_detail_et)
        detail.setText("发广告")
        // Typing a detail and clearing it again must leave submit disabled, as if nothing had been
        // typed.
        detail.setText("")
        assertFalse(screen.findViewById<android.view.View>(R.id.violation_submit_btn).isEnabled)
    }

    @Test
    fun theHouseChosenOnTheEditScreenIsSavedOnTheServerAndShown() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserModifyActivity.launch(host)
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val row = screen.findViewById<android.view.View>(R.id.modify_user_base_item_house)
        // Scrolls the house row fully on screen before tapping it.
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        tap(row)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("select_base")!!.requireView()
        // the wheel starts on 有房
        picker.findViewById<android.view.View>(R.id.dialog_wheel_submit).performClick()
        // The server's property must become 1, and the row must show "有房".
        TestServer.waitFor { TestServer.call("/xitang/v1/account/detail?identity=100002", token = token)["property"]?.asInt == 1 }
        TestServer.waitFor { row.findViewById<android.widget.TextView>(R.id.modify_user_item_value).text.toString() == "有房" }
    }
}
