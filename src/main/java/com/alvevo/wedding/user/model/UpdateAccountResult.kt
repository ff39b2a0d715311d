package com.alvevo.wedding.user.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

/**
 * The outcome of updating one field: which field, the value sent, and the saved detail or the failure.
 */
data class UpdateAccountResult(
    val type: String,
    val value: Any,
    val outcome: Either<Failure.FailureCodeMsg, UserDetailBean>
) {
    val field: String
        get() = type

    val result: Either<Failure.FailureCodeMsg, UserDetailBean>
        get() = outcome
}
