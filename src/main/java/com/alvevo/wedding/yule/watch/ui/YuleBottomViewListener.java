/*
 * Five no-argument click callbacks an implementer receives, one per control.
 */
package com.alvevo.wedding.yule.watch.ui;

public interface YuleBottomViewListener {

    void onMessageInputClick();
    void onGiftClick();
    void onChatClick();
    void onMicClick();
    void onShareClick();

}
