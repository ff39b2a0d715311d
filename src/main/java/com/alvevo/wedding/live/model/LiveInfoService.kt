package com.alvevo.wedding.live.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

/**
 * Reads a room before entering it. An encrypted room answers only with its password; a wrong one
 * comes back as Left with the server's message.
 */
class LiveInfoService {

    fun getLiveInfo(liveId: String, password: String?, onResult: (Either<Failure, LiveInfoBean>) -> Unit) {
        LiveService().getLiveInfo(liveId, password, onResult)
    }
}
