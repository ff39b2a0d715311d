/*
 * Builds a speech bubble in code: a horizontal container holding an optional icon and a text line,
 * plus a small arrow view on one side of that container. setContent is the entry point. It calls
 * buildLayout to create and position the children, then loads the image and sets the text through
 * the fields that buildLayout filled. The arrow's side and position arrive as ordinals of
 * WDBubbleDirect and WDBubbleAlign, and applyAlign turns the position into RelativeLayout rules
 * against the container's id. The first successful build fixes the shape, so later calls only
 * update the image and the text.
 */
package com.alvevo.wedding.base

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.ralratra.laiyu.R

/**
 * 通用对话气泡
 */
class WDBubbleView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var arrowView: View? = null
    /**
     * Created only when the building call had a non-empty image, otherwise it stays null and later
     * image loads are skipped even if an image is passed.
     */
    private var imageView: SimpleDraweeView? = null
    private var textView: TextView? = null

    /**
     * CENTER centres the arrow in this parent along the axis chosen by vertical, which is true for
     * left and right arrows. The other four values align the arrow's matching edge with the
     * container llId and push it in by margin pixels. For example, RIGHT with margin 10 puts the
     * arrow's right edge 10 px inside the container's right edge. An align value matching no
     * ordinal adds no rule.
     */
    private fun applyAlign(lp: LayoutParams, llId: Int, vertical: Boolean, align: Int, margin: Int) {
        when {
            align == WDBubbleAlign.CENTER.ordinal -> {
                if (vertical) {
                    lp.addRule(CENTER_VERTICAL)
                } else {
                    lp.addRule(CENTER_HORIZONTAL)
                }
            }
            align == WDBubbleAlign.LEFT.ordinal -> {
                lp.addRule(ALIGN_LEFT, llId)
                lp.leftMargin = margin
            }
            align == WDBubbleAlign.RIGHT.ordinal -> {
                lp.addRule(ALIGN_RIGHT, llId)
                lp.rightMargin = margin
            }
            align == WDBubbleAlign.TOP.ordinal -> {
                lp.addRule(ALIGN_TOP, llId)
                lp.topMargin = margin
            }
            align == WDBubbleAlign.BOTTOM.ordinal -> {
                lp.addRule(ALIGN_BOTTOM, llId)
                lp.bottomMargin = margin
            }
        }
    }

    /**
     * [hasImage] 是否显示icon
     */
    private fun buildLayout(hasImage: Boolean, direct: Int, align: Int, margin: Int) {
        // Any existing child means the layout was already built, so the direction, alignment,
        // margin and icon choice of the first build are kept.
        if (childCount > 0) {
            return
        }
        // The arrow needs the container's id to be placed RIGHT_OF or BELOW it, or aligned to one
        // of its edges.
        val llId = ViewCompat.generateViewId()
        val llContainer = LinearLayout(context).apply {
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams = lp
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(R.drawable.common_icon_live_qipao_bg)
            id = llId
        }

        if (hasImage) {
            val iconWidth = DisplayUtils.dpToPx(36f)
            imageView = SimpleDraweeView(context).apply {
                layoutParams = LinearLayout.LayoutParams(iconWidth, iconWidth)
            }
            llContainer.addView(imageView)
        }
        textView = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                if (hasImage) {
                    // The 6 dp gap is added only when an icon precedes the text.
                    leftMargin = DisplayUtils.dpToPx(6f)
                }
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(Color.WHITE)
            setLineSpacing(DisplayUtils.dpToPx(2f).toFloat(), 1f)
        }
        llContainer.addView(textView)

        // Side arrows are 7 by 14 dp and top or bottom arrows are 14 by 7 dp. LEFT and TOP add the
        // arrow first and place the container relative to it. RIGHT and BOTTOM add the container
        // first and place the arrow after it. A direct value matching none of the four adds
        // nothing, so childCount stays 0 and the next call tries again.
        arrowView = View(context).apply {
            // In this branch the arrow is added first and gets its own id, because the container's
            // replacement params put it RIGHT_OF the arrow.
            if (direct == WDBubbleDirect.LEFT.ordinal) {
                id = ViewCompat.generateViewId()
                val lp = LayoutParams(DisplayUtils.dpToPx(7f), DisplayUtils.dpToPx(14f))
                lp.addRule(ALIGN_PARENT_LEFT)
                applyAlign(lp, llId, true, align, margin)
                layoutParams = lp
                setBackgroundResource(R.drawable.common_icon_live_qipao_zuo)
                this@WDBubbleView.addView(this)

                val llP = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                llP.addRule(RIGHT_OF, this.id)
                llContainer.layoutParams = llP
                this@WDBubbleView.addView(llContainer)

            } else if (direct == WDBubbleDirect.RIGHT.ordinal){
                this@WDBubbleView.addView(llContainer)
                val lp = LayoutParams(DisplayUtils.dpToPx(7f), DisplayUtils.dpToPx(14f))
                lp.addRule(RIGHT_OF, llId)
                applyAlign(lp, llId, true, align, margin)
                layoutParams = lp
                setBackgroundResource(R.drawable.common_icon_live_qipao_you)
                this@WDBubbleView.addView(this)

            } else if (direct == WDBubbleDirect.TOP.ordinal){
                // The arrow has no vertical rule here, so it sits at the top of the parent and the
                // container is placed below it.
                val lp = LayoutParams(DisplayUtils.dpToPx(14f), DisplayUtils.dpToPx(7f))
                id = ViewCompat.generateViewId()
                applyAlign(lp, llId, false, align, margin)
                layoutParams = lp
                setBackgroundResource(R.drawable.common_icon_live_qipao_shang)
                this@WDBubbleView.addView(this)

                val llP = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                llP.addRule(BELOW, this.id)
                llContainer.layoutParams = llP
                this@WDBubbleView.addView(llContainer)

            } else if (direct == WDBubbleDirect.BOTTOM.ordinal) {
                this@WDBubbleView.addView(llContainer)
                val lp = LayoutParams(DisplayUtils.dpToPx(14f), DisplayUtils.dpToPx(7f))
                lp.addRule(BELOW, llId)
                applyAlign(lp, llId, false, align, margin)
                layoutParams = lp
                setBackgroundResource(R.drawable.common_icon_live_qipao_xia)
                this@WDBubbleView.addView(this)
            }
        }
    }

    fun setContent(image: String?, text: CharSequence, direct: Int, align: Int, margin: Int) {
        // A null or empty image both count as no icon, which is what makes the image!! below
        // non-null.
        val hasImage = !TextUtils.isEmpty(image)

        buildLayout(hasImage, direct, align, margin)

        if (hasImage) {
            imageView?.let { FrescoImageLoader.getInstance().loadImage(it, image!!,"bubble")}
        }
        textView?.text = text
    }
}
