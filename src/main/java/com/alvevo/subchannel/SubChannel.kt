/*
 * Looks up a channel through HumeSDK only when AppEnv has no sub-channel yet, reports the outcome
 * as an analytics event, and saves a non-empty result to AppEnv so that later calls return early.
 */
package com.alvevo.subchannel

import android.text.TextUtils
import com.bytedance.hume.readapk.HumeSDK
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.alvevo.wedding.statistics.EventManager

class SubChannel {

    companion object {
        private val lock = Object()

        /**
         * Logs the channel next to the SDK version, and tracks a failure event when the channel is
         * null or empty. The value is returned unchanged in both cases.
         */
        private fun fetchChannel(): String? {
            val channel = HumeSDK.getChannel(AppEnv.getContext())
            val version = HumeSDK.getVersion()
            LogManager.getInstance().log("ByteDanceChannel", "channel=$channel version=$version")
            if (TextUtils.isEmpty(channel)) {
                EventManager.trackSexEvent("toutiao_channel_failed")
            } else {
                EventManager.trackValueEvent("toutiao_channel", channel)
            }
            return channel
        }

        fun initChannel(polltime: Long) {
            if (!TextUtils.isEmpty(AppEnv.getSubChannel())) {
                return
            }
            val channel = fetchChannel()
            // An empty result is not saved, so the next initChannel call runs the lookup again.
            if (!TextUtils.isEmpty(channel)) {
                AppEnv.setSubChannel(channel)
            }
        }
    }
}
