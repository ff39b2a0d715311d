package com.alvevo.wedding.dispatch

import android.content.Context
import android.net.Uri
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.LivingLog

/**
 * Keeps the links that arrived while the main screen was not running, one per action; the main
 * screen opens them once it runs.
 */
object OfflineDispatchManager {

    private val pendingSchemas = LinkedHashMap<String, Uri>()

    @JvmStatic
    fun setPendingSchema(action: String, uri: Uri) {
        LivingLog.log("off-jump", "pending $action: $uri")
        pendingSchemas.remove(action)
        pendingSchemas[action] = uri
    }

    @JvmStatic
    fun dispatchPendingSchema(context: Context) {
        val uris = ArrayList(pendingSchemas.values)
        pendingSchemas.clear()
        for (uri in uris) {
            JumpUtils.fromSchema(uri.toString()).start(context)
        }
    }
}
