/*
 * Fills a level row's icon, title, value and hint from XML attributes once at construction. It
 * offers no methods to change them afterwards. Unlike MineItemView, it sets the icon directly on
 * the view rather than through FrescoImageLoader.
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralratra.laiyu.R.styleable
import com.alvevo.wedding.databinding.LayoutMineLevelItemBinding
import com.ralratra.laiyu.R

class MineLevelItemView : ConstraintLayout {

    private lateinit var binding: LayoutMineLevelItemBinding

    constructor(context: Context, attributes: AttributeSet?) : super(context!!, attributes) {
        // The context must be an Activity, or this cast throws.
        val inflater = LayoutInflater.from(context as Activity?)
        binding = LayoutMineLevelItemBinding.inflate(inflater, this)
        // This reuses MineItem but reads only the icon, title, value and hint. The indicator and
        // switch attributes are ignored.
        val typedArray = context.obtainStyledAttributes(attributes, styleable.MineItem)
        // Falls back to a default icon when the attribute is absent.
        val iconSrc = typedArray.getResourceId(styleable.MineItem_mineItemIcon, R.drawable.common_icon_ziliao)
        binding.mineItemIcon.setImageResource(iconSrc)
        val title = typedArray.getString(styleable.MineItem_mineTitle)
        if (title != null) {
            binding.mineItemTitle.text = title
        }
        val value = typedArray.getString(styleable.MineItem_mineValue)
        if (value != null) {
            binding.mineItemValue.text = value
        }
        val hint = typedArray.getString(styleable.MineItem_mineHint)
        if (hint != null) {
            binding.mineItemValue.hint = hint
        }
        // The value is always visible, whatever the attributes say.
        binding.mineItemValue.visibility = View.VISIBLE
        // Recycled once all four attributes are read.
        typedArray.recycle()
    }

}
