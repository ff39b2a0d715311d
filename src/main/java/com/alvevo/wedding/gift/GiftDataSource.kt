/*
 * Keeps gift panels per platform and the last selected gift ids, backed by PreferenceCacheManager
 * and an in-memory gift map. loadGiftPanel hands a caller the stored panel JSON first, registers
 * it as a listener, then requests the panel from the server. A 200 response that parses is stored,
 * merged into giftCache and sent to every registered listener. getGiftById answers only for gifts
 * from panels loaded so far. requestGiftVersions fetches the version list separately and passes it
 * to its own listener.
 */
package com.alvevo.wedding.gift

import com.bralefen.manager.PreferenceCacheManager
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftCategory
import com.alvevo.wedding.gift.model.GiftPannelVersionsBean
import com.alvevo.wedding.gift.request.GiftGetPanelRequest
import com.alvevo.wedding.gift.request.GiftGetVersionRequest
import com.bralefen.utils.LivingLog
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

object GiftDataSource {
    /**
     * Lets Java callers reach the object as GiftDataSource.instance.
     */
    @JvmField
    val instance: GiftDataSource = this


    private val giftListKey = "key_gift_list"
    /**
     * Maps gift id to GiftBean; it is filled from both stored and fetched panels, and entries are
     * added or replaced but never removed.
     */
    private val giftCache = ConcurrentHashMap<String, GiftBean>()
    private val panelListeners = LinkedList<GetGiftPanelListener>()

    fun getLastSelectGiftId():String?{
        return PreferenceCacheManager.getString("key_last_select_gift",null)
    }

    fun setLastSelectGiftId(giftId:String?){
        // A null id is ignored, so the previously stored id stays.
        if(giftId != null) {
            PreferenceCacheManager.putString("key_last_select_gift",giftId)
        }
    }

    fun getLastSelectImGiftId():String?{
        return PreferenceCacheManager.getString("key_last_select_imgift",null)
    }

    fun setLastSelectImGiftId(imGiftId:String?){
        if(imGiftId != null) {
            PreferenceCacheManager.putString("key_last_select_imgift",imGiftId)
        }
    }

    fun getGiftById(giftId: String): GiftBean? {
        return giftCache[giftId]
    }

    private fun loadPanelCache(platform: String): String {
        // Each platform has its own key, e.g. platform live reads key_gift_list_live.
        return PreferenceCacheManager.getString(giftListKey + "_" + platform, "")
    }

    private fun requestGiftPanel(platform: String) {
        val params = hashMapOf<String, String>()
        params["panel_id"] = platform
        val request = GiftGetPanelRequest(params)
        HttpEngineFactory.newEngine().also {
            it.setRequest(request)
            it.setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest?, response: IResponse?) {
                    LivingLog.log("gift-data", "---getGiftPanel---platform:$platform, httpCode:${response?.code},httpData:${response?.data}")
                    if (response?.code == 200) {
                        val httpData: String = response.data.toString()
                        val category = parseCategory(httpData)
                        // The raw JSON is saved only after it parses, so a bad response never
                        // overwrites the stored panel.
                        category?.let {
                            savePanelCache(platform, httpData)
                            giftCache.putAll(it.giftMap)
                            // Every registered listener gets every platform's panel, with platform
                            // passed along, so listeners must check it themselves.
                            for(listener in panelListeners){
                                listener.onGetGiftPanel(platform, it)
                            }
                        }
                    }
                }
            })
        }.get()
    }

    private fun parseCategory(json: String): GiftCategory? {
        // Any failure, in JSON parsing or in GiftCategory.fromJson, is printed and turned into
        // null.
        return try {
            val jsonObject = JSONObject(json)
            return GiftCategory.fromJson(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun savePanelCache(platform: String, json: String) {
        PreferenceCacheManager.putString(giftListKey + "_" + platform, json)
    }

    fun addPanelListener(listener: GetGiftPanelListener) {
        // Duplicates are skipped, so one listener gets each panel once.
        if (!panelListeners.contains(listener)) {
            panelListeners.add(listener)
        }
    }

    fun removePanelListener(listener: GetGiftPanelListener) {
        if (panelListeners.contains(listener)) {
            panelListeners.remove(listener)
        }
    }

    fun loadGiftPanel(platform: String, listener: GetGiftPanelListener) {
        // Deliver the cached panel first, then refresh it from the server
        val category = parseCategory(loadPanelCache(platform))
        category?.let {
            listener.onGetGiftPanel(platform, category)
            giftCache.putAll(it.giftMap)
        }
        // The listener stays registered after this call and receives later responses for any
        // platform until removePanelListener is called.
        addPanelListener(listener)
        requestGiftPanel(platform)
    }

    fun requestGiftVersions(listener: PreLoadGiftListener) {
        val request = GiftGetVersionRequest()
        HttpEngineFactory.newEngine().also {
            it.enableDirectDelivery()
            it.setRequest(request)
            it.setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest?, response: IResponse?) {
                    LivingLog.log("gift-data", "---getGiftVersion---httpCode:${response?.code},httpData:${response?.data}")
                    if (response?.code == 200) {
                        (response.data as GiftPannelVersionsBean).list?.let {
                            listener.onPreLoaded(it)
                        }
                    }
                }
            })
        }.get()
    }
}
