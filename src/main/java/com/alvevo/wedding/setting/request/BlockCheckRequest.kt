/*
 * Asks the gateway whether users are blocked by sending params as Gson JSON to is_blocked.
 * parseBody turns the reply's "state" object into a name-to-flag map.
 */
package com.alvevo.wedding.setting.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONObject

class BlockCheckRequest(private val params: Map<String, Any>) : CommonHttpRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/block/is_blocked")
        }
    }

    override fun encodeParams(content: String?): String {
        return Gson().toJson(params)
    }

    override fun parseBody(body: String?): Map<String, Boolean> {
        val map = HashMap<String, Boolean>()
        try {
            var json = JSONObject(body)
            // A missing "state" gives null, so keys() throws and an empty map is returned; a null
            // or malformed body ends the same way.
            val state = json.optJSONObject("state")
            // Copies every flag under "state"; parse errors leave the map as collected so far
            state.keys().forEach {
                // optBoolean maps {"a":true,"b":"x"} to {a=true, b=false}.
                map[it] = state.optBoolean(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }
}
