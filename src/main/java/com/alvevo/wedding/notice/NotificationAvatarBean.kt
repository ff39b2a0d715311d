package com.alvevo.wedding.notice

data class NotificationAvatarBean(val uid: String?, val avatar: String?)
