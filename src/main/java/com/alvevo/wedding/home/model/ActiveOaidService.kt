/*
 * Posts the oaid and, if present, the Huawei trace id through DotReportRequest. Nothing is
 * persisted: the reported flag only blocks overlapping sends and is cleared on each response, so
 * every later call reports again.
 */
package com.alvevo.wedding.home.model

import android.text.TextUtils
import com.bralefen.utils.Utils
import com.alvevo.wedding.huawei.HuaweiChannel
import com.alvevo.wedding.watch.request.DotReportRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class ActiveOaidService {

    companion object

    private var reported = false

    fun report(from: String) {
        if (reported) {
            return
        }
        reported = true
        val now = System.currentTimeMillis() / 1000
        val params = hashMapOf<String, Any>()
        val items = hashMapOf<String, Any>()
        // When oaid is null the key is left out, so items may hold only the trace id or nothing at
        // all.
        Utils.oaid?.let { oaid ->
            items["oaid"] = oaid
        }
        if (!TextUtils.isEmpty(HuaweiChannel.mTrackId)) {
            items["hwTraceId"] = HuaweiChannel.mTrackId
        }
        params["items"] = items
        val request = DotReportRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                reported = false
                response.getCode()
            }
        })
        engine.postJson()
    }
}
