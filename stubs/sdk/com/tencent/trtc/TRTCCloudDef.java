// Stand-in for Tencent TRTC's TRTCCloudDef (LiteAV SDK): the parameter classes and constants the app uses.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = 0;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role = TRTCRoleAnchor;
        public String streamId;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode = TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        public int videoFps = 15;
        public int videoBitrate;
        public int minVideoBitrate;
    }

    public static class TRTCNetworkQosParam {
        public int preference;
    }

    /**
     * Carries only size and timestamp, with no pixels, unlike TRTC's frame, which holds the pixel
     * format, buffer type and image; sendCustomVideoData reads none of these fields.
     */
    public static class TRTCVideoFrame {
        public int width;
        public int height;
        public long timestamp;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
