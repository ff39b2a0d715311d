/*
 * A tappable pill that shows a user's glamour level. bind stores the uid and sets the text, and
 * the click listener from init compares that stored uid with the signed-in user's uid. It opens
 * the glamour-level web page only when the two match. A tap therefore does nothing useful before
 * bind has run.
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
import com.alvevo.wedding.databinding.LayoutGlamourLevelBinding

/**
 * 魅力等级 pill。
 */
class UserGlamourLevelView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding = LayoutGlamourLevelBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until bind runs; the click check reads whatever the last bind stored.
     */
    private var currentUid: String? = null

    init {
        
        setOnClickListener {
            if (TextUtils.equals(currentUid, UserUtils.getUid())) {
                JumpUtils.forUrl(H5UrlConstants.GLAMOUR_LEVEL)
                    .withUid(currentUid)
                    .withFlag(true)
                    .open(context)
            }
        }
    }

    fun bind(glamourLevel: Int?, uid: String?): Boolean {
        currentUid = uid
        // A null level shows as 0, giving the text "魅力级M0".
        val lv = glamourLevel ?: 0
        setVisibility(View.VISIBLE)
        binding.value.text = "魅力级M$lv"
        // The result is true on every call, since the pill is always made visible.
        return true
    }
}
