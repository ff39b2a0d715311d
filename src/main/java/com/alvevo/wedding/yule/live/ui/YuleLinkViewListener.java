package com.alvevo.wedding.yule.live.ui;

/**
 * Each callback passes the number of the seat it concerns.
 */
public interface YuleLinkViewListener {

    void onLinkClosed(int seatId);

    void onLinkError(int seatId);

    void onLinkAccepted(int seatId);

    void onLinkRejected(int seatId);

    void onLinkOpened(int seatId);

}
