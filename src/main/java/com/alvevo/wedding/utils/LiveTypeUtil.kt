/*
 * Maps a nullable live-room type code to background drawables, tag icons, visibility and yes/no
 * checks by comparing it with LiveTypeBean values. Null and unknown codes take each function's
 * final branch: the normal background, a hidden tag, or false. checkCanEnterRoom is the only
 * function with a side effect, showing a toast when it refuses. The Int? extensions delegate to
 * the plain functions.
 */
package com.alvevo.wedding.utils

import android.view.View
import android.widget.ImageView

import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.live.model.LiveTypeBean.*
import com.ralratra.laiyu.R

/**
 * 设置直播房间背景
 */
fun getLiveTypeBgRes(type: Int?): Int {
    // Null or unrecognised types fall through to the normal background.
    return if (type == LIVE_TYPE_EXCLUSIVE.value) {
        R.drawable.common_pic_live_zhuanshu_bg
    } else if (type == LIVE_TYPE_EXCLUSIVE_VOICE.value) {
        R.drawable.common_pic_live_yuyinzhuanshu_bg
    } else if (type == LIVE_TYPE_YULE.value) {
        R.drawable.bg_yule
    } else {
        R.drawable.common_pic_live_putong_bg
    }
}

/**
 * 判断直播类型是否为专属直播
 */
fun isExclusiveLiveType(type: Int?): Boolean {
    return type == LIVE_TYPE_EXCLUSIVE.value || type == LIVE_TYPE_EXCLUSIVE_VOICE.value
}

/**
 * 设置专属标签（视频专属/语音专属）
 */
fun bindExclusiveTag(imageView: ImageView, type: Int?) {
    if (type == LIVE_TYPE_EXCLUSIVE.value) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.common_icon_tags_shipinzhuanshu)
    } else if (type == LIVE_TYPE_EXCLUSIVE_VOICE.value) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.common_icon_tags_yuyinzhuanshu)
    } else {
        imageView.visibility = View.GONE
    }
}

/**
 * 设置直播类型标签图标
 */
fun bindLiveTypeIcon(sdvTypeView: ImageView, type: Int?) {
    // Only these four types get a type icon; the exclusive types are tagged separately by
    // bindExclusiveTag.
    if (type == LIVE_TYPE_MULTIPLE.value) {
        sdvTypeView.visibility = View.VISIBLE
        sdvTypeView.setImageResource(R.drawable.common_icon_tags_qirenjiaoyou)
    } else if (type == LIVE_TYPE_MULTIPLE_ANGEL.value) {
        sdvTypeView.visibility = View.VISIBLE
        sdvTypeView.setImageResource(R.drawable.common_icon_tags_qirentianshi)
    } else if (type == LIVE_TYPE_MEET.value) {
        sdvTypeView.visibility = View.VISIBLE
        sdvTypeView.setImageResource(R.drawable.common_icon_tags_yujian)
    } else if (type == LIVE_TYPE_ENCRYPT_MULTIPLE.value) {
        sdvTypeView.visibility = View.VISIBLE
        sdvTypeView.setImageResource(R.drawable.common_icon_tags_jiami)
    } else {
        sdvTypeView.visibility = View.GONE
    }
}

/**
 * 判断直播类型是否为遇见
 */
fun isMeetType(type: Int?): Boolean {
    return type == LIVE_TYPE_MEET.value
}

/**
 * Whitelist of enterable types; any other value, including null and LIVE_TYPE_GROUP, shows a toast
 * and returns false.
 */
fun checkCanEnterRoom(type: Int?): Boolean {
    if (type == LIVE_TYPE_NORMAL.value
        || type == LIVE_TYPE_EXCLUSIVE.value
        || type == LIVE_TYPE_EXCLUSIVE_VOICE.value
        || type == LIVE_TYPE_MULTIPLE.value
        || type == LIVE_TYPE_MULTIPLE_ANGEL.value
        || type == LIVE_TYPE_MEET.value
        || type == LIVE_TYPE_ENCRYPT_MULTIPLE.value
        || type == LIVE_TYPE_YULE.value
    ) {
        return true
    }
    // The toast is already shown here, so callers only need to stop on false.
    ToastUtils.showToast(AppEnv.getAppContext(), "新玩法需要升级后才可进入房间哦～")
    return false
}

fun isGroupType(type: Int?): Boolean {
    return type != null && LIVE_TYPE_GROUP.value == type
}

fun Int?.isExclusive(): Boolean = isExclusiveLiveType(this)

/**
 * The room picture of the type, drawn behind the host's screen.
 */
fun Int?.toLiveNameBitmap(): Int = getLiveTypeBgRes(this)
