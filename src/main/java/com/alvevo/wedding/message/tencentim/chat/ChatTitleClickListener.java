/*
 * Callbacks for taps on a title bar's left, title and right areas.
 */
package com.alvevo.wedding.message.tencentim.chat;

public interface ChatTitleClickListener {
    void onLeftClick();

    void onTitleClick();

    void onRightClick();
}
