package com.bralefen.video_render.tencent

/**
 * A TRTC live room to enter and publish in; role is a TRTCCloudDef role (20 anchor, 21 audience).
 */
data class TXRoomInfo(
    val userId: String,
    val roomId: Int,
    val streamId: String,
    val userSig: String,
    val role: Int,
    val videoConfig: TXVideoConfig,
    val videoOpen: Boolean
)
