package com.alvevo.wedding.live.model

/**
 * State of an anchor PK; the ordinal is the state the server sends.
 */
enum class PKStatus {
    PK_STATE_UNSPECIFIED,
    PK_STATE_MATCHING,
    PK_STATE_IN_PROGRESS,
    PK_STATE_IN_END
}
