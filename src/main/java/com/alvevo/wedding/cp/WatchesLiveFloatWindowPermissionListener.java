/*
 * Receives the user's answer to a prompt: onConfirm when accepted, onCancel otherwise.
 */
package com.alvevo.wedding.cp;

public interface WatchesLiveFloatWindowPermissionListener {

    /**
     * 确定，同意悬浮框
     */
    void onConfirm();

    /**
     * 取消
     */
    void onCancel();

}
