package com.alvevo.wedding.notice

/**
 * Keeps the one notice banner on screen: a new one replaces the last.
 */
object NoticeManager {

    var currentNotice: TNotice? = null
        private set

    fun setCurrentNotice(notice: TNotice?) {
        if (currentNotice !== notice) {
            currentNotice?.release()
        }
        currentNotice = notice
    }

    fun clearCurrentNotice() {
        currentNotice = null
    }
}
