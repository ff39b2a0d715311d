/*
 * Two callbacks: onFloatClosed, and onFloatTimeout carrying the remaining time as a long.
 */
package com.alvevo.wedding.floatwindow;

public interface CPFloatWrapperListener {
    void onFloatClosed();

    void onFloatTimeout(long leftTime);

}
