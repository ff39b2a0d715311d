/*
 * Runs the account HTTP calls (verification-code request, code login, one-tap easy login, fast
 * re-login, logoff cancellation and logout) and turns each server reply into an Either pushed to a
 * LiveData that a view model observes. Each call builds a request, hands it to a fresh engine from
 * HttpEngineFactory and reacts in the listener. On a 200 reply the UserDetailBean is stored
 * through UserManager, and IM login, avatar upload, the permission request and the analytics uid
 * follow, each under its own per-call conditions. Other replies become a FailureCodeMsg. fastLogin
 * posts to no LiveData and instead falls back to logout plus the one-key login screen.
 */
package com.alvevo.wedding.login.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.bralefen.env.AppEnv
import com.bralefen.finder.Finder
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.Failure.FailureCodeMsg
import com.bralefen.manager.EventBusManager
import com.bralefen.statistics.EventAgentWrapper
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.config.UserPermissionService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.dispatch.model.BanInfoEvent
import com.alvevo.wedding.floatwindow.CPFloatWindowManager
import com.alvevo.wedding.jd.JDDownload
import com.alvevo.wedding.login.BindingInfoBean
import com.alvevo.wedding.login.LoginEasyLoginRequest
import com.alvevo.wedding.login.OneKeyLoginActivity
import com.alvevo.wedding.login.request.FastLoginRequest
import com.alvevo.wedding.login.request.GetAuthCodeRequest
import com.alvevo.wedding.login.request.LoginByAuthCodeRequest
import com.alvevo.wedding.login.request.LoginOutRequest
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationUnreadManager
import com.alvevo.wedding.message2.RecommendChatManager
import com.alvevo.wedding.party.PartyManager
import com.alvevo.wedding.popup.ActivePopupManager
import com.alvevo.wedding.popup.UserRemindManager
import com.alvevo.wedding.setting.request.LogoffCancelRequest
import com.alvevo.wedding.upload.UploadService
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.utils.RiskReportType
import com.alvevo.wedding.utils.YiDunUtils
import com.alvevo.wedding.wallet.FirstRechargeActivity
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.talmetia.ketang.finder.FinderEventManager

class LoginService {

    private val TAG = LoginService::class.java.simpleName

    fun getTag(): String {
        return TAG
    }

    /**
     * Right carries the raw reply data of the code request, which is not typed here, so observers
     * get Any. A Left is either the FailureCodeMsg the engine parsed or one built from the HTTP
     * code and message.
     */
    val authCodeLiveData = MutableLiveData<Either<Failure, Any>>()
    /**
     * Filled by loginByAuthCodeWithBind, so both plain and bind-style code logins report here.
     */
    val loginByCodeLiveData = MutableLiveData<Either<Failure, UserDetailBean>>()
    val loginByAuthLiveData = MutableLiveData<Either<Failure, UserDetailBean>>()
    val easyLoginLiveData = MutableLiveData<Either<Failure, UserDetailBean>>()
    /**
     * Guards easyLogin against a second request while one is pending. It is set before the request
     * is sent and cleared at the end of the listener whatever the outcome. The flag lives in this
     * instance, and each view model creates its own LoginService, so two view models do not block
     * each other.
     */
    private var easyLoginInProgress = false
    /**
     * Unlike the other LiveData, its failure type is FailureCodeMsg, since its only Left comes
     * from toFailureCodeMsg.
     */
    val logoffLiveData = MutableLiveData<Either<FailureCodeMsg, UserDetailBean>>()
    /**
     * Asks the server to cancel a pending account logoff. Success needs both code 200 and a
     * UserDetailBean as data. The user is then saved, logged into IM and the avatar upload is
     * started before observers see Right.
     */
    fun cancelLogoff() {
        val request = LogoffCancelRequest()
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener(object : RequestListener {
             override fun onResponse(request: IRequest?, httpResponse: IResponse?) {
                if (httpResponse!!.code == 200 && httpResponse.data is UserDetailBean) {
                    val userDetail = httpResponse.data as UserDetailBean
                    val userManager = UserManager.instance
                    userManager.saveUserDetail(userDetail, httpResponse.body)
                    userManager.loginIM(userDetail.uid)
                    UploadService().uploadWithStsType(STSType.STS_AVATAR.ordinal)
                    logoffLiveData.value = Either.Right(userDetail)
                } else {
                    logoffLiveData.value = Either.Left(toFailureCodeMsg(httpResponse))
                }
            }
        })
        httpEngine.postJson()
    }

