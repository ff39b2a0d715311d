/*
 * Daily sign-in data, where isValid is false for a null or empty list.
 */
package com.alvevo.wedding.home.model

data class DailySignBean(
    val list: List<DailySignItemBean>?,
    val signed_in: Boolean?,
    val signed_count: Int?
) {
    fun isValid(): Boolean {
        return (list?.size ?: 0) > 0
    }
}
