/*
 * Shows the result of a kick request as a toast. A 200 code shows a fixed success string; any
 * other code shows the message that toFailureCodeMsg builds from the response.
 */
package com.alvevo.wedding.user.model

import com.bralefen.env.AppEnv
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.ralratra.laiyu.R

/**
 * This singleton holds no state, so one instance serves every kick request RoomService sends.
 */
internal object KickListener : RequestListener {
    override fun onResponse(request: IRequest, response: IResponse) {
        if (response.code == 200) {
            ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.kick_out_room_success))
        } else {
            val msg = response.toFailureCodeMsg()
            ToastUtils.showToast(AppEnv.getContext(), msg.message)
        }
    }
}
