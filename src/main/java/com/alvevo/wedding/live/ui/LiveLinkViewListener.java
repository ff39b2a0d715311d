package com.alvevo.wedding.live.ui;

/**
 * Seat actions in the live link view, each keyed by the targeted seat's index.
 */
public interface LiveLinkViewListener {

    void onSeatClick(int seatIndex);

    void onSeatInvite(int seatIndex);

    void onSeatLock(int seatIndex);

    void onSeatKick(int seatIndex);

    void onSeatMute(int seatIndex);

    void onSeatUnmute(int seatIndex);

    void onSeatOpen(int seatIndex);

    void onSeatClose(int seatIndex);

}
