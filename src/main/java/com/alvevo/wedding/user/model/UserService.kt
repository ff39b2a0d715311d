/*
 * Wraps the user-account HTTP calls. Each method builds a parameter or body map, wraps it in a
 * request object and hands it to a fresh engine from HttpEngineFactory, then turns the response
 * into an Either of failure or bean. Some methods publish results into a per-instance
 * MutableLiveData exposed by a getter; others call a caller-supplied lambda once per response.
 * Observers should subscribe through the getters before calling the matching load or update
 * method, and because each LiveData keeps only its latest value, overlapping calls of the same
 * method replace each other's results. Successful profile edits also hand the returned detail and
 * raw body to UserManager.saveUserDetail.
 */
package com.alvevo.wedding.user.model

import androidx.lifecycle.MutableLiveData

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.live.request.GetMiniCardRequest
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.request.GetUserStatesRequest
import com.alvevo.wedding.user.request.ModifyUserInfoRequest
import com.alvevo.wedding.user.request.ModifyUserSelectionRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

import java.util.HashMap

class UserService {
    companion object {

    }
    /**
     * The simple class name serves as the log tag for the mini-card responses and is what getTag
     * returns.
     */
    private val tag = UserService::class.java.simpleName
    /**
     * Only updateUserInfo feeds this; updateUserField and updateUserSelection report into their
     * own LiveData even though they receive the same kind of detail bean.
     */
    private val userDetailLiveData: MutableLiveData<Either<Failure, UserDetailBean>> = MutableLiveData()
    /**
     * Each value pairs the edited field and value with the outcome, so an observer can tell which
     * single-field edit a result belongs to.
     */
    private val updateAccountResultLiveData: MutableLiveData<UpdateAccountResult> = MutableLiveData()
    private val updateAccountSelectionLiveData: MutableLiveData<UpdateAccountSelectionResult> = MutableLiveData()
    /**
     * Only loadMiniCard feeds this; fetchMiniCard and fetchUser send the same request but answer
     * through callbacks and leave it untouched.
     */
    private val miniCardLiveData: MutableLiveData<Either<Failure, UserMiniCardBean>> = MutableLiveData()
    /**
     * Only loadAccountStates feeds this; loadAccountStatesWithCallback does not touch it.
     */
    private val accountStatesLiveData: MutableLiveData<Either<Failure, AccountStatesBean>> = MutableLiveData()
    private val unusedAccountStatesLiveData: MutableLiveData<Either<Failure, AccountStatesBean>> = MutableLiveData()
    private val feedLiveInfoLiveData: MutableLiveData<Either<Failure.FailureCodeMsg, com.alvevo.wedding.live.model.FeedLiveInfoBean>> = MutableLiveData()

