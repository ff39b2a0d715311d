/*
 * Builds a circular avatar from two Fresco drawee views: a full-size picture clipped to a circle,
 * and a 10dp status dot inset 4dp from the top-right corner. updateAvatar loads the picture with a
 * gender default and sets the dot from isOnline alone. setAvatarResource and loadAvatar show a
 * picture and always hide the dot.
 */
package com.alvevo.wedding.avatar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.R
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils

class RoundAvatarView : ConstraintLayout {

    private var mainAvatar: SimpleDraweeView? = null
    private var statusIcon: SimpleDraweeView? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.RectAvatar)
        val rootId = id
        addMainAvatar(createFillParams(rootId))
        addStatusIcon(rootId)

        typedArray.recycle()
    }

    private fun createFillParams(rootId: Int): LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
        leftToLeft = rootId
        rightToRight = rootId
        topToTop = rootId
        bottomToBottom = rootId
    }

    /**
     * Circle rounding with center-crop scaling keeps non-square images filling the round frame
     * without distortion.
     */
    private fun addMainAvatar(lp: LayoutParams): Int {
        mainAvatar = SimpleDraweeView(context)
        val mainId = ViewCompat.generateViewId()
        mainAvatar?.id = mainId
        addView(mainAvatar, lp)

        (mainAvatar?.hierarchy as? GenericDraweeHierarchy)?.roundingParams = RoundingParams.asCircle()
        (mainAvatar?.hierarchy as? GenericDraweeHierarchy)?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        return mainId
    }

    /**
     * The dot starts hidden. resetStatusMargin is the method that clears the 4dp margins set here.
     */
    private fun addStatusIcon(rootId: Int) {
        statusIcon = SimpleDraweeView(context)
        statusIcon?.id = ViewCompat.generateViewId()
        val length = DisplayUtils.dp2px(10f)
        val margin = DisplayUtils.dp2px(4f)
        val lp = LayoutParams(length, length).apply {
            rightToRight = rootId
            topToTop = rootId
            topMargin = margin
            rightMargin = margin
        }
        addView(statusIcon, lp)
        statusIcon?.visibility = GONE
    }

    /**
     * A null or empty avatar sets the gender default directly; otherwise the URL loads with that
     * default, without a holder when noHolder is true. Only isOnline decides the dot: true shows
     * the online dot image and false hides it.
     */
    fun updateAvatar(avatar: String?, isMale: Boolean, isOnline: Boolean, isLinking: Boolean? = null, not_disturb: Boolean? = null, noHolder: Boolean? = null) {
        val avatarRes = if (isMale) R.drawable.default_avatar_round_male else R.drawable.default_avatar_round_female
        if (TextUtils.isEmpty(avatar)) {
            mainAvatar?.setActualImageResource(avatarRes)
        } else {
            if (noHolder == true) {
                FrescoImageLoader.getInstance().loadWithoutHolder(mainAvatar, avatar, avatarRes, "")
            } else {
                FrescoImageLoader.getInstance().load(mainAvatar, avatar, avatarRes, "")
            }
        }

        if (isOnline) {
            statusIcon?.visibility = VISIBLE
            statusIcon?.setActualImageResource(R.drawable.icon_avatar_online_dot)
        } else {
            statusIcon?.visibility = GONE
        }
    }

    /**
     * Zeroes both margins so the dot sits flush in the top-right corner. This applies only when
     * the dot's params are ConstraintLayout params, which addStatusIcon sets.
     */
    fun resetStatusMargin() {
        val lp = statusIcon?.layoutParams
        if (lp is LayoutParams) {
            lp.topMargin = 0
            lp.rightMargin = 0
        }
    }

    /**
     * Shows a local drawable with no gender fallback and hides the dot; a later updateAvatar call
     * can show the dot again.
     */
    fun setAvatarResource(res: Int) {
        val loader = FrescoImageLoader.getInstance()

        loader.loadResource(mainAvatar, res)
        statusIcon?.visibility = GONE
    }

    /**
     * Loads the URL with no default image and hides the dot whatever the online state is.
     */
    fun loadAvatar(avatar: String) {
        FrescoImageLoader.getInstance().loadUrl(mainAvatar, avatar, "")
        statusIcon?.visibility = GONE
    }
}
