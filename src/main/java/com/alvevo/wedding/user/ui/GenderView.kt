/*
 * Inflates the gender layout into this frame and applies the same background as GenderAgeView. It
 * has no binding methods, so what it shows comes only from the layout.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alvevo.wedding.databinding.LayoutGenderViewBinding
import com.ralratra.laiyu.R

class GenderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: LayoutGenderViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutGenderViewBinding.inflate(inflater, this)
        setBackgroundResource(R.drawable.bg_gender_age)
    }

}
