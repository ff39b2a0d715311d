/*
 * A white-backed ConstraintLayout row whose title and icon come from the VerifyItem XML attributes
 * when the view is inflated from a layout.
 */
package com.alvevo.wedding.cp.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralratra.laiyu.R.styleable
import com.alvevo.wedding.databinding.LayoutCpVerifyItemBinding
import com.ralratra.laiyu.R

class VerifyCPItemView : ConstraintLayout {

    /**
     * This initializer runs after the super constructor and before the constructor body, so the
     * binding exists when the attributes are applied.
     */
    private var binding = LayoutCpVerifyItemBinding.inflate(LayoutInflater.from(context), this)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, styleable.VerifyItem).apply {
            // With no title attribute, the title from the layout is kept.
            val title = getString(styleable.VerifyItem_verifyTitle)
            if (title != null) {
                binding.title.text = title
            }

            // When verifyIcon is absent, the certified icon is used.
            val icon = getResourceId(styleable.VerifyItem_verifyIcon, R.drawable.common_icon_certified_zhenrenrenzheng)
            binding.icon.setImageResource(icon)

            // The TypedArray is recycled after both reads and must not be touched afterwards.
            recycle()
        }

        setBackgroundResource(R.drawable.shape_rect_ffffff)
    }
}
