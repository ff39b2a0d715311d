/*
 * Collects registration fields (gender, nickname, birthday and an optional avatar file) and saves
 * them through UserService, uploading the avatar to Tencent COS first when one is chosen. With an
 * avatar, submit goes through chooseAvatar, which stores the path and asks UploadService for an
 * STS token. The observer set up by observeToken receives the token, runs doUpload, and on HTTP
 * 200 calls register with the object key. observeToken must therefore be called before submit, or
 * the upload never starts. Upload errors are written as Either.Left into the same LiveData that
 * userDetail exposes, so one observer sees both registration results and upload failures.
 */
package com.alvevo.wedding.login.register

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.LivingLog
import com.bralefen.utils.MD5Util
import com.bralefen.utils.TimeUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenBean
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.login.request.BindBrokerRequest
import com.alvevo.wedding.login.request.RecommendNicknameRequest
import com.alvevo.wedding.upload.UploadService
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.UserService
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.talmetia.ketang.finder.FinderEventManager
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import java.io.File
import kotlinx.coroutines.launch

class RegisterViewModel2 : ViewModel() {
    private val userService = UserService()
    private var uploadService = UploadService()

    /**
     * Holds the local avatar path between chooseAvatar and the token callback, which reads it with
     * !!.
     */
    private val filePath = MutableLiveData<String>()

    val formValid = MutableLiveData<Boolean>()

    // 0 means no gender chosen yet
    val gender = MutableLiveData<Int>()

    val nickname = MutableLiveData<String>()

    val birthday = MutableLiveData<String>()

    val avatar = MutableLiveData<String>()

    val avatarState = MutableLiveData<Int>()

    val recommendedNickname = MutableLiveData<String>()

    val userDetail: MutableLiveData<Either<Failure, UserDetailBean>>
        get() = userService.getUserDetailLiveData()

    private val uploading = MutableLiveData<Boolean>()

    private fun setUploadingFalse() {
        uploading.value = false
    }

    val avatarUrl = MutableLiveData<String>()
    val inviteCode = MutableLiveData<String>()
    val inviteBound = MutableLiveData<Boolean>()

    private fun register(avatar: String?) {
        // A missing birthday falls back to a fixed default date, and the parsed value is divided
        // by 1000 before it is sent.
        val b = birthday.value ?: "1997-01-01"
        val birthdayLong = TimeUtils.parseTime(b, "yyyy-MM-dd") / 1000
        // gender and nickname are asserted non-null, so callers should run updateFormValid first;
        // avatar is the COS object key from doUpload, or null when no avatar was chosen.
        userService.updateUserInfo(
            gender.value!!,
            nickname.value!!,
            birthdayLong,
            avatar
        )
    }

    private fun doUpload(context: Context, filePath: String) {
        val keyPrefix = STSTokenManager.getKeyPrefix()
        viewModelScope.launch {
            val bucketName = STSTokenManager.getBucketName()
            // The object key is the prefix plus an MD5 of the uid, the current time and a random
            // number, so repeated uploads by the same user get different keys.
            val key = "$keyPrefix/" + MD5Util.md5(UserUtils.getUid() + System.currentTimeMillis() + Math.random())

            val cosXmlService = CosManager(context).getCosService()
            val resp = cosObject {
                bucket = cosBucket {
                    this.service = cosXmlService
                    this.name = bucketName.toString()
                }
                this.key = key
            }

            try {
                // Only the file and the two callbacks are passed, and both callbacks just write
                // debug logs.
                val result = resp.upload(
                    File(filePath), null, null, null, null, { complete, target ->
                        LivingLog.debug("choose_avatar","upload onProgress: $complete / $target")
                    }, { state ->
                        LivingLog.debug("choose_avatar","upload state is : $state")
                    }
                )
                LivingLog.debug(
                    "choose_avatar",
                    "---upload---httpCode:${result.httpCode},accessUrl:${result.accessUrl}, bucketKey:$key"
                )
                // On 200 the public URL goes to avatarUrl, while register receives the bucket key
                // rather than the URL.
                if (result.httpCode == 200) {
                    avatarUrl.value = result.accessUrl
                    register(key)
                } else {
                    userService.getUserDetailLiveData().value = Either.Left(
                        Failure.FailureCodeMsg(
                            code = result.httpCode,
                            message = result.httpMessage
                        )
                    )
                }
            } catch (e: Exception) {
                // Thrown errors are reported with code -1 and the exception message, which sets
                // them apart from failures that carry an HTTP code.
                LivingLog.error("choose_avatar", "error:${e.message}")
                userService.getUserDetailLiveData().value = Either.Left(
                    Failure.FailureCodeMsg(
                        code = -1,
                        message = e.message
                    )
                )
            }
        }
    }

