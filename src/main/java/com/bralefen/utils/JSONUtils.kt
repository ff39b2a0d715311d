/*
 * Routes all JSON work through one shared Gson instance. The Class-based fromJson logs a failed
 * parse and returns null, and parseList builds on it. The reified fromJson serves Kotlin callers,
 * keeps generic type arguments, and returns null without logging.
 */
package com.bralefen.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Gson in one place. Parsing gives null (or an empty list) for null or malformed JSON.
 */
object JSONUtils {
    @JvmStatic
    val gson = Gson()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(cls: Class<T>, json: String?): T {
        if (json.isNullOrEmpty()) return null as T
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            LivingLog.e("JSONUtils", "fromJson ${cls.simpleName}", e.message)
            null as T
        }
    }

    inline fun <reified T> fromJson(json: String?): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            // The anonymous TypeToken captures the reified type with its arguments, so List<Foo>
            // yields Foo elements instead of generic maps.
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> parseList(cls: Class<Array<T>>, json: String?): List<T> {
        val array: Array<T>? = fromJson(cls, json)
        return array?.toList() ?: emptyList()
    }

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
