package com.alvevo.wedding.watch.ui

import androidx.lifecycle.Observer
import com.alvevo.wedding.live.model.PKInfoBean

/**
 * Discards every PK info update, including null, so observing has no effect.
 */
internal object PkInfoObserver : Observer<PKInfoBean?> {
    override fun onChanged(bean: PKInfoBean?) {
        // PK info updates are ignored.
    }
}
