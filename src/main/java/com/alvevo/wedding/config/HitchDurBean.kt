/*
 * Holds the nullable seconds, times and toast of the hitch_dur property; toString prints absent
 * values as null.
 */
package com.alvevo.wedding.config

data class HitchDurBean (
        val seconds: Int?,
        val times: Int?,
        val toast: String?
) {

    override fun toString(): String {
        return "[seconds:$seconds, times:$times, toast:$toast]"
    }
}
