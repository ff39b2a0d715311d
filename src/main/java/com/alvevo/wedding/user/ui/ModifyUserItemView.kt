/*
 * A settings row with a title, an editable value and an indicator, set up from the ModifyUserItem
 * XML attributes. The constructor reads the title, value, hint, drawable and indicator flags once.
 * setValue then shows the indicator only when indicators are enabled and the value is empty.
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralratra.laiyu.R
import com.alvevo.wedding.databinding.LayoutModifyUserItemBinding

class ModifyUserItemView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: LayoutModifyUserItemBinding
        = LayoutModifyUserItemBinding.inflate(LayoutInflater.from(context as Activity), this)

    /**
     * Enabled by default. It keeps the modifyIndicator attribute so setValue can check it after
     * construction.
     */
    private var showIndicator = true

    init {
        showIndicator = true
        val array = context.obtainStyledAttributes(attrs, R.styleable.ModifyUserItem)
        array.getString(R.styleable.ModifyUserItem_modifyTitle)?.let {
            binding.titleText.text = it
        }
        array.getString(R.styleable.ModifyUserItem_modifyValue)?.let {
            binding.valueText.text = it
        }
        array.getString(R.styleable.ModifyUserItem_modifyHint)?.let {
            binding.valueText.hint = it
        }
        // modifyValueDrawable defaults to true, and false removes every compound drawable from the
        // value text.
        if (array.getBoolean(R.styleable.ModifyUserItem_modifyValueDrawable, true).not()) {
            binding.valueText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        showIndicator = array.getBoolean(R.styleable.ModifyUserItem_modifyIndicator, true)

        if (showIndicator.not()) {
            binding.valueIndicator.visibility = View.GONE
        }

        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        array.recycle()
    }

    fun setValueHint(hint: String) {
        binding.valueText.hint = hint
    }

    fun setValueHintColor(color: Int) {
        binding.valueText.setHintTextColor(color)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    /**
     * Example: "" with indicators enabled shows the indicator; null gives null == true, which is
     * false, so the indicator is hidden, as it is for any non-empty text.
     */
    fun setValue(value: String?) {
        binding.valueText.setText(value)

        if (showIndicator && value?.isEmpty() == true) {
            binding.valueIndicator.visibility = View.VISIBLE
        } else {
            binding.valueIndicator.visibility = View.GONE
        }
    }


}
