/*
 * Receives a frame reader's events: its created SurfaceTexture and size, each frame, then its
 * release.
 */
package com.bralefen.video_render.tencent

import android.graphics.SurfaceTexture
import com.tencent.trtc.TRTCCloudDef

interface TXVideoFrameReadListener {
    fun onCreateSuccess(surface: SurfaceTexture, width: Int, height: Int)

    fun onVideoFrame(videoFrame: TRTCCloudDef.TRTCVideoFrame)

    fun onRelease()
}
