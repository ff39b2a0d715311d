package com.alvevo.wedding.cp;

/**
 * Only grant and cancel are reported; there is no separate failure callback.
 */
public interface WatchesLiveFloatWindowPermissionListener {

    /**
     * 确定，同意悬浮框
     */
    void onPermissionGranted();

    /**
     * 取消
     */
    void onCancel();

}
