/*
 * A RelativeLayout that watches the touches passing through it for a mostly horizontal fling and
 * reports its direction to a listener. Every touch is fed to one GestureDetector, both while the
 * layout decides whether to intercept and in its own onTouchEvent. Only onFling makes a decision;
 * every other detector callback reports nothing as handled.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import kotlin.math.abs

class GestureView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private var flingListener: GestureFlingListener? = null
    /**
     * Minimum horizontal travel for a fling, at 15% of the screen width; on a 1080 px wide screen
     * that is 162 px.
     */
    private val minFlingDistance: Float = DisplayUtils.getScreenWidth() * 0.15f

    private val gestureDetector: GestureDetector =
        GestureDetector(context, object : GestureDetector.OnGestureListener {
            // Returning false means the detector does not report the down event as handled, so
            // interception does not take the gesture at its start.
            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                LivingLog.e("wzt_fling", "onFling")
                // A fling counts only if both events exist, the x travel (truncated to Int)
                // exceeds minFlingDistance, and horizontal speed beats vertical speed. Example on
                // a 1080 px screen: x from 100 to 400 gives 300 > 162, and with velocityX 2000 and
                // velocityY 500 this is a right fling.
                if (e1 != null && e2 != null && abs((e2.x - e1.x).toInt()) > minFlingDistance && abs(velocityX) > abs(velocityY)) {
                    if (velocityX > 0) {
                        flingListener?.onFlingRight()
                    } else {
                        flingListener?.onFlingLeft()
                    }
                    // This true flows out through onInterceptTouchEvent, so the layout takes the
                    // rest of the event stream from its children only once a fling is recognised.
                    return true
                }
                return false
            }

        })

    fun setFlingListener(listener: GestureFlingListener?) {
        flingListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector's result is ignored here; whether the layout consumes the event is left to
        // RelativeLayout's own handling.
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
