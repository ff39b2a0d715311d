/*
 * Two flags, onSeat and muted, decide what this view shows, and every change goes through
 * update(). update() swaps the apply text for the mute switch and sets the switch's label and
 * icon. The host pushes the server's state in with setSeatState. A tap on the switch flips muted
 * locally first and only then reports it through PartyBottomListener.
 */
package com.alvevo.wedding.party.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alvevo.wedding.databinding.LayoutPartyApplyBinding

/**
 * 上麦入口：不在麦上时是“申请上麦”，在麦上时是闭麦开关
 */
class PartyApplyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LayoutPartyApplyBinding.inflate(LayoutInflater.from(context), this)
    private var listener: PartyBottomListener? = null
    private var onSeat = false
    private var muted = false

    init {
        binding.normalText.text = "申请上麦"
        // Taps while seated are ignored, so the apply request can only be sent from the off-seat
        // state.
        binding.applyBackground.setOnClickListener { if (!onSeat) listener?.onMicClick() }
        binding.normalText.setOnClickListener { if (!onSeat) listener?.onMicClick() }
        binding.muteSetting.setOnClickListener {
            // muted changes here before the listener hears about it; a later setSeatState replaces
            // it with whatever value the host passes.
            muted = !muted
            update()
            listener?.onMuteChanged(muted)
        }
        // Shows the starting state, off seat and unmuted, before the host calls setSeatState.
        update()
    }

    fun setListener(listener: PartyBottomListener) {
        this.listener = listener
    }

    fun setSeatState(onSeat: Boolean, muted: Boolean) {
        this.onSeat = onSeat
        this.muted = muted
        update()
    }

    private fun update() {
        binding.normalText.visibility = if (onSeat) View.GONE else View.VISIBLE
        binding.muteSetting.visibility = if (onSeat) View.VISIBLE else View.GONE
        binding.muteText.text = if (muted) "开麦" else "闭麦"
        binding.muteIcon.isSelected = muted
    }
}
