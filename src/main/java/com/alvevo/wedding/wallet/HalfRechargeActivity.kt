/*
 * Recharge screen shown as a bottom sheet on top of RechargeActivity's loading and layout. The
 * companion starters build an Intent with from, title, optional flags and is_full set to false.
 * onCreate sets up the window before calling super.onCreate, then hides parts of the inherited
 * layout and wires the "more" link to open the full recharge screen and finish this one.
 * onDataReady narrows the pack request before the base load runs. The last chosen pack is stored
 * under a half-sheet key, apart from the full screen's.
 */
package com.alvevo.wedding.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.dispatch.model.RechargeDetainEvent
import com.alvevo.wedding.message.ui.ChatActivity
import com.ralratra.laiyu.R

class HalfRechargeActivity : RechargeActivity() {

    companion object companion {
        @JvmStatic
        @JvmOverloads
        fun start(
                context: Context,
                from: String,
                title: String,
                chargeRetain: Boolean? = false,
                autoClose: Boolean? = null,
                uid: String? = null
        ) {
            val intent = Intent(context, HalfRechargeActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("title", title)

            // Only an explicit true adds charge_retain; false and null both leave the extra out.
            if (chargeRetain != null && chargeRetain) {
                intent.putExtra("charge_retain", true)
            }
            // A null autoClose leaves auto_close out of the Intent, so the receiver finds no value
            // rather than false.
            if (autoClose != null) {
                intent.putExtra("auto_close", autoClose)
            }
            if (uid != null) {
                intent.putExtra("uid", uid)
            }
            intent.putExtra("is_full", false)
            context.startActivity(intent)
        }

        /**
         * The first-recharge offer opens instead while it is still available.
         */
        @JvmStatic
        fun startCheckFirstRecharge(
                context: Context,
                from: String,
                title: String,
                chargeRetain: Boolean?,
                autoClose: Boolean?,
                uid: String?
        ) {
            // Only from reaches the first-recharge screen; title, chargeRetain, autoClose and uid
            // are dropped on that path.
            if (FirstRechargeActivity.isFirstRechargeAvailable()) {
                FirstRechargeActivity.start(context, from)
            } else {
                start(context, from, title, chargeRetain, autoClose, uid)
            }
        }

        fun startForResult(
                context: Activity,
                from: String,
                title: String
        ) {
            val intent = Intent(context, HalfRechargeActivity::class.java)
            intent.putExtra("req_for_result", true)
            intent.putExtra("from", from)
            intent.putExtra("title", title)
            intent.putExtra("is_full", false)
            // The caller's onActivityResult must match request code 2001. This path sets no
            // charge_retain, auto_close or uid.
            context.startActivityForResult(intent, 2001)
        }

        fun startWithUid(
                context: Context,
                from: String,
                title: String,
                uid: String?
        ) {
            // Same extras as start, without charge_retain or auto_close.
            val intent = Intent(context, HalfRechargeActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("title", title)
            if (uid != null) {
                intent.putExtra("uid", uid)
            }
            intent.putExtra("is_full", false)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature, fullscreen flag and dim are set before super.onCreate, because a
        // window feature must be requested before content is set. The binding is used only after
        // super.onCreate returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setDimAmount(0.3f)
        val title = intent.getStringExtra("title")
        TextUtils.isEmpty(title)
        val lp = window.attributes
        // Wrap-content height with bottom gravity anchors the window to the bottom edge as a
        // sheet.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        overridePendingTransition(R.anim.mini_push_up_in, R.anim.mini_push_up_out)
        super.onCreate(savedInstanceState)
        binding.topBar.visibility = View.GONE
        binding.bottomTips.visibility = View.GONE
        // Fixes the sheet height at 350dp, converted to pixels.
        binding.root.layoutParams.height = DisplayUtils.dip2px(350f)
        binding.valueContainer.visibility = View.GONE
        binding.topBg.visibility = View.GONE
        binding.more.visibility = View.VISIBLE
        binding.moreText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The current auto-close value is read before it is cleared, so the full screen
                // receives the original value.
                val autoClose = getAutoClose()
                setAutoClose(false)
                RechargeActivity.startRecharge(this@HalfRechargeActivity, getFrom2(), autoClose, getUid2())
                finish()
            }
        })
        binding.root.setBackgroundResource(R.drawable.shape_rect_white_top_8)
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    override fun canShowSnack(): Boolean {
        return false
    }

    override fun canShowNotice(): Boolean {
        return false
    }

    override fun onDataReady() {
        setRechargeFlag(false)
        // Style "1" and at most 3 packs are set before super.onDataReady so the base load already
        // sees them.
        viewModel.packetSource = "1"
        viewModel.maxItems = 3
        super.onDataReady()
    }

    override val lastRechargeId: String
        get() = RechargeActivity.getLastHalfRechargeId()

    override fun saveSelectedPack(packId: String) {
        RechargeActivity.saveLastHalfRechargeId(packId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the detain event only when charge retain was requested, no recharge was started
        // here and ChatActivity is not in the foreground.
        if (getChargeRetain() && !getRechargeStarted() && !ChatActivity.isForeground) {
            EventBusManager.getInstance().getEventBus().post(RechargeDetainEvent())
        }
    }
}
