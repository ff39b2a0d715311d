/*
 * Inflates the user_online_view layout into this RelativeLayout, keeps a reference to its
 * online_text TextView, and sets the online tag drawable as the whole view's background.
 */
package com.alvevo.wedding.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralratra.laiyu.R

class UserOnlineView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private lateinit var onlineText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.user_online_view, this)
        onlineText = findViewById(R.id.online_text)
        setBackgroundResource(R.drawable.common_icon_tags_online)
    }
}
