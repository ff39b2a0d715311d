/*
 * Counts distinct chat sender uids inside a time window and sends one busy dot report when the
 * count reaches the limit before the window runs out. setBusy supplies the window and limit. Until
 * it is called with a nonzero time, onChatMessage returns at once. All state lives in the
 * singleton's fields, and the reporting flag stops a second report while one is in flight.
 */
package com.alvevo.wedding.message2

import android.os.SystemClock
import com.bralefen.manager.LogManager
import com.alvevo.wedding.config.BusyBean
import com.alvevo.wedding.watch.request.DotReportRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.IHttpEngine
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

object ChatBusyManager {

    /**
     * Set before sending and cleared only in the response callback, so reports asked for meanwhile
     * are dropped, not queued.
     */
    private var reporting = false

    private var busyWindowMillis = 0L
    private var busyLimit = 0

    private var windowStartMillis = 0L
    private val busyUids = HashSet<String>()

    private fun reportBusy() {
        if (reporting) {
            return
        }
        reporting = true
        val body = HashMap<String, Any>()
        body["items"] = hashMapOf<String, Any>("busy" to true)
        val request = DotReportRequest(body)
        val engine: IHttpEngine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(iRequest: IRequest?, iResponse: IResponse?) {
                reporting = false
            }
        })
        engine.execute()
    }

    // The server's busy setting; time is in seconds, like hitch_dur's.
    fun setBusy(busyBean: BusyBean) {
        // A null time or limit counts as zero; time 30 gives a 30000 ms window.
        busyWindowMillis = (busyBean.time ?: 0) * 1000L
        busyLimit = busyBean.limit ?: 0
    }

    // Reports busy once busyLimit distinct uids arrive within busyWindowMillis.
    fun onChatMessage(uid: String) {
        if (busyWindowMillis == 0L) {
            return
        }

        // Zero means no open window, so the first message after a reset starts one.
        if (windowStartMillis == 0L) {
            windowStartMillis = SystemClock.elapsedRealtime()
        }

        busyUids.add(uid)

        val gap = SystemClock.elapsedRealtime() - windowStartMillis
        // With limit 3 and a 30000 ms window, uids a, b and c within 30 s trigger a report and a
        // reset. A message at 31 s starts a new window holding only its uid.
        if (gap < busyWindowMillis) {
            val size = busyUids.size
            if (size >= busyLimit) {
                windowStartMillis = 0
                busyUids.clear()
                reportBusy()
                LogManager.getInstance().log("chat-busy", "busy, limit:$busyLimit, size:$size")
            }
        } else {
            LogManager.getInstance().log("chat-busy", "not busy, timeout, limit:$busyLimit, gap:$gap")
            windowStartMillis = SystemClock.elapsedRealtime()
            busyUids.clear()
            busyUids.add(uid)
        }
    }
}
