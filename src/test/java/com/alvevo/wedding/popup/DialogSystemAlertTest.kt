/*
 * Checks that DialogSystemAlert, started with a SystemAlertBean, shows the bean's title, content
 * and button text, and finishes when its button is clicked. It also checks that a null button text
 * leaves a non-empty label. Each test takes the Intent that start hands to the application and
 * builds the activity from it under Robolectric.
 */
package com.alvevo.wedding.popup

import android.widget.TextView
import com.ralratra.laiyu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogSystemAlertTest {

    @Test
    fun alertShowsItsTextsAndClosesOnItsButton() {
        val app = RuntimeEnvironment.getApplication()
        DialogSystemAlert.start(app, SystemAlertBean("账号提醒", "你的资料已通过审核", "知道了"))
        // Robolectric only records the started Intent, so the test takes it and builds the
        // activity itself, keeping the extras start put in.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(DialogSystemAlert::class.java, intent).setup().get()

        assertEquals("账号提醒", activity.findViewById<TextView>(R.id.system_alert_title).text.toString())
        assertEquals("你的资料已通过审核", activity.findViewById<TextView>(R.id.system_alert_content).text.toString())
        val button = activity.findViewById<TextView>(R.id.system_alert_button)
        assertEquals("知道了", button.text.toString())
        button.performClick()
        // The button's click must finish the activity, which makes isFinishing true.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun alertWithoutButtonTextKeepsTheLayoutsLabel() {
        val app = RuntimeEnvironment.getApplication()
        DialogSystemAlert.start(app, SystemAlertBean("提醒", "内容", null))
        val activity = Robolectric.buildActivity(DialogSystemAlert::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val button = activity.findViewById<TextView>(R.id.system_alert_button)
        // Only non-emptiness is checked, so whatever label the layout declares is accepted.
        assertTrue(button.text.isNotEmpty())
    }
}
