package com.alvevo.wedding.meetroom.live.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alvevo.wedding.meetroom.live.model.MeetRoomLinkViewData
import com.alvevo.wedding.message.msgbean.MsgEmotionBean

/**
 * One of the meet room's seven guest seats: a seat cell (MeetRoomCpMiddleItemView) that shows who
 * sits there, their sweet value and their mic.
 */
class MeetRoomLinkView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val itemView = MeetRoomCpMiddleItemView(context, null)

    init {
        addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setup(isLive: Boolean, listener: MeetRoomLinkViewListener) {
        itemView.setLiveListener(isLive, listener)
    }

    fun bindLinkView(data: MeetRoomLinkViewData) {
        itemView.bindLinkView(data)
        itemView.show()
    }

    fun showEmotion(emotion: MsgEmotionBean) {
        itemView.bindEmotion(emotion)
    }
}
