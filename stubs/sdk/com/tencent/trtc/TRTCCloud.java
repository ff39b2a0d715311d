// Stand-in for Tencent TRTC's TRTCCloud (LiteAV SDK): rooms, roles, publishing and mute states are kept per process and
// reported through TRTCCloudListener on the main thread as the SDK does; no camera, codec, media or cloud.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    public static final int ERR_ROOM_ID_INVALID = -3318;
    public static final int ERR_USER_ID_INVALID = -3319;
    public static final int ERR_USER_SIG_INVALID = -3320;

    private static final Map<Integer, List<TRTCCloud>> rooms = new HashMap<>();
    private static TRTCCloud sharedInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile TRTCCloudListener listener;
    private int roomId;
    private String userId;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private boolean inRoom;
    private boolean audioStarted;
    private boolean audioMuted;
    private boolean videoCaptureEnabled;
    private boolean firstVideoFrameSent;
    private String publishingStreamId;
    private int volumeEvaluationInterval;
    private TRTCCloudDef.TRTCVideoEncParam videoEncParam;
    private TRTCCloudDef.TRTCNetworkQosParam networkQosParam;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public TRTCCloud(Context context) {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud(context);
        }
        return sharedInstance;
    }

    /**
     * Leaves the room without a callback to the destroyed instance; the others in the room see the user leave.
     */
    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.listener = null;
            sharedInstance.exitRoom();
            sharedInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = System.currentTimeMillis();
        int err = 0;
        if (params == null || params.roomId <= 0) {
            err = ERR_ROOM_ID_INVALID;
        } else if (TextUtils.isEmpty(params.userId)) {
            err = ERR_USER_ID_INVALID;
        } else if (TextUtils.isEmpty(params.userSig)) {
            err = ERR_USER_SIG_INVALID;
        }
        if (err != 0) {
            final int code = err;
            notify(l -> {
                l.onError(code, "enterRoom: invalid params", new Bundle());
                l.onEnterRoom(code);
            });
            return;
        }
        if (inRoom) {
            exitRoom();
        }
        synchronized (rooms) {
            List<TRTCCloud> members = rooms.get(params.roomId);
            if (members == null) {
                members = new ArrayList<>();
                rooms.put(params.roomId, members);
            }
            boolean callScene = scene == TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL || scene == TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL;
            roomId = params.roomId;
            userId = params.userId;
            role = callScene ? TRTCCloudDef.TRTCRoleAnchor : params.role;
            notify(l -> l.onEnterRoom(System.currentTimeMillis() - start));
            for (final TRTCCloud other : members) {
                if (other.isVisible()) {
                    final String otherId = other.userId;
                    final boolean audio = other.isAudioAvailable();
                    final boolean video = other.isVideoAvailable();
                    notify(l -> {
                        l.onRemoteUserEnterRoom(otherId);
                        if (audio) l.onUserAudioAvailable(otherId, true);
                        if (video) l.onUserVideoAvailable(otherId, true);
                    });
                }
            }
            State before = new State();
            inRoom = true;
            members.add(this);
            announce(before, 0);
        }
    }

    public void exitRoom() {
        synchronized (rooms) {
            if (!inRoom) {
                return;
            }
            State before = new State();
            inRoom = false;
            announce(before, 0);
            List<TRTCCloud> members = rooms.get(roomId);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    rooms.remove(roomId);
                }
            }
            audioStarted = false;
            audioMuted = false;
            videoCaptureEnabled = false;
            firstVideoFrameSent = false;
            publishingStreamId = null;
            remoteViews.clear();
        }
        notify(l -> l.onExitRoom(0));
    }

    public void switchRole(int role) {
        synchronized (rooms) {
            State before = new State();
            this.role = role;
            announce(before, 3);
        }
        notify(l -> l.onSwitchRole(0, ""));
    }

    /**
     * No microphone is opened and quality is ignored, so onSendFirstLocalAudioFrame never fires
     * here, unlike TRTC; only the audio availability the others in the room see changes.
     */
    public void startLocalAudio(int quality) {
        synchronized (rooms) {
            State before = new State();
            audioStarted = true;
            announce(before, 0);
        }
    }

    public void stopLocalAudio() {
        synchronized (rooms) {
            State before = new State();
            audioStarted = false;
            announce(before, 0);
        }
    }

    public void muteLocalAudio(boolean mute) {
        synchronized (rooms) {
            State before = new State();
            audioMuted = mute;
            announce(before, 0);
        }
    }

    /**
     * No remote audio is played here, so there is nothing to silence.
     */
    public void muteAllRemoteAudio(boolean mute) {
    }

    public void enableCustomVideoCapture(boolean enable) {
        synchronized (rooms) {
            State before = new State();
            videoCaptureEnabled = enable;
            firstVideoFrameSent = firstVideoFrameSent && enable;
            announce(before, 0);
        }
    }

    /**
     * No frame goes anywhere; the first frame sent with custom capture on in a room makes the user's video
     * available to the others and is reported as sent.
     */
    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) {
        synchronized (rooms) {
            if (!inRoom || !videoCaptureEnabled || firstVideoFrameSent) {
                return;
            }
            State before = new State();
            firstVideoFrameSent = true;
            announce(before, 0);
        }
        notify(l -> l.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
    }

    public long generateCustomPTS() {
        return System.currentTimeMillis();
    }

    /**
     * Only keeps streamId; nothing reaches a CDN and no start result is reported, unlike TRTC,
     * which reports it through onStartPublishing.
     */
    public void startPublishing(String streamId, int streamType) {
        publishingStreamId = streamId;
    }

    public void stopPublishing() {
        if (publishingStreamId != null) {
            publishingStreamId = null;
            notify(l -> l.onStopPublishing(0, ""));
        }
    }

    /**
     * The view is only kept, never drawn into, so onFirstVideoFrame never fires here, unlike TRTC,
     * which renders the user's stream into it and reports its first frame.
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    /**
     * Stored only; nothing is encoded, so these parameters change nothing here, unlike TRTC.
     */
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        videoEncParam = param;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
        networkQosParam = param;
    }

    /**
     * The interval is stored only; onUserVoiceVolume is never called here, whereas TRTC calls it
     * at this interval while it is positive.
     */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeEvaluationInterval = intervalMs;
    }

    private boolean isVisible() {
        return inRoom && role == TRTCCloudDef.TRTCRoleAnchor;
    }

    private boolean isAudioAvailable() {
        return isVisible() && audioStarted && !audioMuted;
    }

    private boolean isVideoAvailable() {
        return isVisible() && videoCaptureEnabled && firstVideoFrameSent;
    }

    private class State {
        final boolean visible = isVisible();
        final boolean audio = isAudioAvailable();
        final boolean video = isVideoAvailable();
    }

    /**
     * Tells the others in the room what changed since before: an anchor appearing, its audio or video turning
     * on or off, or an anchor leaving with the given reason.
     */
    private void announce(State before, final int leaveReason) {
        List<TRTCCloud> members = rooms.get(roomId);
        if (members == null) {
            return;
        }
        final String uid = userId;
        final boolean entered = !before.visible && isVisible();
        final boolean left = before.visible && !isVisible();
        final boolean audio = isAudioAvailable();
        final boolean audioChanged = before.audio != audio;
        final boolean video = isVideoAvailable();
        final boolean videoChanged = before.video != video;
        for (TRTCCloud other : members) {
            if (other == this) {
                continue;
            }
            other.notify(l -> {
                if (entered) l.onRemoteUserEnterRoom(uid);
                if (audioChanged) l.onUserAudioAvailable(uid, audio);
                if (videoChanged) l.onUserVideoAvailable(uid, video);
                if (left) l.onRemoteUserLeaveRoom(uid, leaveReason);
            });
        }
    }

    private interface Callback {
        void call(TRTCCloudListener listener);
    }

    private void notify(final Callback callback) {
        handler.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                callback.call(l);
            }
        });
    }
}
