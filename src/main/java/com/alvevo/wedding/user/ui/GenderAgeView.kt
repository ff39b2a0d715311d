/*
 * Renders a badge that inflates its layout into itself, shows the age in the FontsManager
 * typeface, and puts the gender flag into the view's selected state.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bralefen.baseui.manager.FontsManager
import com.alvevo.wedding.databinding.LayoutGenderAgeViewBinding
import com.ralratra.laiyu.R

class GenderAgeView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: LayoutGenderAgeViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutGenderAgeViewBinding.inflate(inflater, this)
        binding.genderAgeValue.typeface = FontsManager.getTypeface()
        setBackgroundResource(R.drawable.bg_gender_age)
    }

    fun bindGenderAge(isMale: Boolean, age: Int) {
        isSelected = isMale
        // Ages of 16 or below show empty text. For example, 17 shows "17" and 16 shows nothing.
        if (age > 16) {
            binding.genderAgeValue.text = "$age"
        } else {
            binding.genderAgeValue.text = ""
        }
    }

}
