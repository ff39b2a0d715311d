/*
 * Switches the PK bar between four sections by a PKStatus ordinal: start, matching, scores, and
 * the end offer with its again and close buttons. The state comes from update(), fed by PK info,
 * or is set locally when the end offer is closed. Taps go only to the listener bound through
 * bindListener.
 */
package com.alvevo.wedding.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.databinding.LayoutLivePkBinding
import com.alvevo.wedding.live.model.PKInfoBean
import com.alvevo.wedding.live.model.PKStatus

/**
 * The host's PK bar: start a match, the match under way (tap to cancel), the PK's scores, and
 * the offer of another round when it ends.
 */
class LivePKView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LayoutLivePkBinding.inflate(LayoutInflater.from(context), this)
    private var listener: LivePKListener? = null
    /**
     * Kept as an ordinal Int, not the enum, and starts unspecified, so the start section shows
     * first.
     */
    private var state = PKStatus.PK_STATE_UNSPECIFIED.ordinal

    init {
        binding.startContainer.setOnClickListener {
            Tracker.onClick(it)
            listener?.onClickMatch()
        }
        binding.matchContainer.setOnClickListener {
            Tracker.onClick(it)
            listener?.onClickCancelMatch()
        }
        binding.againBtn.setOnClickListener {
            Tracker.onClick(it)
            listener?.onClickMatch()
        }
        binding.againClose.setOnClickListener {
            Tracker.onClick(it)
            listener?.onClickClose()
            // Resets to the start section locally, right after telling the listener, without
            // waiting for new PK info.
            showState(PKStatus.PK_STATE_UNSPECIFIED.ordinal)
        }
        binding.startText.setOnLongClickListener {
            listener?.onClickRule()
            true
        }
        showState(state)
    }

    fun bindListener(listener: LivePKListener) {
        this.listener = listener
    }

    fun currentState(): Int = state

    fun update(info: PKInfoBean) {
        visibility = View.VISIBLE
        // A null state counts as unspecified, which shows the start section again.
        showState(info.state ?: PKStatus.PK_STATE_UNSPECIFIED.ordinal)
        // Scores are passed on only while in progress; other states leave the score view as it was
        // last filled.
        if (state == PKStatus.PK_STATE_IN_PROGRESS.ordinal) {
            binding.pkingContainer.update(info)
        }
    }

    private fun showState(newState: Int) {
        state = newState
        binding.startContainer.visibility = if (newState == PKStatus.PK_STATE_UNSPECIFIED.ordinal) View.VISIBLE else View.GONE
        binding.matchContainer.visibility = if (newState == PKStatus.PK_STATE_MATCHING.ordinal) View.VISIBLE else View.GONE
        binding.pkingContainer.visibility = if (newState == PKStatus.PK_STATE_IN_PROGRESS.ordinal) View.VISIBLE else View.GONE
        // An ordinal that matches none of the four states hides every section.
        val end = newState == PKStatus.PK_STATE_IN_END.ordinal
        binding.againBtn.visibility = if (end) View.VISIBLE else View.GONE
        binding.againClose.visibility = if (end) View.VISIBLE else View.GONE
        binding.againDesc.visibility = if (end) View.VISIBLE else View.GONE
        binding.againTime.visibility = if (end) View.VISIBLE else View.GONE
    }
}
