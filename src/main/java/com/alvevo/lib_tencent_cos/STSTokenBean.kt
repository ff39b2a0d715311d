package com.alvevo.lib_tencent_cos

/**
 * A temporary COS upload grant from the backend: where to put objects (bucket, directory), the
 * CDN host that serves them, and the temporary credentials.
 */
data class STSTokenBean(
    val bucket: String? = null,
    val region: String? = null,
    val directory: String? = null,
    val cdn_host: String? = null,
    val tmp_secret_id: String? = null,
    val tmp_secret_key: String? = null,
    val session_token: String? = null,
    val expired_time: Long? = null
)
