// Stand-in for com.aspsine.swipetoloadlayout.SwipeTrigger (SwipeToLoadLayout, not served on Central).
package com.aspsine.swipetoloadlayout;

/** A header or footer that follows the swipe: y is how far it is pulled out, in pixels. */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
