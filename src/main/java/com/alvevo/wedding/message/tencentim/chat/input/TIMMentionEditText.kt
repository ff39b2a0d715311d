package com.alvevo.wedding.message.tencentim.chat.input

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * 聊天输入框
 */
class TIMMentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr)
