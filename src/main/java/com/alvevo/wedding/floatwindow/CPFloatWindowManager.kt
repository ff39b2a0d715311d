/*
 * Keeps one draggable overlay window that shows the audio or video view of a call running in the
 * background, and reopens CPActivity when the window is tapped. showFloat checks overlay
 * permission and then calls initFloatView to build the window and its view. bindCall must come
 * after that, because it hands the freshly built audioView or videoView to a new CPFloatWrapper.
 * The wrapper's listener then drives showBubble on timeouts and removeFloatView on close. The
 * window geometry (layoutParams, moveBounds, centerX, bottomThreshold) is computed once in
 * initFloatView and shared by the touch handling and bubble placement.
 */
package com.alvevo.wedding.floatwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.CPDeductManager
import com.alvevo.wedding.cp.WatchesLiveFloatWindowPermissionListener
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

@SuppressLint("StaticFieldLeak")
object CPFloatWindowManager {
    /**
     * Chooses how the countdown bubble is shown: when true it goes out as a CPFloatBubbleEvent on
     * the event bus, otherwise CPFloatBubbleDialogActivity is launched.
     */
    var isBubbleEnabled = false
    /**
     * Set from showFloat's argument and read by the bubble offsets, event labels, and
     * hide/restore; bindCall picks the view from callBean.isVoice instead.
     */
    private var isVoiceCall = false

    private var windowManager: WindowManager? = null
    private var floatLayout: FrameLayout? = null
    private var videoView: CPFloatVideoView? = null
    private var audioView: CPFloatAudioView? = null
    /**
     * Only this object assigns a wrapper. detachWrapper and releaseWrapper clear it from outside,
     * and onFloatClosed clears it when the wrapper reports a close.
     */
    var floatWrapper: CPFloatWrapper? = null
        private set

    /**
     * Only ever reset to None here, in removeFloatView; isMinimized compares against Minimize.
     */
    var state = CPFloatState.None
    /**
     * True while no window exists; initFloatView adds a new window when true and only updates the
     * layout when false.
     */
    private var needCreateView = true
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Horizontal gap from the right edge used for the starting x.
     */
    private val rightMargin = DisplayUtils.dip2px(AppEnv.getAppContext(), 16f)
    /**
     * With BOTTOM gravity this y offset is measured up from the bottom edge, so the window starts
     * 80dp above the bottom.
     */
    private val topMargin = DisplayUtils.dip2px(AppEnv.getAppContext(), 80f)
    /**
     * Both set in initFloatView: centerX splits left and right for snapping and bubble side, and
     * bottomThreshold marks a window lying within 80dp of the top.
     */
    private var centerX = 0
    private var bottomThreshold = 0

    /**
     * Last remaining time reported by a timeout; it is kept even when showBubble bails out, so a
     * later drag can replay it.
     */
    private var remainingTime = 0L
    private val bubbleWidth = DisplayUtils.dp2px(82f)
    private val bubbleHeight = DisplayUtils.dp2px(54f)
    private val edgeInset = DisplayUtils.dp2px(14f)
    private val voiceOffset = DisplayUtils.dp2px(-6f)
    private val offset = DisplayUtils.dp2px(8f)
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Limits the guide tracking event to the first timeout of each bound call; bindCall resets it.
     */
    private var guideShown = false
    private var currentActivity: CPActivity? = null
    private var lastClickTime = 0L

    // 触摸
    private var isMoved = false
    /**
     * True from ACTION_DOWN until a drag ends, and set by markPressed; while true, showBubble does
     * not show a bubble.
     */
    private var isPressed = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * A release counts as a tap only if it lands under 2dp from the press point on both axes.
     */
    private val touchSlop = DisplayUtils.dip2px(AppEnv.getAppContext(), 2f)

    // 移动边界
    private val moveBounds = Rect()

    // 悬浮窗是否被隐藏
    private var isHidden = false

    fun isMinimized(): Boolean {
        return state == CPFloatState.Minimize
    }

