/*
 * Holds the state of the new-message settings. Sound and vibrate are persisted in
 * PreferenceManager, the notice switch is kept only in memory, and the cupid-link and
 * stranger-message switches live on the server. The companion functions read and write the two
 * preference keys without needing an instance. loadSettings fills the local values at once and
 * starts both server loads, whose responses fill the remaining LiveData later. The server setters
 * update their LiveData only on a 200 response, while the local setters update the LiveData and
 * the preferences immediately.
 */
package com.alvevo.wedding.setting.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.setting.bean.ChatConfigBean
import com.alvevo.wedding.setting.bean.LinkPriceConfigBean
import com.alvevo.wedding.setting.request.ChatConfigGetRequest
import com.alvevo.wedding.setting.request.ChatConfigSetRequest
import com.alvevo.wedding.setting.request.LinkPriceConfigGetRequest
import com.alvevo.wedding.setting.request.LinkPriceConfigSetRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.talmetia.ketang.finder.FinderEventManager

class NewMsgViewModel : ViewModel() {
    companion object {
        @JvmStatic
        fun isSoundEnabled(): Boolean {
            // Sound defaults to off, while vibrate below defaults to on, until a value has been
            // saved.
            return PreferenceManager.getBoolean("key_new_msg_sound", false)
        }

        @JvmStatic
        fun isVibrateEnabled(): Boolean {
            return PreferenceManager.getBoolean("key_new_msg_vibrate", true)
        }

        @JvmStatic
        fun saveSoundEnabled(enabled: Boolean) {
            PreferenceManager.putBoolean("key_new_msg_sound", enabled)
        }

        @JvmStatic
        fun saveVibrateEnabled(enabled: Boolean) {
            PreferenceManager.putBoolean("key_new_msg_vibrate", enabled)
        }
    }

    val soundEnabled = MutableLiveData<Boolean>()
    val vibrateEnabled = MutableLiveData<Boolean>()
    val noticeEnabled = MutableLiveData<Boolean>()
    /**
     * Holds the inverse of the server's no_cupid_link flag.
     */
    val cupidLinkEnabled = MutableLiveData<Boolean>()

    /**
     * Unlike cupidLinkEnabled, this mirrors the server flag no_stranger_msg without inversion.
     */
    val strangerMsgEnabled = MutableLiveData<Boolean>()
    
    private fun loadLinkPriceConfig() {
        val request = LinkPriceConfigGetRequest()
        val engine = HttpEngineFactory.getHttpEngine()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.code == 200 && response.data is LinkPriceConfigBean) {
                    val config = response.data as LinkPriceConfigBean
                    // A missing flag reads as false.
                    strangerMsgEnabled.value = config.no_stranger_msg ?: false
                } else {
                    val errorReason = toFailureCodeMsg(response)
                    ToastUtils.show(AppEnv.getContext(), errorReason.message)
                }
            }
        })
        engine.fetch()
    }

    fun setVibrateEnabled(enabled: Boolean) {
        vibrateEnabled.value = enabled
        saveVibrateEnabled(enabled)
    }

    fun setNoticeEnabled(enabled: Boolean) {
        // Not persisted; loadSettings resets it to true every time it runs.
        noticeEnabled.value = enabled
    }

    fun loadChatConfig() {
        val request = ChatConfigGetRequest()
        val engine = HttpEngineFactory.getHttpEngine()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                // Failures, and a 200 without a ChatConfigBean, are ignored without a toast, which
                // leaves cupidLinkEnabled unset.
                if (response.code == 200) {
                    val config: ChatConfigBean? = response.data as? ChatConfigBean
                    if (config != null) {
                        val noCupidLink = config.no_cupid_link ?: false
                        // no_cupid_link null becomes false, so the switch shows enabled;
                        // no_cupid_link true shows it disabled.
                        cupidLinkEnabled.value = !noCupidLink
                    }
                }
            }
        })
        engine.fetch()
    }
    
    fun loadSettings() {
        soundEnabled.value = isSoundEnabled()
        vibrateEnabled.value = isVibrateEnabled()
        noticeEnabled.value = true
        // Both loads are asynchronous, so cupidLinkEnabled and strangerMsgEnabled stay unset until
        // their responses arrive.
        loadChatConfig()
        loadLinkPriceConfig()
    }

    fun setCupidLinkEnabled(enabled: Boolean) {
        val params = HashMap<String, Any>()
        // Sent inverted to match the server flag: enabled true sends no_cupid_link false.
        params["no_cupid_link"] = !enabled
        val request = ChatConfigSetRequest(params)
        val engine = HttpEngineFactory.getHttpEngine()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(request2: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    // The LiveData changes only on success, so after a failed request observers
                    // keep the previous value.
                    cupidLinkEnabled.value = enabled
                    ToastUtils.show(AppEnv.getContext(), "设置成功")
                } else {
                    val errorReason = toFailureCodeMsg(response)
                    ToastUtils.show(AppEnv.getContext(), errorReason.message)
                }
            }
        })
        engine.submit()
    }
    
    fun setStrangerMsgEnabled(enabled: Boolean) {
        val params = HashMap<String, Any>()
        // Sent as is, matching how loadLinkPriceConfig reads the same flag.
        params["no_stranger_msg"] = enabled
        val request = LinkPriceConfigSetRequest(params)
        val engine = HttpEngineFactory.getHttpEngine()
        engine.setRequest(request)
        engine.setListener(object : RequestListener {
            override fun onResponse(request2: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    strangerMsgEnabled.value = enabled
                    ToastUtils.show(AppEnv.getContext(), "设置成功")
                    // The analytics event is sent only after the server has accepted the change,
                    // labelled by the new value.
                    FinderEventManager.reportOpenRefusesHarass(
                        if (enabled) "开启" else "关闭"
                    )
                } else {
                    val errorReason = toFailureCodeMsg(response)
                    ToastUtils.show(AppEnv.getContext(), errorReason.message)
                }
            }
        })
        engine.submit()
    }
    
    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled.value = enabled
        // Persists immediately; unlike the server switches, no request is made and the value
        // cannot fail to apply.
        saveSoundEnabled(enabled)
    }
}
