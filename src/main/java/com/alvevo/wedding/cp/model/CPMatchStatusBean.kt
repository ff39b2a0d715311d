/*
 * Holds nullable voice_match and video_match flags.
 */
package com.alvevo.wedding.cp.model

data class CPMatchStatusBean(
        val voice_match: Boolean?,
        val video_match: Boolean?
)
