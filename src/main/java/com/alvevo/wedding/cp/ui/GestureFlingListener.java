/*
 * Receives horizontal fling directions; implementers decide what left and right do.
 */
package com.alvevo.wedding.cp.ui;

public interface GestureFlingListener {
    void onFlingLeft();
    void onFlingRight();
}
