/*
 * Holds the data for one conversation list row, a BaseConversationInfo of type 1 that is also
 * Serializable. Its compareTo orders rows with special uid groups, as judged by MsgUtil, ahead of
 * the rest, and otherwise by lastMsgTime with the newest first.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.model.BaseConversationInfo
import com.alvevo.wedding.message.msgbean.MsgIMBean
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.user.model.LevelPlateBean
import com.alvevo.wedding.user.model.NamePlateBean
import java.io.Serializable

/**
 * 会话列表Item数据
 */
class WDConversationInfo : BaseConversationInfo(type = 1), Serializable, Comparable<WDConversationInfo> {
    var lastMsgTime: Long = 0
    var lastMsgText: String? = null
    var callText: String? = null
    var avatar: String? = null
    var avatarRes: Int? = null
    var isMale: Boolean = false
    var namePlate: NamePlateBean? = null
    var levelPlate : LevelPlateBean? = null
    var vipFlag: Boolean? = null
    var liveFlag: Boolean? = null
    var rank: Int? = null
    var selected: Boolean = false
    var imMessage: MsgIMBean? = null
    var voiceUnread: Boolean = false
    var tagType = 0
    var lastMsgStatus: Int = 0
    var badgeText: String? = null
    var selfSent: Boolean = false
    var onlineStatus: Int = 0
    var hidden: Boolean = false
    var blocked: Boolean = false
    var pinned: Boolean = false
    var unreadCount: Int = 0
    var sweetOc: Float? = null
    var groupSize: Int = 0
    var lastMsgId: String? = null
    var expanded: Boolean = false
    var imConversationId: String = ""
    var operatorBean: UserOperatorBean? = null
    var nickname: String = ""
    var peerRead: Boolean = false
    var nameVerified: Boolean? = null
    var peopleVerified: Boolean? = null
    var matchmakerLevel: Int? = null
    var customOperator: UserOperatorBean? = null
    var isFriend: Boolean = false
    var liveId: String? = null
    var liveType: Int? = null
    var prentice: Int? = null

    /**
     * 特殊会话排在最前，其余按最后一条消息时间倒序
     */
    override fun compareTo(other: WDConversationInfo): Int {
        // This check and the next one run only when exactly one side is special. When both sides
        // are special, or neither is, the order comes from time alone.
        if (MsgUtil.isSpecialUidGroup(this.uid) && !MsgUtil.isSpecialUidGroup(other.uid)) {
            return -1
        }
        if (MsgUtil.isSpecialUidGroup(other.uid) && !MsgUtil.isSpecialUidGroup(this.uid)) {
            return 1
        }

        // Descending by time: 200 against 100 gives -1, so the newer row comes first. Equal times
        // give 0, and a lastMsgTime left at its default of 0 sorts after every positive time.
        return if (this.lastMsgTime > other.lastMsgTime) -1 else if (this.lastMsgTime == other.lastMsgTime) 0 else 1
    }
}
