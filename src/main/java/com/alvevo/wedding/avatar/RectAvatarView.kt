/*
 * Builds a rounded-rectangle avatar from stacked Fresco drawee views: a full-size picture, then a
 * full-size status overlay added after it so it draws on top, and a small corner icon only when
 * avatarType is 1. updateAvatar loads the picture with a gender default as fallback, then shows at
 * most one status image.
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

class RectAvatarView : ConstraintLayout {

    private var mainAvatar: SimpleDraweeView? = null
    private var statusIcon: SimpleDraweeView? = null
    private var liveIcon: SimpleDraweeView? = null

    /**
     * Read once from the RectAvatar_avatarType attribute and defaults to 0; liveIcon is created
     * only when this is 1, so in other cases it stays null and calls on it do nothing.
     */
    private var avatarType = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.RectAvatar)
        avatarType = typedArray.getInteger(R.styleable.RectAvatar_avatarType, 0)
        val rootId = id
        addMainAvatar(createFillParams(rootId))
        addStatusIcon(createFillParams(rootId))

        // type 1 shows the online state in a separate small corner icon
        if (avatarType == 1) {
            addLiveIcon(rootId)
        }

        typedArray.recycle()
    }

    /**
     * Pins a MATCH_PARENT child to all four edges of this layout's own id, so the picture and the
     * overlay cover exactly the same area.
     */
    private fun createFillParams(rootId: Int): LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
        leftToLeft = rootId
        rightToRight = rootId
        topToTop = rootId
        bottomToBottom = rootId
    }

    /**
     * Gives the picture 8dp rounded corners and center-crop scaling, so images of any aspect ratio
     * fill the rectangle without distortion.
     */
    private fun addMainAvatar(lp: LayoutParams): Int {
        mainAvatar = SimpleDraweeView(context)
        val mainId = ViewCompat.generateViewId()
        mainAvatar?.id = mainId
        addView(mainAvatar, lp)

        (mainAvatar?.hierarchy as? GenericDraweeHierarchy)?.roundingParams = RoundingParams.fromCornersRadius(DisplayUtils.dp2px(8f).toFloat())
        (mainAvatar?.hierarchy as? GenericDraweeHierarchy)?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        return mainId
    }

    /**
     * Uses the same 8dp corner radius as the picture so that the overlay matches its outline. It
     * starts hidden until updateAvatar picks a status.
     */
    private fun addStatusIcon(lp: LayoutParams) {
        statusIcon = SimpleDraweeView(context)
        statusIcon?.id = ViewCompat.generateViewId()
        addView(statusIcon, lp)
        (statusIcon?.hierarchy as? GenericDraweeHierarchy)?.roundingParams = RoundingParams.fromCornersRadius(DisplayUtils.dp2px(8f).toFloat())
        statusIcon?.visibility = GONE
    }

    /**
     * An 11dp square pinned to the top-right corner with no margin, hidden until the online case
     * of updateAvatar.
     */
    private fun addLiveIcon(rootId: Int) {
        liveIcon = SimpleDraweeView(context)
        liveIcon?.id = ViewCompat.generateViewId()
        val length = DisplayUtils.dp2px(11f)
        val lp = LayoutParams(length, length).apply {
            rightToRight = rootId
            topToTop = rootId
        }
        addView(liveIcon, lp)
        liveIcon?.visibility = GONE
    }

    /**
     * A null or empty avatar sets the gender default directly. Otherwise the URL is loaded with
     * that default passed along, through loadWithoutHolder when noHolder is true.
     */
    fun updateAvatar(avatar: String?, isMale: Boolean, isOnline: Boolean, isLinking: Boolean? = null, not_disturb: Boolean? = null, noHolder: Boolean? = null) {
        val avatarRes = if (isMale) R.drawable.default_avatar_rect_male else R.drawable.default_avatar_rect_female

        if (TextUtils.isEmpty(avatar)) {
            mainAvatar?.setActualImageResource(avatarRes)
        }else{
            if (noHolder == true) {
                FrescoImageLoader.getInstance().loadWithoutHolder(mainAvatar, avatar, avatarRes, "")
            } else {
                FrescoImageLoader.getInstance().load(mainAvatar, avatar, avatarRes, "")
            }
        }

        when {
            // Only the first matching case applies, and the nullable flags count only when exactly
            // true, so null acts as false. For example, not_disturb = true with isOnline = true
            // shows the not-disturb icon and hides the corner icon.
            not_disturb == true -> {
                statusIcon?.visibility = VISIBLE
                statusIcon?.setActualImageResource(R.drawable.icon_avatar_not_disturb)
                if (avatarType == 1) {
                    liveIcon?.visibility = GONE
                }
            }
            isLinking == true -> {
                statusIcon?.visibility = VISIBLE
                statusIcon?.setActualImageResource(R.drawable.icon_avatar_linking)
                if (avatarType == 1) {
                    liveIcon?.visibility = GONE
                }
            }
            // For type 1 the online state moves to the small corner icon and the full overlay is
            // hidden; other types show the full-size online overlay instead.
            isOnline -> {
                if (avatarType == 1) {
                    statusIcon?.visibility = GONE
                    liveIcon?.visibility = VISIBLE
                    liveIcon?.setActualImageResource(R.drawable.icon_avatar_online_small)
                } else {
                    statusIcon?.visibility = VISIBLE
                    statusIcon?.setActualImageResource(R.drawable.icon_avatar_online)
                }
            }
            else -> {
                // Hides every status view so that no icon from an earlier call stays visible.
                statusIcon?.visibility = GONE
                if (avatarType == 1) {
                    liveIcon?.visibility = GONE
                }
            }
        }
    }
}
