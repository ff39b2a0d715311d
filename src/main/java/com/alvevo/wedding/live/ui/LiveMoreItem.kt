/*
 * A vertical, horizontally centred LinearLayout for one entry, which inflates its item layout.
 * setItem shows an icon given as an Int through FrescoImageLoader and sets a text label.
 */
package com.alvevo.wedding.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.LayoutLiveMoreItemBinding

/**
 * 直播间的更多item
 */
class LiveMoreItem(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: LayoutLiveMoreItemBinding

    init {
        binding =
            LayoutLiveMoreItemBinding.inflate(LayoutInflater.from(context),
                this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * img is passed straight to the Fresco loader, and each call sets both the icon and the text.
     */
    fun setItem(img: Int, text: String) {
        FrescoImageLoader.getInstance().loadImage(binding.icon, img)
        binding.text.text = text
    }
}
