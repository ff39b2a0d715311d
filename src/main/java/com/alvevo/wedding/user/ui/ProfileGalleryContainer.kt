/*
 * A ConstraintLayout that can stop its parent from taking a gesture as it starts. When
 * setDisallowIntercept(true) is set, ACTION_DOWN asks the parent not to intercept, and each later
 * ACTION_MOVE gives interception back to the parent. The event then goes on to the normal
 * ConstraintLayout dispatch.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class ProfileGalleryContainer(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var touchX = 0

    private var touchY = 0

    private var disallowIntercept = false

    private var disallowActive = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down event blocks parent interception and marks the block as active so the
                // move handling below can release it.
                if (disallowIntercept) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    disallowActive = true
                }
            }

        }

        touchX = x
        touchY = y

        if (ev.action == MotionEvent.ACTION_MOVE) {
            // Every move while active lets the parent intercept again, so the block lasts only
            // from the down event until the first movement.
            if (disallowIntercept && disallowActive) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun setDisallowIntercept(disallow: Boolean) {
        disallowIntercept = disallow
    }

}
