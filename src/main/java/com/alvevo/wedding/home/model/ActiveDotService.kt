/*
 * Sends a one-time activation report that carries the current time in seconds and, when present,
 * the Huawei trace id. A preference flag stops repeats across launches. The per-instance reported
 * flag blocks a second send while one is in flight and is cleared when a response arrives, so a
 * failed or incomplete report is retried on the next call. Devices above API 28 without an oaid
 * also track an xh_oaid_failed event.
 */
package com.alvevo.wedding.home.model

import android.os.Build
import android.text.TextUtils
import com.bralefen.env.AppEnv
import com.bralefen.finder.Finder
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.Utils
import com.alvevo.wedding.huawei.HuaweiChannel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.watch.request.DotReportRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class ActiveDotService {

    companion object {
        fun hasReported(): Boolean {
            return PreferenceManager.getBoolean("key_first_active_dot", false)
        }

        private fun saveReportedState() {
            PreferenceManager.setBoolean("key_first_active_dot", true)
            LogManager.getInstance().log("active-dot", "reported")
        }
    }

    private var reported = false

    fun report(from: String) {
        LogManager.getInstance()
            .log("active-dot", "start from:$from, oaid: ${Utils.oaid}, did: ${Finder.getDeviceId()}")
        if (hasReported()) {
            return
        }
        // Without a device id nothing is sent and the in-flight flag stays unset, so a later call
        // can still report.
        if (TextUtils.isEmpty(Finder.getDeviceId())) {
            return
        }
        if (reported) {
            return
        }
        reported = true
        // Integer division truncates to whole seconds, so 12,345,678 ms becomes 12,345.
        val now = System.currentTimeMillis() / 1000
        LogManager.getInstance()
            .log("active-dot", "from:$from, report time: $now, oaid: ${Utils.oaid}, did: ${Finder.getDeviceId()}")
        val params = hashMapOf<String, Any>()
        val items = hashMapOf<String, Any>()
        items["active"] = now
        if (!TextUtils.isEmpty(HuaweiChannel.mTrackId)) {
            items["hwTraceId"] = HuaweiChannel.mTrackId
        }
        params["items"] = items
        val request = DotReportRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // The flag is cleared on every response whatever its code, so the next report call
                // can send again unless the success flag below gets saved.
                reported = false
                // only remember the report once both oaid and device id were available
                if (response.getCode() == 200
                    && !TextUtils.isEmpty(Utils.oaid)
                    && !TextUtils.isEmpty(Finder.getDeviceId())
                ) {
                    saveReportedState()
                }
                LogManager.getInstance().log("active-dot", "report result: ${response.getCode()}")
            }
        })
        engine.postJson()

        // This runs right after postJson without waiting for the result, so each call that gets
        // past the guards without an oaid tracks the event again.
        if (Build.VERSION.SDK_INT > 28
            && TextUtils.isEmpty(Utils.oaid)
        ) {
            val param = HashMap<String, String>()
            param["from"] = from
            param["model"] = Build.MODEL
            param["version"] = Build.VERSION.RELEASE
            param["channel"] = AppEnv.getChannel()
            param["subchannel"] = AppEnv.getSubChannel()
            EventManager.trackEventWithParams("xh_oaid_failed", param)
        }
    }
}
