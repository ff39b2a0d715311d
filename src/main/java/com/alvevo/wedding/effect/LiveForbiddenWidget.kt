/*
 * Wraps a bitmap in a BitmapBaseSurface that the render engine reads as this widget's source,
 * drawn at a fixed z-order. create builds and initializes the surface, then posts work that queues
 * marking it mirrored on the engine's render target. releaseSurface hands the surface back to the
 * renderer and clears it, so getSurface returns null before create and after release.
 */
package com.alvevo.wedding.effect

import android.graphics.Bitmap

import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.widget.BaseWidget
import com.bribenor.BitmapBaseSurface
import com.bribenor.SourceBaseSurface

class LiveForbiddenWidget(
    private val bitmap: Bitmap,
    private val mirrored: Boolean,
    needsUpdate: Boolean,
    visible: Boolean,
    enabled: Boolean,
    private val zOrder: Int
) : BaseWidget(needsUpdate, visible, enabled) {
    /**
     * Null until create runs and again after releaseSurface.
     */
    var bitmapSurface: BitmapBaseSurface? = null
        private set

    override fun create(): Boolean {
        bitmapSurface = BitmapBaseSurface()

        if (bitmapSurface != null) {
            bitmapSurface!!.init(bitmap, mirrored)
        }

        // Mirror the surface on the engine's render target
        VideoRenderEngine.post{
            VideoRenderEngine.queueEvent(
                {
                    bitmapSurface?.setMirroredOnTarget(VideoRenderEngine.getRenderTarget().getBaseSurface(), true)
                }
            )
        }
        return super.create()
    }

    override fun getSurface(): SourceBaseSurface? {
        return bitmapSurface
    }

    override fun releaseSurface() {
        // Returning early makes a repeated release, or one before create, do nothing.
        if (bitmapSurface == null) {
            return
        }
        VideoRenderEngine.getRenderer().releaseBaseSurface(bitmapSurface)
        bitmapSurface = null
    }

    /**
     * Fixed at construction and never changes.
     */
    override fun getZOrder(): Int = zOrder
}
