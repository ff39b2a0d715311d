/*
 * Shows a minimized audio call as a floating view that inflates its layout into itself, hosts an
 * optional video view, loads an avatar and shows a duration text. Callers attach the video with
 * setVideoView and detach it with clearVideoView.
 */
package com.alvevo.wedding.floatwindow

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.LayoutCpFloatAudioBinding
import com.ralratra.laiyu.R
import com.tencent.rtmp.ui.TXCloudVideoView

class CPFloatAudioView(context: Context) : RelativeLayout(context) {

    private val binding: LayoutCpFloatAudioBinding =
        LayoutCpFloatAudioBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Applies the shared FontsManager typeface to the duration text once, at construction.
        binding.floatAudioTime.typeface = FontsManager.getTypeface()
    }

    fun setVideoView(videoView: TXCloudVideoView?) {
        videoView?.let {
            // -1 for both sizes is MATCH_PARENT, and the view must have no other parent, or
            // addView throws.
            binding.floatAudioContainer.addView(it, FrameLayout.LayoutParams(-1, -1))
        }
    }

    fun clearVideoView() {
        binding.floatAudioContainer.removeAllViews()
    }

    fun loadAvatar(url: String?, isMale: Boolean) {
        FrescoImageLoader.getInstance().loadImage(
            binding.floatAudioAvatar,
            url,
            if (isMale) R.drawable.common_pic_login_gender_m else R.drawable.common_pic_login_gender_f,
            ""
        )
    }

    fun setDuration(duration: String) {
        binding.floatAudioTime.text = duration
    }
}
