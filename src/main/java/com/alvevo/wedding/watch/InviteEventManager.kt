/*
 * Builds analytics events for the mic-invite popup and mic-link flow in live rooms, and hands each
 * one to EventManager.trackEventWithParams. Every public function starts a fresh HashMap and adds
 * optional keys only when their argument is non-null. It then maps the integer live type through
 * an if/else chain to a fixed label and sends the map under one fixed event name. Every function
 * except reportLigatureApply and reportLigatureSuccess finishes by calling putSource, which adds
 * the "source" key. No state is kept between calls, so the functions can run in any order.
 */
package com.alvevo.wedding.watch

import com.bralefen.utils.UserUtils
import com.alvevo.wedding.live.model.LinkInviteSource
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.statistics.EventManager

import java.util.HashMap

/**
 * 统计上麦邀请消息里的关闭按钮
 */
fun reportCloseInvitePopup(liveType: Int, source: Int?, anchor: String?) {
    // A null anchor leaves the "anchor" key out entirely rather than storing an empty value, so
    // receivers must treat the key as optional.
    val maps = HashMap<String, String>()
    anchor?.let { maps["anchor"] = it }
    // The first matching branch wins. MULTIPLE and ENCRYPT_MULTIPLE share one label, so both
    // report "seven_jiaoyou_liveroom_inside". A live type that matches no branch, such as an
    // exclusive room, sends the event with no "value" key at all.
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "common_liveroom_invite_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    //上麦来源
    putSource(maps, source)
    // The event name is fixed per function, so the four invite-popup reporters differ only in this
    // name, plus rec_from in the agree case.
    EventManager.trackEventWithParams("close_livingroom_invite_popup", maps)
}

/**
 * Writes the "source" key on every call, overwriting any earlier entry, so it is called after the
 * other keys are set.
 */
private fun putSource(maps: HashMap<String, String>, source: Int?) {
    // The null check comes first, so a null source yields "invite". Any integer other than the
    // system source value also yields "invite". Only an exact match with LINK_INVITE_SOURCE_SYSTEM
    // gives "system".
    val source_track: String = if (source != null && source == LinkInviteSource.LINK_INVITE_SOURCE_SYSTEM.getValue()) {
        "system"
    } else {
        "invite"
    }
    maps["source"] = source_track
}

/**
 * Same mapping as the close and refuse reporters, with an extra optional recFrom value recorded as
 * "rec_from".
 */
fun reportAgreeInvitePopup(liveType: Int, source: Int?, anchor: String?, recFrom: String?) {
    val maps = HashMap<String, String>()
    anchor?.let { maps.put("anchor", it) }
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "common_liveroom_invite_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    // Added only when recFrom is non-null, and before putSource, so the "source" key is still
    // written last.
    recFrom?.let { maps.put("rec_from", it) }
    //上麦来源
    putSource(maps, source)
    EventManager.trackEventWithParams("agree_livingroom_invite_popup", maps)
}

/**
 * The body is the same as reportCloseInvitePopup; only the event name on the final call differs.
 */
fun reportRefuseInvitePopup(liveType: Int, source: Int?, anchor: String?) {
    val maps = HashMap<String, String>()
    anchor?.let { maps.put("anchor", it) }
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "common_liveroom_invite_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    //上麦来源
    putSource(maps, source)
    EventManager.trackEventWithParams("refuse_livingroom_invite_popup", maps)
}

/**
 * 直播间邀请弹窗打点
 */
fun reportInvitePopup(liveType: Int, source: Int?, anchor: String?) {
    // This is the popup-shown event; the close, agree and refuse reporters carry the same "value"
    // labels for the same live types.
    val maps = HashMap<String, String>()
    anchor?.let { maps.put("anchor", it) }
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "common_liveroom_invite_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom_inside"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    //上麦来源
    putSource(maps, source)
    EventManager.trackEventWithParams("livingroom_invite_popup", maps)
}

/**
 * 上麦连线
 */
fun reportLigatureApply(value: String, recFrom: String?) {
    // The caller supplies "value" directly, with no live-type mapping and no "source" key. recFrom
    // is added only when non-null.
    val maps = HashMap<String, String>()
    maps.put("value", value)
    recFrom?.let { maps.put("rec_from", it) }
    EventManager.trackEventWithParams("livingroom_ligature_applyfor", maps)
}

/**
 * Unlike the in-room invite reporters, this chain also covers the EXCLUSIVE and EXCLUSIVE_VOICE
 * types. Its labels drop the "_inside" suffix, so NORMAL reports "common_liveroom_invite".
 */
fun reportMaidanInvitePopup(liveType: Int, source: Int?, anchor: String?) {
    val maps = HashMap<String, String>()
    anchor?.let { maps.put("anchor", it) }
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "common_liveroom_invite"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE.getValue()) {
        maps["value"] = "exclusive_liveroom_invite"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.getValue()) {
        maps["value"] = "voice_liveroom_invite"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    putSource(maps, source)
    EventManager.trackEventWithParams("maidan_invite_popup", maps)
}

