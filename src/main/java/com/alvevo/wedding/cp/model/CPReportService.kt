/*
 * Sends a one-shot status report and ignores the outcome except on a 200 reply, where the reply's
 * timestamp updates the message layer's server time; nothing is returned to the caller.
 */
package com.alvevo.wedding.cp.model

import com.bralefen.manager.LogManager
import com.bralefen.utils.NumberUtils
import com.alvevo.wedding.cp.request.CPReportRequest
import com.alvevo.wedding.message.MsgUtil
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class CPReportService {
    fun reportStatus(status: Int) {
        LogManager.getInstance().log("cp_report", "status:$status")
        val map = HashMap<String, Any>()
        map["status"] = status
        val request = CPReportRequest(map)

        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    if (response.timestamp != null) {
                        // A missing or unparsable value becomes 0, which the > 1000 test below
                        // rejects, so a bad timestamp never overwrites the server time.
                        val timestamp =
                            NumberUtils.parseLong(response.timestamp, 0L)
                        // 时间戳单位为秒，转换为毫秒
                        if (timestamp > 1000) {
                            MsgUtil.setServerTime(timestamp * 1000, "report")
                        }
                    }
                }
            }
        })
        engine.postJson()
    }
}
