/*
 * Frame layout that never intercepts touch events, so events are dispatched on to its child views.
 */
package com.alvevo.wedding.cp

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class MinimizeFloatView(context: Context) : FrameLayout(context) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
