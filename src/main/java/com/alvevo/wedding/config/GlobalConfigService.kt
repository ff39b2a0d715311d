/*
 * Loads the server's global configuration and keeps it where the rest of the app can read it.
 * getConfig sends a GET request, and on a 200 response carrying a GlobalConfigBean it copies each
 * present field through the companion's setters. It then marks the config loaded and posts
 * ConfigGetEvent. On any other code it bumps a shared retry counter and posts ConfigRetryEvent.
 * The companion's getters read PreferenceManager with built-in defaults, so most values outlive
 * the process, while the enabled, loaded and retry flags live only in memory.
 */
package com.alvevo.wedding.config

import android.text.TextUtils
import com.bralefen.constants.HttpConstants
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.popup.UserRemindManager
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.IHttpEngine
import com.zenredex.lib.net.RequestListener

/**
 * Instances hold no state; every result lands in the companion, so any instance can run getConfig
 * and the outcome is visible everywhere.
 */
class GlobalConfigService {
    /**
     * Returns as soon as the request is sent; all work happens later in the listener, so callers
     * learn the outcome only through ConfigGetEvent or ConfigRetryEvent.
     */
    fun getConfig() {
        LogManager.getInstance().log("global_yunkong", "getConfig")
        val request = GlobalConfigRequest()
        val httpEngine: IHttpEngine = HttpEngineFactory.createEngine()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener(RequestListener { _, response ->
            if (response.getCode() == 200) {
                val data = response.getData()
                if (data is GlobalConfigBean) {
                    // Each field is applied only when present, so a missing field keeps the
                    // previously persisted value, or the getter's default if none was ever stored.
                    val imAlarm = data.im_alarm
                    if (imAlarm != null) {
                        setImAlarm(imAlarm)
                    }
                    val property5 = data.property_5
                    if (property5 != null) {
                        // Updates both the in-memory flag and its preference, so the value is
                        // seeded at the next launch before this request returns.
                        setShenheFlag(property5)
                    }
                    val property12 = data.property_12
                    if (property12 != null && !TextUtils.isEmpty(property12)) {
                        setSafeMsg1v1(property12)
                    }
                    // Missing prices become 0, and zero or negative prices are skipped; with
                    // nothing stored, cpVoicePrice and the voice match minimum balance keep
                    // reading 30.
                    val property13 = data.property_13 ?: 0
                    if (property13 > 0) {
                        GlobalConfigService.Companion.setCpVoicePrice(property13)
                    }
                    val property14 = data.property_14 ?: 0
                    if (property14 > 0) {
                        GlobalConfigService.Companion.setCpVideoPrice(property14)
                    }
                    val property15 = data.property_15
                    if (property15 != null) {
                        GlobalConfigService.Companion.setCpSupei(property15)
                    }
                    val timestamp = data.timestamp ?: 0L
                    // A null timestamp becomes 0, and anything up to 1000 is not passed to
                    // MsgUtil, so an absent or placeholder time never overrides the server clock.
                    if (timestamp > 1000) {
                        MsgUtil.setServerTime(timestamp, "config")
                    }
                    val property22 = data.property_22
                    if (property22 != null) {
                        setEnabledFlag(property22)
                    }
                    val property23 = data.property_23
                    if (property23 != null) {
                        setSweetPic(property23)
                    }
                    val property25 = data.property_25
                    if (property25 != null) {
                        // The value goes both to preferences and to UserRemindManager, so the
                        // remind interval changes in the running process as well as in later
                        // reads.
                        setRemindDuration(property25)
                        UserRemindManager.setRemindInterval(property25)
                    }
                    val property26 = data.property_26
                    if (property26 != null) {
                        setHuoshanConfig(property26)
                    }
                    val property27 = data.property_27
                    if (property27 != null) {
                        setLatestOnlineDelay(property27)
                    }
                    val property28 = data.property_28
                    if (property28 != null) {
                        setOnlineThreshold(property28)
                    }
                    val property35 = data.property_35
                    if (property35 != null) {
                        GlobalConfigService.Companion.setYoungMale(property35)
                    }
                    val property36 = data.property_36
                    if (property36 != null) {
                        GlobalConfigService.Companion.setYoungFemale(property36)
                    }
                    val property38 = data.property_38
                    if (property38 != null) {
                        setSweetVoice(property38)
                    }
                    val property39 = data.property_39
                    if (property39 != null) {
                        setSweetCp(property39)
                    }
                    val property40 = data.property_40
                    if (property40 != null) {
                        setUpreadGap(property40)
                    }
                    // Set only after every field is stored, so ConfigGetEvent subscribers and
                    // isConfigLoadedFlag readers see the new values.
                    setConfigLoadedFlag(true)
                    EventBusManager.getInstance().getEventBus().post(ConfigGetEvent())
                    LogManager.getInstance().log("global_yunkong", "${response.getBody()}")
                }
            } else {
                val ret = response.toFailureCodeMsg()
                LogManager.getInstance().log("global_yunkong", "getGlobalConfig code, ${ret.code}, ${ret.message}")

                // The counter is capped at 10. The first failure moves it from 0 to 1 and posts
                // ConfigRetryEvent(1), because the event reads retryCount after the update. After
                // the tenth failure no more events are posted, and getConfig never resets the
                // count.
                if (retryCount < 10) {
                    setRetryCountValue(retryCount + 1)
                    EventBusManager.getInstance().getEventBus().post(ConfigRetryEvent(retryCount))
                }
            }
        })
        httpEngine.get()
    }

