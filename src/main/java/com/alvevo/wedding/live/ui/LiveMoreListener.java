package com.alvevo.wedding.live.ui;

/**
 * Menu actions for beauty, the seats' sound and the switch between video and audio.
 */
public interface LiveMoreListener {
    void onBeautyClick();
    void onAvSwitchClick();
    void onVoiceClick();
}
