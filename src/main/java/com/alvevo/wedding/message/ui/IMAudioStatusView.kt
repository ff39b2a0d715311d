/*
 * Shows the voice-recording overlay in one of two states. While recording, the animation runs, the
 * elapsed time shows and a flip-to-cancel hint is displayed. In the cancel state, the background
 * is selected, a cancel icon shows and the animation stops. The caller switches states as the
 * gesture moves and feeds elapsed seconds through updateTime. The context must be an Activity,
 * because inflation casts it.
 */
package com.alvevo.wedding.message.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralefen.baseui.manager.FontsManager
import com.alvevo.wedding.databinding.LayoutImAudioStatusBinding
import com.ralratra.laiyu.R

class IMAudioStatusView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: LayoutImAudioStatusBinding =
        LayoutImAudioStatusBinding.inflate(LayoutInflater.from(context as Activity), this)

    init {
        binding.audioStatusTime.typeface = FontsManager.getTypeface()
    }

    fun showCancelState() {
        binding.audioStatusBg.isSelected = true

        binding.audioStatusTime.visibility = GONE

        binding.audioStatusAnim.visibility = GONE
        // Guarding on isAnimating lets either state method be called repeatedly without restarting
        // or re-cancelling the animation.
        if (binding.audioStatusAnim.isAnimating) {
            binding.audioStatusAnim.cancelAnimation()
        }

        binding.audioStatusCancel.visibility = VISIBLE

        binding.audioStatusText.setText(R.string.im_record_have_cancel)
    }

    fun showRecordingState() {
        binding.audioStatusBg.isSelected = false

        binding.audioStatusCancel.visibility = GONE

        binding.audioStatusAnim.visibility = VISIBLE
        if (!binding.audioStatusAnim.isAnimating) {
            binding.audioStatusAnim.playAnimation()
        }

        binding.audioStatusTime.visibility = VISIBLE

        binding.audioStatusText.setText(R.string.im_record_flip_cancel)
    }

    /**
     * Shows whole seconds with an "s" suffix, e.g. 12 becomes "12s".
     */
    fun updateTime(time: Long) {
        binding.audioStatusTime.text = "${time}s"
    }

}
