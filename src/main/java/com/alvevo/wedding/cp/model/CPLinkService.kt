/*
 * Wraps each step of a CP link between two users as a one-shot HTTP call: apply, cancel, accept,
 * reject, connect, disconnect, mask and status lookup. Every method follows the same path. It
 * fills a parameter map, wraps it in its own request type, takes a fresh engine from
 * HttpEngineFactory, and attaches a listener that turns the response into a callback value before
 * sending. The steps before a link exists are keyed by ticket_id, and the later ones by link_id.
 * The only state shared between calls is the pending flag, which lets one disconnect through at a
 * time.
 */
package com.alvevo.wedding.cp.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.alvevo.wedding.constants.toFailure
import com.alvevo.wedding.cp.request.CPLinkAcceptRequest
import com.alvevo.wedding.cp.request.CPLinkApplyRequest
import com.alvevo.wedding.cp.request.CPLinkCancelRequest
import com.alvevo.wedding.cp.request.CPLinkConnectRequest
import com.alvevo.wedding.cp.request.CPLinkDisconnectRequest
import com.alvevo.wedding.cp.request.CPLinkGetStatusRequest
import com.alvevo.wedding.cp.request.CPLinkMaskRequest
import com.alvevo.wedding.cp.request.CPLinkRejectRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * Each call creates its own engine and listener, so one instance can run several requests at once;
 * only linkDisconnect refuses to overlap with itself.
 */
class CPLinkService {

    companion object {
        private const val TAG = "CPLinkService"
    }

    // Guards against sending a second disconnect while one is in flight
    private var pending = false

