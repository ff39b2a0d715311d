/*
 * A settings row with a title, a description and a switch, filled from PrivacyItem XML attributes.
 * A click does not change the switch state held in isSelected. The click passes the current state
 * to the listener, and the owner sets the new state through setSwitchOn.
 */
package com.alvevo.wedding.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralratra.laiyu.R
import com.alvevo.wedding.databinding.LayoutPrivacyItemBinding
import com.alvevo.wedding.setting.SwitchClickListener

class PrivacySettingItemView : ConstraintLayout {

    private val binding = LayoutPrivacyItemBinding.inflate(LayoutInflater.from(context), this)

    private var listener: SwitchClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The raw indices follow the PrivacyItem array: 2 is the title, 0 the description and 1
        // the initial switch state, off by default. A missing string keeps the layout's text.
        context.obtainStyledAttributes(attrs, R.styleable.PrivacyItem).apply {
            getString(2)?.let {
                binding.privacyItemTitle.text = it
            }
            getString(0)?.let {
                binding.privacyItemDesc.text = it
            }
            val isOpenSwitched = getBoolean(1, false)
            binding.privacyItemSwitch.isSelected = isOpenSwitched
            binding.privacyItemSwitch.setOnClickListener {
                listener?.onSwitchClick(it, it.isSelected)
            }
            recycle()
        }

    }

    fun setDescription(desc: String?) {
        desc?.let {
            binding.privacyItemDesc.text = it
        }
    }

    fun setSwitchClickListener(listener: SwitchClickListener?) {
        this.listener = listener
    }

    fun setSwitchOn(on: Boolean) {
        binding.privacyItemSwitch.isSelected = on
    }

}
