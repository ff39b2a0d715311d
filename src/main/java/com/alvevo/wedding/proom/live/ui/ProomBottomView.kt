/*
 * Lays out the private room's bottom bar and sends its button taps to a
 * MeetroomBottomViewListener, except share, which goes to a separate lambda.
 */
package com.alvevo.wedding.proom.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.alvevo.wedding.databinding.LayoutProomBottomBinding
import com.alvevo.wedding.meetroom.live.ui.MeetroomBottomViewListener
import com.alvevo.wedding.wallet.FirstRechargeActivity

/**
 * The private room's bottom bar; its buttons are those of the meet room's bar, plus share.
 */
class ProomBottomView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = LayoutProomBottomBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Call once the host is ready; each call replaces all the click listeners with new ones.
     */
    fun setListener(listener: MeetroomBottomViewListener, onShare: () -> Unit) {
        binding.btnMessageInput.setOnClickListener { listener.onChatClick() }
        binding.liveBottomEmotion.setOnClickListener { listener.onEmotionClick() }
        binding.liveBottomFirstcharge.setOnClickListener { listener.onFirstChargeClick() }
        binding.liveBottomGift.setOnClickListener { listener.onGiftClick() }
        binding.liveBottomMore.setOnClickListener { listener.onMoreClick() }
        binding.liveBottomSixin.setOnClickListener { listener.onSixinClick() }
        binding.liveBottomShare.setOnClickListener { onShare() }
        // Visibility is decided only when this is called and is not updated later.
        binding.liveBottomFirstcharge.visibility = if (FirstRechargeActivity.needShowFirstCharge()) View.VISIBLE else View.GONE
    }
}