    /**
     * Places the bubble next to the window using the window's own x and bottom-based y. Example:
     * for a video window at y=240 with height 414 and an 8dp offset of 24, bubbleY is
     * 240+414+24=678, which sits above the window's top edge.
     */
    private fun showBubble(remainingTime: Long) {
        this.remainingTime = remainingTime
        // Returns after storing the time, so the ACTION_UP branch of a drag can still show the
        // bubble once the finger lifts.
        if (isPressed) return
        val activity = currentActivity ?: return
        val params = layoutParams ?: return
        val isVoice = isVoiceCall
        // Default side puts the bubble to the left of the window; a voice window shifts it back by
        // edgeInset.
        var bubbleX = if (isVoice) params.x - bubbleWidth + edgeInset else params.x - bubbleWidth
        var bubbleY = if (isVoice) params.y + params.height + voiceOffset else params.y + params.height + offset
        var bubblePos = 2
        var triPos = 2
        // A window closer than 80dp to the top has no room above it, so the bubble flips below (y
        // minus bubbleHeight), and bubblePos becomes 1.
        if (params.y > bottomThreshold) {
            bubbleY = if (isVoice) params.y - bubbleHeight - voiceOffset else params.y - bubbleHeight - offset
            bubblePos = 1
        }
        // A window on the left half gets the bubble on its right side, aligned to its x, and
        // triPos becomes 1.
        if (params.x < centerX) {
            triPos = 1
            bubbleX = if (isVoice) params.x + edgeInset else params.x
        }
        if (isBubbleEnabled) {
            EventBusManager.getInstance().bus.post(
                CPFloatBubbleEvent(bubbleX, bubbleY, bubblePos, triPos, remainingTime)
            )
        } else {
            CPFloatBubbleDialogActivity.start(
                activity, bubbleX, bubbleY, bubblePos, triPos, remainingTime, isVoiceCall,
                floatWrapper?.callUid
            )
        }
    }

