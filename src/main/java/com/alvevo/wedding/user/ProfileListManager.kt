package com.alvevo.wedding.user

import com.bralefen.manager.EventBusManager
import com.alvevo.wedding.user.request.GetProfileListRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * The list behind "swipe to the next profile": set when a profile is opened from a list, loaded
 * from the server, then walked one uid at a time.
 */
object ProfileListManager {

    private val uids = ArrayList<String>()

    fun setProfile(type: Int, uid: String) {
        uids.clear()
        val params = HashMap<String, Any>()
        params["type"] = type
        params["uid"] = uid
        HttpEngineFactory.create().apply {
            setRequest(GetProfileListRequest(params))
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    val bean = response.data as? ProfileListBean ?: return
                    if (response.code == 200) {
                        uids.clear()
                        bean.uids?.let { uids.addAll(it) }
                        EventBusManager.getInstance().eventBus.post(ProfileListResultEvent())
                    }
                }
            })
        }.postJson()
    }

    fun initProfileList(type: Int, uid: String) = setProfile(type, uid)

    fun setSlidingSource(type: Int, uid: String) = setProfile(type, uid)

    fun setSlidingType(type: Int, uid: String) = setProfile(type, uid)

    /**
     * The uid after [uid] in the list, or the list's first uid when [uid] is not in it; null at
     * the end or when nothing has loaded.
     */
    fun getNextUid(uid: String): String? {
        val index = uids.indexOf(uid)
        return uids.getOrNull(index + 1)?.takeIf { it != uid }
    }
}
