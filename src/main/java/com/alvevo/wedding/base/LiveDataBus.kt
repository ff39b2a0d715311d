package com.alvevo.wedding.base

import androidx.lifecycle.MutableLiveData

/**
 * App-wide channels of LiveData, one per key: what one screen posts under a key, every observer
 * of that key sees.
 */
class LiveDataBus private constructor() {

    private val channels = HashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return channels.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }

    companion object {
        private val bus = LiveDataBus()

        @JvmStatic
        fun getInstance(): LiveDataBus = bus

        @JvmStatic
        fun get(): LiveDataBus = bus
    }
}