    /**
     * Returns true only when the window was set up; on false a permission dialog has been shown
     * and the caller hears back through the listener.
     */
    fun showFloat(activity: CPActivity, isVoice: Boolean, listener: WatchesLiveFloatWindowPermissionListener): Boolean {
        currentActivity = activity
        isVoiceCall = isVoice
        // From API 23 the platform check decides. Older MIUI builds go through the app-op check,
        // and other older devices are assumed allowed.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(activity.applicationContext)) {
                initFloatView(activity.applicationContext, isVoice)
                return true
            }
            showPermissionDialog(activity, listener) { startOverlaySettings(activity) }
            return false
        }
        if (MIUI.isMiui() && !canDrawOverlays(activity.applicationContext)) {
            showPermissionDialog(activity, listener) { MIUI.openPermissionSettings(activity) }
            return false
        }
        initFloatView(activity.applicationContext, isVoice)
        return true
    }

    /**
     * Drops the reference without ending the call, unlike releaseWrapper, which calls endCall
     * first.
     */
    fun detachWrapper() {
        this.floatWrapper = null
    }

    fun releaseWrapper() {
        floatWrapper?.endCall()
        floatWrapper = null
    }

    /**
     * Below API 19 this always reports no permission.
     */
    fun canDrawOverlays(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 23) return Settings.canDrawOverlays(context)
        if (Build.VERSION.SDK_INT >= 19) return checkOverlayOp(context)
        return false
    }

    /**
     * Calls the hidden AppOpsManager.checkOp(int, int, String) through reflection for op 24 and
     * this app's package. Any failure, including a missing method or a null result, yields false.
     */
    @RequiresApi(api = 19)
    fun checkOverlayOp(context: Context): Boolean {
        return try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = AppOpsManager::class.java.getMethod(
                "checkOp", Int::class.java, Int::class.java, String::class.java
            )
            val result = method.invoke(manager, 24, Binder.getCallingUid(), context.applicationContext.packageName) as Int
            result == AppOpsManager.MODE_ALLOWED
        } catch (ignored: Exception) { false }
    }

    /**
     * Idempotent through isHidden. INVISIBLE keeps the window and its position. Only video calls
     * pause the wrapper; voice keeps running.
     */
    fun hideFloat() {
        if (isHidden) return
        isHidden = true
        floatLayout?.visibility = View.INVISIBLE
        if (!isVoiceCall) {
            floatWrapper?.pause()
        }
    }

    /**
     * Reverses hideFloat: only acts when hidden, and resumes the wrapper only for video calls.
     */
    fun restoreFloat() {
        if (!isHidden) return
        isHidden = false
        floatLayout?.visibility = View.VISIBLE
        if (!isVoiceCall) {
            floatWrapper?.onStart()
        }
    }

    /**
     * Suppresses bubbles exactly as a finger press does, until the next drag ends or bindCall
     * runs.
     */
    fun markPressed() {
        isPressed = true
    }

    /**
     * Creates a fresh wrapper for a call and copies its display flags onto it. The window view
     * must already exist, since the view attached here is whatever initFloatView created for that
     * mode.
     */
    fun bindCall(
        callBean: CPCallBean,
        linkId: String,
        fullPreview: Boolean,
        menglian: Boolean,
        masked: Boolean,
        muted: Boolean,
        clean: Boolean,
        incomeText: String?,
        linkCore: CPLinkCore,
        deductManager: CPDeductManager,
        heartManager: CPHeartBeatManager
    ) {
        val wrapper = CPFloatWrapper(callBean, linkCore, deductManager, heartManager)
        floatWrapper = wrapper
        wrapper.linkId = linkId
        wrapper.fullPreview = fullPreview
        wrapper.menglian = menglian
        wrapper.masked = masked
        wrapper.muted = muted
        wrapper.clean = clean
        wrapper.incomeText = incomeText
        // Per-call flags start clean so a new call gets its guide event and bubbles again.
        isPressed = false
        guideShown = false
        isHidden = false
        // Voice calls attach the audio view. Video calls attach the video view with the masked
        // flag and switch the link to its small rectangle.
        if (callBean.isVoice) {
            wrapper.attachAudioView(audioView)
        } else {
            wrapper.attachVideoView(videoView, masked)
            linkCore.setSmallRect()
        }
        // Starts rendering the remote user's stream by the call's uid in either mode.
        linkCore.startRemoteView(callBean.uid)
        wrapper.listener = object : CPFloatWrapperListener {
            // Fires when the wrapper reports a timeout with time left; the guide event is tracked
            // once, then the bubble is shown, or only stored if pressed.
            override fun onFloatTimeout(remainingTime: Long) {
                if (!guideShown) {
                    EventManager.trackValueEvent("1v1_mini_guide",
                        if (isVoiceCall) "语音通话" else "视频通话")
                    guideShown = true
                }
                showBubble(remainingTime)
            }

            // Clears the activity first because removeFloatView clears the wrapper's listener, so
            // no further callbacks arrive for this call.
            override fun onFloatClosed() {
                currentActivity = null
                removeFloatView()
                floatWrapper = null
            }
        }
    }

    private fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    private fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Does nothing if a window already exists. needCreateView is cleared even when setup throws,
     * so a retry after a failure only attempts a layout update.
     */
    private fun initFloatView(context: Context, isVoice: Boolean) {
        if (floatLayout != null) return
        try {
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams()
            layoutParams = params
            // API 26 and later require the overlay window type; older versions use the phone type.
            params.type = if (Build.VERSION.SDK_INT >= 26)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE
            params.format = PixelFormat.RGBA_8888
            params.flags = (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // With LEFT|BOTTOM gravity, x counts from the left edge and y counts up from the
            // bottom edge.
            params.gravity = Gravity.LEFT or Gravity.BOTTOM
            val screenWidth = getScreenWidth(context)
            val screenHeight = getScreenHeight(context)
            // moveBounds holds the allowed x and y range for the window's offset. Voice windows
            // may touch the sides, while video windows keep a 16dp side inset.
            if (isVoice) {
                params.width = DisplayUtils.dp2px(100f)
                params.height = DisplayUtils.dp2px(100f)
                val topInsets = DisplayUtils.dp2px(30f)
                val bottomInsets = DisplayUtils.dp2px(36f)
                moveBounds.set(0, topInsets, screenWidth - params.width,
                    screenHeight - params.height - bottomInsets)
            } else {
                params.width = DisplayUtils.dp2px(72f)
                params.height = DisplayUtils.dp2px(138f)
                val sideInsets = DisplayUtils.dp2px(16f)
                val topInsets = DisplayUtils.dp2px(44f)
                val bottomInsets = DisplayUtils.dp2px(60f)
                moveBounds.set(sideInsets, topInsets, screenWidth - params.width - sideInsets,
                    screenHeight - params.height - bottomInsets)
            }
            // Example: screen 1080 wide and a video window of 216px gives centerX = (1080-216)/2 =
            // 432.
            centerX = (screenWidth - params.width) / 2
            // Example: screen 2340 high, window 414, 80dp = 240 gives 1686; a y above that puts
            // the window within 80dp of the top.
            bottomThreshold = screenHeight - params.height - DisplayUtils.dp2px(80f)
            // Starts at the right edge inset by rightMargin, e.g. 1080-216-48 = 816.
            params.x = screenWidth - params.width - rightMargin
            params.y = topMargin
            if (needCreateView) {
                floatLayout = FrameLayout(context)
                windowManager!!.addView(floatLayout, params)
                if (isVoice) {
                    audioView = CPFloatAudioView(context)
                    floatLayout?.addView(audioView)
                } else {
                    videoView = CPFloatVideoView(context)
                    floatLayout?.addView(videoView)
                }
            } else {
                windowManager!!.updateViewLayout(floatLayout, params)
            }
            floatLayout!!.measure(0, 0)
            // The touch listener returns onTouchEvent's result, so a drag consumes the event and a
            // tap does not.
            floatLayout!!.setOnTouchListener { _, event ->
                onTouchEvent(event, context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        needCreateView = false
    }

    /**
     * A press hides any bubble. A move drags the window within moveBounds. A release either
     * restores the call or snaps the window to a side.
     */
    private fun onTouchEvent(event: MotionEvent, context: Context): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMoved = false
                lastX = event.rawX
                lastY = event.rawY
                downX = event.rawX
                downY = event.rawY
                isPressed = true
                // Posted on every press so an open bubble closes while the user handles the
                // window.
                EventBusManager.getInstance().bus.post(CPFloatCloseEvent())
            }
            MotionEvent.ACTION_MOVE -> {
                isMoved = true
                val x = event.rawX
                val y = event.rawY
                val params = layoutParams!!
                var finalX = params.x + (x - lastX).toInt()
                // Y is subtracted because it counts from the bottom: dragging 30px down raises
                // rawY by 30 and lowers params.y by 30.
                var finalY = params.y - (y - lastY).toInt()
                // Clamping keeps the window inside moveBounds on both axes.
                if (finalX < moveBounds.left) finalX = moveBounds.left
                else if (finalX > moveBounds.right) finalX = moveBounds.right
                if (finalY < moveBounds.top) finalY = moveBounds.top
                else if (finalY > moveBounds.bottom) finalY = moveBounds.bottom
                params.x = finalX
                params.y = finalY
                if (floatLayout != null) {
                    windowManager!!.updateViewLayout(floatLayout, params)
                }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                val x = event.rawX
                val y = event.rawY
                if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                    isMoved = false
                    // Taps within 2000ms of the last accepted one are ignored.
                    if (System.currentTimeMillis() - lastClickTime > 2000) {
                        lastClickTime = System.currentTimeMillis()
                        // Read before removeFloatView, which nulls currentActivity and releases
                        // the wrapper's views.
                        val activity = currentActivity
                        val callBean = floatWrapper?.callBean
                        removeFloatView()
                        if (activity != null && callBean != null) {
                            EventManager.trackValueEvent("1v1_mini_recovery",
                                if (isVoiceCall) "语音通话" else "视频通话")
                            CPActivity.startMinimized(activity, false, callBean, "最小化")
                        }
                    }
                } else {
                    isMoved = true
                    isPressed = false
                    val params = layoutParams!!
                    val finalX = params.x
                    // Snaps to the nearer side: with centerX 432 and left 48, x = 300 jumps to 48.
                    // An x exactly at centerX, or already at a bound, is left as is.
                    if (finalX < centerX && finalX > moveBounds.left) {
                        params.x = moveBounds.left
                        if (floatLayout != null) {
                            windowManager!!.updateViewLayout(floatLayout, params)
                        }
                    } else if (finalX > centerX && finalX < moveBounds.right) {
                        params.x = moveBounds.right
                        if (floatLayout != null) {
                            windowManager!!.updateViewLayout(floatLayout, params)
                        }
                    }
                    // Only replays when a timeout has already set a remaining time, since the initial
                    // value is 0.
                    if (remainingTime > 1) {
                        showBubble(remainingTime)
                    }
                }
            }
        }
        // True after a drag, so the release is consumed; false after a tap.
        return isMoved
    }

    /**
     * Window removal errors are only logged. The wrapper's listener and views are released so they
     * stop targeting this window, and a close event is posted. Whether or not a window existed,
     * the state and all view and activity references are reset.
     */
    private fun removeFloatView() {
        val wm = windowManager
        if (wm != null && floatLayout != null) {
            try {
                wm.removeView(floatLayout)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            floatLayout = null
            // Makes the next initFloatView add a brand new window and view instead of updating
            // this one.
            needCreateView = true
            floatWrapper?.listener = null
            floatWrapper?.releaseViews()
            EventBusManager.getInstance().bus.post(CPFloatCloseEvent())
        }
        state = CPFloatState.None
        windowManager = null
        videoView = null
        audioView = null
        currentActivity = null
    }

    /**
     * The confirm button reports to the listener and then runs the given settings opener. Cancel
     * stores false under "cp_auto_float" and reports cancellation.
     */
    private fun showPermissionDialog(activity: Activity, listener: WatchesLiveFloatWindowPermissionListener,
                                     intent: (() -> Unit)) {
        val dialog = CustomDialogNew(activity)
        dialog.setTitleText(StringUtils.getString(R.string.cp_float_permission_title))
        dialog.setContentText(StringUtils.getString(R.string.cp_float_permission_content))
        dialog.setShowCancel(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setPositiveText(StringUtils.getString(R.string.cp_float_permission_ok))
        dialog.setNegativeText(StringUtils.getString(R.string.cp_float_permission_cancel))
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onDismiss(dialog: Any?) {}
            override fun onConfirm() {
                listener.onConfirm()
                intent.invoke()
            }
            override fun onCancel() {
                PreferenceManager.setBoolean("cp_auto_float", false)
                listener.onCancel()
            }
        })
        dialog.show()
    }

    /**
     * Flyme devices get the settings screen without a package Uri; others open this app's own
     * overlay page. Both use request code 60000, so the result comes back to the activity.
     */
    private fun startOverlaySettings(activity: Activity) {
        if (!MEIZU.isFlyme()) {
            activity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.applicationContext.packageName)), 60000)
        } else {
            activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 60000)
        }
    }
}
