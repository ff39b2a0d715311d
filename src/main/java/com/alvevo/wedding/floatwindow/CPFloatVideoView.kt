/*
 * Shows a minimized video call as a floating view with one container for the local push preview,
 * one for the remote play view, and a mask over the video. setVideoViews attaches both views,
 * clearPubContainer detaches only the preview, and clearAllViews detaches both.
 */
package com.alvevo.wedding.floatwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bralefen.utils.DisplayUtils
import com.bralefen.video_render.views.RenderTextureView
import com.alvevo.wedding.databinding.LayoutCpFloatVideoBinding
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.tencent.rtmp.ui.TXCloudVideoView

class CPFloatVideoView(context: Context) : RelativeLayout(context) {

    private val binding: LayoutCpFloatVideoBinding =
        LayoutCpFloatVideoBinding.inflate(LayoutInflater.from(context), this)

    fun setVideoViews(pushView: RenderTextureView?, playView: TXCloudVideoView?) {
        pushView?.let {
            binding.pubContainer.addView(it, FrameLayout.LayoutParams(-1, -1))
        }

        playView?.let {
            binding.videoContainer.addView(it, FrameLayout.LayoutParams(-1, -1))
        }
        binding.videoContainer.run {
            // The remote container is clipped to an outline built from 8 dp in pixels, which is
            // reapplied on each call even when both views are null.
            outlineProvider = TextureVideoViewOutlineProvider(DisplayUtils.dpToPx(8F))
            clipToOutline = true
        }
    }

    fun getPubContainer(): FrameLayout {
        return binding.pubContainer
    }

    fun clearPubContainer() {
        binding.pubContainer.removeAllViews()
    }

    fun clearAllViews() {
        binding.pubContainer.removeAllViews()
        binding.videoContainer.removeAllViews()
    }

    fun setMaskVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden mask takes no layout space.
        binding.videoMask.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
