/*
 * Shows a user's level badge: a remote image with the numeric level drawn over it as centered
 * white text. Sizes come from XML attributes when the view is inflated and fall back to dp
 * defaults. They are used only when the child views are first built. setLevelPlate hides the whole
 * view for a null or invalid bean. Otherwise it builds the image and text children once and then
 * reuses them, loading the bean's uri and showing its lv on every call.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.Utils
import com.ralratra.laiyu.R
import com.alvevo.wedding.user.model.LevelPlateBean

class UserLevelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Default badge image size is 28×14 dp. A levelWidth or levelHeight attribute replaces it in
     * init, so levelWidth="40dp" gives 40dp in pixels instead of dpToPx(28f).
     */
    private var imageWidth: Int = DisplayUtils.dpToPx(28f)
    private var imageHeight: Int = DisplayUtils.dpToPx(14f)
    private var textWidth: Int = DisplayUtils.dpToPx(16f)
    /**
     * Read with getFloat rather than as a dimension, and applied later in dip units, so an
     * attribute value of 12 gives 12dp text.
     */
    private var textSize: Float = 10f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.UserLevelView)
        imageWidth = ta.getDimensionPixelSize(R.styleable.UserLevelView_levelWidth, imageWidth)
        imageHeight = ta.getDimensionPixelSize(R.styleable.UserLevelView_levelHeight, imageHeight)
        textWidth = ta.getDimensionPixelSize(R.styleable.UserLevelView_levelTextWidth, textWidth)
        textSize = ta.getFloat(R.styleable.UserLevelView_levelTextSize, textSize)
        ta.recycle()
    }

    /**
     * These are declared after init, so their null initializers run after it; anything init
     * assigned to them would be overwritten. Both are created lazily on the first valid plate.
     */
    private var levelImage: SimpleDraweeView? = null
    private var levelText: TextView? = null

    fun setLevelPlate(levelPlate: LevelPlateBean?): Boolean {
        // Returning false tells the caller the badge is now hidden.
        if (levelPlate == null || !levelPlate.isValid()) {
            visibility = View.GONE
            return false
        }
        visibility = View.VISIBLE
        if (levelImage == null) {
            levelImage = SimpleDraweeView(context)
            levelImage?.let { view ->
                val lp = LayoutParams(imageWidth, imageHeight)
                view.layoutParams = lp
                addView(view)
            }
        }
        if (levelText == null) {
            levelText = TextView(context)
            levelText?.let {
                // The text box is textWidth wide and positioned over the image by
                // Utils.getLayoutGravity(). Gravity.CENTER then centers the digits inside that
                // box.
                val lp = LayoutParams(textWidth, LayoutParams.WRAP_CONTENT)
                lp.gravity = Utils.getLayoutGravity()
                it.layoutParams = lp
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                it.setTextColor(Color.WHITE)
                it.typeface = FontsManager.getTypeface()
                it.gravity = Gravity.CENTER
                addView(it)
            }
        }
        // Runs on every valid call, so a reused view switches to the new plate's image and level.
        FrescoImageLoader.getInstance().loadImage(levelImage, levelPlate.uri, "")
        levelText?.text = levelPlate.lv.toString()
        return true
    }
}