/**
 * 关闭上麦邀请弹窗打点
 * @param liveType
 * @param source
 * @param anchor
 */
fun reportCloseMaidanInvitePopup(liveType: Int, source: Int?, anchor: String?) {
    // For NORMAL and both exclusive types the label names the close action. The multi-person,
    // angel and meet types reuse the same labels as reportMaidanInvitePopup, so for those types
    // only the event name distinguishes a close from a show.
    val maps = HashMap<String, String>()
    anchor?.let { maps.put("anchor", it) }
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "close_common_invite_popup"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE.getValue()) {
        maps["value"] = "close_exclusive_invite_popup"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.getValue()) {
        maps["value"] = "close_voice_invite_popup"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    putSource(maps, source)
    EventManager.trackEventWithParams("close_maidan_invite_popup", maps)
}

/**
 * 打点： 主动关闭上麦邀请弹窗
 */
fun reportZhudongCloseMaidanInvitePopup(liveType: Int, source: Int?, anchor: String?) {
    // Mirrors reportCloseMaidanInvitePopup, with a "zhudong_" prefix on both the three single-room
    // labels and the event name.
    val maps = HashMap<String, String>()
    anchor?.let { maps.put("anchor", it) }
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "zhudong_close_common_invite_popup"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE.getValue()) {
        maps["value"] = "zhudong_close_exclusive_invite_popup"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.getValue()) {
        maps["value"] = "zhudong_close_voice_invite_popup"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    putSource(maps, source)
    EventManager.trackEventWithParams("zhudong_close_maidan_invite_popup", maps)
}

/**
 * 上麦连线success
 * @param liveType
 * @param liveId
 * @param authorId
 */
fun reportLigatureSuccess(liveType: Int, liveId: String?, authorId: String?) {
    // Uses its own key set: "liveId", "authorId", "gender", "live_type" and "from". No "anchor",
    // "value" or "source" key is written.
    val maps = HashMap<String, String>()
    liveId?.let { maps.put("liveId", it) }
    authorId?.let { maps.put("authorId", it) }
    // The gender is read from UserUtils at call time and stored as its string form, so the event
    // reflects the current user when it is sent.
    val sex: String = UserUtils.getGender().toString()
    maps.put("gender", sex)
    // The raw live type number is always recorded. For example, a type with no "from" branch is
    // still identifiable from "live_type".
    maps.put("live_type", liveType.toString())
    // Only this chain has a branch for LIVE_TYPE_GROUP. MULTIPLE and ENCRYPT_MULTIPLE both report
    // "social_livingroom".
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps.put("from", "common_livingroom")
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.getValue()) {
        maps.put("from", "voice_exclusive_livingroom")
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE.getValue()) {
        maps.put("from", "video_exclusive_livingroom")
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE.getValue()) {
        maps.put("from", "video_exclusive_livingroom")
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps.put("from", "social_livingroom")
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps.put("from", "angel_livingroom")
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps.put("from", "遇见房")
    } else if (liveType == LiveTypeBean.LIVE_TYPE_GROUP.getValue()) {
        maps.put("from", "嗨聊派对")
    }
    EventManager.trackEventWithParams("livingroom_ligature_success", maps)
}

/**
 * This chain has no exclusive branches, so EXCLUSIVE and EXCLUSIVE_VOICE rooms send this event
 * without a "value" key. Only putSource's "source" and the optional anchor are present for them.
 */
fun reportMaidanInvitePopupEnter(liveType: Int, source: Int?, anchor: String?) {
    val maps = HashMap<String, String>()
    anchor?.let { maps.put("anchor", it) }
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "enter_common_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    putSource(maps, source)
    EventManager.trackEventWithParams("maidan_invite_popup_enter", maps)
}

/**
 * Same live-type coverage as reportMaidanInvitePopup, with "_ligature" labels for NORMAL and the
 * two exclusive types. It ends with putSource like the popup reporters.
 */
fun reportMaidanInvitePopupLigature(liveType: Int, source: Int?, anchor: String?) {
    val maps = HashMap<String, String>()
    anchor?.let { maps.put("anchor", it) }
    if (liveType == LiveTypeBean.LIVE_TYPE_NORMAL.getValue()) {
        maps["value"] = "common_liveroom_ligature"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE.getValue()) {
        maps["value"] = "exclusive_liveroom_ligature"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.getValue()) {
        maps["value"] = "voice_liveroom_ligature"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE.getValue()
        || liveType == LiveTypeBean.LIVE_TYPE_ENCRYPT_MULTIPLE.getValue()
    ) {
        maps["value"] = "seven_jiaoyou_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MULTIPLE_ANGEL.getValue()) {
        maps["value"] = "seven_tianshi_liveroom"
    } else if (liveType == LiveTypeBean.LIVE_TYPE_MEET.getValue()) {
        maps["value"] = "遇见房"
    }
    putSource(maps, source)
    EventManager.trackEventWithParams("maidan_invite_popup_ligature", maps)
}
