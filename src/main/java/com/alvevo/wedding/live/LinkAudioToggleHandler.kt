/*
 * Shows a toast when link audio is toggled: the "close" text when the state is true, the "open"
 * text otherwise.
 */
package com.alvevo.wedding.live

import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.ralratra.laiyu.R

object LinkAudioToggleHandler : (Boolean) -> Unit {

    override fun invoke(state: Boolean) {
        ToastUtils.showToastRes(
            AppEnv.getContext(),
            if (state) R.string.link_audio_close else R.string.link_audio_open
        )
    }
}
