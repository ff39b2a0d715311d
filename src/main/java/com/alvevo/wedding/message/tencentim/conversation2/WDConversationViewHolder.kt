package com.alvevo.wedding.message.tencentim.conversation2

import android.text.TextUtils
import android.view.View
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.DateTimeUtil
import com.alvevo.wedding.databinding.LayoutConversationItemBinding
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.toMiddleImageUrl
import java.util.Date

/**
 * 会话行：名字 nickname，头像 avatar，最后一条 callText（通话类）或 lastMsgText，
 * 未读 unreadCount，置顶 pinned，在线 onlineStatus == 1，自己发的 selfSent/peerRead
 */
class WDConversationViewHolder(
    val binding: LayoutConversationItemBinding,
    private val listener: WDConversationListener
) : BaseViewHolder(binding.root) {

    fun bind(info: WDConversationInfo, checkNext: Boolean, isMale: Boolean) {
        val isSystem = MsgUtil.isSpecialUidGroup(info.uid)
        binding.conversationTitle.text = info.nickname
        if (isSystem && info.avatarRes != null) {
            binding.conversationIcon.setAvatarResource(info.avatarRes!!)
        } else {
            binding.conversationIcon.updateAvatar(info.avatar.toMiddleImageUrl(), info.isMale, info.onlineStatus == 1)
        }
        binding.conversationLastMsg.text = if (!TextUtils.isEmpty(info.callText)) info.callText else info.lastMsgText
        binding.conversationTime.text = if (info.lastMsgTime > 0) DateTimeUtil.getSimpleTime(Date(info.lastMsgTime * 1000)) else ""
        binding.conversationUnread.setCount(info.unreadCount)
        binding.conversationPinBg.visibility = if (info.pinned) View.VISIBLE else View.GONE
        binding.conversationOnline.visibility = if (info.onlineStatus == 1 && !isSystem) View.VISIBLE else View.GONE
        binding.conversationOffice.visibility = if (isSystem) View.VISIBLE else View.GONE
        if (info.selfSent && info.unreadCount == 0) {
            binding.conversationPeerRead.visibility = View.VISIBLE
            binding.conversationPeerRead.text = if (info.peerRead) "已读" else "未读"
        } else {
            binding.conversationPeerRead.visibility = View.GONE
        }
        val sweet = info.sweetOc ?: 0f
        if (sweet > 0f && !isSystem) {
            binding.conversationSweet.visibility = View.VISIBLE
            binding.conversationSweet.text = sweet.toString()
        } else {
            binding.conversationSweet.visibility = View.GONE
        }
        rootView.setOnClickListener {
            listener.onConversationClick(info)
        }
    }
}
