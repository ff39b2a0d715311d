package com.alvevo.wedding.dynamic.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The media part of the publish screen (pictures or a video). attach inflates getLayoutId into
 * the screen's container; rootLayout is the inflated root.
 */
abstract class ContentPublish {

    protected var context: Context? = null
    var rootLayout: ConstraintLayout? = null

    fun attach(container: ViewGroup) {
        context = container.context
        val view = LayoutInflater.from(container.context).inflate(getLayoutId(), container, false)
        rootLayout = view as? ConstraintLayout
        container.addView(view)
        initView(container.context, view)
    }

    abstract fun initView(context: Context, view: View)

    abstract fun refresh()

    abstract fun getLayoutId(): Int

    abstract fun handleResult(context: Context, intent: Intent, fromType: String)

    abstract fun reset()
}
