/*
 * Shows the confirm dialog in a bare activity and records the order in which its listener methods
 * are called. A fresh test instance, with its own activity and event list, exists for each test.
 * One test taps confirm and expects ok then dismiss, with the dialog closed. The other taps cancel
 * and the close icon on two separate dialogs and expects each of them to report cancel then
 * dismiss.
 */
package com.bralefen.baseui.dialog

import android.widget.TextView
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.bralefen.baseui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomDialogNewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /**
     * Sets the title, positive text and listener before show, then returns the dialog so each test
     * can reach its views.
     */
    private fun dialog(listener: CustomDialogNew.DismissListener): CustomDialogNew {
        val dialog = CustomDialogNew(activity)
        dialog.setTitleText("确认要清空聊天记录吗？")
        dialog.setPositiveText("清空")
        dialog.setDismissListener(listener)
        dialog.show()
        return dialog
    }

    @Test
    fun confirmAnswersUnderTheListenersOwnNameThenDismisses() {
        // As ChatFragment writes it: onCLickOk / onClickCancel / onDismiss(object).
        val dialog = dialog(object : CustomDialogNew.DismissListener {
            override fun onCLickOk() {
                events.add("ok")
            }

            override fun onClickCancel() {
                events.add("cancel")
            }

            override fun onDismiss(data: Any?) {
                events.add("dismiss")
            }
        })
        // Checks that the positive text set in dialog() reaches the tv_sure view.
        assertEquals("清空", dialog.findViewById<TextView>(R.id.tv_sure).text.toString())
        dialog.confirmButton.performClick()
        // The dismiss callback may be posted, so the looper is drained before the order is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok", "dismiss"), events)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelAndCloseAnswerAsCancel() {
        // As WDNoReplyConversationFragment writes it: onPositiveClick / onNegativeClick / onDismiss(obj).
        val listener = object : CustomDialogNew.DismissListener {
            override fun onPositiveClick() {
                events.add("ok")
            }

            override fun onNegativeClick() {
                events.add("cancel")
            }

            // In this listener, onTrigger is the method that records "dismiss".
            override fun onTrigger(data: Any?) {
                events.add("dismiss")
            }
        }
        // Each tap dismisses its dialog, so a new dialog is built for the close icon. Both dialogs
        // share one listener, and their events run on into the same list.
        dialog(listener).findViewById<TextView>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog(listener).findViewById<TextView>(R.id.dialog_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel", "dismiss", "cancel", "dismiss"), events)
    }
}
