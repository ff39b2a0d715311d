/*
 * Shows up to two 16dp verification badges in a horizontal row and keeps them in step with flags
 * passed by callers. Each badge ImageView is created the first time it is shown and afterwards
 * only has its visibility switched. The name badge is inserted at index 0 and the person badge is
 * appended, so the name badge always sits first. Hiding a badge that was never created does
 * nothing, because the hide helpers use safe calls on the null field.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bralefen.utils.DisplayUtils
import com.ralratra.laiyu.R

class UserVerifyView : LinearLayout {
    /**
     * Stays null until showRealNameIcon first runs, and is reused after that.
     */
    private var realNameIcon: ImageView? = null
    private var realPersonIcon: ImageView? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun hideRealNameIcon() {
        realNameIcon?.visibility = View.GONE
    }

    private fun hideRealPersonIcon() {
        realPersonIcon?.visibility = View.GONE
    }

    private fun showRealNameIcon() {
        if (realNameIcon == null) {
            realNameIcon = ImageView(context).also {
                it.layoutParams = LayoutParams(
                    DisplayUtils.dip2px(16f),
                    DisplayUtils.dip2px(16f)
                ).apply {
                    leftMargin = DisplayUtils.dip2px(4f)
                }
                // Index 0 keeps this badge ahead of the person badge, even when the person badge
                // was added first.
                addView(it, 0)
                it.setImageResource(R.drawable.common_icon_shimingrenzheng)
            }
        }
        realNameIcon?.visibility = View.VISIBLE
    }

    private fun showRealPersonIcon() {
        if (realPersonIcon == null) {
            realPersonIcon = ImageView(context).also {
                it.layoutParams = LayoutParams(
                    DisplayUtils.dip2px(16f),
                    DisplayUtils.dip2px(16f)
                ).apply {
                    leftMargin = DisplayUtils.dip2px(4f)
                }
                // Appended at the end, so it follows the name badge when both exist.
                addView(it)
                it.setImageResource(R.drawable.common_icon_zhenrenrenzheng)
            }
        }
        realPersonIcon?.visibility = View.VISIBLE
    }

    /**
     * A call with both flags false hides both badges; otherwise each badge follows its own flag.
     */
    fun updateVerifyIcons(phone: Boolean, shiming: Boolean, zhenren: Boolean){
        if (!shiming && !zhenren) {
            hideRealNameIcon()
            hideRealPersonIcon()
            return
        }
        if (shiming) {
            showRealNameIcon()
        } else {
            hideRealNameIcon()
        }
        if (zhenren) showRealPersonIcon() else hideRealPersonIcon()
    }

    fun updateRealPersonState(zhenren: Boolean) {
        // The name badge is hidden whatever its previous state, so only the person badge can
        // remain visible after this call.
        hideRealNameIcon()
        // 更新真人认证图标状态
        if (zhenren) {
            showRealPersonIcon()
        } else {
            hideRealPersonIcon()
        }
    }
}
