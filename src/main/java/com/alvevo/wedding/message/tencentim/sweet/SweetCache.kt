/*
 * Keeps an in-memory map from user id to sweet level and persists it as JSON in preferences under
 * a key built from the current user's id. load() must run first: it sets that key and refills the
 * map. Until then, save() writes nothing and setSweetLevel only changes memory.
 */
package com.alvevo.wedding.message.tencentim.sweet

import android.text.TextUtils
import com.bralefen.manager.PreferenceCacheManager
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.UserUtils

object SweetCache {
    private fun save() {
        cacheKey?.let {
            PreferenceCacheManager.putString(it, JSONUtils.toJson(sweetLevels))
        }
    }

    // per-user preference key holding the sweet levels as JSON
    private var cacheKey:String? = null
    private val sweetLevels:HashMap<String, Int> = HashMap()


    /**
     * Returns 0 for any uid with no stored level.
     */
    fun getSweetLevel(uid:String):Int = sweetLevels[uid]?:0
    fun load(){
        cacheKey = "sweet_${UserUtils.getUid()}"
        // Clearing first keeps levels from a previously loaded user out of the new user's map.
        sweetLevels.clear()
        cacheKey?.let {k->
            val json = PreferenceCacheManager.getString(k, "")
            if(!TextUtils.isEmpty(json)){
                try{
                    // If the stored JSON is malformed, the exception is caught and printed, and
                    // the map stays empty.
                    JSONUtils.fromJson<Map<String, Int>>(json)?.let {
                        sweetLevels.putAll(it)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    fun setSweetLevel(uid:String, level:Int){
        // Each call rewrites the whole map to preferences, not just this one entry.
        sweetLevels[uid] = level
        save()
    }
}
