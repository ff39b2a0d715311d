/*
 * Shows a movable overlay window for a minimized CPMinimizeActivity and manages the overlay
 * permission it needs. showFloatLive is the entry point: it records the activity, then either
 * calls showFloatView or shows a dialog whose OK path sends the user to grant the permission.
 * showFloatView sets up the window parameters and drag bounds, adds the root view to WindowManager
 * and installs a touch listener. onTouchEvent drags the window within the bounds and snaps it to a
 * side on release. A tap reopens the activity, and floatAnimationOnUp places a bubble next to the
 * window. All of this shares the singleton fields, which removeFloatView clears so the next show
 * rebuilds the views.
 */
package com.alvevo.wedding.cp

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
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.BaseApplication
import com.alvevo.wedding.floatwindow.CPFloatBubbleDialogActivity
import com.alvevo.wedding.floatwindow.CPFloatBubbleEvent
import com.alvevo.wedding.floatwindow.CPFloatCloseEvent
import com.alvevo.wedding.floatwindow.CPMinimizeView
import com.alvevo.wedding.floatwindow.MEIZU
import com.alvevo.wedding.floatwindow.MIUI
import com.ralratra.laiyu.R

import kotlin.math.abs

@SuppressLint("StaticFieldLeak")
object CPMinimizeHelper {
    /**
     * Set by showFloatLive and cleared by removeFloatView; while it is null, floatAnimationOnUp
     * does nothing and showFloatView binds no LiveData observer.
     */
    var activity: CPMinimizeActivity? = null
        private set

    private var isLiveFloat: Boolean = false
    /**
     * Read only in floatAnimationOnUp; the default false means the bubble opens as
     * CPFloatBubbleDialogActivity rather than through an event.
     */
    private var bubbleEventEnabled: Boolean = false

    /**
     * Supplied by bindTextViews and rewritten by the LiveData observer set up in showFloatView;
     * both may be null, and then the observer's writes are skipped.
     */
    private var publishTextView: TextView? = null
    private var playTextView: TextView? = null

    private var windowManager: WindowManager? = null
    private var floatRootView: FrameLayout? = null
    private var minimizeView: CPMinimizeView? = null

    /**
     * Because gravity is LEFT|BOTTOM, x is the offset from the left edge and y the offset from the
     * bottom edge, so y grows upward.
     */
    private var layoutParams: WindowManager.LayoutParams? = null

    /**
     * The down values mark where the gesture started and are used for tap detection; the last
     * values hold the previous move event, so each move applies only the change since then.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Midpoints of the window's travel range, (screen size − window size) / 2. For example, a
     * screen 1080 px wide and a window 216 px wide give 432. These decide which side the window
     * snaps to and where the bubble goes.
     */
    private var leftBottomTouchCenterX = 0
    private var leftBottomTouchCenterY = 0

    /**
     * Returned by the touch listener, so a drag consumes the event stream and a tap does not.
     */
    private var isDragging = false

    private const val EDGE_MARGIN_LEFT = 1
    private const val EDGE_MARGIN_BOTTOM = 10
    /**
     * These pixel values are computed once, when the object is first initialized, from the
     * application context's display density.
     */
    private val EDGE_MARGIN_LEFT_S = DisplayUtils.dp2px(AppEnv.getContext(), EDGE_MARGIN_LEFT.toFloat())
    private val EDGE_MARGIN_BOTTOM_S = DisplayUtils.dp2px(AppEnv.getContext(), EDGE_MARGIN_BOTTOM.toFloat())
    private val BOTTOM_PADDING = DisplayUtils.dp2px(AppEnv.getContext(), 80F)
    /**
     * Offsets between the window and the bubble anchor used in floatAnimationOnUp.
     */
    private val SMART_EDGE_SIDE_LENGTH = DisplayUtils.dip2px(82F)
    private val SMART_EDGE_BOTTOM_LENGTH = DisplayUtils.dip2px(54F)

    /**
     * The calling activity receives the overlay settings screen's result under this request code.
     */
    private const val REQUEST_CODE_OVERLAYS = 60000

    /**
     * True means the next showFloatView must create the views and add them to WindowManager. A
     * successful show sets it false, and removeFloatView sets it back to true after removing the
     * root view.
     */
    private var needsViewCreate = true

    private val mainHandler = Handler(Looper.getMainLooper())

    // 4个边缘的坐标
    private val bubbleLocBoundsRect = Rect()

    private fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    private fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Movement below this on both axes between down and up counts as a tap, not a drag.
     */
    private val clickSlops = DisplayUtils.dp2px(AppEnv.getContext(), 2F)

