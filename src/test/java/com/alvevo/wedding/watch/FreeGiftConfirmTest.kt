package com.alvevo.wedding.watch

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.message.Calls
import com.alvevo.wedding.message.ImUsers
import com.alvevo.wedding.setting.model.PrivacyViewModel
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sending a free backpack gift in a call asks first (E17): cancelling sends nothing and keeps
 * asking, confirming sends it and, with the box left ticked, stops asking.
 */
@RunWith(RobolectricTestRunner::class)
class FreeGiftConfirmTest {

    @After
    fun tearDown() {
        ImUsers.logout()
    }

    /** How many 爱心 my backpack still holds, as the server keeps it. */
    private fun hearts() = TestServer.call("/xitang/v1/gift/backpack", null, UserUtils.getToken())["items"].asJsonArray
        .firstOrNull { it.asJsonObject["name"].asString == "爱心" }?.asJsonObject?.get("balance")?.asLong ?: 0L

    /** The backpack row showing 爱心 (its name's nearest clickable parent). */
    private fun backpackCell(root: View): View? {
        if (root is TextView && root.id == R.id.tv_backpack_name && root.text == "爱心") {
            var v: View? = root
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            return v
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) backpackCell(root.getChildAt(i))?.let { return it }
        return null
    }

    /** Taps the backpack's 爱心 until its confirm dialog shows (the first tap may only select it). */
    private fun sendHeart(screen: CPActivity): DialogSendFreeGift {
        var dialog: DialogSendFreeGift? = null
        TestServer.waitFor {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<DialogSendFreeGift>().lastOrNull { it.isShowing }
            if (dialog == null) backpackCell(screen.findViewById(R.id.live_gift_view))?.performClick()
            dialog != null
        }
        return dialog!!
    }

    @Test
    fun aFreeGiftInACallIsSentOnlyOnceConfirmed() {
        val call = Calls.place()
        val screen = call.screen
        assertEquals(2L, hearts())

        // The in-call view with its gift button, once the call is on.
        var gift: View? = null
        TestServer.waitFor { shadowOf(android.os.Looper.getMainLooper()).idle(); gift = screen.findViewById(R.id.cp_bottom_received_gift); gift != null }
        gift!!.performClick()
        var dialog = sendHeart(screen)
        assertEquals("所赠爱心为免费礼物", dialog.findViewById<TextView>(R.id.dialog_gift_confirm_price).text.toString())
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(PrivacyViewModel.isFreeGiftSendPromptOpen)

        dialog = sendHeart(screen)
        assertEquals(2L, hearts())
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        TestServer.waitFor { hearts() == 1L }
        assertFalse(dialog.isShowing)
        // The box came ticked: no more asking.
        assertFalse(PrivacyViewModel.isFreeGiftSendPromptOpen)

        TestServer.call("/platform/v1/message/link/disconnect", JsonObject().apply { addProperty("link_id", call.ticket.ticket_id) }, call.callee.token)
        TestServer.waitFor(8000) { screen.isFinishing }
    }
}
