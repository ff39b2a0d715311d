package com.alvevo.wedding.input

/**
 * The quick phrases of the room input, good until expire_at (seconds).
 */
data class QuickBarrageBean(
    val barrages: List<String>?,
    val expire_at: Long?
) {
    /** A phrase list that is not empty and not out of date. */
    val isValid: Boolean
        get() = !barrages.isNullOrEmpty() && (expire_at ?: 0L) * 1000 > System.currentTimeMillis()
}
