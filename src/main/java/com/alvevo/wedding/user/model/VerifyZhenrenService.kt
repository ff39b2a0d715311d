/*
 * Posts a face verification order id as JSON and publishes one Either per response in
 * faceIdResult. The value is either the parsed UserDetailBean, which is saved through UserManager,
 * the cached detail, or the failure from failureMsg.
 */
package com.alvevo.wedding.user.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.failureMsg
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.request.VerifyFaceIDRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class VerifyZhenrenService {

    private val realNameResult = MutableLiveData<Either<Failure.FailureCodeMsg, UserDetailBean>>()
    val faceIdResult = MutableLiveData<Either<Failure.FailureCodeMsg, UserDetailBean>>()

    fun verifyFaceId(order_id: String) {
        val params = HashMap<String, String>()
        params["order_id"] = order_id

        val request = VerifyFaceIDRequest(params)
        HttpEngineFactory.createJsonHttpEngine().apply {
            this.request = request
            requestListener = object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        // Bodies that are empty or 10 characters or shorter skip parsing; for
                        // example, a 4-character body publishes UserManager's cached detail, which
                        // must already exist because it is read with !!.
                        if (!TextUtils.isEmpty(response.body) && response.body.length > 10) {
                            val detail = response.data as UserDetailBean
                            UserManager.instance.saveUserDetail(detail, response.body)
                            faceIdResult.value = Either.Right(detail)
                        } else {
                            faceIdResult.value = Either.Right(UserManager.instance.userDetail!!)
                        }
                    } else {
                        // Every non-200 code goes to Either.Left, so observers tell failure apart
                        // by the Left branch.
                        faceIdResult.value = Either.Left(response.failureMsg())
                    }
                }
            }
        }.postJson()
    }
}
