/*
 * Wraps exactly one child declared in XML and turns it into a bubble by giving it a background and
 * attaching an arrow view beside it. The init block reads the styled attributes into fields:
 * direction, alignment, margin, the five drawables and the arrow size. onFinishInflate then checks
 * that there is a single child, gives it a generated id and the background, and calls attachArrow
 * with those fields. After inflation, setArrowMargin can adjust the attached arrow's margin. The
 * alignment rules match those in WDBubbleView, but here the arrow size and drawables come from
 * attributes.
 */
package com.alvevo.wedding.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.bralefen.utils.DisplayUtils
import com.ralratra.laiyu.R.styleable
import com.ralratra.laiyu.R

class WDBubbleView2(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * 气泡背景
     */
    private var backgroundRes = R.drawable.common_icon_live_qipao_bg
    /**
     * 向左的箭头
     */
    private var leftArrowRes = R.drawable.common_icon_live_qipao_zuo
    /**
     * 向右的箭头
     */
    private var rightArrowRes = R.drawable.common_icon_live_qipao_you
    /**
     * 向上的箭头
     */
    private var topArrowRes = R.drawable.common_icon_live_qipao_shang
    /**
     * 向下的箭头
     */
    private var bottomArrowRes = R.drawable.common_icon_live_qipao_xia
    /**
     * 箭头的长度
     */
    private var arrowLength: Int = DisplayUtils.dpToPx(14f)
    /**
     * 箭头的厚度
     */
    private var arrowThickness: Int = DisplayUtils.dpToPx(7f)
    /**
     * direction and align hold ordinals of WDBubbleDirect and WDBubbleAlign, and margin is in
     * pixels.
     */
    private var direction = 0
    private var align = 0
    private var margin = 0
    /**
     * Stays null until onFinishInflate attaches the arrow, so setArrowMargin does nothing before
     * inflation finishes.
     */
    private var arrowView: View? = null

    init {
        val array = context.obtainStyledAttributes(attrs, styleable.WDBubbleView2)
        try {
            // default
            direction = array.getInt(styleable.WDBubbleView2_bubbleDirection, WDBubbleDirect.LEFT.ordinal)
            // The defaults read here are LEFT, CENTER and 0. The loop below reads the same three
            // attributes again through the setters, so both paths store the same value.
            align = array.getInt(styleable.WDBubbleView2_bubbleAlign, WDBubbleAlign.CENTER.ordinal)
            margin = array.getDimensionPixelSize(styleable.WDBubbleView2_bubbleArrowMargin, 0)

            val count = array.indexCount
            // This visits only the attributes actually set.
            for (i in 0 until count) {
                val attrId = array.getIndex(i)
                if (attrId == styleable.WDBubbleView2_bubbleDirection) {
                    setDirection(array.getInt(attrId, WDBubbleDirect.LEFT.ordinal))
                } else if (attrId == styleable.WDBubbleView2_bubbleAlign) {
                    setAlign(array.getInt(attrId, WDBubbleAlign.CENTER.ordinal))
                } else if (attrId == styleable.WDBubbleView2_bubbleArrowMargin) {
                    setMargin(array.getDimensionPixelSize(attrId, 0))
                } else if (attrId == styleable.WDBubbleView2_bubbleMainBg) {
                    val res = array.getResourceId(attrId, R.drawable.common_icon_live_qipao_bg)
                    setBackgroundRes(res)
                } else if (attrId == styleable.WDBubbleView2_bubbleLeftArrow) {
                    val res = array.getResourceId(attrId, R.drawable.common_icon_live_qipao_zuo)
                    setLeftArrowRes(res)
                } else if (attrId == styleable.WDBubbleView2_bubbleRightArrow) {
                    val res = array.getResourceId(attrId, R.drawable.common_icon_live_qipao_you)
                    setRightArrowRes(res)
                } else if (attrId == styleable.WDBubbleView2_bubbleTopArrow) {
                    val res = array.getResourceId(attrId, R.drawable.common_icon_live_qipao_shang)
                    setTopArrowRes(res)
                } else if (attrId == styleable.WDBubbleView2_bubbleBottomArrow) {
                    val res = array.getResourceId(attrId, R.drawable.common_icon_live_qipao_xia)
                    setBottomArrowRes(res)
                } else if (attrId == styleable.WDBubbleView2_bubbleArrowSize) {
                    // arrowLength runs along the bubble edge and arrowThickness points away from
                    // it. attachArrow swaps width and height between side arrows and top or bottom
                    // arrows.
                    arrowLength = array.getDimensionPixelSize(attrId, DisplayUtils.dpToPx(14f))
                } else if (attrId == styleable.WDBubbleView2_bubbleArrowBreadth) {
                    arrowThickness = array.getDimensionPixelSize(attrId, DisplayUtils.dpToPx(7f))
                }
            }
        } catch (e: Exception) {
        } finally {
            // The TypedArray is recycled even when reading throws. An exception is swallowed,
            // which keeps the values read before it and the defaults for the rest.
            array.recycle()
        }
    }


    /**
     * @param direction 箭头方向 {@link #direction}
     * @param align 箭头位置 {@link #align}
     * @param margin 箭头距离边界的间距 {@link #margin}
     * @param contentView 内容区域
     * */
    private fun attachArrow(llId: Int, direction: Int, align: Int, margin: Int, contentView: View) {
        // A fresh View replaces arrowView on each call, and a direction matching no case leaves it
        // without layout params and unattached.
        arrowView = View(context)
        arrowView?.apply {
            when {
                // The arrow is inserted at index 0 with its own id. The content's existing params
                // gain RIGHT_OF that id so the content moves right of the arrow. The rule is added
                // only if those params are RelativeLayout params.
                direction == WDBubbleDirect.LEFT.ordinal -> {
                    val lp = LayoutParams(arrowThickness, arrowLength)
                    applyAlign(lp, llId, true, align, margin)
                    layoutParams = lp
                    setBackgroundResource(leftArrowRes)
                    val arrowId = ViewCompat.generateViewId()
                    id = arrowId
                    this@WDBubbleView2.addView(this, 0, this.layoutParams)
                    (contentView.layoutParams as? LayoutParams)?.addRule(RIGHT_OF, arrowId)
                }
                // The arrow is appended after the content and placed RIGHT_OF the content's id, so
                // it needs no id of its own.
                direction == WDBubbleDirect.RIGHT.ordinal -> {
                    val lp = LayoutParams(arrowThickness, arrowLength)
                    lp.addRule(RIGHT_OF, llId)
                    applyAlign(lp, llId, true, align, margin)
                    layoutParams = lp
                    setBackgroundResource(rightArrowRes)
                    this@WDBubbleView2.addView(this, this.layoutParams)
                }
                // Width and height are swapped compared with side arrows, and the content is
                // pushed BELOW the arrow that was inserted first.
                direction == WDBubbleDirect.TOP.ordinal -> {
                    val lp = LayoutParams(arrowLength, arrowThickness)
                    applyAlign(lp, llId, false, align, margin)
                    layoutParams = lp
                    setBackgroundResource(topArrowRes)
                    val arrowId = ViewCompat.generateViewId()
                    id = arrowId
                    this@WDBubbleView2.addView(this, 0, this.layoutParams)
                    (contentView.layoutParams as? LayoutParams)?.addRule(BELOW, arrowId)
                }
                // The arrow is appended and placed BELOW the content, with the same swapped
                // dimensions as TOP.
                direction == WDBubbleDirect.BOTTOM.ordinal -> {
                    val lp = LayoutParams(arrowLength, arrowThickness)
                    lp.addRule(BELOW, llId)
                    applyAlign(lp, llId, false, align, margin)
                    layoutParams = lp
                    setBackgroundResource(bottomArrowRes)
                    this@WDBubbleView2.addView(this, this.layoutParams)
                }
            }
        }
    }

    /**
     * Example: direction RIGHT, align TOP and margin 10 px give an arrow RIGHT_OF the content,
     * with its top aligned to the content's top and shifted down 10 px. CENTER centres the arrow
     * in the whole view rather than in the content.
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
     * These setters only store values. They run from init, before any child exists, and never
     * touch views.
     */
    private fun setAlign(align: Int) {
        this.align = align
    }

    private fun setMargin(margin: Int) {
        this.margin = margin
    }

    private fun setBottomArrowRes(arrowRes: Int) {
        this.bottomArrowRes = arrowRes
    }

    private fun setDirection(direction: Int) {
        this.direction = direction
    }

    private fun setLeftArrowRes(arrowRes: Int) {
        this.leftArrowRes = arrowRes
    }

    private fun setBackgroundRes(backgroundRes: Int) {
        this.backgroundRes = backgroundRes
    }

    private fun setRightArrowRes(arrowRes: Int) {
        this.rightArrowRes = arrowRes
    }

    private fun setTopArrowRes(arrowRes: Int) {
        this.topArrowRes = arrowRes
    }

    /**
     * Only one margin is changed. The alignment rules set by attachArrow stay as they are, so
     * passing an align different from the inflated one sets a margin on another side without
     * changing the anchor. CENTER and unknown values change no margin.
     */
    fun setArrowMargin(align: Int, margin: Int) {
        arrowView?.apply {
            // Returns when the arrow has no params, which is the state after an unmatched
            // direction. The cast relies on attachArrow setting only RelativeLayout params.
            val lp = (layoutParams ?: return) as LayoutParams
            when {
                align == WDBubbleAlign.LEFT.ordinal -> {
                    lp.leftMargin = margin
                }
                align == WDBubbleAlign.RIGHT.ordinal -> {
                    lp.rightMargin = margin
                }
                align == WDBubbleAlign.TOP.ordinal -> {
                    lp.topMargin = margin
                }
                align == WDBubbleAlign.BOTTOM.ordinal -> {
                    lp.bottomMargin = margin
                }
            }
            // Reassigning the params makes the view request a new layout, so the changed margin
            // takes effect.
            layoutParams = lp
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Zero children or more than one child in XML fail at inflation.
        if (childCount != 1) {
            throw RuntimeException("should be only one child")
        }
        // Any id given to the child in XML is replaced by a generated one. After a LEFT or TOP
        // arrow is attached, index 0 holds the arrow, not the content.
        getChildAt(0)?.apply {
            val id = ViewCompat.generateViewId()
            this.id = id
            this.setBackgroundResource(backgroundRes)
            attachArrow(id, direction, align, margin, this)
        }
    }
}
