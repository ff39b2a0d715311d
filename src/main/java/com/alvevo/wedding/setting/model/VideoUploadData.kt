/*
 * Mutable upload state made of a finished flag and a URL; reset() sets both back to the
 * constructor defaults.
 */
package com.alvevo.wedding.setting.model

data class VideoUploadData(var finished: Boolean = false, var url: String? = null) {
    fun reset() {
        finished = false
        url = null
    }
}
