/*
 * Shows at most one name plate in a horizontal, vertically centered row, either as a remote plate
 * image or as a GuardPlateView. setPlate first hides both. It then shows the stable kind if the
 * bean passes isValidStable, otherwise the variable kind if it passes isValidVariable, otherwise
 * nothing. Each child view is created on first use and kept, so later calls only resize, rebind
 * and toggle visibility.
 */
package com.alvevo.wedding.user.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.user.model.NamePlateBean

class UserPlateView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var plateImage: SimpleDraweeView? = null
    private var guardPlate: GuardPlateView? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun hidePlates() {
        hidePlateImage()
        hideGuardPlate()
    }

    private fun hidePlateImage() {
        plateImage?.visibility = View.GONE
    }

    private fun hideGuardPlate() {
        guardPlate?.visibility = View.GONE
    }

    private fun showStablePlate(plate: NamePlateBean) {
        if (plateImage == null) {
            plateImage = SimpleDraweeView(context)
            plateImage?.let { view ->
                val width = DisplayUtils.dpToPx(55f)
                val height = DisplayUtils.dpToPx(14f)
                val lp = LayoutParams(width, height)
                // The plate keeps a 14dp height, and its width follows the bean's aspect ratio. At
                // density 3, a 110×28 plate gives 42 * 110 / 28 = 165 px. Multiplying before the
                // integer division avoids truncating early. Without both sizes, the 55dp default
                // stays.
                if ((plate.width ?: 0) > 0 && (plate.height ?: 0) > 0) {
                    lp.width = DisplayUtils.dpToPx(14f) * plate.width!! / plate.height!!
                }
                view.layoutParams = lp
                addView(view)
            }
        } else {
            // On reuse without sizes, the width from the previous plate is kept.
            if ((plate.width ?: 0) > 0 && (plate.height ?: 0) > 0) {
                val lp = plateImage!!.layoutParams
                lp.width = DisplayUtils.dpToPx(14f) * plate.width!! / plate.height!!
            }
        }
        FrescoImageLoader.getInstance().loadImage(plateImage, plate.uri, "name_plate")
        plateImage?.visibility = View.VISIBLE
    }

    private fun showVariablePlate(plate: NamePlateBean) {
        if (guardPlate == null) {
            guardPlate = GuardPlateView(context)
            addView(guardPlate)
        }
        guardPlate?.let {
            it.visibility = View.VISIBLE
            it.bindNamePlate(plate)
        }
    }

    fun setPlate(plate: NamePlateBean?) {
        // Hiding first means a null or invalid plate leaves the row showing nothing, whatever was
        // shown before.
        hidePlates()
        if (plate == null) {
            return
        }
        if (plate.isValidStable()) {
            showStablePlate(plate)
        } else if (plate.isValidVariable()) {
            showVariablePlate(plate)
        }
    }
}
