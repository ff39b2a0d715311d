/*
 * Backs an account-logoff flow: it switches the notice, confirm and phone pages inside one
 * container and runs the network calls behind them. Each call builds a request and hands it to an
 * engine from HttpEngineFactory with a listener. The listener publishes the outcome through a
 * MutableLiveData, and on failure it either shows a toast with the server message or posts the
 * failure itself. isReadyToLogoff can only return true after requestLogoffCode has succeeded.
 * deleteAccount and cancelLogoff both report through cancelResult. The page position lives in
 * currentFragment and currentTag, which only showFragment writes.
 */
package com.alvevo.wedding.setting.model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.login.request.GetAuthCodeRequest
import com.alvevo.wedding.setting.request.LogoffBeforeRequest
import com.alvevo.wedding.setting.request.LogoffCancelRequest
import com.alvevo.wedding.setting.request.LogoffDeleteRequest
import com.alvevo.wedding.setting.view.LogoffConfirmFragment
import com.alvevo.wedding.setting.view.LogoffNoticeFragment
import com.alvevo.wedding.setting.view.LogoffPhoneFragment
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.ralratra.laiyu.R

/**
 * Drives the logoff pages notice, confirm and phone. Each page is created once, here, and reused
 * for the life of the model; after a configuration change the pages the fragment manager restored
 * under their tags are shown instead.
 */
class LogoffViewModel : ViewModel() {
    companion object {
    }

    /**
     * Holds the instance passed to showFragment, not the copy actually shown when a restored one
     * exists, so goBack's comparisons against the cached pages keep working after a configuration
     * change.
     */
    private var currentFragment: Fragment? = null
    /**
     * Tag of the page currently shown. The cached instances lose their tag when a configuration
     * change destroys them, while the fragment manager restores new instances under these tags.
     */
    private var currentTag: String? = null
    val step = MutableLiveData<Int>()
    val cancelEnabled = MutableLiveData<Boolean>()
    val cancelResult = MutableLiveData<Boolean>()
    val userInfoBeforeCancel = MutableLiveData<UserInfoBeforeCancelBean>()
    /**
     * isReadyToLogoff reads this and phoneValid, but this class never writes either of them.
     */
    val codeEntered = MutableLiveData<Boolean>()
    val phoneValid = MutableLiveData<Boolean>()
    /**
     * Private and set only by requestLogoffCode: true after a successful request and false after a
     * failed one, so readiness depends on the latest code request.
     */
    private val codeSent = MutableLiveData<Boolean>()

    /**
     * Right(true) when the code was sent, or Left with the server failure otherwise; nothing is
     * posted when mobile is null.
     */
    val codeResult = MutableLiveData<Either<Failure, Boolean>>()

    val noticeFragment = LogoffNoticeFragment()
    val confirmFragment = LogoffConfirmFragment()
    val phoneFragment = LogoffPhoneFragment()

    /**
     * Steps back one page; returns false when already on the first page.
     */
    fun goBack(fm: FragmentManager): Boolean {
        if (currentFragment == confirmFragment) {
            showFragment(fm, noticeFragment, "notice_frag")
            return true
        }
        if (currentFragment == phoneFragment) {
            showFragment(fm, confirmFragment, "confirm_frag")
            return true
        }
        return false
    }

    fun showFragment(fm: FragmentManager, fragment: Fragment, tag: String) {
        val ft = fm.beginTransaction()
        // Hides whatever the manager holds under the previous tag, which after a configuration
        // change is the restored copy rather than the cached instance.
        currentTag?.let { fm.findFragmentByTag(it) }?.let { ft.hide(it) }
        // An instance already registered under the tag, whether added earlier or restored, is
        // shown again; the given fragment is added only when none exists.
        val existing = fm.findFragmentByTag(tag)
        if (existing == null) {
            ft.add(R.id.logoff_container, fragment, tag)
        } else {
            ft.show(existing)
        }
        // Records the requested instance even when a restored copy was shown, which keeps goBack's
        // identity checks valid.
        currentFragment = fragment
        currentTag = tag
        // Allowing state loss lets the switch run after the activity has saved its state, but in
        // that case the switch may not survive a restore.
        ft.commitAllowingStateLoss()
    }
    
    fun loadUserInfoBeforeCancel() {
        val request = LogoffBeforeRequest()
        val engine = HttpEngineFactory.getHttpEngine()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                // Needs both a 200 code and a payload of the expected type; a 200 carrying other
                // data falls through to the toast branch.
                if (response.code == 200 && response.data is UserInfoBeforeCancelBean) {
                    userInfoBeforeCancel.value = response.data as UserInfoBeforeCancelBean
                } else {
                    val errorReason = toFailureCodeMsg(response)
                    ToastUtils.show(AppEnv.getContext(), errorReason.message)
                }
            }
        })
        engine.fetch()
    }

    fun cancelLogoff() {
        val request = LogoffCancelRequest()
        val engine = HttpEngineFactory.getHttpEngine()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    // The local status is written before cancelResult fires, so observers of
                    // cancelResult already see the new status.
                    UserUtils.setStatus(1)
                    cancelResult.value = true
                } else {
                    cancelResult.value = false
                    val errorReason = toFailureCodeMsg(response)
                    ToastUtils.show(AppEnv.getContext(), errorReason.message)
                }
            }
        })
        engine.submit()
    }

    fun isReadyToLogoff(): Boolean {
        // A flag that was never set counts as false: with codeEntered true, phoneValid true and
        // codeSent still null, the result is false.
        return (codeEntered.value ?: false) && (phoneValid.value ?: false) && (codeSent.value ?: false)
    }

    fun deleteAccount(mobile: String, code: String) {
        val params = HashMap<String, String>()
        params["mobile"] = mobile
        params["code"] = code
        val request = LogoffDeleteRequest(params)
        val engine = HttpEngineFactory.getHttpEngine()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    // Follows the same flow as cancelLogoff but records status 4; both calls
                    // publish into cancelResult, so an observer cannot tell which one produced the
                    // value.
                    UserUtils.setStatus(4)
                    cancelResult.value = true
                } else {
                    cancelResult.value = false
                    val errorReason = toFailureCodeMsg(response)
                    ToastUtils.show(AppEnv.getContext(), errorReason.message)
                }
            }
        })
        engine.submit()
    }
    
    fun requestLogoffCode(mobile: String?) {
        // A null number returns silently, without posting to codeResult or touching codeSent.
        if (mobile == null) {
            return
        }
        val params = HashMap<String, String>()
        // The region is fixed, so every number is sent as +86.
        params["region"] = "+86"
        params["mobile"] = mobile
        val request = GetAuthCodeRequest(params)
        val engine = HttpEngineFactory.getHttpEngine()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    codeResult.value = Either.Right(true)
                    codeSent.value = true
                } else {
                    val errorReason = toFailureCodeMsg(response)
                    codeResult.value = Either.Left(errorReason)
                    codeSent.value = false
                }
            }
        })
        engine.fetch()
    }
}
