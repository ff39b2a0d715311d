/*
 * A tappable pill that shows a user's credit level. bind stores the uid and sets the text, and the
 * click listener from init compares that stored uid with the signed-in user's uid. It opens the
 * credit-level web page only when the two match. A tap therefore does nothing useful before bind
 * has run.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bralefen.constants.H5UrlConstants
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.databinding.LayoutHonorLevelBinding

/**
 * 信用等级 pill。
 */
class UserHonorLevelView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding = LayoutHonorLevelBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until bind runs; the click check reads whatever the last bind stored.
     */
    private var currentUid: String? = null

    init {
        setOnClickListener {
            if (TextUtils.equals(currentUid, UserUtils.getUid())) {
                JumpUtils.forUrl(H5UrlConstants.HONOR_LEVEL)
                    .withUid(currentUid)
                    .withFlag(true)
                    .open(context)
            }
        }
    }

    fun bind(honorLevel: Int?, uid: String?): Boolean {
        currentUid = uid
        // A null level shows as 0, giving the text "信用度0".
        val lv = honorLevel ?: 0
        setVisibility(View.VISIBLE)
        binding.honorValue.text = "信用度$lv"
        // The result is true on every call, since the pill is always made visible.
        return true
    }
}
