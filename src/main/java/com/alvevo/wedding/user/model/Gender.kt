package com.alvevo.wedding.user.model

/**
 * The ordinal is the value the server and UserUtils store: 0 unspecified, 1 male, 2 female.
 */
enum class Gender {
    GENDER_UNSPECIFIED,
    MALE,
    FEMALE
}
