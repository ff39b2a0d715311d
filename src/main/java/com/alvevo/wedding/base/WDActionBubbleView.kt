/*
 * Shows a bubble: a horizontal row of 58dp by 36dp white action labels on a background drawable,
 * with an arrow image centered below it. setActions rebuilds the row from a list and places 1dp
 * dividers between labels. A tap on a label hands the WDActionBean stored in its tag to the
 * listener set through setActionListener.
 */
package com.alvevo.wedding.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.ralratra.laiyu.R

/**
 * Has the Context plus AttributeSet constructor, so it can be declared in layout XML.
 */
class WDActionBubbleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val container = LinearLayout(context)

    private val rowHeight = DisplayUtils.dpToPx(36f)
    private val itemWidth = DisplayUtils.dpToPx(58f)
    private val textColor = Color.WHITE

    private val dividerWidth = DisplayUtils.dpToPx(1f)
    private val dividerColor = AppEnv.getContext().resources.getColor(R.color.color_ffffff_alpha20)

    /**
     * Null until setActionListener is called; taps before then are tracked but otherwise ignored.
     */
    private var actionListener: WDActionBubbleListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        container.orientation = HORIZONTAL
        // The row height is fixed at 36dp, while its width wraps the labels and dividers.
        val containerLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, rowHeight)
        container.setBackgroundResource(R.drawable.common_icon_live_operation_bg)
        addView(container, containerLayoutParams)

        val arrowView = ImageView(context)
        arrowView.setImageResource(R.drawable.common_icon_live_operation_arrow)
        addView(arrowView)
    }

    private fun addAction(action: WDActionBean) {
        val actionView = TextView(context)
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        actionView.setTextColor(textColor)
        actionView.gravity = Gravity.CENTER
        actionView.text = action.title
        actionView.tag = action
        actionView.setOnClickListener {
            Tracker.onClick(it)
            // The type check guards the cast, since only views made by addAction carry a
            // WDActionBean tag.
            val tag = it.tag
            if (tag is WDActionBean) {
                actionListener?.onActionClick(tag)
            }
        }
        val layoutParams = LinearLayout.LayoutParams(itemWidth, rowHeight)
        container.addView(actionView, layoutParams)
    }

    private fun addDivider() {
        val dividerView = View(context)
        dividerView.setBackgroundColor(dividerColor)
        val layoutParams = LinearLayout.LayoutParams(
            dividerWidth,
            LayoutParams.MATCH_PARENT
        )
        container.addView(dividerView, layoutParams)
    }

    fun setActions(actions: List<WDActionBean>) {
        val size = actions.size
        // An empty list returns before clearing, so the earlier actions stay on screen.
        if (size == 0) {
            return
        }
        container.removeAllViews()
        when {
            size > 1 -> {
                // Example: three actions give A, divider, B, divider, C, which is five children
                // and 176dp wide (3 × 58 + 2 × 1).
                for (i in 0 until size - 1) {
                    addAction(actions[i])
                    addDivider()
                }
                addAction(actions[size - 1])
            }
            else -> addAction(actions[0])
        }
    }

    fun setActionListener(actionListener: WDActionBubbleListener) {
        this.actionListener = actionListener
    }
}
