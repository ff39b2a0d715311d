/*
 * Requests the activity banner for a given source with a GET and publishes the result into a
 * LiveData that callers observe through getBannerData.
 */
package com.alvevo.wedding.home.model

import androidx.lifecycle.MutableLiveData
import com.alvevo.wedding.home.request.ActivityBannerRequest
import com.alvevo.wedding.watch.bean.LiveBannerBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class ActivityBannerService {

    private val bannerData = MutableLiveData<LiveBannerBean?>()

    fun fetchBanner(source: String) {
        val params = HashMap<String, String>()
        params["source"] = source
        val request = ActivityBannerRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // Any other code or payload type leaves the LiveData at its previous value, so
                // observers get no error signal.
                if (response.getCode() == 200
                    && response.getData() is LiveBannerBean) {
                    // LiveData.setValue must run on the main thread, so this depends on onResponse
                    // being delivered there.
                    bannerData.setValue(response.getData() as LiveBannerBean?)
                }
            }
        })
        engine.get()
    }

    fun getBannerData(): MutableLiveData<LiveBannerBean?> {
        return bannerData
    }
}
