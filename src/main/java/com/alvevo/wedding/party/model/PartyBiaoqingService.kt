package com.alvevo.wedding.party.model

/**
 * 表情面板的表情包：先交出上次拉到的一份（isFromCache 为 true），再交出服务端的新列表
 */
object PartyBiaoqingService {

    private var cached: BiaoqingBean? = null

    fun getCachedBiaoqing(): BiaoqingBean? = cached

    fun requestBiaoqing(callback: (BiaoqingBean?, Boolean) -> Unit) {
        cached?.let { callback(it, true) }
        partyCall("biaoqing/list", emptyMap(), BiaoqingBean::class.java) { either ->
            either.either({ callback(null, false) }, {
                cached = it
                callback(it, false)
            })
        }
    }
}
