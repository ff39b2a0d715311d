/*
 * A horizontally scrolling strip whose tabs sit in one LinearLayout child. Padding, tab width and
 * tab height are given in dp and turned into pixels once, when the view is constructed, and the
 * layout resource id for a tab item is stored alongside them.
 */
package com.alvevo.wedding.contact.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.bralefen.utils.DisplayUtils
import com.ralratra.laiyu.R

class ContactTabView(
    context: Context,
    attrs: AttributeSet?
) : HorizontalScrollView(context, attrs) {

    private var tabContainer: LinearLayout = LinearLayout(context)
    /**
     * -1 matches no tab position, so no tab counts as selected when the view is created.
     */
    private var selectedIndex = -1
    private var tabPaddingSmall: Int = DisplayUtils.dpToPx(4f)
    private var tabPaddingLarge: Int = DisplayUtils.dpToPx(14f)
    private var tabWidth: Int = DisplayUtils.dpToPx(66f)
    private var tabHeight: Int = DisplayUtils.dpToPx(28f)
    private var tabItemLayout: Int = R.layout.layout_contact_tab_item

    init {
        // Horizontal, vertically centered container filling the scroll view
        tabContainer.orientation = LinearLayout.HORIZONTAL
        tabContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        tabContainer.gravity = Gravity.CENTER_VERTICAL
        // HorizontalScrollView accepts only one direct child, so tabs belong in tabContainer
        // rather than in this view.
        addView(tabContainer)
    }

}
