/*
 * Wraps the AppLog SDK. initAppLog builds an InitConfig, sets encryption and the observers, then
 * starts AppLog. Id callbacks go through saveIds, which caches the device, install and ssid
 * values, and then trigger the caller's callback. The event, header and user-id methods drop null
 * or empty input before calling AppLog. The instance comes from a synchronized lazy property, and
 * the constructor is private, so callers share one object.
 */
package com.bralefen.finder

import android.content.Context
import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.IEventObserver
import com.bytedance.applog.IOaidObserver
import com.bytedance.applog.InitConfig
import org.json.JSONObject

class FinderImpl private constructor() {

    /**
     * Written only through saveIds; read by Finder.getDeviceId.
     */
    var deviceId: String? = null
        private set
    private var installId: String? = null
    private var ssid: String? = null


    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FinderImpl() }
        val tag = "finder"
    }
    private val appId = "YOUR_FINDER_APP_ID"
    private val baseUrl = "https://finder-sdk.example"

    // keeps only the ids that are neither null nor empty
    private fun saveIds(deviceId: String?, installId: String?, ssid: String?){
        // Each id is checked on its own, so a callback with only some ids keeps the earlier values
        // of the others.
        if (!deviceId.isNullOrEmpty()){
            this.deviceId = deviceId
        }
        if (!installId.isNullOrEmpty()){
            this.installId = installId
        }
        if (!ssid.isNullOrEmpty()){
            this.ssid = ssid
        }
    }


    fun initAppLog(context: Context?, channel: String, didResult: () -> Unit, onResult: (result: String) -> Unit) {
        // A null context returns before any observer is registered or AppLog is started.
        if (context == null) return
        val initConfig = InitConfig(appId, channel)
        initConfig.setUriConfig(0)
        initConfig.setAutoTrackEnabled(true)
        initConfig.setAutoStart(true)
        initConfig.setAbEnable(true)
        initConfig.setGaidEnabled(false)
        initConfig.setMacEnable(false)
        initConfig.setImeiEnable(false)
        initConfig.setH5BridgeEnable(true)
        initConfig.setH5BridgeAllowlist(listOf("*.*.*"))
        // This logger ignores every message and throwable.
        initConfig.setLogger { message, throwable -> }
        initConfig.setLogEnable(false)
        // Encryption and the observers are set before AppLog.init runs.
        AppLog.setEncryptAndCompress(true)
        AppLog.setOaidObserver(object : IOaidObserver{
            override fun onOaidLoaded(Oaid: IOaidObserver.Oaid) {
                Log.d(tag, "OAID:"+ Oaid.id)
                // A null OAID returns early, so onResult only ever receives a non-null id.
                Oaid.id?: return
                onResult.invoke(Oaid.id!!)
            }

        })
        AppLog.addDataObserver(object : IDataObserver {
            override fun onIdLoaded(deviceId: String?, installId: String?, ssid: String?) {
                // Both id callbacks save ids and then call didResult, so didResult can run more
                // than once.
                saveIds(deviceId, installId, ssid)
                didResult.invoke();
            }

            override fun onRemoteIdGet(success: Boolean, tt_did: String?, deviceId: String?, userUniqueID: String?, installId: String?, ttUserInfo: String?, ssid: String?) {
                // The success flag, tt_did, userUniqueID and ttUserInfo are not used; only the
                // three cached ids are taken.
                saveIds(deviceId, installId, ssid)
                didResult.invoke();
            }

            override fun onAbVidsChange(p0: String?, p1: String?) {}
            override fun onRemoteAbConfigGet(p0: Boolean, p1: JSONObject?) {}
            override fun onRemoteConfigGet(p0: Boolean, p1: JSONObject?) {}
        })
        AppLog.addEventObserver(object : IEventObserver {
            // Registered with empty bodies, so events seen here are not acted on.
            override fun onEvent(category: String, tag: String, label: String?, value: Long, ext_value: Long, ext_json: String?) {}
            override fun onEventV3(event: String, param: JSONObject?) {}
        })
        // Any Throwable from init is logged and not rethrown, so the caller never sees a startup
        // failure.
        try {
            AppLog.init(context, initConfig)
        } catch (e: Throwable) {
            Log.e("finder_event", "error", e)
        }
    }

    fun onEventV3(event: String?, params: JSONObject?) {
        // A null event is dropped, and null params fall back to the one-argument event call.
        if (event == null) return
        if (params != null) {
            AppLog.onEventV3(event, params)
        } else {
            onEvent(event)
        }
    }

    fun setHeaderInfo(header: HashMap<String, Any>?){
        // A null or empty header map never reaches AppLog.
        if (header != null && header.isNotEmpty()){
            AppLog.setHeaderInfo(header)
        }
    }

    fun setUserUniqueId(id:String?){
        id?: return
        AppLog.setUserUniqueID(id)
    }

    fun onEvent(event: String?) {
        event?: return
        AppLog.onEventV3(event)
    }

}
