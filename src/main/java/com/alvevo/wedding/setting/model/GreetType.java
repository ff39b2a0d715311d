package com.alvevo.wedding.setting.model;

/**
 * Declaration order sets the ordinals, with UNSPECIFIED at 0; reordering changes every ordinal.
 */
public enum GreetType {
    UNSPECIFIED,// 未定义
    TEXT,// 文本
    VOICE,// 语音
    GALLERY,// 相册
    VIDEO,// 视频
    AUDIO,// 音频
}
