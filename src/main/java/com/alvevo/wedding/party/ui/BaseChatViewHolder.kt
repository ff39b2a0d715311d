package com.alvevo.wedding.party.ui

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.message.tencentim.face.FaceManager

/**
 * A chat row; subclasses bind their views from the message, with the shared text and background.
 */
abstract class BaseChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindMessage(chatBean: ChatMsgBean)

    /**
     * The sender's spans followed by the content, its faces as pictures; the bean is kept on the view under id.
     */
    fun bindContent(chatBean: ChatMsgBean, textView: TextView, id: Int) {
        val spanBuilder = SpannableStringBuilder().append(chatBean.preSpan ?: "").append(chatBean.content ?: "")
        FaceManager.replaceEmoji(spanBuilder)
        textView.text = spanBuilder
        textView.setTag(id, chatBean)
    }

    /**
     * The row's own background resource, or none.
     */
    fun applyBackground(chatBean: ChatMsgBean, view: View) {
        if (chatBean.bgRes != 0) {
            view.setBackgroundResource(chatBean.bgRes)
        } else {
            view.background = null
        }
    }
}
