/*
 * Turns network responses into failure objects and builds one-off tokens from ids plus the time
 * and a random number. getFailureCodeMsg is the single place that reads a response, and every
 * to/parse/create failure helper just passes its argument on to it. The string helpers are all
 * null-or-empty checks under other names. Each token builder concatenates its ids,
 * System.currentTimeMillis() and Math.random() and hashes the result with MD5Util.getMD5code.
 * Because the time and the random number change, the same ids give a different token on each call,
 * so a token cannot be rebuilt later.
 */
package com.alvevo.wedding.constants

import com.bralefen.kotlin.Failure.FailureCodeMsg
import com.bralefen.utils.MD5Util
import com.bralefen.utils.StringUtils
import com.zenredex.lib.net.response.IResponse
import com.ralratra.laiyu.R

/**
 * A null response, null data or data of another type all give code -1 with the network_disabled
 * string. Only a FailureCodeMsg payload is returned as it is.
 */
fun getFailureCodeMsg(httpResponse: IResponse?): FailureCodeMsg {
    val data = httpResponse?.getData()
    // The `is` test alone already rejects null, so the null check adds nothing to the result.
    return if (data != null && data is FailureCodeMsg) {
        data
    } else {
        FailureCodeMsg(-1,StringUtils.getString(R.string.network_disabled))
    }
}

fun IResponse?.toFailureCodeMsg(): FailureCodeMsg = getFailureCodeMsg(this)

fun IResponse?.toFailure(): FailureCodeMsg = getFailureCodeMsg(this)

fun IResponse?.failureMsg(): FailureCodeMsg = getFailureCodeMsg(this)

@JvmName("toFailureCodeMsgOf")
fun toFailureCodeMsg(httpResponse: IResponse?): FailureCodeMsg = getFailureCodeMsg(httpResponse)

@JvmName("toFailureOf")
fun toFailure(httpResponse: IResponse?): FailureCodeMsg = getFailureCodeMsg(httpResponse)

fun failureOf(httpResponse: IResponse?): FailureCodeMsg = getFailureCodeMsg(httpResponse)

fun createFailure(httpResponse: IResponse?): FailureCodeMsg = getFailureCodeMsg(httpResponse)

fun parseFailure(httpResponse: IResponse?): FailureCodeMsg = getFailureCodeMsg(httpResponse)

fun responseToFailure(httpResponse: IResponse?): FailureCodeMsg = getFailureCodeMsg(httpResponse)

/**
 * True for both null and "", so null is never treated as valid text.
 */
fun String?.isEmptyString(): Boolean = isNullOrEmpty()

fun String?.isNotNullOrEmpty(): Boolean = !isEmptyString()

fun String?.isNotEmptyText(): Boolean = !isEmptyString()

fun String?.hasLiveId(): Boolean = !isEmptyString()

fun isLive(liveId: String?): Boolean = liveId.hasLiveId()

fun String?.isValidId(): Boolean = !isEmptyString()

fun String?.isValidLiveId(): Boolean = !isEmptyString()

fun isNotEmptyString(text: String?): Boolean = !text.isEmptyString()

fun hasText(text: String?): Boolean = !text.isEmptyString()

fun notEmpty(text: String?): Boolean = !text.isEmptyString()

/**
 * For example, link_id "a", time 1000 and random 0.5 are joined with no separator into "a10000.5"
 * before hashing.
 */
fun generateLinkToken(link_id : String) : String {
    val time = System.currentTimeMillis()
    val random = Math.random()
    return MD5Util.getMD5code(link_id + time + random)
}

fun generateLiveLinkToken(live_id :String, link_id : String) : String {
    val time = System.currentTimeMillis()
    val random = Math.random()
    return MD5Util.getMD5code(live_id + link_id + time + random)
}

/**
 * buildGiftSign, createToken and createCacheToken below only rename the gift token builders.
 */
fun buildDcsn(link_id : String) : String = generateLinkToken(link_id)

fun buildGiftSign(uid :String, giftId : String) : String = generateGiftToken(uid, giftId)

fun createToken(uid :String, giftId : String) : String = generateGiftToken(uid, giftId)

fun createCacheToken(myid :String, uid :String, giftId : String) : String = generateMyGiftToken(myid, uid, giftId)

fun generateGiftToken(uid :String, giftId : String) : String {
    val time = System.currentTimeMillis()
    val random = Math.random()
    return MD5Util.getMD5code(uid + giftId + time + random)
}

fun generateMyGiftToken(myid :String, uid :String, giftId : String) : String {
    val time = System.currentTimeMillis()
    val random = Math.random()
    return MD5Util.getMD5code(myid + uid + giftId + time + random)
}

fun generateGroupToken(uid :String, groupId : String) : String {
    val time = System.currentTimeMillis()
    val random = Math.random()
    return MD5Util.getMD5code(uid + groupId + time + random)
}

fun generatePacketToken(uid :String, packetId : String) :  String {
    val time = System.currentTimeMillis()
    val random = Math.random()
    return MD5Util.getMD5code(uid + packetId + time + random)
}
