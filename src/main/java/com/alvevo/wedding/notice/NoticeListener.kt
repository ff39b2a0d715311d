package com.alvevo.wedding.notice

interface NoticeListener {
    fun onImageLoaded(success: Boolean)
}