    /**
     * Sends gender, nickname and birthday on every call, adds the avatar only when it is given,
     * and publishes the outcome to userDetailLiveData. On failure it keeps the response's
     * FailureCodeMsg if the data is one; otherwise it builds one from the HTTP code and message.
     * For example, code 500 with message "error" and no failure payload gives
     * Left(FailureCodeMsg(500, "error")).
     */
    fun updateUserInfo(
        gender: Int,
        nickname: String,
        birthday: Long,
        avatar: String?
    ) {
        val bodyMap = HashMap<String, Any>()
        bodyMap["gender"] = gender
        bodyMap["nickname"] = nickname
        bodyMap["birthday"] = birthday
        // A null avatar leaves the key out of the body entirely instead of sending null.
        avatar?.let { bodyMap["avatar"] = it }//头像非空，则更新头像

        val request = ModifyUserInfoRequest(bodyMap)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iRequest: IRequest, iResponse: IResponse) {
                    // Code 200 alone decides success, and the data is then cast straight to
                    // UserDetailBean, so the request's parser must supply that type on a 200.
                    if (iResponse.code == 200) {
                        //成功
                        val userInfoBean = iResponse.data as UserDetailBean
                        // The save runs before the LiveData is set, so it has already happened by
                        // the time observers receive the Right value.
                        UserManager.instance.saveUserDetail(userInfoBean, iResponse.body)
                        // This uses LiveData.setValue rather than postValue, so the listener must
                        // be invoked on the main thread; the same holds for every LiveData write
                        // in this class.
                        userDetailLiveData.value = Either.Right(userInfoBean)
                    } else if (iResponse.data is Failure.FailureCodeMsg) {
                        //失败
                        val failure = iResponse.data as Failure.FailureCodeMsg
                        userDetailLiveData.value = Either.Left(failure)
                    } else {
                        //失败
                        val failure =
                            Failure.FailureCodeMsg(iResponse.code, iResponse.message)
                        userDetailLiveData.value = Either.Left(failure)
                    }
                }
            })
        }.postJson()
    }

    /**
     * Returns the mutable instance itself, so callers can write to it as well as observe it.
     */
    fun getUserDetailLiveData(): MutableLiveData<Either<Failure, UserDetailBean>> {
        return userDetailLiveData
    }

    fun getMiniCardLiveData(): MutableLiveData<Either<Failure, UserMiniCardBean>> {
        return miniCardLiveData
    }

    fun getAccountStatesLiveData(): MutableLiveData<Either<Failure, AccountStatesBean>> {
        return accountStatesLiveData
    }

    fun getUpdateAccountResultLiveData(): MutableLiveData<UpdateAccountResult> {
        return updateAccountResultLiveData
    }

    fun getUpdateAccountSelectionLiveData(): MutableLiveData<UpdateAccountSelectionResult> {
        return updateAccountSelectionLiveData
    }

    fun getTag(): String {
        return tag
    }

    /**
     * Requests the mini card for uid with a GET and adds live_id only when liveId is non-null. The
     * result is published to miniCardLiveData.
     */
    fun loadMiniCard(uid: String, liveId: String?) {
        val params = HashMap<String, String>()
        params["uid"] = uid
        liveId?.let { params["live_id"] = it }
        val request = GetMiniCardRequest(params)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iRequest: IRequest, iResponse: IResponse) {
                    LivingLog.log(
                        tag,
                        "---getUserMiniCardInfo---httpCode:${iResponse.code},httpData:${iResponse.data}"
                    )
                    // The data type alone decides success, not the HTTP code. Any response whose
                    // data is a UserMiniCardBean becomes Right; everything else goes through
                    // toFailureCodeMsg.
                    if (iResponse.data is UserMiniCardBean) {
                        //成功
                        val bean = iResponse.data as UserMiniCardBean
                        miniCardLiveData.value = Either.Right(bean)
                    } else {
                        //失败
                        miniCardLiveData.value = Either.Left(toFailureCodeMsg(iResponse))
                    }
                }
            })
        }.get()
    }

    /**
     * Sends the same mini-card request without live_id, but converts the bean with toUser and
     * passes the result to onResult instead of publishing to LiveData.
     */
    fun fetchUser(uid: String, onResult: (Either<Failure.FailureCodeMsg, com.alvevo.wedding.message.db.User>) -> Unit) {
        val params = HashMap<String, String>()
        params["uid"] = uid
        val request = GetMiniCardRequest(params)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iRequest: IRequest, iResponse: IResponse) {
                    LivingLog.log(
                        tag,
                        "---getUserMiniCardInfo---httpCode:${iResponse.code},httpData:${iResponse.data}"
                    )
                    if (iResponse.data is UserMiniCardBean) {
                        //成功
                        val bean = iResponse.data as UserMiniCardBean
                        // 将响应原始 body 写入 extraData3
                        val user = bean.toUser().apply {
                            extraData3 = iResponse.body
                        }
                        onResult(Either.Right(user))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(iResponse)))
                    }
                }
            })
        }.get()
    }

    /**
     * Callback counterpart of loadMiniCard without live_id; the bean is passed to onResult
     * unconverted, and success again depends only on the data type.
     */
    fun fetchMiniCard(uid: String, onResult: (Either<Failure.FailureCodeMsg, UserMiniCardBean>) -> Unit) {
        val params = HashMap<String, String>()
        params["uid"] = uid
        val request = GetMiniCardRequest(params)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iRequest: IRequest, iResponse: IResponse) {
                    LivingLog.log(
                        tag,
                        "---getUserMiniCardInfo---httpCode:${iResponse.code},httpData:${iResponse.data}"
                    )
                    if (iResponse.data is UserMiniCardBean) {
                        val bean = iResponse.data as UserMiniCardBean
                        onResult(Either.Right(bean))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(iResponse)))
                    }
                }
            })
        }.get()
    }

    /**
     * Posts the nullable interactions list as JSON and publishes to accountStatesLiveData. As with
     * the mini card, the data type alone decides success.
     */
    fun loadAccountStates( interactions: List<String>?) {
        val request = GetUserStatesRequest(interactions)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(
                    iRequest: IRequest,
                    iResponse: IResponse
                ) {
                    if (iResponse.data is AccountStatesBean) {
                        //成功
                        val bean = iResponse.data as AccountStatesBean
                        accountStatesLiveData.value = Either.Right(bean)
                    } else {
                        //失败
                        accountStatesLiveData.value = Either.Left(toFailureCodeMsg(iResponse))
                    }
                }
            })
        }.postJson()
    }

    /**
     * 加载账号状态，支持自定义回调
     * - interactions: 待查询列表
     * - onResult: 成功时返回 AccountStatesBean；失败/非200返回错误
     */
    fun loadAccountStatesWithCallback(
        interactions: List<String>?,
        onResult: (Either<Failure.FailureCodeMsg, AccountStatesBean>) -> Unit
    ) {
        val request = GetUserStatesRequest(interactions)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iRequest: IRequest, iResponse: IResponse) {
                    // Unlike loadAccountStates, this also requires code 200, so a non-200 response
                    // that still carries an AccountStatesBean counts as a failure.
                    if (iResponse.code == 200 && iResponse.data is AccountStatesBean) {
                        val bean = iResponse.data as AccountStatesBean
                        onResult(Either.Right(bean))
                    } else {
                        val fail = toFailureCodeMsg(iResponse)
                        onResult(Either.Left(fail))
                    }
                }
            })
        }.postJson()
    }

    /**
     * Sends a one-entry body, for example {"gender": 1}. The same field and value go into every
     * UpdateAccountResult, so observers can match each result to this edit.
     */
    fun updateUserField(field: String, value: Any) {

        val bodyMap = HashMap<String, Any>()
        bodyMap[field] = value

        val request = ModifyUserInfoRequest(bodyMap)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iRequest: IRequest, iResponse: IResponse) {
                    if (iResponse.code == 200) {
                        //成功
                        val userInfoBean = iResponse.data as UserDetailBean
                        UserManager.instance.saveUserDetail(userInfoBean, iResponse.body)
                        updateAccountResultLiveData.value =
                            UpdateAccountResult(field, value, Either.Right(userInfoBean))
                    } else {
                        // Same fallback as updateUserInfo: keep the response's FailureCodeMsg if
                        // present, else build one from the code and message.
                        val failure =
                            if (iResponse.data is Failure.FailureCodeMsg) {
                                //失败
                                iResponse.data as Failure.FailureCodeMsg

                            } else {
                                //失败
                                Failure.FailureCodeMsg(iResponse.code, iResponse.message)

                            }
                        updateAccountResultLiveData.value =
                            UpdateAccountResult(field, value, Either.Left(failure))
                    }
                }
            })
        }.postJson()
    }

    /**
     * 更新用户选项设置
     */
    fun updateUserSelection(bodyMap: Map<String, Any>) {
        // The caller's map is sent as the body and also echoed into each
        // UpdateAccountSelectionResult. A 200 is cast to UserDetailBean and saved like the other
        // edits, and failures use the same FailureCodeMsg fallback.
        val request = ModifyUserSelectionRequest(bodyMap)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iRequest: IRequest, iResponse: IResponse) {
                    if (iResponse.code == 200) {
                        val userInfoBean = iResponse.data as UserDetailBean
                        UserManager.instance.saveUserDetail(userInfoBean, iResponse.body)
                        updateAccountSelectionLiveData.value =
                            UpdateAccountSelectionResult(bodyMap, Either.Right(userInfoBean))
                    } else {
                        val failure =
                            if (iResponse.data is Failure.FailureCodeMsg) {
                                iResponse.data as Failure.FailureCodeMsg
                            } else {
                                Failure.FailureCodeMsg(iResponse.code, iResponse.message)
                            }
                        updateAccountSelectionLiveData.value =
                            UpdateAccountSelectionResult(bodyMap, Either.Left(failure))
                    }
                }
            })
        }.postJson()
    }

}
