/*
 * The party room's bottom bar, which only forwards taps. Each of its five views calls one
 * PartyBottomListener method. Taps that come before setListener are dropped, because listener
 * starts as null. A second setListener call replaces the receiver.
 */
package com.alvevo.wedding.party.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alvevo.wedding.databinding.LayoutPartyBottomBinding

/**
 * 派对底栏：输入、表情、礼物、分享、更多，点击交给 PartyBottomListener
 */
class PartyBottomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = LayoutPartyBottomBinding.inflate(LayoutInflater.from(context), this)
    private var listener: PartyBottomListener? = null

    init {
        binding.inputContainer.setOnClickListener { listener?.onInputClick() }
        binding.inputFaceIcon.setOnClickListener { listener?.onEmojiClick() }
        binding.giftIcon.setOnClickListener { listener?.onGiftClick() }
        binding.shareIcon.setOnClickListener { listener?.onShareClick() }
        binding.moreIcon.setOnClickListener { listener?.onMoreClick() }
    }

    fun setListener(listener: PartyBottomListener) {
        this.listener = listener
    }
}
