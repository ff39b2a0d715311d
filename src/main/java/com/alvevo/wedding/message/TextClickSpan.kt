/*
 * Clickable span that, when tapped, opens the schema's jump target with the current user's uid,
 * launched from AppEnv's context.
 */
package com.alvevo.wedding.message

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bralefen.env.AppEnv
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils

/**
 * 语义：IM 文本点击能力（支持跳转协议）。
 */
class TextClickSpan(private val schema: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        JumpUtils.fromSchema(schema).setFlag(true).setUid(UserUtils.getUid()).launch(AppEnv.getContext())
    }

    /**
     * Leaving the paint untouched drops ClickableSpan's default link color and underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        // do nothing
    }
}
