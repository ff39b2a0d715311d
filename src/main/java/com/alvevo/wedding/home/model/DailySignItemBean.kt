/*
 * One day's sign-in award entry, in which every field is nullable.
 */
package com.alvevo.wedding.home.model

data class DailySignItemBean(
    val award_type: Int?,
    val day: Int?,
    val award_icon: String?,
    val award_num: Int?,
    val signed_in: Boolean?,
    val tip: String?
)
