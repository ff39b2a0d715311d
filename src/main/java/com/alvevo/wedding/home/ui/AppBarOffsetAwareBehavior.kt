package com.alvevo.wedding.home.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar's behavior that tells how far the bar is scrolled (0 to minus its range).
 */
class AppBarOffsetAwareBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {

    val currentOffset: Int
        get() = topAndBottomOffset
}
