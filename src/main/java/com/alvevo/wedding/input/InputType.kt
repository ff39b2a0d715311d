package com.alvevo.wedding.input

/**
 * What the room input shows under the text field: the system keyboard, the emoji panel or the
 * quick phrase panel. Stored as the ordinal.
 */
enum class InputType {
    TYPE_SYSTEM,
    TYPE_FACE,
    TYPE_QUICK
}
