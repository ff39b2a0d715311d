package com.alvevo.wedding.proom.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alvevo.wedding.databinding.LayoutProomInfoBinding

/**
 * A small item of the private room's info bar: a line of text by its icon.
 */
class ProomInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = LayoutProomInfoBinding.inflate(LayoutInflater.from(context), this)

    fun setInfo(text: CharSequence?) {
        binding.proomInfoText.text = text
    }
}
