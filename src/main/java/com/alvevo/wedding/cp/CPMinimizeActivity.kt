/*
 * Hosts two text views in a full-size and a small container, and can hand them off to
 * CPMinimizeHelper so the screen can be minimized. setupViews takes the views back from the helper
 * when it holds them, or builds new ones, then attaches them here; it runs on create and again on
 * each new intent. showFloatLive does the reverse: when the helper accepts, it empties both
 * containers, binds the views to the helper, drops its own references and moves the task to the
 * back. Overlay permission is asynchronous: the listener sets waitingForPermission, and onResume
 * completes the step once the user returns.
 */
package com.alvevo.wedding.cp

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.base.WeakHandler
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.BaseApplication
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityCpMinimizeBinding
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CPMinimizeActivity : SnackBarActivity(), WeakHandler.IHandler {
    private lateinit var binding: ActivityCpMinimizeBinding

    private val handler: WeakHandler = WeakHandler(this, Looper.getMainLooper())

    /**
     * Set when the permission prompt is confirmed, then read and cleared once in onResume, so the
     * overlay check runs only after the user comes back.
     */
    private var waitingForPermission: Boolean = false

    /**
     * Held here only while attached to this activity's containers; nulled once handed to
     * CPMinimizeHelper or on destroy.
     */
    private var playView: TextView? = null
    private var publishView: TextView? = null

    lateinit var viewModel: CPMinimizeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.bralefen.utils.LivingLog.debug("cp_minimize", "onCreate")
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!com.bralefen.manager.EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            com.bralefen.manager.EventBusManager.getInstance().getEventBus().register(this)
        }
        // Scoped to this activity; its LiveData drives both labels through the observer added in
        // setupViews.
        viewModel = com.alvevo.ViewModelProviders.of(this).get(CPMinimizeViewModel::class.java)

        binding = ActivityCpMinimizeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    override fun onDestroy() {
        if (com.bralefen.manager.EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            com.bralefen.manager.EventBusManager.getInstance().getEventBus().unregister(this)
        }
        super.onDestroy()
        com.bralefen.utils.LivingLog.debug("cp_minimize", "onDestroy")
        // A floating window still showing for this activity goes with it.
        if (CPMinimizeHelper.activity == this) {
            CPMinimizeHelper.removeFloatView(false)
        }
        // Clears the references so the destroyed activity keeps no hold on the views.
        playView = null
        publishView = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CPMiniEvent) {
        StringBuilder().append("onEventMainThread, ")
        throw NullPointerException()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        com.bralefen.utils.LivingLog.debug("cp_minimize", "onNewIntent")

        // A new intent reaching this existing instance fetches the views from CPMinimizeHelper
        // again and reattaches them.
        setupViews()
    }

    override fun onPause() {
        super.onPause()
        com.bralefen.utils.LivingLog.debug("cp_minimize", "onPause")
    }

    override fun onResume() {
        super.onResume()
        com.bralefen.utils.LivingLog.debug("cp_minimize", "onResume")

        // Back from the overlay prompt: on grant the minimize is retried; on refusal a toast is
        // shown and the cp_auto_minimize preference is switched off.
        if (waitingForPermission) {
            waitingForPermission = false
            if (CPMinimizeHelper.checkOverlayPermission()) {
                showFloatLive()
            } else {
                ToastUtils.showToast(com.bralefen.env.AppEnv.getContext(), R.string.cp_float_refuse_permission_toast)
                com.bralefen.manager.PreferenceManager.setBoolean(
                    "cp_auto_minimize",
                    false
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        com.bralefen.utils.LivingLog.debug("cp_minimize", "onStart")
    }

    override fun onStop() {
        super.onStop()
        com.bralefen.utils.LivingLog.debug("cp_minimize", "onStop")
    }

    override fun handleMessage(msg: Message?) {
    }

    private fun setupViews() {
        val minimizeHelper = CPMinimizeHelper
        playView = minimizeHelper.getPlayTextView()
        // When the helper holds no view, as on a first launch, a fresh view starts with the label
        // "Play 1" (and "Publish 1" below).
        if (playView == null) {
            playView = MinimizeTextView(BaseApplication.getContext(), null)
            playView?.text = "Play 1"
        }
        publishView = minimizeHelper.getPublishTextView()
        if (publishView == null) {
            publishView = MinimizeTextView(BaseApplication.getContext(), null)
            publishView?.text = "Publish 1"
        }
        minimizeHelper.clearTextViews()
        binding.fullVideoContainer.addView(
            playView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        binding.smallVideoContainer.addView(
            publishView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        binding.minimizeTextButton.setOnClickListener {
            Tracker.onClick(it)
            showFloatLive()
        }
        // Each emitted value updates both labels; for example 3 yields "Play 3" and "Publish 3".
        viewModel.getValueLiveData().observe(this, Observer<Int> {
            com.bralefen.utils.LivingLog.debug("cp_minimize", "observe in activity")
            playView?.text = "Play ${it}"
            publishView?.text = "Publish $it"
        })
    }

    private fun showFloatLive() {
        val intent = Intent(this, CPMinimizeActivity::class.java)
        // The listener decides what happens when permission is still missing: confirming waits for
        // onResume, cancelling finishes this activity.
        if (CPMinimizeHelper.showFloatLive(
                this,
                intent,
                false,
                object : WatchesLiveFloatWindowPermissionListener {
                    override fun onConfirm() {
                        com.bralefen.utils.LivingLog.debug("cp_minimize", "showFloatLive waitingForPermission")
                        waitingForPermission = true
                    }

                    override fun onCancel() {
                        com.bralefen.utils.LivingLog.debug("cp_minimize", "showFloatLive onCancel")
                        finish()
                    }
                })
        ) {
            // Views are detached first, because addView throws IllegalStateException for a child
            // that already has a parent.
            binding.fullVideoContainer.removeAllViews()
            binding.smallVideoContainer.removeAllViews()
            try {
                val minimizeHelper = CPMinimizeHelper
                val playTextView = playView
                val publishTextView = publishView
                // Binding is skipped if either reference is already null, and any exception is
                // only logged, so the handoff still completes.
                if (playTextView != null && publishTextView != null) {
                    minimizeHelper.bindTextViews(playTextView, publishTextView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playView = null
            publishView = null
            // Sends the whole task to the back instead of finishing, so this activity and its view
            // model stay alive while minimized.
            moveTaskToBack(true)
        }
    }
}
