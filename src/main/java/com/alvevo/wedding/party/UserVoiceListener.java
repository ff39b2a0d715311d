/*
 * Receives per-user volume readings from TRTC as a non-null list.
 */
package com.alvevo.wedding.party;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface UserVoiceListener {
    void onUserVolume(@NotNull ArrayList<TRTCCloudDef.TRTCVolumeInfo> vol);
}
