/*
 * Shows each animation frame's value as text by writing the animator's current value into the
 * given TextView.
 */
package com.alvevo.wedding.constants

import android.animation.ValueAnimator
import android.widget.TextView

class IntDanceAnimationListener(private val textView: TextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.text = animation.animatedValue.toString()
    }

}
