/*
 * Small floating view with a green background that inflates its layout into itself. Callers can
 * fill and empty its play container with text views, and clicks on its increase button go to a
 * listener they supply.
 */
package com.alvevo.wedding.floatwindow

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvevo.wedding.databinding.LayoutCpMinimizeBinding

class CPMinimizeView(context: Context) : RelativeLayout(context) {
    private val binding: LayoutCpMinimizeBinding

    init {
        setBackgroundColor(Color.GREEN)
        binding = LayoutCpMinimizeBinding.inflate(LayoutInflater.from(context), this)
    }

    fun addPlayView(playView: TextView) {
        binding.playContainer.addView(playView)
    }

    fun clearPlayViews() {
        binding.playContainer.removeAllViews()
    }

    fun setClickListener(listener: View.OnClickListener) {
        binding.increaseButton.setOnClickListener(listener)
    }
}
