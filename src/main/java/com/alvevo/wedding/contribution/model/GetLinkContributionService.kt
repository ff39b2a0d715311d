/*
 * Fetches contribution avatars and totals for several users of one live session and hands them to
 * a callback as a ContributionsBean. fetchLinkContributions posts live_id and the uid list. It
 * then parses the JSON string of a 200 response into two maps keyed by the keys of the users
 * object. The loading flag lets only one request run at a time and is cleared when a response
 * arrives.
 */
package com.alvevo.wedding.contribution.model

import android.text.TextUtils
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contribution.request.GetLinkContributionsRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import org.json.JSONArray
import org.json.JSONObject

class GetLinkContributionService {
    val tag = GetLinkContributionService::class.java.simpleName
    private var loading: Boolean = false

    fun fetchLinkContributions(
        live_id: String,
        uids: MutableList<String>,
        onResult: (bean: ContributionsBean) -> Unit
    ) {
        // A call made while a request is in flight is dropped, not queued, so its onResult never
        // runs.
        if (loading) {
            return
        }
        loading = true
        val params = HashMap<String, Any>().apply {
            put("live_id", live_id)
            put("uids", uids)
        }
        val request = GetLinkContributionsRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, httpResponse: IResponse) {
                if (httpResponse.code == 200) {
                    val body = httpResponse.data as String
                    // A missing users object skips parsing and onResult, but loading is still
                    // cleared below.
                    val users = JSONObject(body).optJSONObject("users")
                    users?.let {
                        val it = users.keys()
                        it?.let {
                            val avatars = HashMap<String, java.util.ArrayList<String>>()
                            val totals = HashMap<String, Long>()
                            while (it.hasNext()) {
                                val key = it.next()
                                val obj = users.optJSONObject(key)

                                val list: JSONArray? = obj?.optJSONArray("avatars")
                                list?.let {
                                    val size = list.length()
                                    if (size > 0) {
                                        val avatarList = java.util.ArrayList<String>()
                                        for (i in 0 until size) {
                                            val avatar = list.optString(i)
                                            if (avatar != null && !TextUtils.isEmpty(avatar)) {
                                                avatarList.add(avatar)
                                            }
                                        }
                                        // A key whose avatar list is empty after blank entries are
                                        // dropped gets no avatars entry. For example, avatars
                                        // ["x", ""] keeps only x, and [""] adds nothing.
                                        if (avatarList.size > 0) {
                                            avatars[key] = avatarList
                                        }
                                    }
                                }

                                // Every key gets a total, 0 when the object or its total field is
                                // missing, so totals can hold keys that avatars lacks.
                                totals[key] = obj?.optLong("total", 0) ?: 0
                            }
                            // An empty users object still calls onResult, with two empty maps.
                            onResult(ContributionsBean(avatars, totals))
                        }
                    }
                    LivingLog.log(tag, "---getContributionsData---httpCode:" + httpResponse.code + ",httpData:" + httpResponse.data)
                } else {
                    // A non-200 response is only logged, and onResult is not called.
                    val msg = httpResponse.toFailureCodeMsg()
                    LivingLog.log(tag, "---getContributionData---code:" + msg.code + ",message:" + msg.message)
                }
                loading = false
            }

        })
        engine.postJson()
    }
}
