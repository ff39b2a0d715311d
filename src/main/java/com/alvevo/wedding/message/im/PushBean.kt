package com.alvevo.wedding.message.im

import android.content.Intent

/**
 * for push
 */
data class PushBean(val intent: Intent, val text:String)
