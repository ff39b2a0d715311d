/*
 * Forwards banner loading to one ActivityBannerService per ViewModel. Source starts empty, so
 * setSource must come before loadBanner for the request to carry a chosen source.
 */
package com.alvevo.wedding.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevo.wedding.watch.bean.LiveBannerBean

class ActivityBannerViewModel : ViewModel() {

    private val service = ActivityBannerService()
    private var source = ""

    fun getBanners(): MutableLiveData<LiveBannerBean?> {
        return service.getBannerData()
    }

    fun loadBanner() {
        service.fetchBanner(source)
    }

    fun setSource(source: String) {
        this.source = source
    }
}
