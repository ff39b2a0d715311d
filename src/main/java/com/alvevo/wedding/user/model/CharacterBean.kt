/*
 * A user's personality tags. hasData is false when the list is null or empty.
 */
package com.alvevo.wedding.user.model

data class CharacterBean(val character: List<String>?) {
    fun hasData(): Boolean {
        return !character.isNullOrEmpty()
    }
}
