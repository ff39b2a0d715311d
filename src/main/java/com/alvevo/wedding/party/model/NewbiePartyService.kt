package com.alvevo.wedding.party.model

/**
 * 新人派对邀请：服务端挑一个适合新人的派对，回调是否有与它的群 id
 */
class NewbiePartyService {

    fun requestNewbieParty(callback: (Boolean, String?) -> Unit) {
        partyCall("newbie", emptyMap(), ChatGroupInfoBean::class.java) { either ->
            either.either({ callback(false, null) }, { callback(true, it.group_id) })
        }
    }
}
