/*
 * Posts the list of plugin names as a dot report and passes the server's abnormal_notice text to
 * onResult when one comes back. A second call while a report is in flight returns at once without
 * calling onResult.
 */
package com.alvevo.wedding.home.model

import android.text.TextUtils
import com.alvevo.wedding.watch.bean.DotReportBean
import com.alvevo.wedding.watch.request.DotReportRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class PluginDotService {

    companion object

    private var reporting = false
    fun reportPlugins(plugins: List<String>,onResult: (String) -> Unit) {
        if (reporting) {
            return
        }
        reporting = true
        val params = HashMap<String, Any>()
        val items = HashMap<String, Any>()
        items["plugins"] = plugins
        params["items"] = items
        val request = DotReportRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                val bean = response.getData()
                if (bean is DotReportBean) {
                    val notice = bean.abnormal_notice
                    // A null or empty notice skips the callback; reporting is reset below whatever
                    // the response data is, so the next call can send.
                    if(null != notice && !TextUtils.isEmpty(notice)){
                        onResult(notice)
                    }
                }
                reporting = false
            }
        })
        engine.postJson()
    }
}
