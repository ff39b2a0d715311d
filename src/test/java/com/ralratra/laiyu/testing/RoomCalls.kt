package com.ralratra.laiyu.testing

import com.google.gson.JsonObject

/** The server calls the room tests share: a signed-in user's token, a request body, a room's seats. */
fun token(user: JsonObject): String = user["secret"].asJsonObject["token"].asString

fun body(vararg pairs: Pair<String, Any>) = JsonObject().apply {
    pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
}

fun seats(liveId: String, token: String) =
    TestServer.call("/xitang/v1/live/link/info", body("live_id" to liveId), token)["seats"].asJsonArray.map { it.asJsonObject }
