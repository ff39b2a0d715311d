/*
 * Implements SignTimeListener with empty callbacks, so every sign-time event is ignored.
 */
package com.alvevo.wedding.yule.watch

import com.alvevo.wedding.watch.SignTimeListener

class YuleWatchSignTimeListener : SignTimeListener {
    override fun onCountDown(seconds: Long) {
    }

    override fun onSignDone() {
    }

    override fun onSignStart() {
    }
}
