/*
 * Caches update beans by msg_key and keeps a two-way link between unique IDs and keys. saveUpdates
 * fills the bean map and announces the stored keys on the event bus, while bind links IDs
 * separately, so a lookup by ID needs both a bind and a saved bean for that key.
 */
package com.alvevo.wedding.message

import android.text.TextUtils
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.JSONUtils
import org.json.JSONArray

/**
 * 语义：IM 更新内存缓存（bind/saveUpdates/getBeanById/getBeanByKey）。
 */
object IMCache {
    private val beans = hashMapOf<String, MsgUpdateBean>()
    private val idToKey = hashMapOf<String, String>()
    private val keyToId = hashMapOf<String, String>()

    fun clear() {
        beans.clear()
        idToKey.clear()
        keyToId.clear()
    }

    fun bind(uniqueId: String, msgKey: String) {
        idToKey[uniqueId] = msgKey
        keyToId[msgKey] = uniqueId
    }

    fun getIdForKey(key: String): String? = keyToId[key]

    fun getBeanById(id: String): MsgUpdateBean? {
        val key = idToKey[id] ?: return null
        return beans[key]
    }

    fun getBeanByKey(key: String): MsgUpdateBean? = beans[key]

    fun saveUpdates(msgUpdate: String?) {
        // The literal text "null" is treated like empty input and ignored.
        if (TextUtils.isEmpty(msgUpdate) || msgUpdate == "null") return
        try {
            val array = JSONArray(msgUpdate)
            val size = array.length()
            val msgKeys = mutableListOf<String>()
            for (i in 0 until size) {
                val bean = JSONUtils.fromJson(MsgUpdateBean::class.java, array.optString(i))
                val msgKey = bean?.msg_key
                // Elements that yield no bean or no msg_key are skipped; a repeated key keeps the
                // later bean but appears twice in the posted list.
                if (!TextUtils.isEmpty(msgKey)) {
                    beans[msgKey!!] = bean!!
                    msgKeys.add(msgKey)
                }
            }
            if (msgKeys.isNotEmpty()) {
                EventBusManager.getInstance().getEventBus().post(UpdateMessageKeysBean(msgKeys))
            }
        } catch (e: Throwable) {
            // A failure stops the loop, so beans stored before it stay cached but no event is
            // posted.
            LogManager.getInstance().logThrowable("wed-msg", e)
        }
    }
}
