/*
 * Wraps a nullable list of banner items and reports whether it has any.
 */
package com.alvevo.wedding.watch.bean

data class LiveBannerBean(
    val list: List<LiveBannerItemBean>?
) {
    /**
     * A null list and an empty list both give false.
     */
    fun hasData(): Boolean {
        return (list?.size ?: 0) > 0
    }
}
