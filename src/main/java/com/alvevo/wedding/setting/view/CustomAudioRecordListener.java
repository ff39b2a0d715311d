package com.alvevo.wedding.setting.view;

import org.jetbrains.annotations.NotNull;

/**
 * Progress is reported as a long, but the finished duration as an int.
 */
public interface CustomAudioRecordListener {

    /**
     * 增加自定义打招呼语音录制完成回调
     *
     * @param file     语音录制生成的文件
     * @param duration 语音录制的时长
     */
    void onRecordFinished(@NotNull String file, int duration);

    /**
     * 音频文件播放状态发生变化时的回调
     */
    void onPlayStateChanged(boolean isPlaying);

    /**
     * 录制进度回调
     */
    void onRecordProgress(long progress);

}
