/*
 * Applies the user's locally stored permissions first, then posts a JSON request for a fixed list
 * of keys. On a valid reply it replaces them through UserManager.setUserPermission. A failed
 * request is only logged, so the locally loaded values stay in effect.
 */
package com.alvevo.wedding.config

import com.bralefen.manager.LogManager
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.user.UserManager
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 请求用户接口权限：先加载本地保存的权限，再请求远端权限并更新
 */
class UserPermissionService {

    fun requestPermission() {
        LogManager.getInstance().log("permission", "requestPermission")
        val userMgr = UserManager
        // 首先加载本地保存的用户权限
        userMgr.loadLocalUserPermission("permission")

        // 加载远端用户权限
        val params = hashMapOf<String, Any>()
        // Three keys are requested for every user; guide_lover is added only when isMale() is
        // true.
        val keyList = ArrayList<String>()
        keyList.add("lover_female_quick_hitch")
        keyList.add("im_gift_risk_limit")
        keyList.add("show_room_start")

        if (userMgr.isMale()) {
            keyList.add("guide_lover")
        }

        params["keys"] = keyList
        val request = UserPermissionRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // The is check guards the cast on the next line; a non-200 code or data of another
                // type falls through to the log branch.
                if (response.code == 200 && response.data is UserPermissionBean) {
                    UserManager.setUserPermission((response.data as UserPermissionBean).value)
                } else {
                    val result = response.toFailureCodeMsg()
                    LogManager.getInstance()
                        .log("permission", "getPermission code: ${result.code}, msg: ${result.message}")
                }
            }

        })

        // Sends the Gson-serialized keys map built by UserPermissionRequest.
        engine.postJson()
    }
}
