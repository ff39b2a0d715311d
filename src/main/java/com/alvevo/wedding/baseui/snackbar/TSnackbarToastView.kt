/*
 * Toast-style banner holding one emoji-capable text view; setToastText is an alias of setContent,
 * which does nothing until the view is found.
 */
package com.alvevo.wedding.baseui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alvevo.wedding.input.EmojiTextView
import com.ralratra.laiyu.R

/**
 * Toast样式的弹出框
 */
class TSnackbarToastView(context: Context, attrs: AttributeSet?) :
    TSnackbarBaseView(context, attrs) {
    private var content: EmojiTextView? = null

    override val layoutId: Int
        get() = R.layout.tsnackbar_view_toast

    override fun initViews() {
        content = findViewById<View>(R.id.snackbar_toast) as EmojiTextView?
    }

    /**
     * Empty overrides: this banner neither fades nor has an action, so base-class callers get
     * no-ops.
     */
    override fun animateIn(delay: Int, duration: Int) {}
    override fun animateOut(delay: Int, duration: Int) {}
    override fun setActionClickListener(listener: OnClickListener?) {}
    fun setContent(txt: String?) {
        if (content != null) {
            content!!.setEmojiText(txt)
        }
    }

    fun setToastText(txt: String?) = setContent(txt)
}
