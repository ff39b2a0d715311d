/*
 * Base for banner views: the constructor inflates the subclass layout into this horizontally
 * centred LinearLayout, and onFinishInflate has the subclass find its child views and builds a
 * gesture detector. Attach, detach and changed-layout events go to the registered listeners, and
 * an upward fling reports onSwipe. Touch handling also turns a vertical drag of 6 px or more into
 * a cancel, so it is not taken as a click. Subclasses supply the layout, the child lookups, the
 * fades and the action button's listener.
 */
package com.alvevo.wedding.baseui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.bralefen.utils.LivingLog

/**
 * 弹出框需要继承此类
 */
abstract class TSnackbarBaseView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var gestureDetector: GestureDetector? = null
    private val distanceThreshold = 40
    private var velocityThreshold = 0
    private var downY = 0f
    private var upY = 0f

    // 状态监听器
    private var attachStateListener: TSOnAttachStateChangeListener? = null
    private var layoutChangeListener: TSOnLayoutChangeListener? = null

    init {
        // A clickable view claims the touch at ACTION_DOWN, so the later MOVE and UP events keep
        // arriving for the fling and drag checks.
        isClickable = true
        // layoutId is read during base construction, before subclass fields are set, so overrides
        // must be getters that return a constant, as the subclasses here do; an override with a
        // backing field would still be 0 at this point.
        LayoutInflater.from(context).inflate(layoutId, this)
        ViewCompat.setAccessibilityLiveRegion(this, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setAttachStateListener(attachStateListener: TSOnAttachStateChangeListener?) {
        this.attachStateListener = attachStateListener
    }

    fun setLayoutChangeListener(layoutChangeListener: TSOnLayoutChangeListener?) {
        this.layoutChangeListener = layoutChangeListener
    }

    // 把自己暴露给外部
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachStateListener?.onViewAttachedToWindow(this)
    }

    // 把自己暴露给外部
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachStateListener?.onViewDetachedFromWindow(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child lookups and the detector exist only once this callback has run; before that,
        // subclass setters find null views and do nothing, and touches skip fling detection.
        initViews()
        // Gesture detection
        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onFling(
                event1: MotionEvent, event2: MotionEvent, velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Upward swipe: down at y=200, fling ending at y=150 gives 50 > 40 px. Because
                // velocityThreshold is 0, any nonzero vertical velocity passes, but exactly 0
                // does not.
                if (event1.y - event2.y > distanceThreshold && Math.abs(velocityY) > velocityThreshold) {
                    attachStateListener?.onSwipe()
                } else if (event2.y - event1.y > distanceThreshold) {
                    // 向下滑动不处理
                }
                return false
            }

            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {
            }

            override fun onScroll(
                e1: MotionEvent, e2: MotionEvent, distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent) {
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }
        })
    }

    /**
     * 表示アニメーション
     *
     * @param delay 開始までの遅延
     * @param duration アニメーション時間
     */
    abstract fun animateIn(delay: Int, duration: Int)

    /**
     * 非表示アニメーション
     *
     * @param delay 開始までの遅延
     * @param duration アニメーション時間
     */
    abstract fun animateOut(delay: Int, duration: Int)

    abstract val layoutId: Int
    abstract fun initViews()
    abstract fun setActionClickListener(listener: OnClickListener?)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The listener fires only when size or position changed, not on every layout pass.
        if (changed) {
            layoutChangeListener?.onLayoutChange(this, l, t, r, b)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Synchronously pass the event to the gesture detector
        gestureDetector?.onTouchEvent(event)
        if (event?.action == MotionEvent.ACTION_DOWN) {
            downY = event.y
            LivingLog.d("kkkkkkk", "---onTouchEvent---y1:$downY")
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            upY = event.y
            LivingLog.d("kkkkkkk", "---onTouchEvent---y2:$upY")
            // Only vertical travel counts. Down at y=100 and up at y=104 gives 4, which stays a
            // click. Up at y=110 gives 10, so a cancel copy is sent to clear the pressed state and
            // the event is consumed without a click.
            val mY = Math.abs(downY - upY)
            if (mY >= 6) { // 上下移动距离不小于6个像素时消费事件，不作为点击处理
                val cancelEvent = MotionEvent.obtain(event)
                cancelEvent.action = MotionEvent.ACTION_CANCEL
                super.onTouchEvent(cancelEvent)
                cancelEvent.recycle()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
