/*
 * Result type of CPPreInfoRequest; every field is nullable, and only showDialog can change after
 * parsing.
 */
package com.alvevo.wedding.cp.request

data class CPPreBean(
    val video_tip: String?,
    val voice_tip: String?,
    val video_unlock: Boolean?,
    val voice_unlock: Boolean?,
    val is_lick: Boolean?,
    var showDialog: Boolean?
)
