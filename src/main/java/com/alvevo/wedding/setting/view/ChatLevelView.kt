/*
 * Inflates LayoutChatLevelBinding into this RelativeLayout when it is built; the context is cast
 * to Activity, so it must be created from an Activity context.
 */
package com.alvevo.wedding.setting.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.alvevo.wedding.databinding.LayoutChatLevelBinding

class ChatLevelView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val binding: LayoutChatLevelBinding =
        LayoutChatLevelBinding.inflate(LayoutInflater.from(context as Activity), this)

}
