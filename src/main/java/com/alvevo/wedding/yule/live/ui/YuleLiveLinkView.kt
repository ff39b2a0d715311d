package com.alvevo.wedding.yule.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.alvevo.wedding.databinding.LayoutYuleLiveLinkBinding

/**
 * The host's own seat in the yule host screen, with the host's mic switch.
 */
class YuleLiveLinkView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = LayoutYuleLiveLinkBinding.inflate(LayoutInflater.from(context), this)

    fun setMuteListener(listener: () -> Unit) {
        binding.muteButton.setOnClickListener { listener() }
    }

    fun setMuted(muted: Boolean) {
        binding.muteButton.isSelected = muted
    }
}