    /**
     * Shared state for every caller. The enabled, configLoaded and retries fields start at their
     * defaults in each process, while most other values go through PreferenceManager keys and
     * survive restarts.
     */
    companion object {
        private var enabled: Boolean = false

        private var configLoaded: Boolean = false

        private var retries: Int = 0

        /**
         * Read from preferences when the companion is first used, so the last server value applies
         * before getConfig has finished.
         */
        private var shenhe: Boolean = PreferenceManager.getBoolean("key_is_shenhe", false)

        /**
         * Read once when the companion initialises; userIds is chosen from it at the same time and
         * does not change afterwards.
         */
        private val isTestEnv: Boolean = HttpConstants.isTestEnv()

        // Preset user ids, chosen by server environment
        private val userIds: List<String> = if (isTestEnv) {
            listOf(
                "1002251", "1002708", "1002771", "1002952", "1002408", "1002490", "1002971",
                "1002542", "1002484", "1002817", "1002787"
            )
        } else {
            listOf("50017097", "50000172", "50010695", "500199976", "50003495", "50004934", "50009670")
        }

        val isEnabled: Boolean get() = enabled

        /**
         * True only when the stored flag is set and the AppEnv check also passes; isShenhe returns
         * the raw flag regardless of environment.
         */
        val isShenheMode: Boolean get() = shenhe && AppEnv.isHuawei()

        val isShenhe: Boolean
            get() = shenhe

        fun setShenheFlag(shenhe: Boolean) {
            this.shenhe = shenhe
            PreferenceManager.setBoolean("key_is_shenhe", shenhe)
            LogManager.getInstance().log("global_yunkong", "shehe:$shenhe")
        }

        fun getEasyGiftId(): String? {
            return PreferenceManager.getStringWithDefault("key_easy_gift_id", "2012157631")
        }

        val giftPanelGiftName: String
            get() = PreferenceManager.getStringWithDefault("key_gift_panel_giftname", "蓝色妖姬")

        /**
         * Constant false, so isImHidden, hideSixin and isUnreadBadgeHidden also always return
         * false.
         */
        fun isFeatureOff(): Boolean = false

        fun isOtherFeatureOff(): Boolean = false

        /**
         * The video and generic exclusive prices both read this key, so each reads 20 when nothing
         * is stored.
         */
        fun getExclusiveLinkPrice(): Long = PreferenceManager.getLong("key_exclusive_link_price", 20)

        fun getNormalLinkPrice(): Long = PreferenceManager.getLong("key_normal_link_price", 100)

        fun getExclusiveVoiceLinkPrice(): Long = PreferenceManager.getLong("key_exclusive_voice_link_price", 10)

        // 专属房每分钟价格
        fun getExclusiveVideoPrice(): Long = getExclusiveLinkPrice()

        fun getExclusivePrice(): Long = getExclusiveLinkPrice()

        fun getExclusiveVoicePrice(): Long = getExclusiveVoiceLinkPrice()

        // 隐藏私信入口与未读角标
        fun isImHidden(): Boolean = isFeatureOff()

        fun hideSixin(): Boolean = isImHidden()

        fun isUnreadBadgeHidden(): Boolean = isImHidden()

        // 私聊安全须知内容
        val safeMsg1v1: String
            get() = PreferenceManager.getStringWithDefault(
                "key_safe_msg_1v1",
                "严禁出现色情（包含但不仅限于淫亵性地描述性行为、性技巧）、诈骗或诱导第三方交易行为，严禁谈论涉及党政军相关话题，一经发现将封号处理，并上报上级有关部门，倡导绿色文明交友。"
            )

        /**
         * Only the 1v1 notice has a setter here, so this and the other two notices always read
         * whatever is stored under their key or fall back to these texts.
         */
        val safeMsgNormal: String
            get() = PreferenceManager.getStringWithDefault(
                "key_safe_msg_normal",
                "提倡积极阳光交友，严禁涉黄，涉政，涉恐，低俗，辱骂等不文明行为。发现违规行为将被禁封。保护网络绿色环境，从你我做起！"
            )

        val safeMsgExclusive: String
            get() = PreferenceManager.getStringWithDefault(
                "key_safe_msg_exclusive",
                "提倡积极阳光交友，严禁涉黄，涉政，涉恐，低俗，辱骂等不文明行为。发现违规行为将被禁封。专属房间为私密空间，平台会更加严格监管，请自觉遵守相关规章制度。保护网络绿色环境，从你我做起！"
            )

        val safeMsgParty: String
            get() = PreferenceManager.getStringWithDefault(
                "key_safe_msg_party",
                "文明公告：\n群聊中请保持文明用语，低俗、色情、政治敏感、广告等不良聊天内容将会被严厉处理！"
            )

        /**
         * Starts at 0 each process and is raised only by getConfig's failure branch through
         * setRetryCountValue.
         */
        val retryCount: Int get() = retries

        val isConfigLoadedFlag: Boolean get() = configLoaded

        val angelDuration: Long
            get() = PreferenceManager.getLong("key_angel_duration", 9000)

        val latestOnlineDelay: Int
            get() = PreferenceManager.getInt("key_latest_online_delay", 300)

        val onlineThreshold: Int
            get() = PreferenceManager.getInt("key_online_threshold", 300)

        /**
         * Same value as onlineThreshold widened to Long; with nothing stored it is 300.
         */
        val recentThreshold: Long
            get() = onlineThreshold.toLong()

        val isYoungMale: Boolean
            get() = PreferenceManager.getBoolean("key_young_male", false)

        fun isLinkRealname(): Boolean = PreferenceManager.getBoolean("key_link_realname", false)

        fun isCpRealNameRequired(): Boolean = isLinkRealname()

        val isYoungFemale: Boolean
            get() = PreferenceManager.getBoolean("key_young_female", false)

        val cpVoicePrice: Int
            get() = PreferenceManager.getInt("key_cp_voice_price", 30)

        val cpVideoPrice: Int
            get() = PreferenceManager.getInt("key_cp_video_price", 50)

        /**
         * The sweet counts are stored as floats and truncated on read, so a stored 2.9 reads back
         * as 2.
         */
        val sweetPic: Int
            get() = PreferenceManager.getFloat("key_sweet_pic", 10f).toInt()

        val sweetVoice: Int
            get() = PreferenceManager.getFloat("key_sweet_voice", 5f).toInt()

        val sweetCp: Int
            get() = PreferenceManager.getFloat("key_sweet_cp", 2f).toInt()

        fun getPicUnlockSweet(): Int = sweetPic

        fun getVoiceUnlockSweet(): Int = sweetVoice

        fun getCpUnlockSweet(): Int = sweetCp

        // 速配的最低余额：一分钟的价格
        fun getVoiceMatchMinBalance(): Int = cpVoicePrice

        /**
         * Like the voice case, the minimum is the one-minute video price, 50 by default.
         */
        fun getVideoMatchMinBalance(): Int = cpVideoPrice

        val upreadGap: Long
            get() = PreferenceManager.getLong("key_upread_gap", 3600)

        fun setEnabledFlag(enabled: Boolean) {
            this.enabled = enabled
        }

        fun setRemindDuration(value: Int) {
            PreferenceManager.setInt("key_remind_duration", value)
        }

        fun setRetryCountValue(count: Int) {
            retries = count
        }

        fun setHuoshanConfig(config: String) {
            PreferenceManager.setString("key_huoshan_config", config)
        }

        fun setLatestOnlineDelay(value: Int) {
            PreferenceManager.setInt("key_latest_online_delay", value)
        }

        fun setOnlineThreshold(value: Int) {
            PreferenceManager.setInt("key_online_threshold", value)
        }

        fun setYoungMale(value: Boolean) {
            PreferenceManager.setBoolean("key_young_male", value)
        }

        fun setYoungFemale(value: Boolean) {
            PreferenceManager.setBoolean("key_young_female", value)
        }

        fun setCpVoicePrice(value: Int) {
            PreferenceManager.setInt("key_cp_voice_price", value)
        }

        fun setCpVideoPrice(value: Int) {
            PreferenceManager.setInt("key_cp_video_price", value)
        }

        fun setSweetPic(value: Float) {
            PreferenceManager.setFloat("key_sweet_pic", value)
        }

        fun setSweetVoice(value: Float) {
            PreferenceManager.setFloat("key_sweet_voice", value)
        }

        fun setSweetCp(value: Float) {
            PreferenceManager.setFloat("key_sweet_cp", value)
        }

        fun setUpreadGap(value: Long) {
            PreferenceManager.setLong("key_upread_gap", value)
        }

        fun setImAlarm(alarm: String) {
            PreferenceManager.setString("key_im_alarm", alarm)
        }

        fun getHuoshanConfig(): String {
            return PreferenceManager.getString("key_huoshan_config")
        }

        fun setSafeMsg1v1(msg: String) {
            PreferenceManager.setString("key_safe_msg_1v1", msg)
        }

        fun setConfigLoadedFlag(loaded: Boolean) {
            configLoaded = loaded
        }

        fun setCpSupei(value: Boolean) {
            PreferenceManager.setBoolean("key_cp_supei", value)
        }

        // 速配开启时，连线邀请不进聊天
        fun isMsgFilterEnabled(): Boolean = PreferenceManager.getBoolean("key_cp_supei", false)

        val isShowPk: Boolean
            get() = PreferenceManager.getBoolean("key_show_pk", true)

        fun isPkEnabled(): Boolean = isShowPk

        /**
         * Returns the companion itself, so callers can hold it as an object and reach the same
         * shared state.
         */
        val instance: Companion
            get() = this
    }
}
