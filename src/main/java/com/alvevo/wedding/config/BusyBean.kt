/*
 * Holds an optional time and limit pair, with a compact bracketed text form.
 */
package com.alvevo.wedding.config

data class BusyBean(
    val time: Int?,
    val limit: Int?
) {
    override fun toString(): String {
        // Null fields print as "null", e.g. [time:null, limit:5].
        return "[time:$time, limit:$limit]"
    }
}
