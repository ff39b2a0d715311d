/*
 * Click and render events from a link view, each tied to a seat index.
 */
package com.alvevo.wedding.live.ui;

public interface LiveLinkViewListener {

    void onMuteClick(int seatIndex);

    void onContributionClick(int seatIndex);

    void onFirstFrameRendered(int seatIndex);

    void onIncomeClick(int seatIndex);

    void onContentClick(int seatIndex);

    void onUserInfoClick(int seatIndex);

    void onFaceClick(int seatIndex);

    void onEmptyClick(int seatIndex);

}
