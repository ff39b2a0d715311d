package com.bralefen.video_render.tencent

/**
 * A TRTC voice chat room to enter; role is a TRTCCloudDef role (20 anchor, 21 audience).
 */
data class TXVoiceRoomInfo(
    val userId: String,
    val roomId: Int,
    val userSig: String,
    val role: Int
)
