/*
 * Function object that can serve as a (Failure.FailureCodeMsg) -> Unit callback for live-share
 * failures; invoke passes the failure to a private handler.
 */
package com.alvevo.wedding.yule.live.model

import com.bralefen.kotlin.Failure

/**
 * 直播间分享失败
 */
class LiveShareFailureHandler : (Failure.FailureCodeMsg) -> Unit {
    override fun invoke(failure: Failure.FailureCodeMsg) {
        handleFailure(failure)
    }

    private fun handleFailure(it: Failure.FailureCodeMsg) {

    }
}
