/*
 * Tracks which user ids were added within a rolling time window and persists that set and the
 * window start in PreferenceManager. initData restores both, then applies a HitchDurBean cached
 * under the current uid, then asks GlobalPropertyService for a fresh one. On success it re-caches
 * it and overwrites chatTimes and maxIntervalMillis. addChatUser opens a new window, emptying the
 * set, when none has started or the current one has expired. clearData wipes the in-memory and
 * stored set and time but not the HitchDurBean cache. check and onPermissionChanged both call
 * clearData and then initData.
 */
package com.alvevo.wedding.message2

import android.text.TextUtils
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.UserUtils
import com.alvevo.apm.VlogManager
import com.alvevo.wedding.config.GlobalPropertyService
import com.alvevo.wedding.config.HitchDurBean

/**
 * 推荐聊天，
 * 记录一个时间间隔内已聊过的用户
 */
object RecommendChatManager {

    private var chatTimes: Int = 0
    private var lastChatTime: Long = 0L
    /**
     * Defaults to 600000 ms, or ten minutes. A HitchDurBean with seconds = 300 replaces it with
     * 300000.
     */
    private var maxIntervalMillis: Int = 10 * 60 * 1000 //最大时间间隔，单位毫秒
    private val chatUsers: MutableSet<String> = mutableSetOf()

    private fun clearStoredData() {
        chatUsers.clear()
        lastChatTime = 0L
        PreferenceManager.putString("key_recommend_chat_users", "")
        PreferenceManager.putLong("key_recommend_chat_time", lastChatTime)
    }

    private fun loadStoredData() {
        val local =
            PreferenceManager.getString("key_glob_property_" + UserUtils.getUid())
        if (!TextUtils.isEmpty(local)) {
            LogManager.getInstance().log("rec-chat", "getLocal:" + local)
            VlogManager.logInfo("rec-chat", "getLocal:" + local)
            val hitchDurBean = JSONUtils.fromJson<HitchDurBean>(HitchDurBean::class.java, local)
            if (hitchDurBean != null) {
                // A missing times becomes 0, which makes isChatAllowed return true.
                this.chatTimes = hitchDurBean.times ?: 0
                hitchDurBean.seconds?.let { maxIntervalMillis = it * 1000 }
            }
        }
    }

    private fun storeHitchDur(hitchDurBean: HitchDurBean) {
        PreferenceManager.putString(
            "key_glob_property_" + UserUtils.getUid(),
            JSONUtils.toJson(hitchDurBean)
        )
    }

    fun clearData() {
        chatTimes = 0
        clearStoredData()
        LogManager.getInstance().log("rec-chat", "clearData")
        VlogManager.logInfo("rec-chat","clearData" )
    }

    // init data
    fun initData() {
        chatUsers.clear()
        lastChatTime = PreferenceManager.getLong("key_recommend_chat_time", 0L)
        val userString = PreferenceManager.getString("key_recommend_chat_users")
        LogManager.getInstance().log(
            "rec-chat",
            "lastChatTime:" + lastChatTime + ", uids:" + userString
        )
        VlogManager.logInfo(
            "rec-chat",
            "initData, lastChatTime:" + lastChatTime
        )
        if (!TextUtils.isEmpty(userString)) {
            // addChatUser stores the set as one comma-joined string, so splitting on commas
            // restores it.
            chatUsers.addAll(userString.split(",").toTypedArray())
        }
        // Cached values apply first and stay in effect if the remote request below fails.
        loadStoredData()

        // 将传递给客户端的hitch_dur缓存
        val globalPropertyService = GlobalPropertyService()
        // The callback runs after initData returns. The failure branch leaves the cached values
        // untouched.
        globalPropertyService.getProperty { either ->
            either.either({
             // 失败不处理
            }, { globalProperty ->
                LogManager.getInstance().log(
                    "rec-chat",
                    "hitch_dur:" + globalProperty.hitch_dur
                )
                VlogManager.logInfo(
                    "rec-chat",
                    "hitch_dur:" + globalProperty.hitch_dur
                )
                if (globalProperty.hitch_dur != null) {
                    val hitchDurBean = globalProperty.hitch_dur
                    if (hitchDurBean != null) {
                        storeHitchDur(hitchDurBean)
                        chatTimes = hitchDurBean.times ?: 0
                        hitchDurBean.seconds?.let { maxIntervalMillis = it * 1000 }
                    }
                }
                globalProperty.busy?.let { ChatBusyManager.setBusy(it) }
            })

        }
    }

    /**
     * 次数为0时返回true。
     */
    fun isChatAllowed(): Boolean {
        // chatTimes is used only as a switch here: 0 allows, and any other value blocks.
        return chatTimes == 0
    }

    /**
     * 权限变化后，重新初始化数据
     */
    fun onPermissionChanged() {
        LogManager.getInstance().log("rec-chat", "permissionChanged")
        VlogManager.logInfo("rec-chat", "permissionChanged")
        clearData();
        initData();
    }

    /**
     * 检查逻辑
     */
    fun check() {
        LogManager.getInstance().log("rec-chat", "check")
        VlogManager.logInfo("rec-chat", "check")
        clearData();
        initData();
    }

    fun addChatUser(uid: String) {
        // A uid already in the set returns before the window check, so it neither restarts the
        // window nor rewrites preferences.
        if (chatUsers.contains(uid)) return
        LogManager.getInstance().log(
            "rec-chat",
            "setChatUser, lastChatTime:" + lastChatTime + ", uid:" + uid + ", maxTime:" + maxIntervalMillis
        )
        VlogManager.logInfo(
            "rec-chat",
            "setChatUser, lastChatTime:" + lastChatTime + ", uid:" + uid + ", maxTime:" + maxIntervalMillis
        )

        // For example, with lastChatTime = 1000000, maxIntervalMillis = 600000 and now = 1700000,
        // the gap of 700000 exceeds the limit. The window then restarts at now and the set is
        // emptied before this uid is added.
        if (lastChatTime == 0L || System.currentTimeMillis() - lastChatTime > maxIntervalMillis) {
            lastChatTime = System.currentTimeMillis()
            PreferenceManager.putLong("key_recommend_chat_time", lastChatTime)
            chatUsers.clear()
        }
        chatUsers.add(uid)
        // The whole set is rewritten on each add so initData can restore it later.
        PreferenceManager.putString(
            "key_recommend_chat_users",
            chatUsers.joinToString(separator = ",")
        )
    }
}
