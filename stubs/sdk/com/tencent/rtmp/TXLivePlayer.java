// Stand-in for Tencent LiteAV's TXLivePlayer (FLV live playback): checks the URL and play type as the SDK does, keeps its
// settings, and, with no decoder or CDN reachable here, reports the stream as unreachable (PLAY_ERR_NET_DISCONNECT).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public interface ITXAudioVolumeEvaluationListener {
        void onAudioVolumeEvaluationNotify(int volume);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener playListener;
    private ITXAudioVolumeEvaluationListener volumeListener;
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private int volumeEvaluationInterval;
    private boolean mute;
    private String playUrl;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        this.volumeEvaluationInterval = intervalMs;
    }

    public void setAudioVolumeEvaluationListener(ITXAudioVolumeEvaluationListener listener) {
        this.volumeListener = listener;
    }

    /**
     * Returns 0 when playback starts, -1 for an empty URL, -2 for a URL that is no http(s)/rtmp address and -3 for
     * an unknown play type.
     */
    public int startLivePlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtmp://")) {
            return -2;
        }
        if (playType != PLAY_TYPE_LIVE_FLV && playType != PLAY_TYPE_LIVE_RTMP) {
            return -3;
        }
        playUrl = url;
        handler.post(() -> {
            ITXLivePlayListener l = playListener;
            if (l != null && url.equals(playUrl)) {
                l.onPlayEvent(PLAY_ERR_NET_DISCONNECT, new Bundle());
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playUrl = null;
        return 0;
    }
}
