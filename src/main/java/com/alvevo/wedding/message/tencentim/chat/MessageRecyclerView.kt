package com.alvevo.wedding.message.tencentim.chat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 聊天消息列表：点到没有消息的空白处时回调（收起输入面板）
 */
class MessageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private var emptySpaceClickListener: OnEmptySpaceClickListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun setOnEmptySpaceClickListener(listener: OnEmptySpaceClickListener?) {
        emptySpaceClickListener = listener
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP && findChildViewUnder(e.x, e.y) == null) {
            emptySpaceClickListener?.onClick()
        }
        return super.onTouchEvent(e)
    }
}
