package com.alvevo.wedding.yule.live.ui;

/**
 * Each callback passes the number of the seat it concerns.
 */
public interface YuleLinkViewListener {

    void onContributionClick(int seatId);

    void onSeatContentClick(int seatId);

    void onEmptySeatClick(int seatId);

    void onCameraFirstFrame(int seatId);

    void onMuteClick(int seatId);

}
