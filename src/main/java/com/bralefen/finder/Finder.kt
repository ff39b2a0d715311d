/*
 * Static entry point for analytics calls that forwards each call to the FinderImpl singleton.
 * Every forwarding method except getDeviceId first checks enabled, which is fixed to true here.
 * FinderImpl is created lazily, on the first call that reaches finderImpl.
 */
package com.bralefen.finder

import android.content.Context
import android.util.Log
import org.json.JSONObject

object Finder {
    /**
     * Logs before validating. A null context or channel returns quietly, and neither callback is
     * ever invoked.
     */
    @JvmStatic
    fun init(context: Context?, channel: String?, didResult: () -> Unit, onResult: (result: String) -> Unit) {
        Log.d(eventTag, "init: $enabled context:$context channel:$channel")
        if (context == null || channel == null) return
        if (enabled) {
            finderImpl.initAppLog(context, channel, didResult,onResult)
        }
    }

    @JvmStatic
    fun onEventWithParams(event: String?, params: JSONObject?) {
        if (enabled) {
            finderImpl.onEventV3(event, params)
        }
    }

    @JvmStatic
    fun setHeaderInfo(header: HashMap<String, Any>?) {
        if (enabled) {
            finderImpl.setHeaderInfo(header)
        }
    }

    @JvmStatic
    fun setUserUniqueId(id:String?){
        if (enabled){
            finderImpl.setUserUniqueId(id)
        }
    }

    @JvmStatic
    fun onEvent(event: String?){
        if (enabled){
            finderImpl.onEvent(event)
        }
    }

    /**
     * Not gated by enabled; returns null until FinderImpl has saved a non-empty device id.
     */
    @JvmStatic
    fun getDeviceId(): String? {
        return finderImpl.deviceId
    }


    /**
     * Lazy access to the thread-safe singleton. Its first use creates the instance.
     */
    val finderImpl by lazy {
        FinderImpl.instance
    }
    private val eventTag = "finder_event"
    private var onOffSwitchKey = "huoshan_finder_onoff"
    private val enabled: Boolean = true
}
