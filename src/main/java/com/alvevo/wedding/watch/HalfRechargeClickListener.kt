/*
 * Records the click with Tracker, opens HalfRechargeActivity from the given activity, then sends
 * one value event to EventManager with a fixed label.
 */
package com.alvevo.wedding.watch

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.wallet.HalfRechargeActivity

internal class HalfRechargeClickListener(private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        Tracker.onClick(v)
        activity.startActivity(Intent(activity, HalfRechargeActivity::class.java))
        EventManager.trackValueEvent("invest_money_evnet_click", "续费")
    }
}
