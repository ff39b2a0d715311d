/*
 * Shows a toast for the link audio state: a true linkMute gives the link_audio_close string and
 * false gives link_audio_open.
 */
package com.alvevo.wedding.watch

import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.ralratra.laiyu.R

internal object ShowAudioToast : (Boolean) -> Unit {
    override fun invoke(linkMute: Boolean) { showAudioToast(linkMute) }

    private inline fun showAudioToast(linkMute: Boolean) {
        ToastUtils.showToastRes(
            AppEnv.getContext(),
            if (linkMute) R.string.link_audio_close else R.string.link_audio_open
        )
    }
}
