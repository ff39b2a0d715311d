/*
 * Listens for ringer-mode broadcasts and writes the current AudioManager ringer mode into
 * DeviceState.ringerModeData() for observers. Other actions and a null context or non-AudioManager
 * service are ignored.
 */
package com.alvevo.wedding.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.TextUtils

import com.alvevo.wedding.base.DeviceState

class RingerModeChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // TextUtils.equals accepts a null action and then returns false.
        if (TextUtils.equals(intent?.action, AudioManager.RINGER_MODE_CHANGED_ACTION)) {
            // 处理系统声音模式变化
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE)
            if (audioManager is AudioManager) {
                val ringerMode = audioManager.ringerMode
                DeviceState.ringerModeData().value = ringerMode
            }
        }
    }
}
