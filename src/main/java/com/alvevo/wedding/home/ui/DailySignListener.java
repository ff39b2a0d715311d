/*
 * Single callback fired when the user taps the daily sign-in button.
 */
package com.alvevo.wedding.home.ui;

public interface DailySignListener {

    /**
     * 点击签到按钮
     */
    void onDailySignClick();
}