    /**
     * Returns true at once while minimizeView exists, meaning the window is already shown. Any
     * exception during setup tears everything down through removeFloatView(false) and returns
     * false.
     */
    private fun showFloatView(context: Context, showMic: Boolean): Boolean {
        if (minimizeView != null) {
            return true
        }
        try {
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            layoutParams = WindowManager.LayoutParams().apply {
                // From API 26 on, overlay windows use TYPE_APPLICATION_OVERLAY; older releases use
                // TYPE_SYSTEM_ALERT.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                }
                format = PixelFormat.RGBA_8888
                // FLAG_NOT_FOCUSABLE keeps key input with the windows behind, while the screen is
                // held on as long as the overlay exists.
                flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                gravity = Gravity.LEFT or Gravity.BOTTOM
            }

            val screenWidth = getScreenWidth(context)
            val screenHeight = getScreenHeight(context)
            val marginPadding = DisplayUtils.dip2px(16F)
            // With showMic the window is a 72dp square; otherwise it is 72dp wide and 128dp tall.
            if (showMic) {
                layoutParams?.width = DisplayUtils.dip2px(72F)
                layoutParams?.height = DisplayUtils.dip2px(72F)
            } else {
                layoutParams?.width = DisplayUtils.dip2px(72F)
                layoutParams?.height = DisplayUtils.dip2px(128F)
            }

            // 设置控件初始位置为右下角
            val leftX = marginPadding
            val leftY = 0
            // Example: a 1080×2340 screen, a 216 px window and a 48 px margin give a right limit
            // of 1080−216−48 = 816 and a bottom limit of 2340−216 = 2124.
            val rightBottomX = screenWidth - layoutParams!!.width - marginPadding
            val rightBottomY = screenHeight - layoutParams!!.height - 0

            // The indexed assignment calls Rect.set(left, top, right, bottom); the rect holds x/y
            // limits in layout-parameter coordinates, not a drawn area.
            bubbleLocBoundsRect[leftX, leftY, rightBottomX] = rightBottomY
            leftBottomTouchCenterX = (screenWidth - layoutParams!!.width) / 2
            leftBottomTouchCenterY = (screenHeight - layoutParams!!.height) / 2

            // Starts near the right edge: 1080−216−30 gives x = 834 when the margin is 30 px, and
            // y is lifted by BOTTOM_PADDING from the bottom.
            layoutParams?.x = screenWidth - layoutParams!!.width - EDGE_MARGIN_BOTTOM_S
            layoutParams?.y = BOTTOM_PADDING
            LivingLog.log("cp_minimize", "screen_height=" + screenHeight + "  bottom=" + BOTTOM_PADDING + "  height=" + layoutParams!!.height)

            // On a first show the views are created and added; otherwise the new parameters are
            // applied to the existing root view.
            if (needsViewCreate) {
                floatRootView = MinimizeFloatView(context)
                windowManager?.addView(floatRootView, layoutParams) // 将悬浮窗控件添加到WindowManager
                minimizeView = CPMinimizeView(context)
                floatRootView?.addView(minimizeView)

                // The observer follows the activity's lifecycle and writes the observed value into
                // whichever text views are bound at that moment.
                activity?.let { minimizeActivity ->
                    minimizeActivity.viewModel.getValueLiveData().observe(minimizeActivity) { integer ->
                        playTextView?.text = "Play $integer"
                        publishTextView?.text = "Publish $integer"
                    }
                }
            } else {
                windowManager?.updateViewLayout(floatRootView, layoutParams)
            }

            // measure(0, 0) uses unspecified specs, so the view measures at its natural size.
            floatRootView?.let { view ->
                view.measure(0, 0)
                // 设置监听
                view.setOnTouchListener { _, event ->
                    onTouchEvent(event, context)
                }

                // 点击悬浮窗时显示气泡
                mainHandler.post {
                    minimizeView?.setClickListener {
                        Tracker.onClick(it)
                        floatAnimationOnUp(160L)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            removeFloatView(false)
            return false
        }

        // Reached only on success, so a failed show leaves needsViewCreate true for the next
        // attempt.
        needsViewCreate = false
        return true
    }

    private fun onTouchEvent(event: MotionEvent, context: Context): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                val x: Float = event.x
                val y: Float = event.y
                lastRawX = event.rawX
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY

                // Each new touch posts CPFloatCloseEvent before any drag or tap handling.
                EventBusManager.getInstance().getBus().post(CPFloatCloseEvent())
            }

            MotionEvent.ACTION_MOVE -> {
                isDragging = true
                val rawX = event.rawX
                val rawY = event.rawY
                // y is subtracted because it counts from the bottom: a finger moving down 30 px
                // lowers y by 30.
                val newX: Int = layoutParams!!.x + (rawX - lastRawX).toInt()
                val newY: Int = layoutParams!!.y - (rawY - lastRawY).toInt()

                // Each axis is clamped to the bounds rect. For example, newX = −20 with a left
                // bound of 48 becomes 48.
                val clamp_x: Int = if (newX < bubbleLocBoundsRect.left) {
                    bubbleLocBoundsRect.left
                } else {
                    if (newX > bubbleLocBoundsRect.right) {
                        bubbleLocBoundsRect.right
                    } else {
                        newX
                    }
                }

                val clamp_y: Int = when {
                    newY < bubbleLocBoundsRect.top -> {
                        bubbleLocBoundsRect.top
                    }

                    newY > bubbleLocBoundsRect.bottom -> {
                        bubbleLocBoundsRect.bottom
                    }

                    else -> {
                        newY
                    }
                }

                layoutParams?.apply {
                    x = clamp_x
                    y = clamp_y
                }
                floatRootView?.let { windowManager?.updateViewLayout(it, layoutParams) }
                // Updating last* after every move keeps the next delta relative to this event, not
                // to the gesture start.
                lastRawX = rawX
                lastRawY = rawY
            }

            MotionEvent.ACTION_UP -> {
                val rawX = event.rawX
                val rawY = event.rawY
                // Tap path: the overlay is removed and CPMinimizeActivity is started from the
                // application context, which needs FLAG_ACTIVITY_NEW_TASK because that context is
                // not an activity.
                if (abs(rawX - downRawX) < clickSlops && abs(rawY - downRawY) < clickSlops) {  //滑动距离较小，视为点击事件
                    isDragging = false
                    removeFloatView(false)
                    val intent = Intent(BaseApplication.getContext(), CPMinimizeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    isDragging = true
                    // Snap rule: x below the centre goes to the left bound, and x above it goes to
                    // the right bound. For example, with centre 432, x = 300 becomes 48. An x
                    // exactly at the centre, or already at a bound, is left as it is.
                    layoutParams?.also { lp ->
                        if (lp.x < leftBottomTouchCenterX && lp.x > bubbleLocBoundsRect.left) {
                            lp.x = bubbleLocBoundsRect.left
                            floatRootView?.let { windowManager?.updateViewLayout(it, layoutParams) }
                        } else if (lp.x > leftBottomTouchCenterX && lp.x < bubbleLocBoundsRect.right) {
                            lp.x = bubbleLocBoundsRect.right
                            floatRootView?.let { windowManager?.updateViewLayout(it, layoutParams) }
                        }
                    }
                    floatAnimationOnUp(110L)
                }
            }
        }
        return isDragging
    }

    /**
     * Places the bubble beside the window. Example: x = 48 is below centre 432, so itemLeft = 48
     * and side = 1; y = 240 is not above centre Y 1062, so itemTop = 240+216 = 456 and bottom = 2.
     * A window on the right instead gets itemLeft = x − SMART_EDGE_SIDE_LENGTH.
     */
    private fun floatAnimationOnUp(duration: Long) {
        activity?.let { activity ->
            layoutParams?.also { lp ->
                val side: Int
                val bottom: Int

                var itemLeft = lp.x - SMART_EDGE_SIDE_LENGTH
                var itemTop = lp.y + lp.height

                // A y above the vertical centre means the window sits in the upper half, so the
                // anchor is moved SMART_EDGE_BOTTOM_LENGTH below the window's y instead of above
                // its top.
                if (lp.y > leftBottomTouchCenterY) {
                    itemTop = lp.y - SMART_EDGE_BOTTOM_LENGTH
                    bottom = 1
                } else {
                    bottom = 2
                }

                if (lp.x < leftBottomTouchCenterX) {
                    itemLeft = lp.x
                    side = 1
                } else {
                    side = 2
                }

                if (bubbleEventEnabled) {
                    EventBusManager.getInstance().getBus()
                        .post(CPFloatBubbleEvent(itemLeft, itemTop, bottom, side, duration))
                } else {
                    CPFloatBubbleDialogActivity.start(activity, itemLeft, itemTop, bottom, side, duration, false, null)
                }
            }
        }
    }

    /**
     * 移除悬浮窗
     *
     */
    fun removeFloatView(finish: Boolean) {
        // Every step is null-guarded, so calling this when nothing is shown only clears the
        // fields. Clearing activity also disables floatAnimationOnUp until showFloatLive runs
        // again.
        minimizeView?.clearPlayViews()
        windowManager?.apply {
            if (floatRootView != null) {
                // removeView can throw if the view is not attached; the failure is only printed,
                // and the state is still reset below.
                runCatching {
                    removeView(floatRootView)
                }.onFailure {
                    it.printStackTrace()
                }
                floatRootView = null
                needsViewCreate = true
            }
        }
        windowManager = null
        minimizeView = null
        activity = null
    }

    /**
     * 显示悬浮窗权限对话框
     *
     * @param permissionListener
     */
    private fun showPermissionDialog(activity: Activity, permissionListener: WatchesLiveFloatWindowPermissionListener,  onOkCallback: () -> Unit) {
        // OK notifies the listener and then runs onOkCallback; Cancel also stores false under
        // "cp_auto_minimize" before notifying the listener.
        val customDialog = CustomDialogNew(activity)
        customDialog.setTitleText(StringUtils.getString(R.string.cp_float_permission_title))
        customDialog.setContentText(StringUtils.getString(R.string.cp_float_permission_content))
        customDialog.setCancelVisible(true)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setOkText(StringUtils.getString(R.string.cp_float_permission_ok))
        customDialog.setCancelText(StringUtils.getString(R.string.cp_float_permission_cancel))
        customDialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun trigger(`object`: Any?) {
                LivingLog.log("cp_minimize", "Trigger")
            }

            override fun onClickOk() {
                LivingLog.log("cp_minimize", "onCLickOk")
                permissionListener.onConfirm()
                onOkCallback.invoke()
            }

            override fun onClickCancel() {
                LivingLog.log("cp_minimize", "onClickCancel")
                PreferenceManager.setBoolean("cp_auto_minimize", false)
                permissionListener.onCancel()
            }
        })
        customDialog.show()
    }

    fun getPublishTextView(): TextView? {
        return publishTextView
    }

    fun getPlayTextView(): TextView? {
        return playTextView
    }

    /**
     * Only the play view is added to minimizeView; if no window is shown, both views are just
     * stored.
     */
    fun bindTextViews(pView: TextView, pubView: TextView) {
        this.playTextView = pView
        this.publishTextView = pubView
        minimizeView?.addPlayView(pView)
    }

    fun clearTextViews() {
        this.playTextView = null
        this.publishTextView = null
    }

    /**
     * On API 23+ the system setting decides; before that only MIUI is checked, and every other
     * device is treated as granted.
     */
    fun checkOverlayPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(AppEnv.getContext())
        } else if (MIUI.isMiui()) {
            return hasOverlayPermission(AppEnv.getContext())
        }
        return true
    }

    /**
     * 检查是否有 SYSTEM_ALERT_WINDOW 权限
     */
    fun hasOverlayPermission(context: Context): Boolean {
        // Below KitKat this always reports false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                isOpOverlayAllowed(context)
            } else {
                false
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun isOpOverlayAllowed(context: Context): Boolean {
        // checkOp is called through reflection on AppOpsManager; any reflection or invocation
        // failure yields false, and only MODE_ALLOWED counts as granted.
        return try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = AppOpsManager::class.java.getMethod("checkOp",
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            val result = method.invoke(manager, 24, Binder.getCallingUid(), context.applicationContext.packageName) as Int
            result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 为 true 时通过事件显示气泡，否则打开气泡弹窗页面
     *
     */
    fun setBubbleEventEnabled(enabledEvent: Boolean) {
        this.bubbleEventEnabled = enabledEvent
    }

    /**
     * Returns true only when the overlay was actually shown. Every path that shows the permission
     * dialog returns false, and the listener passed in reports the user's choice.
     */
    fun showFloatLive(activity: CPMinimizeActivity, showIntent: Intent, show: Boolean, watchesLiveFloatWindowPermissionListener: WatchesLiveFloatWindowPermissionListener): Boolean {
        this.activity = activity
        this.isLiveFloat = show
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(activity.applicationContext)) {
                return showFloatView(activity.applicationContext, show)
            } else {
                showPermissionDialog(activity, watchesLiveFloatWindowPermissionListener) {
                    requestOverlayPermission(activity)
                }
            }
        } else {
            return if (MIUI.isMiui()) {
                if (hasOverlayPermission(activity.applicationContext)) {
                    showFloatView(activity.applicationContext, show)
                } else {
                    showPermissionDialog(activity, watchesLiveFloatWindowPermissionListener) {
                        MIUI.requestPermission(activity)
                    }
                    false
                }
            } else {
                showFloatView(activity.applicationContext, show)
            }
        }
        return false
    }

    /**
     * 当需要悬浮窗的时候申请权限
     *
     */
    private fun requestOverlayPermission(activity: Activity) {
        // On Flyme the settings intent is sent without the package URI; elsewhere it targets this
        // app's package.
        if (!MEIZU.isFlyme()) {
            val applicationContext = activity.applicationContext
            val uri: Uri = Uri.parse("package:" + applicationContext.getPackageName())
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
            activity.startActivityForResult(intent, REQUEST_CODE_OVERLAYS)
        } else {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            activity.startActivityForResult(intent, REQUEST_CODE_OVERLAYS)
        }
    }
}
