package com.alvevo.wedding.party

/**
 * The party-room state kept for the logged-in user: UserManager hands it the uid when the user
 * detail is saved, LoginService resets it on logout; the party chat names its scene through it.
 */
class PartyManager {

    var uid: String? = null
        private set

    fun reset() {
        uid = null
    }

    companion object {
        @JvmStatic
        val instance: PartyManager by lazy { PartyManager() }

        @JvmStatic
        fun updateUid(uid: String?) {
            instance.uid = uid
        }

        /** The party chat's scene type as the value of its statistics events. */
        @JvmStatic
        fun getSceneEventValue(sceneType: Int?): String {
            return sceneType?.toString() ?: ""
        }
    }
}
