/*
 * A TextView in the app's font that shows an age and styles itself by gender. A male or female
 * value sets a colored circle background and a gender icon at the start of the text, and any other
 * value clears both.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.env.AppEnv
import com.alvevo.wedding.user.model.Gender
import com.ralratra.laiyu.R

class SexAgeTextView(context: Context?, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        typeface = FontsManager.getTypeface()
    }

    fun updateGenderAge(gender: Int?, age: String?) {
        text = age
        // Gender is compared against enum ordinals. Null maps to GENDER_UNSPECIFIED, whose ordinal
        // matches neither MALE nor FEMALE, so it reaches the else branch. Example:
        // updateGenderAge(null, "25") shows "25" with no background or icon.
        when (gender ?: Gender.GENDER_UNSPECIFIED.ordinal) {
            Gender.MALE.ordinal -> {
                setBackgroundResource(R.drawable.shape_circle_728ffe)
                val drawable: Drawable =
                    AppEnv.getContext().resources.getDrawable(R.drawable.common_icon_gender_male)
                // setCompoundDrawables draws a drawable only within bounds already set on it, so
                // the bounds are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(drawable, null, null, null)
            }
            Gender.FEMALE.ordinal -> {
                setBackgroundResource(R.drawable.shape_circle_cd8ae8)
                val drawable: Drawable =
                    AppEnv.getContext().resources.getDrawable(R.drawable.common_icon_gender_female)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(drawable, null, null, null)
            }
            else -> {
                // Resource 0 removes the background, so a reused view drops any earlier gender
                // styling.
                setBackgroundResource(0)
                setCompoundDrawables(null, null, null, null)
            }
        }

    }
}
