/*
 * Posts a heartbeat carrying the link id and the listener's rtt on a java.util.Timer background
 * thread every few seconds. start replaces any running timer and stop cancels it and clears the
 * id.
 */
package com.alvevo.wedding.cp.model

import com.bralefen.manager.LogManager
import com.alvevo.wedding.cp.request.CallHeartBeatRequest
import com.zenredex.lib.net.HttpEngineFactory
import java.util.Timer
import java.util.TimerTask

class CPHeartBeatManager(private var listener: CPHeartBeatListener?) {

    private var timer: Timer? = null

    private var linkId: String? = null


    private fun sendHeartBeat(linkId: String) {
        val map = HashMap<String, Any>()
        map["link_id"] = linkId
        // Falls back to 0 when no listener is set.
        map["rtt"] = listener?.getRtt() ?: 0
        val engine = HttpEngineFactory.create()
        engine.setRequest(CallHeartBeatRequest(map))
        engine.setRequestListener { _, httpResponse ->
            LogManager.getInstance().log("cp_heart", "code:${httpResponse.code}")
        }
        engine.postJson()
    }


    fun start(id: String) {
        // Cancelling first keeps a single timer sending beats for the newest id.
        timer?.cancel()
        timer = Timer()
        this.linkId = id
        // first beat almost immediately, then every 3 seconds
        timer?.schedule(object : TimerTask() {
            override fun run() {
                linkId?.let { sendHeartBeat(it) }
            }
        }, 1, 3000)
    }

    fun stop() {
        timer?.cancel()
        timer = null
        linkId = null
    }


    companion object {

    }


}
