/*
 * Draws a settings row configured once from MineItem XML attributes: icon, title, value, hint, and
 * either a switch or a value with an optional indicator. In switch mode the value is hidden.
 * Clicks report the switch's current selected state to a listener registered with
 * setSwitchClickListener. Setters let callers change title, value, colors, icon and switch state
 * later.
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.ralratra.laiyu.R.styleable
import com.alvevo.wedding.databinding.LayoutMineItemBinding
import com.alvevo.wedding.setting.SwitchClickListener
import com.ralratra.laiyu.R

class MineItemView : ConstraintLayout {

    private lateinit var binding: LayoutMineItemBinding
    private var switchListener: SwitchClickListener? = null

    constructor(context: Context, attributes: AttributeSet?) : super(context!!, attributes) {
        // The context must be an Activity, or this cast throws.
        val inflater = LayoutInflater.from(context as Activity?)
        binding = LayoutMineItemBinding.inflate(inflater, this)
        val typedArray = context.obtainStyledAttributes(attributes, styleable.MineItem)
        // Falls back to a default icon when the attribute is absent.
        val iconSrc = typedArray.getResourceId(styleable.MineItem_mineItemIcon, R.drawable.common_icon_ziliao)
        FrescoImageLoader.getInstance().loadResource(binding.mineItemIcon, iconSrc)
        val title = typedArray.getString(styleable.MineItem_mineTitle)
        // Title, value and hint replace the layout's text only when the attribute is present.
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
        // Switch mode and indicator mode are exclusive, and the indicator attribute is read only
        // when the switch is off.
        if (typedArray.getBoolean(styleable.MineItem_mineSwitch, false)) {
            binding.mineItemValue.visibility = View.GONE
            val toggle = typedArray.getBoolean(styleable.MineItem_mineSwitchOn, false)
            binding.mineItemSwitch.visibility = View.VISIBLE
            binding.mineItemSwitch.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    Tracker.onClick(v)
                    // A click does not toggle the selected state. The listener gets the state as
                    // it was, and the caller must call setSwitchOn to change it.
                    switchListener?.onSwitchClick(v, v.isSelected)
                }
            })
            setSwitchOn(toggle)
        } else {
            binding.mineItemValue.visibility = View.VISIBLE
            if (typedArray.getBoolean(styleable.MineItem_mineIndicator, false)) {
                binding.mineItemValueIndicator.visibility = View.VISIBLE
            } else {
                binding.mineItemValueIndicator.visibility = View.GONE
            }
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    fun setTitle(title: String?) {
        binding.mineItemTitle.text = title
    }

    fun resetTitleColor() {
        binding.mineItemTitle.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_gray_333333))
    }
    fun setTitleColor(color: Int) {
        binding.mineItemTitle.setTextColor(color)
    }

    fun resetValueColor() {
        binding.mineItemValue.setTextColor(AppEnv.getContext().resources.getColor(R.color.color_gray_999999))
    }
    fun setValueColor(color: Int) {
        binding.mineItemValue.setTextColor(color)
    }

    /**
     * With updateIndicator true, a non-empty value hides the indicator, "" shows it, and null
     * leaves it unchanged. The text is always set.
     */
    fun setValue(value: String?, updateIndicator: Boolean) {
        if (updateIndicator) {
            if (value != null && value.isNotEmpty()) {
                binding.mineItemValueIndicator.visibility = View.GONE
            } else if (value != null && value.isEmpty()) {
                binding.mineItemValueIndicator.visibility = View.VISIBLE
            }
        }
        binding.mineItemValue.text = value
    }

    fun loadIcon(url: String) {
        FrescoImageLoader.getInstance().loadImage(binding.mineItemIcon, url, "item_mine")
    }

    fun setSwitchOn(on: Boolean) {
        // Only the visual selected state changes, and the listener is not called.
        binding.mineItemSwitch.isSelected = on
    }

    /**
     * Passing null stops click reports.
     */
    fun setSwitchClickListener(listener: SwitchClickListener?) {
        switchListener = listener
    }
}
