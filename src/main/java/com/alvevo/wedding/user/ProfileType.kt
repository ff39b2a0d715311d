package com.alvevo.wedding.user

/**
 * The list a profile was opened from, which decides the next profile offered; the ordinal is sent.
 */
enum class ProfileType {
    SLIDING_TYPE_UNSPECIFIED,
    SLIDING_TYPE_1V1,
    SLIDING_TYPE_RECOMMEND_USER,
    SLIDING_TYPE_RECOMMEND_FEED
}