    /**
     * Sends the target uid and the is_voice flag. Success is judged by the payload type, not by
     * the response code, so a response whose data is not a CPLinkTicketBean reaches onResult as
     * Left, built by toFailure.
     */
    fun linkApply(
        uid: String,
        isVoice: Boolean,
        onResult: (Either<Failure.FailureCodeMsg, CPLinkTicketBean>) -> Unit
    ) {
        val params = hashMapOf<String, Any>()
        params["target"] = uid
        params["is_voice"] = isVoice

        val request = CPLinkApplyRequest(params)
        HttpEngineFactory.newEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iSimpleRequest: IRequest, iSimpleResponse: IResponse) {
                    if (iSimpleResponse.data is CPLinkTicketBean) {
                        val ticket = iSimpleResponse.data as CPLinkTicketBean
                        onResult(Either.Right(ticket))
                    } else {
                        val msg = iSimpleResponse.toFailure()
                        onResult(Either.Left(msg))
                    }
                }
            })
            postJson()
        }
    }

    /**
     * Hands the caller the raw response code rather than an Either, so callers must compare it
     * with 200 themselves; onResult runs after the log or toast in both branches.
     */
    fun linkCancel(reason: Int, ticketId: String, onResult: (Int) -> Unit) {
        val params = hashMapOf<String, Any>()
        params["ticket_id"] = ticketId
        params["reason"] = reason

        val request = CPLinkCancelRequest(params)
        HttpEngineFactory.newEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iSimpleRequest: IRequest, iSimpleResponse: IResponse) {
                    if (iSimpleResponse.code == 200) {
                        LogManager.getInstance().log(TAG, "cancel link, ticketId: $ticketId")
                    } else {
                        val msg = iSimpleResponse.toFailure()
                        // The test reads msg.code from toFailure, while onResult below receives
                        // iSimpleResponse.code. For a failure coded 8102, no toast appears, but
                        // the callback still fires.
                        if (msg.code != 8102) {
                            com.bralefen.utils.ToastUtils.show(AppEnv.context, msg.message)
                        }
                    }
                    onResult(iSimpleResponse.code)
                }
            })
            postJson()
        }
    }

    /**
     * Mirrors linkApply: the result is Right only when the payload is a CPLinkStreamBean, and any
     * other payload becomes Left through toFailure.
     */
    fun linkAccept(ticketId: String, onResult: (Either<Failure.FailureCodeMsg, CPLinkStreamBean>) -> Unit) {
        val params = hashMapOf<String, Any>()
        params["ticket_id"] = ticketId

        val request = CPLinkAcceptRequest(params)
        HttpEngineFactory.newEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iSimpleRequest: IRequest, iSimpleResponse: IResponse) {
                    if (iSimpleResponse.data is CPLinkStreamBean) {
                        val bean = iSimpleResponse.data as CPLinkStreamBean
                        onResult(Either.Right(bean))
                    } else {
                        val msg = iSimpleResponse.toFailure()
                        onResult(Either.Left(msg))
                    }
                }
            })
            postJson()
        }
    }

    /**
     * Collapses the outcome to a Boolean, so the caller cannot see which failure code the server
     * returned; only the toast, when allowed, shows its message.
     */
    fun linkReject(
        reason: Int,
        ticketId: String,
        showToast: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        val params = hashMapOf<String, Any>()
        params["ticket_id"] = ticketId
        params["reason"] = reason

        val request = CPLinkRejectRequest(params)
        HttpEngineFactory.newEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iSimpleRequest: IRequest, iSimpleResponse: IResponse) {
                    if (iSimpleResponse.code == 200) {
                        onResult(true)
                    } else {
                        val msg = iSimpleResponse.toFailure()
                        // A toast appears only when showToast is true and the code is not 8102.
                        // onResult(false) follows either way.
                        if (showToast && msg.code != 8102) {
                            com.bralefen.utils.ToastUtils.show(AppEnv.context, msg.message)
                        }
                        onResult(false)
                    }
                }
            })
            postJson()
        }
    }

    /**
     * Passes is_masked along with the ticket. On success, onResult runs before the log line, so
     * the log is written only if the callback returns normally.
     */
    fun linkConnect(
        ticketId: String,
        isMasked: Boolean,
        onResult: (Either<Failure.FailureCodeMsg, CPLinkInfoBean>) -> Unit
    ) {
        val params = hashMapOf<String, Any>()
        params["ticket_id"] = ticketId
        params["is_masked"] = isMasked

        val request = CPLinkConnectRequest(params)
        HttpEngineFactory.newEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iSimpleRequest: IRequest, iSimpleResponse: IResponse) {
                    if (iSimpleResponse.data is CPLinkInfoBean) {
                        val bean = iSimpleResponse.data as CPLinkInfoBean
                        onResult(Either.Right(bean))
                        LogManager.getInstance().log(TAG, "link connect, ticketId: $ticketId, isMask:$isMasked")
                    } else {
                        val msg = iSimpleResponse.toFailure()
                        onResult(Either.Left(msg))
                    }
                }
            })
            postJson()
        }
    }

    /**
     * The result type carries the failure code, unlike linkReject's Boolean, so callers can tell
     * failures apart.
     */
    fun linkDisconnect(
        showToast: Boolean,
        reason: Int,
        linkId: String,
        onResult: (DisconnectResult) -> Unit
    ) {
        // A call made while a disconnect is in flight returns here without sending anything and
        // without ever invoking its onResult. For example, after two quick taps, the second tap's
        // callback never fires; only the first request's result arrives.
        if (pending) {
            return
        }
        // The flag is set before the engine is built, so any call that arrives from now until the
        // response lands is dropped by the check above.
        pending = true

        val params = hashMapOf<String, Any>()
        params["link_id"] = linkId
        params["reason"] = reason

        val request = CPLinkDisconnectRequest(params)
        HttpEngineFactory.newEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iSimpleRequest: IRequest, iSimpleResponse: IResponse) {
                    // The flag is cleared first, before either branch runs onResult, so a callback
                    // that starts another disconnect is accepted rather than dropped.
                    pending = false
                    if (iSimpleResponse.code == 200) {
                        LogManager.getInstance().log(TAG, "cancel link, ticketId: $linkId")
                        onResult(DisconnectResult(success = true))
                    } else {
                        val msg = iSimpleResponse.toFailure()
                        // Unlike cancel and reject, code 8102 gets no exemption here. Any failure
                        // shows a toast when showToast is true, and the failure code is passed on
                        // in DisconnectResult.
                        if (showToast) {
                            com.bralefen.utils.ToastUtils.show(AppEnv.context, msg.message)
                        }
                        onResult(DisconnectResult(success = false, code = msg.code))
                    }
                }
            })
            postJson()
        }
    }

    /**
     * On a 200 response, the Right value is the isMasked that was requested, echoed back; the
     * response data is not read.
     */
    fun linkMenglian(
        linkId: String,
        isMasked: Boolean,
        onResult: (Either<Failure.FailureCodeMsg, Boolean>) -> Unit
    ) {
        val params = hashMapOf<String, Any>()
        params["link_id"] = linkId
        params["is_masked"] = isMasked

        val request = CPLinkMaskRequest(params)
        HttpEngineFactory.newEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iSimpleRequest: IRequest, iSimpleResponse: IResponse) {
                    if (iSimpleResponse.code == 200) {
                        onResult(Either.Right(isMasked))
                    } else {
                        val msg = iSimpleResponse.toFailure()
                        onResult(Either.Left(msg))
                    }
                }
            })
            postJson()
        }
    }

    /**
     * Unlike linkApply and linkConnect, both conditions must hold here: a 200 whose data is not a
     * CPLinkInfoBean, or a bean with another code, ends as Left. The request is sent with get()
     * instead of postJson, and its parameter map is typed String to String.
     */
    fun getLinkedInfo(linkId: String, onResult: (Either<Failure.FailureCodeMsg, CPLinkInfoBean>) -> Unit) {
        val params = hashMapOf<String, String>()
        params["link_id"] = linkId

        val request = CPLinkGetStatusRequest(params)
        HttpEngineFactory.newEngine().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(iSimpleRequest: IRequest, iSimpleResponse: IResponse) {
                    if (iSimpleResponse.code == 200 && iSimpleResponse.data is CPLinkInfoBean) {
                        val bean = iSimpleResponse.data as CPLinkInfoBean
                        onResult(Either.Right(bean))
                    } else {
                        val msg = iSimpleResponse.toFailure()
                        onResult(Either.Left(msg))
                    }
                }
            })
            get()
        }
    }
}
