/*
 * Reports how an audio download ended: a non-null file string on success, and nothing on failure.
 */
package com.alvevo.wedding.setting.view;

import org.jetbrains.annotations.NotNull;

public interface CustomAudioDownloadListener {

    /**
     * 语音下载成功
     */
    public void onDownloadSuccess(@NotNull String file);

    public void onDownloadFailed();
}
