/*
 * Two red packet calls over partyCall, both keyed by group_id and packet_id and both decoded into
 * RedPacketInfoBean. open claims a share; info only reads the packet.
 */
package com.alvevo.wedding.party.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

/**
 * 派对红包：抢一个红包（份额由服务端决定），查看一个红包的领取结果
 */
class PartyRedPackageService {

    fun openRedPacket(groupId: String, packetId: String, onResult: (Either<Failure.FailureCodeMsg, RedPacketInfoBean>) -> Unit) {
        partyCall("red_packet/open", mapOf("group_id" to groupId, "packet_id" to packetId), RedPacketInfoBean::class.java, onResult)
    }

    fun fetchRedPacketInfo(groupId: String, packetId: String, onResult: (Either<Failure.FailureCodeMsg, RedPacketInfoBean>) -> Unit) {
        partyCall("red_packet/info", mapOf("group_id" to groupId, "packet_id" to packetId), RedPacketInfoBean::class.java, onResult)
    }
}
