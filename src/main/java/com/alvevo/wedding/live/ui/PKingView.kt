/*
 * Splits a row into two equal score labels and fills them from the first two users of PK info,
 * each as name and score, mirrored on the right.
 */
package com.alvevo.wedding.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.alvevo.wedding.live.model.PKInfoBean

/**
 * A PK under way: the two hosts' scores, this room's (the first of the PK's users) on the left.
 */
class PKingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val leftScore = TextView(context)
    private val rightScore = TextView(context)

    init {
        orientation = HORIZONTAL
        leftScore.gravity = Gravity.START
        rightScore.gravity = Gravity.END
        addView(leftScore, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightScore, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun update(info: PKInfoBean) {
        // getOrNull lets a null list or fewer than two users show an empty name and score 0
        // instead of throwing.
        val mine = info.users?.getOrNull(0)
        val other = info.users?.getOrNull(1)
        leftScore.text = "${mine?.nickname ?: ""} ${mine?.score ?: 0}"
        rightScore.text = "${other?.score ?: 0} ${other?.nickname ?: ""}"
    }
}
