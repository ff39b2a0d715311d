/*
 * Sends real-name and face verification requests as JSON. On success it stores the returned user
 * detail through UserManager before publishing it, so the cache is updated before observers react.
 * Each response writes exactly one value into its LiveData: Either.Right with a UserDetailBean on
 * code 200, or Either.Left with the failure from failureMsg otherwise. Callers observe
 * realNameResult or faceIdResult instead of getting a return value.
 */
package com.alvevo.wedding.user.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.failureMsg
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.request.VerifyFaceIDRequest
import com.alvevo.wedding.user.request.VerifyRealNameRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class VerifyRealNameService {

    val realNameResult = MutableLiveData<Either<Failure.FailureCodeMsg, UserDetailBean>>()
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
                        // A 200 whose body is empty or at most 10 characters, for example a
                        // 2-character body, is not parsed. The cached detail is published instead,
                        // which requires UserManager to already hold one.
                        if (!TextUtils.isEmpty(response.body) && response.body.length > 10) {
                            val detail = response.data as UserDetailBean
                            // saveUserDetail receives both the parsed bean and the raw body text.
                            UserManager.instance.saveUserDetail(detail, response.body)
                            faceIdResult.value = Either.Right(detail)
                        } else {
                            //返回内容为空时，从缓存里取
                            faceIdResult.value = Either.Right(UserManager.instance.userDetail!!)
                        }
                    } else {
                        faceIdResult.value = Either.Left(response.failureMsg())
                    }
                }
            }
        }.postJson()
    }

    fun verifyRealName(real_name: String, id_number: String) {
        val params = HashMap<String, String>()
        params["real_name"] = real_name
        params["id_number"] = id_number

        val request = VerifyRealNameRequest(params)
        HttpEngineFactory.createJsonHttpEngine().apply {
            this.request = request
            requestListener = object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        // No body length check is made here: any 200 is cast to UserDetailBean and
                        // saved.
                        val detail = response.data as UserDetailBean
                        UserManager.instance.saveUserDetail(detail, response.body)
                        realNameResult.value = Either.Right(detail)
                    } else {
                        realNameResult.value = Either.Left(response.failureMsg())
                    }
                }
            }
        }.postJson()
    }

}
