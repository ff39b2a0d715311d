/*
 * Reports how beauty loading ends: skipped, or finished with whether it applied.
 */
package com.alvevo.wedding.cp.ui;

public interface BeautyLoadListener {
    void onSkip();
    void onFinish(boolean applied);
}
