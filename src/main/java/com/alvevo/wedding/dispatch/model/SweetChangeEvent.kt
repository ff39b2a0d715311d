package com.alvevo.wedding.dispatch.model

/**
 * 与 uid 的心动值变为 sweet
 */
data class SweetChangeEvent(val uid: String, val sweet: Float)
