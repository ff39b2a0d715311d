/*
 * Reports a guide value as a dot event by posting {"items": {"guide": guide}} as JSON through
 * DotReportRequest, and allows only one report per instance to be in flight.
 */
package com.alvevo.wedding.home.model

import com.alvevo.wedding.watch.request.DotReportRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class JDDotService {

    companion object

    /**
     * Set before sending and cleared in onResponse; calls made in the meantime are dropped, not
     * queued.
     */
    private var reporting = false

    fun reportGuide(guide: String) {
        if (reporting) {
            return
        }
        reporting = true
        val params = HashMap<String, Any>()
        val items = HashMap<String, Any>()
        items["guide"] = guide
        params["items"] = items
        val request = DotReportRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse?) {
                reporting = false
            }
        })
        engine.postJson()

    }
}
