/*
 * Looks up basic info for an identity with a GET request and hands the outcome to a callback.
 */
package com.alvevo.wedding.user.model

import com.alvevo.wedding.user.request.GetUserSimpleRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

import java.util.HashMap

class UserSimpleService {

    /**
     * Calls onResult once per response: with the bean when the code is 200 and the data is a
     * UserSimpleInfoBean, otherwise with null. A caller therefore cannot tell a server error from
     * an unexpected payload.
     */
    fun fetchSimpleInfo(identity: String, onResult: (UserSimpleInfoBean?) -> Unit) {
        val params = HashMap<String, String>()
        params["identity"] = identity
        val request = GetUserSimpleRequest(params)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iRequest: IRequest, iResponse: IResponse) {
                    if (iResponse.code == 200 && iResponse.data is UserSimpleInfoBean) {
                        onResult(iResponse.data as UserSimpleInfoBean)
                    } else {
                        onResult(null)
                    }
                }
            })
        }.get()
    }
}