    /**
     * Logs in again with no parameters built here. Nothing is posted to a LiveData: success sets
     * up the session in place, while any failure, or an account in logoff, sends the user back to
     * the one-key login screen.
     */
    fun fastLogin() {
        val request = FastLoginRequest()
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener(object : RequestListener {
             override fun onResponse(request: IRequest?, httpResponse: IResponse?) {
                if (httpResponse!!.code == 200) {
                    LivingLog.log(getTag(), "---fastLogin---httpResponse.httpData:" + httpResponse.data)
                    val userDetail = httpResponse.data as UserDetailBean
                    // An account in logoff is treated like a failed login: the STS token, session
                    // and preferences are cleared and the one-key login screen is opened, without
                    // saving the user detail.
                    if (userDetail.isLogOffing) {
                        STSTokenManager.clear()
                        logout()
                        UserUtils.clearUserPreferences()
                        OneKeyLoginActivity.start(AppEnv.getContext())
                    } else {
                        YiDunUtils.instance.reportRisk(RiskReportType.RISK_REPORT_TYPE_LOGIN)

                        val userManager = UserManager.instance
                        userManager.saveUserDetail(userDetail, httpResponse.body)
                        userManager.banInfo = userDetail.ban_info
                        userManager.loginIM(userDetail.uid)
                        UploadService().uploadWithStsType(STSType.STS_AVATAR.ordinal)

                        UserPermissionService().requestPermission()
                        EventAgentWrapper.setUid(userDetail.uid)
                        // BanInfoEvent is posted only when the reply carries ban info, after
                        // banInfo has already been stored on UserManager.
                        if (userDetail.ban_info != null) {
                            EventBusManager.getInstance().eventBus.post(BanInfoEvent())
                        }
                    }
                } else {
                    // Same clean-up as the logoff case, plus a toast showing the failure message.
                    val failureCodeMsg = toFailureCodeMsg(httpResponse)
                    LivingLog.log(getTag(), "---fastLogin---failed, failureCodeMsg:$failureCodeMsg")
                    STSTokenManager.clear()
                    logout()
                    UserUtils.clearUserPreferences()
                    OneKeyLoginActivity.start(AppEnv.getContext())
                    ToastUtils.show(AppEnv.getContext(), failureCodeMsg.message)
                }
            }
        })
        httpEngine.postJson()
    }

    /**
     * Requests a verification code for the mobile number with a GET, passing region and mobile as
     * string parameters, e.g. region "+86" from LoginViewModel.
     */
    fun getAuthCode(region: String, mobile: String) {
        val params = HashMap<String, String>()
        params["region"] = region
        params["mobile"] = mobile
        val request = GetAuthCodeRequest(params)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener(object : RequestListener {
             override fun onResponse(request: IRequest?, httpResponse: IResponse?) {
                LivingLog.log(getTag(), "---getAuthCode---data:" + httpResponse!!.data)
                // Failures are sorted two ways. A body the engine already parsed into a
                // FailureCodeMsg is passed on as is; otherwise one is built from the HTTP code and
                // message, e.g. a 500 with message "x" becomes FailureCodeMsg(500, "x").
                if (httpResponse.code == 200) {
                    authCodeLiveData.value = Either.Right(httpResponse.data)
                } else if (httpResponse.data is FailureCodeMsg) {
                    val failureCodeMsg = httpResponse.data as FailureCodeMsg
                    authCodeLiveData.value = Either.Left(failureCodeMsg)
                } else {
                    authCodeLiveData.value = Either.Left(FailureCodeMsg(httpResponse.code, httpResponse.message))
                }
            }
        })
        httpEngine.get()
    }

    /**
     * Plain code login. Passing -1 as sourceType makes loginByAuthCodeWithBind leave out the bind
     * object, so the empty openId and accessToken are never sent.
     */
    fun loginByAuthCode(region: String, mobile: String, code: String) {
        loginByAuthCodeWithBind(region, mobile, code, -1, "", "")
    }

    /**
     * Logs in with a mobile number and verification code, optionally binding another account
     * source in the same request. The body is a JSON object built by Gson holding region, mobile
     * and code. When sourceType is not -1 it also holds a nested bind object with source_type,
     * source_id and token_code.
     */
    fun loginByAuthCodeWithBind(
        region: String,
        mobile: String,
        code: String,
        sourceType: Int,
        openId: String,
        accessToken: String
    ) {
        val params = HashMap<String, Any?>()
        if (sourceType != -1) {
            val bind = HashMap<String, Any?>()
            bind["source_type"] = sourceType
            bind["source_id"] = openId
            bind["token_code"] = accessToken
            params["bind"] = bind
        }
        params["region"] = region
        params["mobile"] = mobile
        params["code"] = code
        val param = Gson().toJson(params)
        val request = LoginByAuthCodeRequest(param)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener(object : RequestListener {
             override fun onResponse(request: IRequest?, httpResponse: IResponse?) {
                if (httpResponse!!.code == 200) {
                    LivingLog.log(getTag(), "---loginByAuthCode---httpResponse.httpData:" + httpResponse.data)
                    val userDetail = httpResponse.data as UserDetailBean

                    val userManager = UserManager.instance
                    userManager.saveUserDetail(userDetail, httpResponse.body)
                    userManager.banInfo = userDetail.ban_info
                    UploadService().uploadWithStsType(STSType.STS_AVATAR.ordinal)
                    // The user detail is saved and the avatar upload started even for an account
                    // in logoff, but IM login is skipped for it. fastLogin, by contrast, discards
                    // such an account.
                    if (!userDetail.isLogOffing) {
                        userManager.loginIM(userDetail.uid)
                    }
                    // isRegister picks the risk report type: a newly registered account reports
                    // REGISTER, an existing one LOGIN.
                    if (userDetail.isRegister) {
                        YiDunUtils.instance.reportRisk(RiskReportType.RISK_REPORT_TYPE_REGISTER)
                    } else {
                        YiDunUtils.instance.reportRisk(RiskReportType.RISK_REPORT_TYPE_LOGIN)
                    }

                    UserPermissionService().requestPermission()
                    EventAgentWrapper.setUid(userDetail.uid)
                    loginByCodeLiveData.value = Either.Right(userDetail)
                } else if (httpResponse.data is FailureCodeMsg) {
                    val failureCodeMsg = httpResponse.data as FailureCodeMsg
                    loginByCodeLiveData.value = Either.Left(failureCodeMsg)
                } else {
                    loginByCodeLiveData.value = Either.Left(FailureCodeMsg(httpResponse.code, httpResponse.message))
                }
            }
        })
        httpEngine.postJson()
    }

