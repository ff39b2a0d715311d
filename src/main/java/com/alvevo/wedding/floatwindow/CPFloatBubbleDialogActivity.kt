/*
 * Shows a small dialog-style bubble beside the floating call window with a disconnect countdown
 * and a recharge button. The start method packs position, arrow direction, alignment, countdown
 * and call type into extras, which onCreate and onNewIntent read back to place the window.
 * CPFloatBubbleEvent posts move the window and refresh the text in place. onStart and onStop
 * publish visibility to CPMinimizeHelper and CPFloatWindowManager, and a button press or a
 * CPFloatCloseEvent finishes the activity.
 */
package com.alvevo.wedding.floatwindow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.bytedance.applog.tracker.Tracker
import com.bralefen.manager.EventBusManager
import com.alvevo.wedding.cp.CPMinimizeHelper
import com.alvevo.wedding.databinding.LayoutCpFloatBubbleBinding
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.getCallRechargeTitle
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CPFloatBubbleDialogActivity : FragmentActivity() {

    private lateinit var binding: LayoutCpFloatBubbleBinding

    // true：audio，false：video
    private var audio: Boolean = false
    /**
     * Set only from the key_uid extra in onCreate and passed on to the recharge screen.
     */
    private var uid: String? = null

    // 1：朝上的气泡；2：朝下的气泡
    private var arrowDirection = 2
    private var arrowAlign = 2 // 1:靠左 2:靠右

    companion object {
        @JvmStatic
        fun start(context: Context, left: Int, bottom: Int, arrowDirection: Int, arrowAlign: Int, time: Long, isAudio: Boolean, uid: String?) {
            val intent = Intent(context, CPFloatBubbleDialogActivity::class.java).apply {
                putExtra("key_left", left)
                putExtra("key_bottom", bottom)
                putExtra("key_arrow_direction", arrowDirection)
                putExtra("key_arrow_align", arrowAlign)
                putExtra("key_time", time)
                putExtra("key_is_audio", isAudio)
                uid?.let { putExtra("key_uid", it) }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Views change only when a value differs from the stored one, so repeated events with the same
     * values do nothing. Both fields start at 2, so a first call with 2 keeps the layout's initial
     * arrow visibility and gravity. Values other than 1 or 2 are stored but change no view.
     */
    private fun applyArrowLayout(direct: Int, align: Int) {
        if (arrowDirection != direct) {
            arrowDirection = direct
            if (direct == 1) {
                binding.cpFloatTopArrow.visibility = View.VISIBLE
                binding.cpFloatBottomArrow.visibility = View.GONE
            } else if (direct == 2) {
                binding.cpFloatTopArrow.visibility = View.GONE
                binding.cpFloatBottomArrow.visibility = View.VISIBLE
            }
        }

        if (arrowAlign != align) {
            arrowAlign = align
            if (align == 1) {
                binding.cpFloatContainer.gravity = Gravity.LEFT
            } else if (align == 2) {
                binding.cpFloatContainer.gravity = Gravity.RIGHT
            }
        }
    }

    override fun finish() {
        super.finish()
        // The fade animations also apply to closing, so the bubble fades out whether the button or
        // a close event finishes it.
        overridePendingTransition(R.anim.bubble_fade_in, R.anim.bubble_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With LEFT|BOTTOM gravity, x and y are offsets from the left and bottom edges, so
        // key_left 40 and key_bottom 300 put the bubble 40 px from the left and 300 px above the
        // bottom.
        window.attributes.gravity = Gravity.LEFT or Gravity.BOTTOM
        overridePendingTransition(R.anim.bubble_fade_in, R.anim.bubble_fade_out)
        super.onCreate(savedInstanceState)
        val win = this.window
        val params = win.attributes
        // Touches outside the bubble pass to the windows behind it instead of being consumed here.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        val left = intent.getIntExtra("key_left", 0)
        val bottom = intent.getIntExtra("key_bottom", 0)
        val arrowDirect = intent.getIntExtra("key_arrow_direction", 2)
        val arrowAlign = intent.getIntExtra("key_arrow_align", 2)
        val time = intent.getLongExtra("key_time", 0L)
        audio = intent.getBooleanExtra("key_is_audio", false)
        if (intent.hasExtra("key_uid")) {
            uid = intent.getStringExtra("key_uid")
        }
        params.x = left
        params.y = bottom

        binding = LayoutCpFloatBubbleBinding.inflate(layoutInflater)

        setContentView(binding.root)
        applyArrowLayout(arrowDirect, arrowAlign)
        binding.otherNoMoneyTv.text = "将在" + time + "秒后断开"

        binding.cpFloatBtn.setOnClickListener { view ->
            Tracker.onClick(view)
            // The recharge screen gets a source text and title chosen by call type, plus the
            // stored uid.
            HalfRechargeActivity.start(this, if (audio) "语音最小化" else "视频最小化", getCallRechargeTitle(audio), false, null, uid)
            CPFloatWindowManager.markPressed()
            finish()
        }

        setFinishOnTouchOutside(false)

        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CPFloatBubbleEvent) {
        // A finishing bubble ignores late position updates.
        if (isFinishing) {
            return
        }
        val win = this.window
        val params = win.attributes
        params.x = event.x
        params.y = event.y
        // Reassigning attributes makes the window apply the new x and y.
        win.attributes = params
        applyArrowLayout(event.direct, event.align)
        binding.otherNoMoneyTv.text = "将在" + event.time + "秒后断开"
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val win = this.window
        val params = win.attributes
        // This uses the same extras and defaults as onCreate, so missing extras place the bubble
        // at 0,0 with a downward, right-aligned arrow.
        if (intent != null) {
            val left = intent.getIntExtra("key_left", 0)
            val bottom = intent.getIntExtra("key_bottom", 0)
            val arrowDirect = intent.getIntExtra("key_arrow_direction", 2)
            val arrowAlign = intent.getIntExtra("key_arrow_align", 2)
            val time = intent.getLongExtra("key_time", 0L)
            audio = intent.getBooleanExtra("key_is_audio", false)
            params.x = left
            params.y = bottom
            win.attributes = params
            applyArrowLayout(arrowDirect, arrowAlign)
            binding.otherNoMoneyTv.text = "将在" + time + "秒后断开"
        }
    }

    override fun onStart() {
        super.onStart()
        // Both flags are true only between onStart and onStop, so other code sees the bubble as
        // shown only during that span.
        CPMinimizeHelper.setBubbleEventEnabled(true)
        CPFloatWindowManager.isBubbleEnabled = true
    }

    override fun onStop() {
        super.onStop()
        CPMinimizeHelper.setBubbleEventEnabled(false)
        CPFloatWindowManager.isBubbleEnabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CPFloatCloseEvent) {
        if (isFinishing) {
            return
        }
        finish()
    }
}
