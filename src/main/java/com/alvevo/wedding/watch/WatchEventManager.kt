/*
 * Builds flat string-keyed parameter maps for live-room analytics events and passes each one to
 * EventAgentWrapper.onEvent with the application context. The bean variants read the live id and
 * the author uid from a LiveInfoBean, while the WithIds variants take them as plain strings. Each
 * optional key is added only when its value is present, so a missing id is left out rather than
 * sent as null.
 */
package com.alvevo.wedding.watch

import android.text.TextUtils
import com.bralefen.env.AppEnv
import com.bralefen.statistics.EventAgentWrapper
import com.alvevo.wedding.live.model.LiveInfoBean

fun reportLiveStatus(status: Int, bean: LiveInfoBean?) {
    // 不做处理
}

fun sendLiveEvent(key: String, liveType: String, recFrom: String?, bean: LiveInfoBean?) {
    val hashMap = HashMap<String, String>()
    hashMap["live_type"] = liveType
    // TextUtils.isEmpty is true for null as well as for an empty string, so the assertion below
    // only runs on a non-empty value, and an empty recFrom leaves rec_from out entirely.
    if (!TextUtils.isEmpty(recFrom)) {
        hashMap["rec_from"] = recFrom!!
    }
    bean?.live_id?.let {
        hashMap["liveId"] = it
    }
    bean?.matchmaker_info?.uid?.let {
        hashMap["authorId"] = it
    }
    EventAgentWrapper.onEvent(AppEnv.getContext(), key, hashMap)
}

/**
 * The event name is fixed to living_ligature_time_event; value and live_type are always set, and
 * this variant never sends rec_from.
 */
fun sendLigatureTimeEvent(value: String, liveType: String, bean: LiveInfoBean?) {
    val hashMap = HashMap<String, String>()
    hashMap["value"] = value
    hashMap["live_type"] = liveType
    bean?.live_id?.let {
        hashMap["liveId"] = it
    }
    bean?.matchmaker_info?.uid?.let {
        hashMap["authorId"] = it
    }
    EventAgentWrapper.onEvent(AppEnv.getContext(), "living_ligature_time_event", hashMap)
}

fun sendLiveEventWithIds(key: String, liveType: String, recFrom: String?, liveId: String?, authorId: String?) {
    val hashMap = HashMap<String, String>()
    hashMap["live_type"] = liveType
    if (!TextUtils.isEmpty(recFrom)) {
        hashMap["rec_from"] = recFrom!!
    }
    liveId?.let {
        hashMap["liveId"] = it
    }
    authorId?.let {
        hashMap["authorId"] = it
    }
    EventAgentWrapper.onEvent(AppEnv.getContext(), key, hashMap)
}

fun sendLigatureTimeEventWithIds(value: String, liveType: String, liveId: String?, authorId: String?) {
    val hashMap = HashMap<String, String>()
    hashMap["value"] = value
    hashMap["live_type"] = liveType
    liveId?.let {
        hashMap["liveId"] = it
    }
    authorId?.let {
        hashMap["authorId"] = it
    }
    EventAgentWrapper.onEvent(AppEnv.getContext(), "living_ligature_time_event", hashMap)
}
