package com.alvevo.wedding.live.ui

import com.alvevo.wedding.live.model.LiveTypeBean

/**
 * The state a seat view keeps between updates.
 */
class LinkViewData {
    var matchmaker = false
    var male = false
    var liveType = LiveTypeBean.LIVE_TYPE_NORMAL.value
    var selfLinked = false
    var playing = false
    var publishing = false
    var showEmpty = true
}
