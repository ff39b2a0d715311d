/*
 * Function object that collapses an Either result into a nullable callback: a failure becomes null
 * and a success passes the AccountStatesBean through.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.user.model.AccountStatesBean

internal class UserStatesResultHandler(
    private val callback: (AccountStatesBean?) -> Unit
) : (Either<Failure.FailureCodeMsg, AccountStatesBean>) -> Unit {
    override fun invoke(result: Either<Failure.FailureCodeMsg, AccountStatesBean>) {
        result.either({ callback(null) }, { callback(it) })
    }
}
