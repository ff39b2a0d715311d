/*
 * Runs profile, phone-change and room jobs through the app's own view models, fragments and
 * managers, then checks each effect on TestServer. Each test starts the app and signs in before
 * anything else, and the token kept from that sign-in is sent with the server checks. Results come
 * asynchronously, so each assertion waits on a view model value, view text, event flag or server
 * answer first. The room test reuses one host activity for several mini cards and asks the server
 * after each action.
 */
package com.alvevo.wedding.user

import android.net.Uri
import com.bralefen.album.beans.PhotoItem
import com.bralefen.kotlin.Either
import com.alvevo.wedding.user.model.VerifyPhoneViewModel
import com.google.gson.JsonObject
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.token
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Profile, report, phone change and room jobs against the replacement server, signed in as 100001.
 */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    private lateinit var token: String

    @Before
    fun signIn() {
        TestServer.startApp()
        // The token helper pulls the session token from the sign-in answer.
        token = token(TestServer.signInApp("13800000001"))
    }

    @Test
    fun aNewMobileTakenByAnotherAccountIsRefused() {
        val vm = VerifyPhoneViewModel()
        // Requests a rebind code for a number that already belongs to another account.
        vm.requestRebindCode("13800000002")
        TestServer.waitFor { vm.rebindCodeResult.value != null }
        assertTrue(vm.rebindCodeResult.value is Either.Left)
        // After the refusal the form must not be submittable.
        assertFalse(vm.canSubmit())
    }

    @Test
    fun theHostMutesUnmutesAndKicksFromTheMiniCardOnlyInTheirOwnRoom() {
        // Setting live_id L1 on the host's account makes the host the owner of room L1.
        TestServer.call("/xitang/v1/account/update", JsonObject().apply { addProperty("live_id", "L1") }, token)
        val room = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // Reads whether the guest is silenced in room L1 from the mini card data.
        fun muted() = TestServer.call("/xitang/v1/account/mini_card?uid=100002&live_id=L1", token = token)["is_silence"].asBoolean
        // Each call shows a new mini card, waits for the guest's nickname to load, opens the
        // manage menu and clicks the given button, mute by default.
        fun manage(button: Int = com.ralratra.laiyu.R.id.tv_mute) {
            val card = com.alvevo.wedding.user.ui.DialogMiniCardFragment("100002", "100001", "L1", null,
                com.alvevo.wedding.live.model.LiveTypeBean.LIVE_TYPE_MEET.value).apply { show(room.supportFragmentManager, "mini_card") }
            val nickname = TestServer.call("/xitang/v1/account/detail?identity=100002", token = token)["nickname"].asString
            TestServer.waitFor { card.view?.findViewById<android.widget.TextView>(com.ralratra.laiyu.R.id.tv_nickname)?.text?.toString() == nickname }
            card.requireView().findViewById<android.view.View>(com.ralratra.laiyu.R.id.tv_manage).performClick()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(button).performClick()
        }
        assertFalse(muted())
        manage()
        // One mute click silences the guest; the next one below unsilences them.
        TestServer.waitFor { muted() }
        manage()
        TestServer.waitFor { !muted() }
        manage(com.ralratra.laiyu.R.id.tv_kick_out_room)
        // The server records exactly one kicked user in L1, the guest.
        TestServer.waitFor { TestServer.call("/test/kicked?live_id=L1")["data"].asJsonArray.map { it.asString } == listOf("100002") }

        // A third account, not the room owner, tries to silence the guest directly.
        val guest = TestServer.signIn("13800000003")["secret"].asJsonObject["token"].asString
        val refused = TestServer.call("/xitang/v1/live/silence", JsonObject().apply {
            addProperty("user_id", "100002")
            addProperty("live_id", "L1")
        }, guest)
        // The server refuses with code 1302.
        assertEquals(1302, refused["code"].asInt)
    }

    @Test
    fun theMiniCardIsGoneWhenItsScreenIsRecreated() {
        val room = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        com.alvevo.wedding.user.ui.DialogMiniCardFragment("100002", "100001", "L1", null,
            com.alvevo.wedding.live.model.LiveTypeBean.LIVE_TYPE_MEET.value).show(room.get().supportFragmentManager, "dialog_mini_card")
        // Idling commits the show transaction before recreation.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        room.recreate()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // After recreate no fragment with that tag is restored.
        assertEquals(null, room.get().supportFragmentManager.findFragmentByTag("dialog_mini_card"))
    }

    @Test
    fun swipingGoesToTheNextProfileOfTheList() {
        var loaded = false
        // An anonymous subscriber that sets the flag when the profile list result event is posted.
        val subscriber = object {
            @org.greenrobot.eventbus.Subscribe
            fun onEvent(event: ProfileListResultEvent) {
                loaded = true
            }
        }
        com.bralefen.manager.EventBusManager.getInstance().eventBus.register(subscriber)
        // Setting the profile for this list type triggers loading; the event signals the list is
        // ready.
        ProfileListManager.setProfile(ProfileType.SLIDING_TYPE_1V1.ordinal, "100002")
        TestServer.waitFor { loaded }
        // Unregistered once loaded so the subscriber does not outlive the test.
        com.bralefen.manager.EventBusManager.getInstance().eventBus.unregister(subscriber)
        assertEquals("100003", ProfileListManager.getNextUid("100002"))
        assertEquals("100005", ProfileListManager.getNextUid("100003"))
        // The last id in the list has no next profile.
        assertEquals(null, ProfileListManager.getNextUid("100006"))
    }

    @Test
    fun aPickedPhotoIsUploadedAndItsKeyAnswered() {
        val app = RuntimeEnvironment.getApplication()
        val host = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        com.alvevo.wedding.upload.UploadPictureActivity.start(host, 31, com.alvevo.lib_tencent_cos.STSType.STS_AVATAR.ordinal, true, false, null)
        val started = org.robolectric.Shadows.shadowOf(host).nextStartedActivityForResult
        // The request code the picker launch uses is expected to be 30, though 31 was passed to
        // start.
        assertEquals(30, started.requestCode)
        // The upload screen is built from the intent that was started, and it opens the album
        // picker right away.
        val controller = org.robolectric.Robolectric.buildActivity(com.alvevo.wedding.upload.UploadPictureActivity::class.java, started.intent).setup()
        val screen = controller.get()
        val picker = org.robolectric.Shadows.shadowOf(screen).nextStartedActivityForResult
        assertEquals(com.bralefen.album.PhotoPickActivity::class.java.name, picker.intent.component!!.className)

        val file = File(app.cacheDir, "wall.jpg").apply { writeText("wall-photo") }
        // copyPath is set to the real file so the upload reads from it.
        val photo = PhotoItem("9", file.name, Uri.fromFile(file), "b", 0, 10, 10).apply { copyPath = file.path }
        org.robolectric.Shadows.shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putParcelableArrayListExtra("pending_publish", arrayListOf(photo)))
        // The screen finishes once the upload completes; 15000 is passed as the wait limit.
        TestServer.waitFor(15000) { screen.isFinishing }

        val result = org.robolectric.Shadows.shadowOf(screen)
        assertEquals(android.app.Activity.RESULT_OK, result.resultCode)
        val key = result.resultIntent.getStringExtra("upload_bucket_result_path")!!
        // The stored key sits under this user's avatar path.
        assertTrue(key, key.startsWith("avatar/100001/"))
        assertEquals(file.path, result.resultIntent.getStringExtra("upload_result_file_uri"))
        // Reading the CDN host plus the key returns the uploaded bytes, so the text must match
        // what was written.
        val stored = java.net.URL(com.alvevo.lib_tencent_cos.STSTokenManager.getCdnHost() + key).readText()
        assertEquals("wall-photo", stored)
    }
}
