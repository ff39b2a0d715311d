/*
 * Starts the share and login sample activities under Robolectric, clicks buttons on them and
 * checks the newest toast text after each click.
 */
package com.alvevo.wedding

import android.view.View
import com.ralratra.laiyu.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The share and login sample screens, started as nothing in the app starts them: with WeChat not
 * installed here, each says so.
 */
@RunWith(RobolectricTestRunner::class)
class SampleScreensTest {

    @Test
    fun shareSampleReportsWeChatMissing() {
        // setup takes the activity through create, start and resume, so its views exist and can be
        // clicked.
        val activity = Robolectric.buildActivity(ShareSampleActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_wechat_share_image).performClick()
        // getTextOfLatestToast reads only the newest toast, so each assertion has to follow its
        // own click.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast())
        // A second button on the same screen is checked the same way, and its toast replaces the
        // first one as the latest.
        activity.findViewById<View>(R.id.btn_qq_share_webpage).performClick()
        assertEquals("不支持", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginSampleRefusesAnUnsupportedWay() {
        val activity = Robolectric.buildActivity(UserSampleActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.user_weixin).performClick()
        assertEquals("暂时不支持此种登录方式", ShadowToast.getTextOfLatestToast())
    }
}
