/*
 * On click, records the view with the analytics tracker, then opens the CP dialog web page in-app,
 * full screen and without a title bar, passing the current user id.
 */
package com.alvevo.wedding.message.ui

import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.constants.H5UrlConstants
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils

object CPDialogClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Tracker.onClick(v)
        JumpUtils.H5Inner
            .create(H5UrlConstants.CP_DIALOG_URL)
            .userId(UserUtils.getUid())
            .showTitleBar(false)
            .fullScreen(true)
            .start()
    }
}