    fun fetchRecommendedNickname() {
        val data = HashMap<String, String>()
        // Gender is only sent when set, so a null gender requests a suggestion without it.
        gender.value?.let { g ->
            data["gender"] = "$g"
        }
        val request = RecommendNicknameRequest(data)
        val manager = HttpEngineFactory.newEngine()
        manager.setRequest(request)
        manager.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                val responseData = response.data
                // Non-200 codes, non-string data and empty strings are ignored, leaving
                // recommendedNickname unchanged.
                if (response.code == 200 &&
                    responseData is String &&
                    !TextUtils.isEmpty(responseData)
                ) {
                    recommendedNickname.value = responseData
                }
            }

        })
        manager.get()
    }

    fun observeToken(owner: LifecycleOwner) {
        // Call once per owner, because each call adds an observer and every observer starts its
        // own upload for each token.
        uploadService.getStsTokenLiveData().observe(owner, Observer { stsToken ->
            stsToken.either(
                { failure: Failure.FailureCodeMsg ->
                    LogManager.getInstance().writeLog("choose_avatar",
                        "getToken failed, ${failure.code} ${failure.message}"
                    )
                    setUploadingFalse()
                }, { token: STSTokenBean ->
                    val context = AppEnv.getContext()
                    // The token value itself is not used here; doUpload reads the bucket and
                    // prefix from STSTokenManager.
                    doUpload(context, filePath.value!!)
                }
            )
        })
    }

    fun bindInviteCode(regType: String?, regPhone: String?): Boolean {
        // With no invite code, the login result is reported with the last flag false and no
        // request is made; the false return tells the caller there is nothing to wait for.
        if (TextUtils.isEmpty(inviteCode.value)) {
            if (regType != null) {
                FinderEventManager.reportLoginResult(
                    regType, "注册", true, "", regPhone,
                    !TextUtils.isEmpty(avatar.value), false
                )
            }
            return false
        }
        if (regType != null) {
            FinderEventManager.reportLoginResult(
                regType, "注册", true, "", regPhone,
                !TextUtils.isEmpty(avatar.value), true
            )
        }
        val data = HashMap<String, String>()
        inviteCode.value?.let {
            data["invite_code"] = it
        }
        val request = BindBrokerRequest(data)
        val manager = HttpEngineFactory.newEngine()
        manager.setRequest(request)
        manager.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    inviteBound.value = true
                } else {
                    val errMsg = response.toFailureCodeMsg()
                    ToastUtils.showToast(AppEnv.getContext(), errMsg.message)
                    inviteBound.value = false
                }
            }
        })
        manager.postJson()
        // Returning true only means the request was sent; the outcome arrives later through
        // inviteBound, which turns false after a toast on failure.
        return true
    }

    fun chooseAvatar(filePath: String) {
        this.filePath.value = filePath
        uploadService.requestStsToken(STSType.STS_AVATAR.ordinal)
    }

    fun updateFormValid() {
        // Example: gender 0, nickname "Ann" and birthday "1990-05-01" give false, because 0 counts
        // as not chosen.
        formValid.value =
            (gender.value != null && gender.value != 0) &&
                    !nickname.value.isNullOrEmpty() &&
                    !birthday.value.isNullOrEmpty()
    }

    fun submit() {
        // avatar holds a local file path here, and a non-empty value sends the flow through the
        // token request and upload before register.
        if (avatar.value.isNullOrEmpty()) {
            register(null)
        } else {
            chooseAvatar(avatar.value!!)
        }
    }
}
