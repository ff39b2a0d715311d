/*
 * Function object that can serve as a (Boolean) -> Unit callback for the live-share result,
 * passing it to a private handler.
 */
package com.alvevo.wedding.yule.live.model

/**
 * 直播间分享结果
 */
class LiveShareResultHandler : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        handleResult(result)
    }

    private fun handleResult(it: Boolean) {

    }
}
