/*
 * A user's hobbies in six categories. hasData is true when any one list is non-null and non-empty.
 */
package com.alvevo.wedding.user.model

data class HobbyBean(
    val sport: List<String>?,
    val food: List<String>?,
    val music: List<String>?,
    val travel: List<String>?,
    val movie: List<String>?,
    val book: List<String>?
) {
    fun hasData(): Boolean {
        return listOf(sport, food, music, travel, movie, book).any { !it.isNullOrEmpty() }
    }
}
