package com.alvevo.wedding.message.tencentim.chat;

/**
 * A tap on the message list where no row is.
 */
public interface OnEmptySpaceClickListener {
    void onClick();
}
