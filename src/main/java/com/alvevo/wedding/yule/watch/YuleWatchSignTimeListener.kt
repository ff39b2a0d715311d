package com.alvevo.wedding.yule.watch

import com.alvevo.wedding.watch.SignTimeListener

/**
 * Every callback is empty, so sign timing start, ticks and finish are all ignored.
 */
class YuleWatchSignTimeListener : SignTimeListener {
    override fun onTimeChanged(time: Long) {
    }

    override fun onFinish() {
    }

    override fun onStart() {
    }
}
