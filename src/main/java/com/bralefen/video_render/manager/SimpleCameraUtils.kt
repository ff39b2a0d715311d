package com.bralefen.video_render.manager

import android.hardware.Camera

object SimpleCameraUtils {
    /**
     * The preview feeds a live video stream, so the camera is told it records video.
     */
    fun initParameters(parameters: Camera.Parameters) {
        parameters.setRecordingHint(true)
    }

    /**
     * Picks the supported preview size closest to width x height in area among those with the same orientation and
     * the closest aspect ratio; returns the requested size when the camera lists none.
     */
    fun findBestPreviewSize(parameters: Camera.Parameters, width: Int, height: Int): IntArray {
        val sizes = parameters.supportedPreviewSizes
        if (sizes.isNullOrEmpty()) {
            return intArrayOf(width, height)
        }
        val ratio = width.toDouble() / height
        val best = sizes.minWith(compareBy<Camera.Size>({ Math.abs(it.width.toDouble() / it.height - ratio) },
            { Math.abs(it.width * it.height - width * height) }))
        return intArrayOf(best.width, best.height)
    }
}
