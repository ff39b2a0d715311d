/*
 * Supplies quick barrage text to observers through barrageLiveData. fetchBarrage first posts the
 * bean parsed from the preference cache, or null when none is cached or it is no longer valid. It
 * then requests fresh data over HTTP and posts that bean only if it is valid. The companion
 * methods read and write one shared preference key, and fetchBarrage never writes it, so callers
 * must store the cache themselves.
 */
package com.alvevo.wedding.input

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceCacheManager
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.constants.parseFailure
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class InputDialogViewModel : ViewModel() {
    /**
     * A null value means no usable barrage.
     */
    val barrageLiveData = MutableLiveData<QuickBarrageBean?>()

    fun fetchBarrage() {

        // 拉取缓存
        JSONUtils.fromJson(QuickBarrageBean::class.java, getCachedBarrage())?.let { bean ->
            if (bean.isValid) {
                // 弹幕缓存有效性
                barrageLiveData.value = bean
            } else {
                // 弹幕已经失效
                barrageLiveData.value = null
            }
        } ?: run {
            // 弹幕未缓存
            barrageLiveData.value = null
        }

        // 请求最新弹幕
        val request = QuickBarrageRequest()
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // Response data of any other type is treated as a failure and only logged, so the
                // value posted from the cache stays in place.
                if (response.data is QuickBarrageBean) {
                    val bean = (response.data as QuickBarrageBean)
                    // 检查时效性
                    if (bean.isValid) {
                        // A fresh bean that fails the validity check is not posted. Observers then
                        // keep the earlier cache result, which may be null.
                        barrageLiveData.value = (bean)
                    }

                    LogManager.getInstance()
                        .log("barrage", "getBarrage succss, $bean")
                } else {
                    val error = parseFailure(response)
                    LogManager.getInstance().log(
                        "barrage",
                        "getBarrage error, code:${error.code}, msg:${error.message}"
                    )
                }
            }
        })
        engine.get()
    }

    companion object {
        /**
         * This reads the same key saveBarrageCache writes, with an empty string as the default.
         */
        fun getCachedBarrage(): String {
            return PreferenceCacheManager.getString(
                "key_input_barrage_cache",
                ""
            )
        }

        fun saveBarrageCache(cache: String) {
            // Empty input is ignored, so an existing cache can never be overwritten with an empty
            // value.
            if (TextUtils.isEmpty(cache)) {
                return
            }
            PreferenceCacheManager.putString(
                "key_input_barrage_cache",
                cache
            )
        }
    }
}
