package com.alvevo.wedding.yule.watch.ui;

/**
 * One no-argument callback per button click in the bottom view.
 */
public interface YuleBottomViewListener {

    void onCloseClick();
    void onGiftClick();
    void onChatClick();
    void onMicClick();
    void onCameraClick();

}
