package com.alvevo.wedding.xpack

import android.view.View
import com.ralratra.laiyu.R

/**
 * Paints the top band of the main tabs and of the recharge page.
 */
object MainActivityPack {

    @JvmStatic
    fun setupTopBackground(view: View?) {
        view?.setBackgroundResource(R.drawable.main_top_bg)
    }

    @JvmStatic
    fun setupView(view: View) {
        setupTopBackground(view)
    }
}
