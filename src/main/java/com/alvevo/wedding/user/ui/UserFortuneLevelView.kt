/*
 * A tappable pill that shows a user's fortune level as text beside a fixed icon. bind stores the
 * uid and fills the label, and the click listener set up in init reads that stored uid later. A
 * tap therefore acts only after bind has run. It opens the fortune-level web page only when the
 * bound uid matches the signed-in user's uid.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bralefen.constants.H5UrlConstants
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.LayoutFortuneLevelBinding
import com.alvevo.wedding.user.model.LevelPlateBean
import com.ralratra.laiyu.R

/**
 * 财富等级 pill。
 */
class UserFortuneLevelView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding = LayoutFortuneLevelBinding.inflate(LayoutInflater.from(context), this)
    private var currentUid: String? = null
    /**
     * Converted from dp to pixels once at construction and reused on every bind as the label's
     * right padding.
     */
    private val rightPadding = DisplayUtils.dpToPx(5f)

    init {
        setOnClickListener {
            if (TextUtils.equals(currentUid, UserUtils.getUid())) {
                JumpUtils.forUrl(H5UrlConstants.FORTUNE_LEVEL)
                    .withUid(currentUid)
                    .withFlag(true)
                    .open(context)
            }
        }
    }

    fun bind(fortuneLevel: LevelPlateBean?, uid: String?): Boolean {
        currentUid = uid
        // A null bean or a null lv both fall back to 0, so the label then reads "财富级Lv.0".
        val lv = fortuneLevel?.lv ?: 0
        setVisibility(View.VISIBLE)
        val marginLeft = DisplayUtils.dpToPx(10f)
        (binding.fortuneValue.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = marginLeft
        binding.fortuneValue.setPadding(marginLeft, 0, rightPadding, 0)
        // The icon is the same resource for every level; only the text depends on lv.
        FrescoImageLoader.getInstance().loadResource(binding.fortuneIcon, R.drawable.fortune_1)
        binding.fortuneValue.text = "财富级Lv.$lv"
        // The result is true on every call, since the pill is always made visible.
        return true
    }
}
