/*
 * Sends a delete-contact request as JSON and reports the outcome through onResult. A 200 response
 * carrying a UserDetailBean counts as success, and anything else becomes a FailureCodeMsg.
 */
package com.alvevo.wedding.setting.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.setting.request.DelContactRequest
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.zenredex.lib.net.HttpEngineFactory

class DelContactService {
    fun deleteContact(onResult: (Either<Failure.FailureCodeMsg, Boolean?>) -> Unit) {
        val req = DelContactRequest()
        val engine = HttpEngineFactory.create()
        engine.setRequest(req)
        engine.setRequestListener { _, responseResult ->
            if (responseResult.code == 200 && responseResult.data is UserDetailBean) {
                val detail = responseResult.data as UserDetailBean
                // The returned detail and raw body are stored only when uid is present, yet
                // success is reported either way.
                if (detail.uid != null) {
                    UserManager.saveUserDetail(detail, responseResult.body)
                }
                onResult.invoke(Either.Right(true))
            } else {
                onResult.invoke(Either.Left(toFailureCodeMsg(responseResult)))
            }

        }
        engine.postJson()
    }

}
