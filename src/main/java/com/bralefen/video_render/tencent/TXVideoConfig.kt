/*
 * Encoder presets with bitrate, minimum bitrate, resolution and QoS preference, which defaults to
 * 2.
 */
package com.bralefen.video_render.tencent

enum class TXVideoConfig(val bitrate: Int, val minBitrate:Int, val resolution: Int, val qosPreference: Int = 2) {
    COMMON_CONFIG(350, 200, 58),
    MULTI_CONFIG(200, 100, 52),
    CP_CONFIG(1200, 800, 112, 1)
}
