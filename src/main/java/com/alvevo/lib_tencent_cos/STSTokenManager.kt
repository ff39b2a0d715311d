package com.alvevo.lib_tencent_cos

/**
 * The last STS token fetched from the backend, for building object keys and CDN URLs. Cleared on
 * logout.
 */
object STSTokenManager {
    @Volatile
    private var token: STSTokenBean? = null

    @JvmStatic
    fun updateToken(bean: STSTokenBean?) {
        token = bean
    }

    @JvmStatic
    fun clear() {
        token = null
    }

    @JvmStatic
    fun getBucketName(): String? = token?.bucket

    @JvmStatic
    fun getCdnHost(): String? = token?.cdn_host

    @JvmStatic
    fun getKeyPrefix(): String? = token?.directory
}
