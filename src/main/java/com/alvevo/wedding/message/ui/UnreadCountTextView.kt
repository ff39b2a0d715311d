package com.alvevo.wedding.message.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 未读数角标：0 时隐藏，超过 99 显示 99+
 */
class UnreadCountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setCount(count: Int) {
        if (count <= 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        text = if (count > 99) "99+" else count.toString()
    }
}
