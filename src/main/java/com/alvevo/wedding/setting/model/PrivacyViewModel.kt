/*
 * Keeps privacy-related switches in local preferences and syncs some of them with the server. An
 * instance mirrors two preference values into LiveData through load; initData shows the stored
 * values first, then fetches the server settings, writes them to preferences and loads again.
 * Writes go through doPost, which posts one key/value pair, stores the value under a local key
 * only after a 200 response and then runs a callback; on failure it shows a toast and leaves the
 * preference unchanged. Companion members are JVM statics that read and write the same preference
 * keys.
 */
package com.alvevo.wedding.setting.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.doNothingNull
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.setting.request.PrivacySettingGetRequest
import com.alvevo.wedding.setting.request.PrivacySettingPostRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import java.util.HashMap

/**
 * Description: 管理隐私页的本地开关
 */
class PrivacyViewModel : ViewModel() {
    /**
     * Mirrors key_open_suggest_feed and is refreshed only by load.
     */
    val suggestFeedLiveData = MutableLiveData<Boolean>()

    private val notificationLiveData = MutableLiveData<Boolean>()

    /**
     * Values are re-read from preferences rather than taken from a response, so server-driven and
     * local updates reach observers by the same path.
     */
    private fun load() {
        suggestFeedLiveData.value = isSuggestFeedOpen
        notificationLiveData.value = isNotificationOpen
    }

    fun initData() {
        // The first load shows stored values, which default to true when unset; the second runs
        // only after getPrivacy has written the server values.
        load()
        getPrivacy {
            load()
        }
    }

    fun updateSuggest(open: Boolean) {
        // Sends suggest_feed and, on success, stores the value under key_open_suggest_feed before
        // load, so suggestFeedLiveData shows the new value; on failure it keeps its old value.
        doPost(
            "suggest_feed",
            open,
            "key_open_suggest_feed"
        ) {
            load()
        }
    }

    companion object {

        @JvmStatic
        fun getPrivacy(showData: () -> Unit) {
            PrivacySettingGetRequest().let { privacyRequest ->
                HttpEngineFactory.create().run {
                    setRequest(privacyRequest)
                    setRequestListener(object : RequestListener {
                        override fun onResponse(request: IRequest?, response: IResponse) {
                            response.run {
                                if (this.code == 200) {
                                    if (this.data is PrivacyBean) {
                                        // The bean values are written to preferences before
                                        // showData, so a callback that reads preferences sees the
                                        // server values.
                                        applyBeanValues(this.data as PrivacyBean)
                                        showData.invoke()
                                    }
                                } else {
                                    if (this.data is Failure.FailureCodeMsg) {
                                        (this.data as Failure.FailureCodeMsg).run {

                                        }
                                    }
                                }
                            }
                        }

                    })
                    get()
                }
            }
        }

        @JvmStatic
        fun setCanShowSuggest(canShow: Boolean) {
            // Only stored locally; no request is sent.
            PreferenceManager.setBoolean(
                "key_can_show_suggest",
                canShow
            )
        }

        @JvmStatic
        fun setSuggestFeedOpen(isOpen: Boolean) {
            PreferenceManager.setBoolean(
                "key_open_suggest_feed",
                isOpen
            )
        }

        @JvmStatic
        val isSuggestFeedOpen: Boolean
            get() = PreferenceManager.getBoolean("key_open_suggest_feed", true)

        /**
         * Posts property_2 and, on success, stores the value under key_open_notification; the
         * callback does nothing.
         */
        @JvmStatic
        fun updateNotificationWithoutCallback(isOpen: Boolean) {
            doPost(
                "property_2",
                isOpen,
                "key_open_notification"
            ) { doNothingNull() }
        }

        @JvmStatic
        fun setNotificationShown(shown: Boolean) {
            PreferenceManager.setBoolean(
                "key_showed_notification",
                shown
            )
        }

        @JvmStatic
        val isNotificationOpen: Boolean
            get() = PreferenceManager.getBoolean(
                "key_open_notification",
                true
            )

        @JvmStatic
        fun setSystemNoticeShown(shown: Boolean) {
            PreferenceManager.setBoolean(
                "key_showed_system_notice_permission",
                shown
            )
        }

        /**
         * Defaults to false, unlike the other flags, so it reads as not shown until
         * setSystemNoticeShown stores a value.
         */
        @JvmStatic
        val isSystemNoticeShown: Boolean
            get() = PreferenceManager.getBoolean(
                "key_showed_system_notice_permission",
                false
            )

        @JvmStatic
        fun setFreeGiftSendPrompt(open: Boolean) {
            PreferenceManager.setBoolean(
                "key_open_free_gift_send_prompt",
                open
            )
        }

        /**
         * Also written by applyBeanValues from gift_confirm during server sync.
         */
        @JvmStatic
        fun setGiftSendPrompt(open: Boolean) {
            PreferenceManager.setBoolean(
                "key_open_gift_send_prompt",
                open
            )
        }

        /**
         * Uses a separate key from the one setGiftSendPrompt writes, so server sync does not
         * change it.
         */
        @JvmStatic
        val isFreeGiftSendPromptOpen: Boolean
            get() = PreferenceManager.getBoolean(
                "key_open_free_gift_send_prompt",
                true
            )

        @JvmStatic
        private fun applyBeanValues(bean: PrivacyBean) {
            setSuggestFeedOpen(bean.suggest_feed ?: true)
            setGiftSendPrompt(bean.gift_confirm ?: true)
        }

        @JvmStatic
        private fun doPost(
            key: String,
            value: Boolean,
            saveKey: String,
            onSuccess: () -> Unit
        ) {
            val params = HashMap<String, Boolean>()
            // The request carries a single entry, for example suggest_feed mapped to false.
            params[key] = value
            val request = PrivacySettingPostRequest(params)
            val listener = object : RequestListener {
                override fun onResponse(request: IRequest?, response: IResponse) {
                    if (response.code == 200) {
                        // The preference is written before onSuccess, so a load inside the
                        // callback reads the new value.
                        PreferenceManager.setBoolean(saveKey, value)
                        onSuccess()
                    } else {
                        // Any non-200 response is read as a FailureCodeMsg, and its message is
                        // shown.
                        val msg = response.data as Failure.FailureCodeMsg
                        ToastUtils.showToast(AppEnv.getAppContext(), msg.message)
                    }
                }

            }
            HttpEngineFactory.create().run {
                setRequest(request)
                setRequestListener(listener)
                postJson()
            }
        }
    }
}
