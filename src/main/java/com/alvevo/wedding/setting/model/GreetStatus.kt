package com.alvevo.wedding.setting.model

/**
 * A greeting's review state, sent as the ordinal.
 */
enum class GreetStatus {
    UNSPECIFIED,
    PASS
}
