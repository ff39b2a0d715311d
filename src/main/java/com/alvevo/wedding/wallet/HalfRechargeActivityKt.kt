/*
 * Returns a localized recharge title from string resources, choosing the voice or video variant by
 * isVoice, with separate titles for calls and for matches.
 */
package com.alvevo.wedding.wallet

import com.bralefen.utils.StringUtils
import com.ralratra.laiyu.R

fun getCallRechargeTitle(isVoice: Boolean): String {
    return if (isVoice) StringUtils.getString(R.string.recharge_title_voice_call) else StringUtils.getString(R.string.recharge_title_video_call)
}

fun getMatchRechargeTitle(isVoice: Boolean): String {
    return if (isVoice) StringUtils.getString(R.string.recharge_title_voice_match) else StringUtils.getString(R.string.recharge_title_video_match)
}
