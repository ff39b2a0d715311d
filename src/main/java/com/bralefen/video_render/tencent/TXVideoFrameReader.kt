package com.bralefen.video_render.tencent

import android.graphics.SurfaceTexture
import com.tencent.trtc.TRTCCloudDef
import java.util.concurrent.CountDownLatch

/**
 * Gives the renderer a SurfaceTexture of width x height to draw the published picture into, and hands each frame
 * that arrives on it to the listener while capture is enabled. The latch is counted down once the surface exists.
 * With the stand-in renderer nothing is drawn into it, so no frame arrives.
 */
class TXVideoFrameReader(private val latch: CountDownLatch, private val width: Int, private val height: Int) {
    private var listener: TXVideoFrameReadListener? = null
    private var surfaceTexture: SurfaceTexture? = null
    @Volatile
    private var captureEnabled = true

    fun setListener(listener: TXVideoFrameReadListener?) {
        this.listener = listener
    }

    fun setCaptureEnabled(enabled: Boolean) {
        captureEnabled = enabled
    }

    /**
     * Does nothing while started.
     */
    fun start() {
        if (surfaceTexture != null) {
            return
        }
        val surface = SurfaceTexture(0)
        surface.setDefaultBufferSize(width, height)
        surface.setOnFrameAvailableListener {
            if (captureEnabled) {
                val frame = TRTCCloudDef.TRTCVideoFrame()
                frame.width = width
                frame.height = height
                listener?.onVideoFrame(frame)
            }
        }
        surfaceTexture = surface
        listener?.onCreateSuccess(surface, width, height)
        latch.countDown()
    }

    /**
     * Does nothing unless started.
     */
    fun stop() {
        val surface = surfaceTexture ?: return
        surfaceTexture = null
        surface.setOnFrameAvailableListener(null)
        surface.release()
        listener?.onRelease()
    }
}
