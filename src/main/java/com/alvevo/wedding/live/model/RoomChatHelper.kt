package com.alvevo.wedding.live.model

import android.content.Context
import com.bralefen.baseui.gradual.GradualLayout
import com.alvevo.wedding.message.ChatEntityUtil
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.MsgBarrageBean
import com.alvevo.wedding.message.msgbean.MsgEnterRoomBean
import com.alvevo.wedding.message.msgbean.MsgLinkUserRejectBean
import com.alvevo.wedding.message.msgbean.MsgSystemBean
import com.alvevo.wedding.watch.WatchMessageListener
import com.alvevo.wedding.watch.WatchMessageManager
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter

/**
 * The chat of a room screen, the host's or a viewer's: the room's entries, lines, notices and refusals as
 * rows of [list], the newest in view. A screen that reads no other room message registers it for
 * the room's messages itself.
 */
class RoomChatHelper(context: Context, private val list: GradualLayout) : WatchMessageListener {

    private val entities = ArrayList<TCChatEntity>()
    private val adapter = TCChatMsgListAdapter(context, entities)
    private val messageManager = WatchMessageManager(this)

    init {
        list.bindAdapter(adapter)
    }

    fun register() {
        messageManager.register()
    }

    fun unregister() {
        messageManager.unregister()
    }

    fun append(entity: TCChatEntity?) {
        entity ?: return
        entities.add(entity)
        adapter.notifyDataSetChanged()
        list.scrollToItem(entities.size - 1)
    }

    override fun onMessage(bean: BaseCustomMsgBean) {
        when (bean) {
            is MsgEnterRoomBean -> append(ChatEntityUtil.fromEnterRoom(bean))
            is MsgBarrageBean -> append(ChatEntityUtil.fromBarrage(bean))
            is MsgSystemBean -> append(ChatEntityUtil.fromSystem(bean))
            is MsgLinkUserRejectBean -> append(ChatEntityUtil.fromLinkRefuse(bean))
        }
    }
}
