/*
 * Holds the target uid for the alias dialog and forwards alias updates to AliasService.
 */
package com.alvevo.wedding.message.ui

import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.message.model.AliasService

class AliasViewModel : ViewModel() {
    private var uid: String? = null
    private val aliasService = AliasService()

    fun setUid(uid: String?) {
        this.uid = uid
    }

    fun updateAlias(alias: String, onResult: (Either<Failure.FailureCodeMsg, Boolean>) -> Unit) {
        // With no uid set, this returns without calling the service, so onResult is never invoked.
        val uid = this.uid ?: return
        aliasService.setAlias(uid, alias, onResult)
    }
}
