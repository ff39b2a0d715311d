package com.alvevo.apm

import com.bralefen.manager.PreferenceManager

/**
 * Whether the APM log (VLog) is on: the server's switch, saved by the global config as
 * "key_huoshan_config" ("1" or "true" for on), and whether VLog has been set up in this process.
 */
object HuoshanConfig {
    val isEnabled: Boolean
        get() {
            val config = PreferenceManager.getString("key_huoshan_config")
            return config == "1" || config.equals("true", ignoreCase = true)
        }

    var isInitialized: Boolean = false
}
