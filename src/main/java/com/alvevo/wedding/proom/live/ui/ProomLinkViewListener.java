/*
 * Callback contract of six seat actions, each taking only an int seat index.
 */
package com.alvevo.wedding.proom.live.ui;

public interface ProomLinkViewListener {
    void onSeatInvite(int index);

    void onSeatKick(int index);

    void onSeatSwap(int index);

    void onSeatClose(int index);

    void onSeatLock(int index);

    void onSeatMuteChanged(int index);
}
