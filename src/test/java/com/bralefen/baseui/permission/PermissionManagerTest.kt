/*
 * Checks how PermissionManager reports through its callback interface for permissions that are
 * already granted, permissions that must be asked for, and a context that is not an activity. The
 * two callback objects implement different method pairs and write different words into one shared
 * answers list. answerLastRequest plays the system's reply by calling onRequestPermissionsResult
 * with the last recorded request and then draining the main looper. Because answers accumulate,
 * the second test expects both of its answers in call order.
 */
package com.bralefen.baseui.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {
    /**
     * A var because a test swaps in a new activity, and answerLastRequest always reads the current
     * one.
     */
    private var activity = newActivity()
    private val answers = mutableListOf<String>()

    /** Callers implement one of several name pairs; these are the ones CPCallHelper and UserModifyActivity use. */
    private val grantedDeniedCallback = object : PermissionManager.PermissionRequstCallBack {
        override fun onPermissionGranted() {
            answers.add("granted")
        }

        override fun onPermissionDenied() {
            answers.add("denied")
        }
    }
    private val successFailedCallback = object : PermissionManager.PermissionRequstCallBack {
        override fun onSuccess() {
            answers.add("success")
        }

        override fun onFailed() {
            answers.add("failed")
        }
    }

    private fun newActivity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Gives the same result for every permission in the last request, so a denial here denies them
     * all.
     */
    private fun answerLastRequest(result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun grantedPermissionsAnswerAtOnceWithoutAsking() {
        // CAMERA is granted up front, so the callback fires during the call and no request is
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        PermissionManager().requestCameraPermission(activity, grantedDeniedCallback)
        assertEquals(listOf("granted"), answers)
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun missingPermissionsAreAskedAndTheUsersAnswerIsReported() {
        PermissionManager().requestLivePermission(activity, grantedDeniedCallback)
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        // The live request asks for CAMERA and RECORD_AUDIO together, in that order.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked)
        answerLastRequest(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("denied"), answers)
        // The asking fragment is gone once answered.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())

        // A new activity so that lastRequestedPermission refers to the media request alone.
        activity = newActivity()
        PermissionManager().requestMediaPermission(activity, successFailedCallback)
        answerLastRequest(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("denied", "success"), answers)
    }

    @Test
    fun withoutAnActivityToAskFromTheStateIsAnswered() {
        // The application context is not an activity, so nothing can be asked: "failed" arrives
        // during the call with no request made.
        PermissionManager().requestPermission(RuntimeEnvironment.getApplication(), Manifest.permission.RECORD_AUDIO, successFailedCallback)
        assertEquals(listOf("failed"), answers)
    }
}
