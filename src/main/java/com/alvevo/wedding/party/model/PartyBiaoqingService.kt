package com.alvevo.wedding.party.model

/**
 * 表情面板的表情包：先交出上次拉到的一份，再把服务端的新列表存下后交出（都是缓存里的一份，isFromCache 为 true）；
 * 拉取失败时交出 null 与 false
 */
object PartyBiaoqingService {

    private var cached: BiaoqingBean? = null

    fun getCachedBiaoqing(): BiaoqingBean? = cached

    fun requestBiaoqing(callback: (BiaoqingBean?, Boolean) -> Unit) {
        cached?.let { callback(it, true) }
        partyCall("biaoqing/list", emptyMap(), BiaoqingBean::class.java) { either ->
            either.either({ callback(null, false) }, {
                cached = it
                callback(it, true)
            })
        }
    }
}
