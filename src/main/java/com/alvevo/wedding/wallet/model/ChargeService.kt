/*
 * Sends wallet charge requests: it lists packets, creates an order, confirms it and checks a
 * charge. Each method builds a parameter map and wraps it in its request type. It then creates a
 * fresh engine for that call, attaches a listener and fires the request with get or postJson. The
 * first three methods publish their outcome to a LiveData as Either, with Right holding the result
 * and Left a failure built from the response; checkCharge hands its result to a lambda instead.
 */
package com.alvevo.wedding.wallet.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.wallet.request.ChargeCheckRequest
import com.alvevo.wedding.wallet.request.ChargeConfirmRequest
import com.alvevo.wedding.wallet.request.ChargeOrderRequest
import com.alvevo.wedding.wallet.request.ChargePacketRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class ChargeService {
    /**
     * Holds the latest packet query outcome; a later query overwrites an earlier one, so observers
     * see only the newest result.
     */
    val packetsLiveData =
        MutableLiveData<Either<Failure.FailureCodeMsg, ChargePacketsBean>>()

    val orderResultLiveData =
        MutableLiveData<Either<Failure.FailureCodeMsg, ChargeOrderResultBean>>()

    /**
     * Right(true) means only that the server answered with code 200; no body is read on success.
     */
    val confirmResultLiveData =
        MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>>()

    fun queryChargePackets(source: String?) {
        val params: MutableMap<String, String> = HashMap()
        // platform, offset and count are the same for every query; source is added only when
        // non-null, so a null source omits the key.
        params["platform"] = "5"
        params["offset"] = "0"
        params["count"] = "9"
        if (source != null) {
            params["source"] = source
        }

        val request = ChargePacketRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.getData() is ChargePacketsBean) {
                    // Assigning value rather than posting it requires this listener to run on the
                    // main thread, which LiveData enforces.
                    packetsLiveData.value = Either.Right(response.getData() as ChargePacketsBean)
                } else {
                    // Any response whose data is not a ChargePacketsBean, including a null body,
                    // lands here as a failure.
                    packetsLiveData.value = Either.Left(toFailureCodeMsg(response))
                }
            }
        })

        engine.get()
    }

    fun createChargeOrder(packId: String?, rmb: String, source: Int) {
        val params: MutableMap<String, Any> = HashMap()
        if (packId != null) {
            params["pack_id"] = packId
        }
        params["rmb"] = rmb
        // The map is typed Any, but every value put here is a string; source 3 is sent as "3".
        params["source"] = source.toString()

        val request = ChargeOrderRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.getData() is ChargeOrderResultBean) {
                    orderResultLiveData.value =
                        Either.Right(response.getData() as ChargeOrderResultBean)
                } else {
                    orderResultLiveData.value = Either.Left(toFailureCodeMsg(response))
                }
            }
        })

        // Posted as a JSON body, unlike the packet query and the charge check, which use get.
        engine.postJson()
    }

    fun confirmChargeOrder(order_id: String, status: Int, pay_channel: String?, cdo: String?, from: String) {
        // Logs the origin, channel and order id of each confirm attempt before the request is
        // built.
        LogManager.getInstance().log("payment", "confirmChargeOrder, from:${from}, pay_channel:${pay_channel}, order_id:${order_id}")
        val params: MutableMap<String, Any> = HashMap()
        params["order_id"] = order_id
        // status is put as an Int, unlike source in createChargeOrder, so it keeps its numeric
        // type in the map.
        params["status"] = status
        if (pay_channel != null) {
            params["pay_channel"] = pay_channel
        }
        if (cdo != null)
            params["cdo"] = cdo

        // TextUtils.isEmpty skips an empty from, so the key is omitted instead of sent blank.
        if (!TextUtils.isEmpty(from)) {
            params["from"] = from
        }

        val request = ChargeConfirmRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // Success is judged by the response code alone, not by the data type as in the
                // other two LiveData methods.
                if (response.getCode() == 200) {
                    confirmResultLiveData.value = Either.Right(true)
                } else {
                    confirmResultLiveData.value = Either.Left(toFailureCodeMsg(response))
                }
            }
        })

        engine.postJson()
    }

    fun checkCharge(packId: String?, rmb: Long, source: Int, onResult: (ChargeCheckBean?) -> Unit) {
        val params: MutableMap<String, String> = HashMap()
        if(packId != null) {
            params["pack_id"] = packId
        }
        // rmb arrives as a Long and is sent as its decimal string, for example 600 becomes "600".
        params["rmb"] = rmb.toString()
        params["source"] = source.toString()

        val request = ChargeCheckRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // onResult gets null both for server failures and for unexpected data, so callers
                // cannot tell the cause apart.
                if (response.getData() != null && response.getData() is ChargeCheckBean) {
                    val chargeCheckBean = response.getData() as ChargeCheckBean
                    onResult(chargeCheckBean)
                } else {
                    onResult(null)
                }
            }
        })

        engine.get()
    }

}
