/*
 * Callback contract for real-time room events: entering and leaving a room, a remote user leaving
 * with a reason code, per-user volume lists, statistics and warnings. Every object argument is
 * nullable, so implementers must handle null.
 */
package com.bralefen.video_render.tencent;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public interface TCloudListener {
    void onEnterRoom();

    void onExitRoom();

    void onRemoteUserLeaveRoom(int reason, @Nullable String userId);

    void onUserVoiceVolume(@Nullable ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes);

    void onStatistics(@Nullable TRTCStatistics statistics);

    void onWarning(int errCode, @Nullable String errMsg, @Nullable Bundle extraInfo);
}
