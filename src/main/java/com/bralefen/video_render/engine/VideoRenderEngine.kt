package com.bralefen.video_render.engine

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import com.bralefen.video_render.DisplayMode
import com.bralefen.video_render.tencent.TXLiveCloudEngine
import com.bralefen.video_render.widget.IWidget
import com.bribenor.BaseGLRenderer

/**
 * Stand-in for the GL render engine: it keeps each widget with the target surface and rect it is laid out on,
 * creates widgets as they are added and releases them as they are removed, and draws nothing. post and queueEvent
 * both run on the main thread, as there is no GL thread.
 */
object VideoRenderEngine {
    val instance: VideoRenderEngine get() = this

    private val handler = Handler(Looper.getMainLooper())
    private val widgets = LinkedHashMap<IWidget, TargetScreenSurface>()
    private val publishTarget = TargetScreenSurface()
    private val renderer = BaseGLRenderer()
    private var publishFps = 0
    private var liveCloudEngine: TXLiveCloudEngine? = null

    @JvmStatic
    fun addWidget(widget: IWidget, surface: TargetScreenSurface, rect: Rect, mode: DisplayMode) {
        if (widgets.put(widget, surface) == null) {
            widget.attachSurface(surface)
            widget.create()
        }
        widget.layout(surface, rect, mode)
    }

    fun addWidgetToScreen(widget: IWidget, surface: TargetScreenSurface, rect: Rect, mode: DisplayMode) =
        addWidget(widget, surface, rect, mode)

    /**
     * Only a widget that was added is laid out again.
     */
    fun updateWidgetLayout(widget: IWidget, rect: Rect, surface: TargetScreenSurface, mode: DisplayMode) {
        if (widgets.containsKey(widget)) {
            widgets[widget] = surface
            widget.layout(surface, rect, mode)
        }
    }

    fun updateWidgetRect(widget: IWidget, rect: Rect, surface: TargetScreenSurface) =
        updateWidgetLayout(widget, rect, surface, widget.calculateDisplayMode(surface))

    /**
     * A widget that was not added is left as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun removeWidget(widget: IWidget?, release: Boolean = true) {
        if (widget != null && widgets.remove(widget) != null && release) {
            widget.release()
        }
    }

    /**
     * Removes and releases every widget laid out on the target.
     */
    @JvmStatic
    fun releaseTarget(surface: TargetScreenSurface) {
        widgets.filterValues { it === surface }.keys.forEach { removeWidget(it, true) }
    }

    /**
     * The surface the published stream is read from; null detaches it.
     */
    fun setPublishSurface(surface: SurfaceTexture?, width: Int, height: Int, fps: Int) {
        publishTarget.setSurface(surface, width, height)
        publishFps = fps
    }

    fun getRenderTarget(): TargetScreenSurface = publishTarget

    fun getRenderer(): BaseGLRenderer = renderer

    fun setLiveCloudEngine(engine: TXLiveCloudEngine?) {
        liveCloudEngine = engine
    }

    fun post(action: Runnable) {
        handler.post(action)
    }

    fun queueEvent(action: Runnable) = post(action)
}
