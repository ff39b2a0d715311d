/*
 * A settings row that fills its title, optional description and icon from the VerifyItem XML
 * attributes once, in init. After construction, only setVerified and setIndicatorClickListener
 * change the row, and both act on the indicator view.
 */
package com.alvevo.wedding.setting.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralratra.laiyu.R.styleable
import com.alvevo.wedding.databinding.LayoutVerifyItemBinding
import com.ralratra.laiyu.R

class VerifySettingItemView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Passing this as the parent attaches the inflated views directly as children of this
     * ConstraintLayout.
     */
    private val binding = LayoutVerifyItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.VerifyItem)
        // attribute indices: 2 = title, 0 = description, 1 = icon
        typedArray.getString(2)?.let {
            binding.verifyItemTitle.text = it
        }

        val descStr = typedArray.getString(0)
        // isEmpty is true for both null and "", so a missing or blank description hides the view
        // instead of leaving an empty line.
        if (!TextUtils.isEmpty(descStr)) {
            binding.verifyItemDesc.visibility = View.VISIBLE
            binding.verifyItemDesc.text = descStr
        } else {
            binding.verifyItemDesc.visibility = View.GONE
        }

        // When the icon attribute is not set, the default certified drawable is used instead.
        val iconRes = typedArray.getResourceId(
            1,
            R.drawable.common_icon_certified_zhenrenrenzheng
        )
        binding.verifyItemIcon.setImageResource(iconRes)
        // The typed array is recycled only after all three attributes have been read; no attribute
        // can be read after this point.
        typedArray.recycle()

        setBackgroundResource(R.drawable.shape_rect_ffffff)
    }

    fun setIndicatorClickListener(listener: View.OnClickListener) {
        binding.verifyItemIndicator.setOnClickListener(listener)
    }

    fun setVerified(verified: Boolean) {
        // The selected state follows verification, so the view's selected state and its label
        // always change together: verified shows the verified text, otherwise the go-verify text.
        binding.verifyItemIndicator.isSelected = verified
        if (verified) {
            binding.verifyItemIndicator.text = "已认证"
        } else {
            binding.verifyItemIndicator.text = "去认证"
        }
    }
}
