/*
 * Fetches a page's configuration by name with an HTTP GET, parses it into PageInfoBean and passes
 * the outcome to a callback, falling back to a locally cached copy of the same page. On a 200
 * response whose body parses, the raw JSON is stored in preferences under "key_" plus the name
 * before the callback runs. On a body that doesn't parse, or on a non-200 code, the cached text is
 * read back and returned if it parses. Each response path calls onResult exactly once.
 */
package com.alvevo.wedding.config

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 页面配置服务：请求页面配置、解析并缓存到本地，请求或解析失败时使用本地缓存兜底
 */
class PageConfigService {

    /**
     * The result comes back through onResult from the engine's listener, not as a return value.
     */
    fun getPageInfo(en_name: String, onResult: (Either<Failure.FailureCodeMsg, PageInfoBean>) -> Unit) {
        val params = hashMapOf<String, String>()

        params["en_name"] = en_name

        val request = PageConfigRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(httpRequest: IRequest, response: IResponse) {
                if (response.code == 200) {
                    val result = response.data.toString()
                    val bean = JSONUtils.fromJson(PageInfoBean::class.java, result)
                    // Records whether a Right was already sent, so the -100 failure below fires
                    // only when both the fresh body and the cache fail to parse.
                    var isNotifyCompleted = false

                    if (bean != null) {
                        // The raw response string is cached, not the bean, so readCachedPage
                        // re-parses it with the same JSONUtils call.
                        saveCachedValue(en_name, result)
                        isNotifyCompleted = true
                        onResult(Either.Right(bean))
                    } else {
                        val cachedResult = readCachedPage(en_name)
                        if (null != cachedResult) {
                            isNotifyCompleted = true
                            onResult(Either.Right(cachedResult))
                        }
                    }
                    if (!isNotifyCompleted) {
                        // Code -100 marks the case where the server answered 200 but neither its
                        // body nor the cache produced a bean.
                        onResult(Either.Left(Failure.FailureCodeMsg(-100, "没有相关配置")))
                    }
                } else {
                    // 请求失败时有缓存则返回缓存，否则返回错误码
                    val result = response.toFailureCodeMsg()
                    LogManager.getInstance().log("config", "getPageInfo code, $en_name, ${result.code}, ${result.message}")

                    // A cached page wins over the error, so the caller receives Right and can't
                    // tell stale data from fresh; the failure is only logged above.
                    val cachedResult = readCachedPage(en_name)
                    if (null != cachedResult) {
                        onResult(Either.Right(cachedResult))
                    } else {
                        onResult(Either.Left(result))
                    }
                }

            }
        })

        engine.get()
    }

    private fun readCachedPage(key: String): PageInfoBean? {
        // A null result is treated by getPageInfo as no usable cache.
        return JSONUtils.fromJson(PageInfoBean::class.java, loadCachedValue(key))
    }

    companion object {
        /**
         * Load and save must build the same key, for example "home" gives "key_home"; changing one
         * prefix alone would orphan every cached page.
         */
        fun loadCachedValue(en_name: String): String {
            return PreferenceManager.getString("key_${en_name}", "")
        }

        fun saveCachedValue(en_name: String, value: String) {
            PreferenceManager.putString("key_$en_name", value)
        }
    }
}
