package com.alvevo.wedding.meetroom.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alvevo.wedding.databinding.MeetroomGameStepBinding

/**
 * The four steps of the meet room's game; the steps reached so far are selected.
 */
class MeetRoomGameStepView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = MeetroomGameStepBinding.inflate(LayoutInflater.from(context), this)

    /** 0 hides the steps: no game is running. */
    fun setStep(step: Int) {
        visibility = if (step > 0) View.VISIBLE else View.GONE
        listOf(binding.text1, binding.text2, binding.text3, binding.text4).forEachIndexed { index, view ->
            view.isSelected = index < step
        }
        listOf(binding.line1, binding.line2, binding.line3).forEachIndexed { index, view ->
            view.isSelected = index + 1 < step
        }
    }
}
