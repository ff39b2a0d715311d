/*
 * Fetches a free card count over HTTP, stores it in preferences under key_free_card, and notifies
 * registered listeners. getFreeCard sends the request. On a 200 response carrying an Int, it saves
 * the count first and then calls each listener in the order added. getCount reads the stored
 * value, or 0 if nothing was saved.
 */
package com.alvevo.wedding.watch.model

import com.bralefen.manager.PreferenceManager
import com.alvevo.wedding.watch.request.FreeCardRequest
import com.zenredex.lib.net.HttpEngineFactory
import java.util.LinkedList

object FreeCardService {
    private val listeners = LinkedList<FreeCardListener>()

    fun getFreeCard() {
        val request = FreeCardRequest()
        val service = HttpEngineFactory.create()
        service.setRequest(request)
        // Any response without code 200 and an Int payload is dropped silently, so no listener is
        // notified.
        service.setRequestListener { _, response ->
            if (response.code == 200 && response.data is Int) {
                (response.data as Int).let {
                    FreeCardService.saveCount(it)
                    listeners.forEach { listener ->
                        listener.onFreeCardChanged(it)
                    }
                }
            }
        }
        service.get()
    }

    fun getCount(): Int {
        return PreferenceManager.getInt("key_free_card", 0)
    }

    private fun saveCount(count: Int) {
        PreferenceManager.putInt("key_free_card", count)
    }

    /**
     * Duplicates are skipped, so each listener is notified once per change.
     */
    fun addListener(listener: FreeCardListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: FreeCardListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
