package com.alvevo.wedding.user.model

/**
 * The personality tags the server offers, each marked when the user already has it.
 */
data class SelectCharacterBean(val character: List<CharacterItem>?) {
    data class CharacterItem(val key: String, val selected: Boolean?)
}
