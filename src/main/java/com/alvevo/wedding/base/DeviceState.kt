/*
 * Holds the last ringer mode read from AudioManager in one LiveData that changes only when refresh
 * is called; all six accessor functions return that same instance.
 */
package com.alvevo.wedding.base

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData

/**
 * 全局设备状态
 *
 * 当前先跟踪响铃模式：静音/震动/响铃。
 */
object DeviceState {
    private val ringerModeLive: MutableLiveData<Int> = MutableLiveData()

    fun ringerModeData(): MutableLiveData<Int> = ringerModeLive

    fun ringerMode(): MutableLiveData<Int> = ringerModeData()

    fun getRingerMode(): MutableLiveData<Int> = ringerModeData()

    fun stateLiveData(): MutableLiveData<Int> = ringerModeData()

    fun getStateLiveData(): MutableLiveData<Int> = ringerModeData()

    fun getAudioDeviceState(): MutableLiveData<Int> = ringerModeData()

    fun refresh(context: Context) {
        val am = context.getSystemService(Context.AUDIO_SERVICE)
        if (am is AudioManager) {
            // Assigning value calls LiveData setValue, so refresh must run on the main thread.
            ringerModeLive.value = am.ringerMode
        }
    }

    fun isRingerNormal(): Boolean {
        // Before any refresh the value is null, so sound counts as not allowed.
        val mode = ringerModeLive.value ?: return false
        return mode == AudioManager.RINGER_MODE_NORMAL
    }

    fun canPlaySound(): Boolean = isRingerNormal()
}
