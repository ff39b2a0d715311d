package com.alvevo.wedding.dynamic

/**
 * One page of the full-screen preview.
 */
interface PreviewBean {
    fun getType(): Int
}
