/*
 * Pairs the field map that was sent with either the failure or the updated user detail.
 */
package com.alvevo.wedding.user.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

data class UpdateAccountSelectionResult(
    val bodyMap: Map<String, Any>,
    val outcome: Either<Failure.FailureCodeMsg, UserDetailBean>
)