    /**
     * One-tap login with a ticket id, optionally binding another account source. A call made while
     * an earlier one still waits for its reply returns at once, without sending anything or
     * posting to easyLoginLiveData.
     */
    fun easyLogin(ticketId: String, bindingInfoBean: BindingInfoBean?) {
        if (easyLoginInProgress) return
        easyLoginInProgress = true
        val params = HashMap<String, Any?>()
        params["ticket_id"] = ticketId
        // bind is added only for a non-null bean whose sourceType is not -1, and token_code is
        // left out when tokenCode is null. For example, a bean with sourceType 2 and no token
        // sends only source_type and source_id.
        if (bindingInfoBean != null && bindingInfoBean.sourceType != -1) {
            val bind = HashMap<String, Any?>()
            bind["source_type"] = bindingInfoBean.sourceType
            bind["source_id"] = bindingInfoBean.sourceID
            if (bindingInfoBean.tokenCode != null) {
                bind["token_code"] = bindingInfoBean.tokenCode
            }
            params["bind"] = bind
        }
        val request = LoginEasyLoginRequest(params)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, httpResponse: IResponse?) {
                if (httpResponse!!.code == 200) {
                    val userDetail = httpResponse.data as UserDetailBean

                    val userManager = UserManager.instance
                    userManager.saveUserDetail(userDetail, httpResponse.body)
                    userManager.banInfo = userDetail.ban_info
                    // IM login runs only when unSpecifiedGender() is false. An account without a
                    // gender gets its detail saved but no IM session here.
                    if (!userDetail.unSpecifiedGender()) {
                        userManager.loginIM(userDetail.uid)
                    }
                    if (userDetail.isRegister) {
                        YiDunUtils.instance.reportRisk(RiskReportType.RISK_REPORT_TYPE_REGISTER)
                    } else {
                        YiDunUtils.instance.reportRisk(RiskReportType.RISK_REPORT_TYPE_LOGIN)
                    }
                    UploadService().uploadWithStsType(STSType.STS_AVATAR.ordinal)
                    UserPermissionService().requestPermission()
                    EventAgentWrapper.setUid(userDetail.uid)
                    easyLoginLiveData.value = Either.Right(userDetail)
                } else if (httpResponse.data is FailureCodeMsg) {
                    val failureCodeMsg = httpResponse.data as FailureCodeMsg
                    easyLoginLiveData.value = Either.Left(failureCodeMsg)
                } else {
                    easyLoginLiveData.value = Either.Left(FailureCodeMsg(httpResponse.code, httpResponse.message))

                }
                // Cleared after every reply outcome so the next easyLogin call is accepted.
                easyLoginInProgress = false
            }
        })
        httpEngine.postJson()
    }

    /**
     * Tears down the local session: float window, party, conversations, unread counts, IM,
     * analytics identity, popups, first-recharge flag and cached user data, then reports the
     * logout. fastLogin's failure paths call this too, followed by UserUtils.clearUserPreferences.
     */
    fun logout() {
        // The float window wrapper is released only while background playback is active.
        if (ActivityConstants.isBackgroundPlaying()) {
            CPFloatWindowManager.releaseWrapper()
        }
        PartyManager.instance.reset()
        WDConversationManager.instance.clearAll()
        WDConversationUnreadManager.instance.clear()
        val userManager = UserManager.instance
        userManager.logoutIM()
        // Finder's user id and the gender header are blanked so later events are not tied to the
        // old account.
        Finder.setUserUniqueId("")

        val params = HashMap<String, Any>()
        params["gender"] = ""
        Finder.setHeaderInfo(params)

        // The logout request is sent with no listener, so its reply is ignored and the local
        // clearing below does not depend on the server's answer.
        val request = LoginOutRequest()
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(request)
        httpEngine.postJson()
        EventAgentWrapper.setUid(null)
        ActivePopupManager.instance.clear()
        FirstRechargeActivity.setFirstRechargeShown(false)
        userManager.clear()
        RecommendChatManager.clearData()
        UserRemindManager.reset()
        JDDownload.reset()
        FinderEventManager.reportSubmitLogout()
    }
}
