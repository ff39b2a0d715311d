/*
 * Builds a UserLevelView under Robolectric from an attribute set that gives only levelTextSize and
 * levelTextWidth. AppEnv and Fresco are set up first, against the test application, before the
 * view is constructed. A level of 0 must make setLevelPlate return false and leave the view GONE.
 * Level 7 must produce exactly one TextView child that reads "7" and is sized from those two
 * attributes.
 */
package com.alvevo.wedding.user

import android.view.View
import android.widget.TextView
import com.alvevo.wedding.user.model.LevelPlateBean
import com.alvevo.wedding.user.ui.UserLevelView
import com.bralefen.env.AppEnv
import com.facebook.drawee.backends.pipeline.Fresco
import com.ralratra.laiyu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserLevelViewTest {

    @Test
    fun theBadgeTakesItsTextSizeAndWidthFromTheirOwnAttributesAndHidesWithoutALevel() {
        val app = RuntimeEnvironment.getApplication()
        AppEnv.init(app, "com.ralratra.laiyu", "key", 1, "wedding")
        Fresco.initialize(app)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.levelTextSize, "12")
            .addAttribute(R.attr.levelTextWidth, "30px")
            .build()
        val view = UserLevelView(app, attrs)

        assertFalse(view.setLevelPlate(LevelPlateBean(0, "http://x/lv.png")))
        assertEquals(View.GONE, view.visibility)

        view.setLevelPlate(LevelPlateBean(7, "http://x/lv.png"))
        // single() throws if the view has no TextView child or more than one, so this line also
        // asserts that there is exactly one text child.
        val text = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().single()
        assertEquals("7", text.text.toString())
        // The unitless "12" is expected to scale with screen density: at density 1.0 it gives 12
        // px, and at 3.0 it gives 36 px. The "30px" width below stays 30 pixels.
        assertEquals(12f * app.resources.displayMetrics.density, text.textSize, 0.01f)
        assertEquals(30, text.layoutParams.width)
    }
}
